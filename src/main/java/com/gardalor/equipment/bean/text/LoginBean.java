package com.gardalor.equipment.bean.text;

/**
 * One remembered login account: the phone number typed in (user) and that account's avatar path
 * (img). Kept by the app as a JSON list in the preference "loginlist". getImg never returns null.
 */
public class LoginBean {
    private String user;
    private String img;

    public LoginBean(String user, String img) {
        this.user = user;
        this.img = img;
    }

    public String getUser() {
        return user;
    }

    public String getImg() {
        // Null becomes "" so the avatar path can be loaded or compared without a null check.
        return img == null ? "" : img;
    }
}
