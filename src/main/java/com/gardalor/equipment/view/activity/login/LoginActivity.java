/*
 * Runs the login screen. It loads a city and district tree from an asset file, restores the saved
 * choice into two collapsible pick lists, and shows remembered accounts in a third list. A valid
 * login stores the chosen area and then chains three requests: the token request, a push-token
 * upload authorized with the new access token, and a profile fetch, where each one starts the next
 * only on success. The profile step saves the user fields, moves the account to the front of the
 * remembered list and opens MainActivity. Selection state lives in index1, index2, dataset1 and
 * dataset2, which init, the click handlers and the save methods all share.
 */
package com.gardalor.equipment.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.alvatix.selectarealib.utils.FileUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.mine.PersonContent;
import com.gardalor.equipment.bean.task.AreaBean;
import com.gardalor.equipment.bean.text.LoginBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;
import com.gardalor.equipment.view.myview.GlideCircleTransform;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * 登录
 */
public class LoginActivity extends AActivity {


    @BindView(R.id.activity_login)
    LinearLayout activityLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ed_pass)
    EditText edPass;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_acount)
    LinearLayout ll_acount;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.rv_acount)
    RecyclerView rv_acount;
    @BindView(R.id.rv_area)
    RecyclerView rv_area;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_user_list)
    ImageView ivUserList;
    @BindView(R.id.iv_area_list)
    ImageView ivAreaList;
    /**
     * dataset1 holds the parsed cities; dataset2 is the children list of the current city and is
     * replaced whenever another city is tapped.
     */
    List<AreaBean> dataset1;
    List<AreaBean> dataset2;
    /**
     * True means the panel is collapsed; each toggle flips the flag, the panel visibility and the
     * arrow icon together.
     */
    boolean isDownAcount = true;
    boolean isDownArea = true;

    @Override
    public int setlayout() {
        return R.layout.activity_login;
    }

    /**
     * index1 points into dataset1 and index2 into dataset2; both start from the saved values and
     * are written back by saveSelectCity and saveSelectArea.
     */
    int index1 = 0;
    int index2 = 0;

    /**
     * Remembered accounts read from Tools.getList; the account panel displays them and getUserInfo
     * rewrites them after a login.
     */
    List<LoginBean> list;

    @Override
    public void init() {
        // Order matters: the city tree must be parsed before the saved indexes are applied, and
        // dataset2 must be set before AreaPopup hands both lists to their adapters. For example, a
        // saved city index of 1 and area index of 0 show city 1's name followed by its first
        // district.
        dataset1 = getCityArea(FileUtil.readAssets(activity, "login_area.json"));
        index1 = Tools.getServerCityIndex(activity);
        // Flags the saved city with setSelectOnly before the lists are built; the city click
        // handler later moves this flag.
        dataset1.get(index1).setSelectOnly(true);
        dataset2 = dataset1.get(index1).getChildren();
        index2 = Tools.getServerAreaIndex(activity);
        // The city and district names are joined with no separator, the same format the district
        // click handler rebuilds.
        tv_area.setText(dataset1.get(index1).getName() + "" + dataset2.get(index2).getName());
        AreaPopup();


        // The empty list is replaced at once by the stored list; the arrow that opens the account
        // panel is shown only when stored accounts exist.
        list = new ArrayList<>();
        list = Tools.getList(getApplicationContext());

        if (list.size() == 0 || list == null) {
            ivUserList.setVisibility(View.GONE);
        } else {
            ivUserList.setVisibility(View.VISIBLE);
        }

        // LoginPopup hands list to its adapter, so it has to run after list is loaded above.
        LoginPopup();

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.tv_register, R.id.iv_user_list, R.id.iv_area_list, R.id.tv_area})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Checks run in order: empty phone, empty password, then phone format, with one
                // toast for the first failure. Only when all pass is the area choice stored,
                // including the Tools.setHttpServer call in saveSelectArea, before Login starts
                // the token request.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    show_Toast("手机号不能为空");
                } else if (TextUtils.isEmpty(edPass.getText().toString())) {
                    show_Toast("密码不能为空");
                } else if (!Tools.isMobileNO(etPhone.getText().toString())) {
                    show_Toast("请填写正确的手机号");
                } else {
                    saveSelectCity();
                    saveSelectArea();
                    Login();
                }
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, Forget1Activity.class));
                break;
            case R.id.tv_register:
                // Register asks for confirmation, naming the area currently shown, and opens
                // RegisterActivity with extra type "2" only when confirmed.
                new XPopup.Builder(activity)
                        .asConfirm("提示", "确定要在" + tv_area.getText() + "注册账号吗？", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                            }
                        })
                        .show();
                break;
            case R.id.iv_user_list:
                // The keyboard is hidden first so it does not cover the panel; the first tap
                // expands the panel because isDownAcount starts true.
                hideSoftInput();
                if (isDownAcount) {
                    isDownAcount = false;
                    ll_acount.setVisibility(View.VISIBLE);
                    ivUserList.setImageResource(R.mipmap.denglu_shouqi);
                } else {
                    isDownAcount = true;
                    ll_acount.setVisibility(View.GONE);
                    ivUserList.setImageResource(R.mipmap.denglu_fangxia);
                }
                break;
            // The arrow and the area label both toggle the same area panel.
            case R.id.iv_area_list:
            case R.id.tv_area:
                hideSoftInput();
                if (isDownArea) {
                    isDownArea = false;
                    ll_area.setVisibility(View.VISIBLE);
                    ivAreaList.setImageResource(R.mipmap.denglu_shouqi);
                } else {
                    isDownArea = true;
                    ll_area.setVisibility(View.GONE);
                    ivAreaList.setImageResource(R.mipmap.denglu_fangxia);
                }
                break;
        }
    }

    /**
     * 保存
     */
    private void saveSelectCity() {
        // Stores the city index and its name; index1 must be a valid position in dataset1.
        Tools.setServerCityIndex(activity, index1);
        Tools.setServerCityName(activity, dataset1.get(index1).getName());
    }

    private void saveSelectArea() {
        Tools.setServerAreaIndex(activity, index2);
        Tools.setServerAreaName(activity, dataset2.get(index2).getName());
        // attrValue stays 0 when reading it throws. setHttpServer is called last, after the index,
        // name and value have all been stored.
        int attrValue = 0;
        try {
            attrValue = dataset2.get(index2).getAttrValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Tools.setServerAreaValue(activity, attrValue);
        Tools.setHttpServer(activity);
    }

    /**
     * Parses a JSON array of AreaBean with Gson; if parsing throws, the empty list created first
     * is returned instead.
     */
    public ArrayList<AreaBean> getCityArea(String json) {
        ArrayList<AreaBean> areaBeansList = new ArrayList<>();
        try {
            Type typeToken = new TypeToken<ArrayList<AreaBean>>() {
            }.getType();
            areaBeansList = new Gson().fromJson(json, typeToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaBeansList;
    }


    /**
     * rv_city / rv_area
     */
    public void AreaPopup() {
        // The city adapter drives the district adapter: a city tap swaps in that city's children,
        // and a district tap commits the pair.
        rv_city.setLayoutManager(new LinearLayoutManager(this));
        AreaAdapter areaAdapter1 = new AreaAdapter(this);
        areaAdapter1.setDatas(dataset1);
        rv_city.setAdapter(areaAdapter1);


        rv_area.setLayoutManager(new LinearLayoutManager(this));
        AreaAdapter areaAdapter2 = new AreaAdapter(this);
        areaAdapter2.setDatas(dataset2);
        rv_area.setAdapter(areaAdapter2);


        areaAdapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int realPosition, Object dataObject) {
                AreaBean data = (AreaBean) dataObject;
                // Picking a different city sets the city index and points index2 at the first
                // district of the new list until a district is picked.
                if (realPosition != index1) index2 = 0;
                index1 = realPosition;
                dataset2 = data.getChildren();
                areaAdapter2.setDatas(dataset2);
                // Every city's flag is cleared before the tapped one is set, so a single city
                // stays flagged. Example: with city 0 chosen, tapping city 2 sets index2 to 0,
                // index1 to 2 and shows city 2's districts.
                for (AreaBean areaBean : dataset1) {
                    areaBean.setSelectOnly(false);
                }
                data.setSelectOnly(true);
                areaAdapter1.notifyDataSetChanged();

            }
        });
        areaAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int realPosition, Object dataObject) {

                AreaBean data = (AreaBean) dataObject;
                // A district tap records index2, collapses the panel, rebuilds the label from the
                // current city and the tapped district, and saves both right away, so the choice
                // persists even if no login follows.
                index2 = realPosition;
                areaAdapter2.notifyDataSetChanged();

                isDownArea = true;
                tv_area.setText(dataset1.get(index1).getName() + "" + data.getName());
                ivAreaList.setImageResource(R.mipmap.denglu_fangxia);
                ll_area.setVisibility(View.GONE);


                saveSelectCity();
                saveSelectArea();
            }
        });


    }

    /**
     * rv_acount
     */
    public void LoginPopup() {
        // Fills the account panel; tapping a row copies that account into the phone field.
        rv_acount.setLayoutManager(new LinearLayoutManager(this));
        LoginAdapter adapter = new LoginAdapter(this);
        adapter.setDatas(list);
        rv_acount.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int realPosition, Object dataObject) {
                LoginBean data = (LoginBean) dataObject;
                etPhone.setText(data.getUser());
                // A non-empty image path loads a circle-cropped avatar from pictureUrl plus the
                // path plus pictureResize, falling back to the logo on a load error. An empty path
                // shows the logo directly, and the panel then collapses.
                if (data.getImg().length() > 0) {
                    Glide.with(activity).load(AppConfig.pictureUrl + data.getImg() + AppConfig.pictureResize)
                            .transform(new GlideCircleTransform(activity))
                            .error(R.mipmap.ic_login_logo).into(ivImg);
                } else {
                    ivImg.setImageResource(R.mipmap.ic_login_logo);
                }
                isDownAcount = true;
                ivUserList.setImageResource(R.mipmap.denglu_fangxia);
                ll_acount.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 登录
     */
    public void Login() {
        // Posts a password-grant token request with the client fields and the typed phone and
        // password. Any request error shows the wrong-credentials toast and closes the progress
        // dialog.
        showProgressDialog();
        String url = AppHttpConfig.token;
        OkHttpUtils.post().url(url)
                .addParams("client_id", AppHttpConfig.client_id)
                .addParams("client_secret", AppHttpConfig.client_secret)
                .addParams("grant_type", AppHttpConfig.grant_type)
                .addParams("scope", AppHttpConfig.scope)
                .addParams("username", etPhone.getText().toString())
                .addParams("password", edPass.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        show_Toast("账号或密码错误");
                        e.printStackTrace();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // All four token fields are saved before pushToken runs. If a key is
                            // missing, getString throws, saves made before it remain, the chain
                            // stops, and the dialog still closes below.
                            JSONObject jsonObject = new JSONObject(s);
                            MySharedPreference.save("access_token", jsonObject.getString("access_token"), getApplicationContext());
                            MySharedPreference.save("refresh_token", jsonObject.getString("refresh_token"), getApplicationContext());
                            MySharedPreference.save("token_type", jsonObject.getString("token_type"), getApplicationContext());
                            MySharedPreference.save("expires_in", jsonObject.getString("expires_in"), getApplicationContext());
                            pushToken(jsonObject.getString("access_token"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 上传token
     */
    public void pushToken(String s) {
        // The fresh access token is passed in and sent as a Bearer header; the device push token
        // is read from the stored key "token", defaulting to empty.
        Log.i("JpushToken", MySharedPreference.get("token", "", this));
        String url = AppHttpConfig.pushToken;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "Bearer " + s)
                .addParams("source", "2")
                .addParams("pushToken", MySharedPreference.get("token", "", this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // An exception whose text contains "401" gets one message; any other error
                        // gets the server-busy message.
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code "200" goes on to getUserInfo; any other code shows the
                            // response's data field as the toast.
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                if (jsonObject.getString("code").equals("200")) {
                                    getUserInfo();
                                } else {
                                    show_Toast(jsonObject.getString("data"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取用户个人信息
     */
    public void getUserInfo() {
        // The Authorization header here comes from Tools.getAuthor rather than from the token that
        // pushToken received.
        showProgressDialog();
        String url = AppHttpConfig.getUserInfo;
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            show_Toast("error_description");
                        } else {
                            show_Toast("服务器繁忙，请稍后再试！");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The dialog is closed before parsing, so it closes even when parsing
                        // throws.
                        dismissProgressDialog();
                        try {
                            Log.i("Persondata", s);
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("error_description")) {
                                show_Toast("error_description");
                            } else {
                                LoginBean saveBean = null;
                                // With a data object, the profile fields are stored, and a
                                // non-empty unitId also stores the unit and marks the user as a
                                // company. Without data, all user fields are blanked, isCompany is
                                // set to false, and the remembered entry gets an empty image.
                                if (jsonObject.has("data")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    PersonContent jsonlist = new Gson().fromJson(data.toString(), PersonContent.class);
                                    MySharedPreference.save("username", jsonlist.getName(), activity);
                                    MySharedPreference.save("userid", jsonlist.getId(), activity);
                                    MySharedPreference.save("userimg", jsonlist.getAvatar(), activity);
                                    MySharedPreference.save("userphone", jsonlist.getMobile() + "", activity);
                                    MySharedPreference.save("remarksFlag", jsonlist.getRemarksFlag() + "", activity);
                                    if (jsonlist.getUnitId().length() > 0) {
                                        MySharedPreference.save("unitId", jsonlist.getUnitId() + "", activity);
                                        MySharedPreference.save("isCompany", "true", activity);
                                        saveBean = new LoginBean(etPhone.getText().toString(), jsonlist.getAvatar());
                                    } else {
                                        MySharedPreference.save("isCompany", "false", activity);
                                        saveBean = new LoginBean(etPhone.getText().toString(), jsonlist.getAvatar());
                                    }
                                } else {
                                    MySharedPreference.save("username", "", activity);
                                    MySharedPreference.save("userid", "", activity);
                                    MySharedPreference.save("userimg", "", activity);
                                    MySharedPreference.save("userphone", "", activity);
                                    MySharedPreference.save("unitId", "", activity);
                                    MySharedPreference.save("isCompany", "false", activity);
                                    saveBean = new LoginBean(etPhone.getText().toString(), "");
                                }

                                // The stored list is reloaded, and an existing entry for the same
                                // phone is moved to the front; otherwise the new entry is inserted
                                // at the front. Example: with [A, B], logging in as B gives [B,
                                // A], and logging in as C gives [C, A, B].
                                list = Tools.getList(getApplicationContext());
                                boolean isu = false;
                                int du = 0;
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getUser().equals(saveBean.getUser())) {
                                        isu = true;
                                        du = j;
                                        break;
                                    }
                                }
                                if (isu) {
                                    list.remove(du);
                                    list.add(0, saveBean);
                                    Log.i("loginlist", "" + isu);
                                }
                                if (!isu) {
                                    list.add(0, saveBean);
                                    Log.i("loginlist", "" + isu);
                                }

                                Log.i("loginlist", list.get(0).getImg());
                                // Only the first two entries are saved, so [C, A, B] is stored as
                                // [C, A].
                                MySharedPreference.save("loginlist", new Gson().toJson(list.subList(0, (list.size() <= 2 ? list.size() : 2))), getApplicationContext());

                                show_Toast("登录成功!");
                                Intent intent = new Intent(activity, MainActivity.class);
                                // Starts MainActivity with the clear-top and new-task flags.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Time of the last Back press that showed the exit prompt; it starts at 0, so the first press
     * is always prompted.
     */
    long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only non-repeated Back presses count. A press more than 2000 ms after the last prompt
        // shows the prompt and records the time. A press within 2000 ms stops the alarm, finishes
        // the activity and kills the process. Other keys return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Tools.stopAlarmMusic(activity);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return true;
            }
        }
        return false;
    }


    /**
     * Serves both the city list and the district list, reusing the item_login row with its image
     * and delete icon hidden.
     */
    class AreaAdapter extends BaseRecyclerAdapter<AreaBean, AreaAdapter.LoginView> {

        LayoutInflater inflater;

        public AreaAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public LoginView onCreateHolder(ViewGroup parent, int viewType) {
            return new LoginView(inflater.inflate(R.layout.item_login, parent, false));
        }

        @Override
        public void onBind(LoginView holder, int realPosition, AreaBean bean) {
            Log.i("LoginActivity", bean.getName());
            holder.tvUser.setText(bean.getName());
            // The label's selected state follows isSelect, so the row layout can style the chosen
            // entry.
            if (bean.isSelect()) {
                holder.tvUser.setSelected(true);
            } else {
                holder.tvUser.setSelected(false);
            }
            // The last row hides its bottom divider, and row 0 shows the top divider.
            if (realPosition == mDatas.size() - 1) {
                holder.v_line.setVisibility(View.GONE);
            } else {
                holder.v_line.setVisibility(View.VISIBLE);
            }
            if (realPosition == 0) {
                holder.v_line_top.setVisibility(View.VISIBLE);
            }
        }

        /**
         * ButterKnife binds the three annotated views; the divider views and the delete frame are
         * looked up by id afterwards.
         */
        public class LoginView extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_img)
            RoundImageView ivImg;
            @BindView(R.id.tv_user)
            TextView tvUser;
            @BindView(R.id.iv_dele)
            ImageView ivDele;
            View v_line;
            View v_line_top;
            FrameLayout fl_dele;

            public LoginView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                fl_dele = itemView.findViewById(R.id.fl_dele);
                v_line = itemView.findViewById(R.id.v_line);
                v_line_top = itemView.findViewById(R.id.v_line_top);
                // Area rows show only text, so the image and delete icon are hidden when each
                // holder is created.
                ivImg.setVisibility(View.INVISIBLE);
                ivDele.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Lists the remembered accounts; each row shows the phone and has a delete frame.
     */
    class LoginAdapter extends BaseRecyclerAdapter<LoginBean, LoginAdapter.LoginView> {

        LayoutInflater inflater;

        public LoginAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public LoginView onCreateHolder(ViewGroup parent, int viewType) {
            return new LoginView(inflater.inflate(R.layout.item_login, parent, false));
        }

        @Override
        public void onBind(LoginView holder, int realPosition, LoginBean bean) {
            Log.i("LoginActivity", bean.getImg());
            holder.tvUser.setText(bean.getUser() + "");
            // Deleting the account that is in the phone field also hides the list arrow and
            // restores the logo avatar.
            holder.fl_dele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftInput();
                    if (bean.getUser().equals(etPhone.getText().toString())) {
                        ivUserList.setVisibility(View.GONE);
                        ivImg.setImageResource(R.mipmap.ic_login_logo);
                    }

                    // Removes the entry at the position captured when the row was bound, refreshes
                    // the rows after it, and saves the remaining list under "loginlist".
                    mDatas.remove(realPosition);
                    notifyItemRemoved(realPosition);
                    notifyItemRangeChanged(realPosition, mDatas.size() - realPosition);
                    MySharedPreference.save("loginlist", new Gson().toJson(mDatas), getApplicationContext());

                    // When no accounts remain, the panel is marked collapsed, the arrow is hidden
                    // and the logo is restored.
                    if (mDatas.size() == 0) {
                        isDownAcount = true;
                        ivUserList.setVisibility(View.GONE);
                        ivImg.setImageResource(R.mipmap.ic_login_logo);
                    }
                }
            });
            // The last row hides its bottom divider, and row 0 shows the top divider.
            if (realPosition == mDatas.size() - 1) {
                holder.v_line.setVisibility(View.GONE);
            }
            if (realPosition == 0) {
                holder.v_line_top.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Same row views as the area holder, but the image and delete icon are left visible so the
         * delete frame can be used.
         */
        public class LoginView extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_img)
            RoundImageView ivImg;
            @BindView(R.id.tv_user)
            TextView tvUser;
            @BindView(R.id.iv_dele)
            ImageView ivDele;
            FrameLayout fl_dele;
            View v_line;
            View v_line_top;

            public LoginView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                fl_dele = itemView.findViewById(R.id.fl_dele);
                v_line = itemView.findViewById(R.id.v_line);
                v_line_top = itemView.findViewById(R.id.v_line_top);
            }
        }
    }

}
