package com.gardalor.equipment.view.activity.mine.person;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.myview.GlideCircleTransform;

/**
 * Own profile (MainActivity drawer header, MineFragment avatar): avatar, name and phone from the
 * stored "userimg", "username" and "userphone". The name row edits the name in NameSexActivity
 * (type "222"); the phone is the login account and is only shown.
 * <p>
 * AppHttpConfig holds no endpoint that updates the user, so an edited name is kept in the stored
 * "username" only (what MineFragment and the drawer show) until the next getUserInfo.
 */
public class ChangeDataActivity extends AActivity {

    /** request code of the name edit */
    static final int CHANGE_NAME = 222;

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    public int setlayout() {
        return R.layout.activity_change_data;
    }

    @Override
    public void init() {
        tvTitle.setText("个人资料");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nothing stored gives an empty name and phone rather than null.
        tvName.setText(MySharedPreference.get("username", "", activity));
        tvPhone.setText(MySharedPreference.get("userphone", "", activity));
        String userimg = MySharedPreference.get("userimg", "", activity);
        // "null" is what a logout leaves behind.
        if (userimg.length() > 0 && !userimg.equals("null")) {
            // Address = pictureUrl + stored file name + pictureResize. A failed load falls back to
            // the same logged-out image as the else branch.
            Glide.with(activity)
                    .load(AppConfig.pictureUrl + userimg + AppConfig.pictureResize)
                    .transform(new GlideCircleTransform(activity))
                    .error(R.mipmap.wode_weidenglu)
                    .into(ivImg);
        } else {
            ivImg.setImageResource(R.mipmap.wode_weidenglu);
        }
    }

    @OnClick(R.id.ll_name)
    public void onClick(View view) {
        Intent intent = new Intent(activity, NameSexActivity.class);
        // The extra is the string "222", separate from the int request code CHANGE_NAME. Changing
        // one does not change the other.
        intent.putExtra("type", "222");
        // The editor opens with the name as currently shown, including an edit not yet refreshed
        // from the server.
        intent.putExtra("data", tvName.getText().toString());
        startActivityForResult(intent, CHANGE_NAME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, a missing result or a null name leaves both the shown and the stored name as
        // they were.
        if (requestCode == CHANGE_NAME && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("data");
            if (name != null) {
                tvName.setText(name);
                MySharedPreference.save("username", name, activity);
            }
        }
    }
}
