/*
 * Takes the scanned code passed in the launching intent, posts it with the stored user name to the
 * verification endpoint, and fills the screen from the JSON reply. The reply's "code" field picks
 * the outcome: 200 shows the true panel, 1002 and 1003 show the false panel with a message, 1001
 * resets the saved user id, and any other value toasts the server's message. Inside a 200 reply,
 * isFirst equal to 1 shows only the outer-code prompt and scan count. Any other value also builds
 * the parameter rows through addItems and the picture carousel through initBaner2 and
 * setBannerType. productImg and brandImg are kept after the reply so onClick can open those two
 * images full-screen.
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.ProductParam;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.GlideImageLoader;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.ImgLookActivity;
import com.gardalor.equipment.view.myview.zoom.ImageDetailActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class CaptureVerifyActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_item)
    LinearLayout layItem;
    @BindView(R.id.lay_banner)
    LinearLayout layBanner;
    @BindView(R.id.banner2)
    Banner banner2;

    /**
     * Filled by a 200 reply whose isFirst is not 1, and read by addItems to build one row per
     * entry.
     */
    List<ProductParam> productParamList = new ArrayList<>();
    @BindView(R.id.iv_item)
    ImageView iv_item;
    @BindView(R.id.iv_jianyan)
    ImageView iv_jianyan;
    @BindView(R.id.lay_false)
    LinearLayout layFalse;
    @BindView(R.id.lay_true)
    LinearLayout layTrue;
    @BindView(R.id.lay_chanp)
    LinearLayout layChanp;
    @BindView(R.id.lay_jianyan)
    LinearLayout layJianyan;

    @BindView(R.id.tv_tishi1)
    TextView tvTishi1;
    @BindView(R.id.tv_tishi2)
    TextView tvTishi2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    @BindView(R.id.tv_tenantName)
    TextView tv_tenantName;
    @BindView(R.id.iv_tenantName)
    ImageView iv_tenantName;
    @BindView(R.id.tv001)
    TextView tv001;
    @BindView(R.id.tv002)
    TextView tv002;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * Set from the reply; productImg and brandImg hold only the first file name of a
     * comma-separated list and are relative to AppConfig.pictureUrl.
     */
    String tenantId = "";
    String productImg;
    String brandImg;
    String code;
    /**
     * Set to true on a 200 reply and to false on 1002 or 1003.
     */
    boolean isScane=true;

    @Override
    public int setlayout() {
        return R.layout.activity_capture_verify;
    }

    @Override
    public void init() {
        tvTitle.setText("扫码验真");
        code = getIntent().getExtras().getString("result_string");
        if (code != null) {
            scanCode();
        } else {
            // Closing here keeps an empty result screen from ever showing.
            show_Toast("扫描失败");
            finish();
        }


    }

    @OnClick({R.id.iv_item, R.id.iv_jianyan, R.id.iv_tenantName, R.id.iv_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_item:
                // The arrow follows the section's state: ic_zhankai while collapsed, ic_shouqi
                // while expanded.
                if (layItem.getVisibility() == View.VISIBLE) {
                    iv_item.setImageResource(R.mipmap.ic_zhankai);
                    layItem.setVisibility(View.GONE);
                } else {
                    iv_item.setImageResource(R.mipmap.ic_shouqi);
                    layItem.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_jianyan:
                if (layBanner.getVisibility() == View.VISIBLE) {
                    iv_jianyan.setImageResource(R.mipmap.ic_zhankai);
                    layBanner.setVisibility(View.GONE);
                } else {
                    iv_jianyan.setImageResource(R.mipmap.ic_shouqi);
                    layBanner.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_tenantName:
                Intent intent2 = new Intent(activity, ImgLookActivity.class);
                intent2.putExtra("imgUrl", AppConfig.pictureUrl + brandImg);
                startActivity(intent2);
                break;
            case R.id.iv_name:
                Intent intent3 = new Intent(activity, ImgLookActivity.class);
                intent3.putExtra("imgUrl", AppConfig.pictureUrl + productImg);
                startActivity(intent3);
                break;
        }
    }

    /*--------------------------------------扫描二维码接口-----------------------------------*/
    private void scanCode() {
        // The dialog is dismissed on every exit: in onError, after the switch, and in the catch
        // block.
        showProgressDialog();
        // The user id comes from the "username" preference and falls back to the literal text
        // "null" when nothing is saved.
        OkHttpUtils.post()
                .addHeader("Authorization", AppHttpConfig.scanZenYouMeiCodeToken)
                .addParams("userId", MySharedPreference.get("username", "null", activity))
                .addParams("code", code)
                .url(AppHttpConfig.scanZenYouMeiCode)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        show_Toast("服务器繁忙");
                        dismissProgressDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.i("scanZenYouMeiCode", ">>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-numeric "code" throws, landing in the catch, which
                            // only closes the dialog.
                            int result = jsonObject.getInt("code");
                            switch (result) {
                                case 200:
                                    isScane=true;
                                    layFalse.setVisibility(View.GONE);
                                    layTrue.setVisibility(View.VISIBLE);
                                    JSONObject content = jsonObject.getJSONObject("content");
                                    int isFirst = content.getInt("isFirst");
                                    tv_name.setText(content.getString("name"));
                                    productImg = content.getString("productImgs");
                                    // Several images arrive as one comma-separated string and only
                                    // the first is shown, e.g. "a.jpg,b.jpg" becomes "a.jpg".
                                    if (productImg.contains(",")) {
                                        productImg = productImg.split(",")[0];
                                    }
                                    // If the image fails to load, ic_default_adimage is shown
                                    // instead.
                                    Glide.with(activity)
                                            .load(AppConfig.pictureUrl + productImg)
                                            .error(R.mipmap.ic_default_adimage)
                                            .into(iv_name);
                                    tv_tenantName.setText(content.getString("tenantName"));
                                    tenantId = content.getString("tenantId");
                                    brandImg = content.getString("brandImg");
                                    if (brandImg.contains(",")) {
                                        brandImg = brandImg.split(",")[0];
                                    }
                                    Glide.with(activity)
                                            .load(AppConfig.pictureUrl + brandImg)
                                            .error(R.mipmap.ic_default_adimage)
                                            .into(iv_tenantName);

                                    // When isFirst is 1, both detail sections stay hidden and only
                                    // the scan count is shown.
                                    if (isFirst == 1) {
                                        tv001.setText("您查询的外码有效");
                                        tv002.setText("请撕开外码扫描内码验真");
                                        layChanp.setVisibility(View.GONE);
                                        layJianyan.setVisibility(View.GONE);
                                        tvTishi1.setText("共扫验 " + content.getString("selectNum") + " 次");
                                        tvTishi2.setText("");
                                    } else {

                                        tv001.setText("恭喜您");
                                        tv002.setText("您所查询的产品为真品");
                                        layChanp.setVisibility(View.VISIBLE);
                                        layJianyan.setVisibility(View.VISIBLE);

                                        // Compared as text, so only the exact string "1" counts as
                                        // a first scan; otherwise the first scan time and user
                                        // name are shown.
                                        String isFirstAntiFake = content.getString("isFirstAntiFake");
                                        if (isFirstAntiFake.equals("1")) {
                                            tvTishi1.setText("您为第一次扫码验证的用户");
                                            tvTishi2.setText("");
                                        } else {
                                            tvTishi1.setText("但该码已于" + content.getString("firstSelectTime") + " " + content.getString("userName"));
                                            tvTishi2.setText("扫码验真，该码已失效");
                                            // Made visible only on this branch.
                                            tvTishi2.setVisibility(View.VISIBLE);
                                        }

                                        productParamList.clear();
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<ProductParam>>() {
                                        }.getType();
                                        // productParamList arrives as a JSON array string, and the
                                        // TypeToken keeps the element type so Gson builds
                                        // ProductParam objects.
                                        productParamList = gson.fromJson(content.getString("productParamList"), type);
                                        // An empty parameter list hides the whole parameter
                                        // section instead of leaving an empty box.
                                        if (productParamList.size() > 0) {
                                            addItems();
                                        } else {
                                            layChanp.setVisibility(View.GONE);
                                        }


                                        // Each picture name gets the server prefix, e.g. ["x.png"]
                                        // becomes [AppConfig.pictureUrl + "x.png"].
                                        JSONArray jsonArray = content.getJSONArray("antifakePictureList");
                                        ArrayList<String> list=new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            list.add(AppConfig.pictureUrl + jsonArray.getString(i));
                                        }
                                        // With no pictures the carousel is never started and its
                                        // section is hidden.
                                        if (list.size()>0){
                                            initBaner2(list);
                                        }else {
                                            layJianyan.setVisibility(View.GONE);
                                        }

                                    }
                                    break;
                                case 1001:
                                    // Writes "-1" under "userid", a key other than the "username"
                                    // key read for the request.
                                    MySharedPreference.save("userid", "-1",getApplicationContext());
                                    show_Toast("账号已在其他设备登录");
                                    break;
                                case 1002:
                                    // The same panel swap is shared with 1003; only the text in
                                    // tv1 differs.
                                    tv1.setText("你所查询的防伪码不存在");
                                    isScane=false;
                                    layFalse.setVisibility(View.VISIBLE);
                                    layTrue.setVisibility(View.GONE);
                                    break;
                                case 1003:
                                    tv1.setText("你所查询的防伪码已被禁用");
                                    isScane=false;
                                    layFalse.setVisibility(View.VISIBLE);
                                    layTrue.setVisibility(View.GONE);
                                    break;
                                default:
                                    // Any other code shows the server's "message" field; if that
                                    // field is missing, the catch below handles it.
                                    show_Toast(jsonObject.getString("message"));
                                    break;
                            }
                            dismissProgressDialog();
                        } catch (Exception e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Clears old rows first, so a repeated call rebuilds the list rather than appending to it.
     */
    void addItems() {
        layItem.removeAllViews();
        for (int i = 0; i < productParamList.size(); i++) {
            // Inflated with no parent, then added to layItem in list order.
            View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_capture_verify, null);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            tv_title.setText(productParamList.get(i).getName());
            tv_content.setText(productParamList.get(i).getValue());
            layItem.addView(inflate);
        }
    }

    /**
     * Configures the given banner in place and returns the same instance for chaining.
     */
    public Banner setBannerType(Banner banner, List<String> images) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        banner.isAutoPlay(true);
        // With autoplay on, slides change every 1500 ms.
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        return banner;
    }

    /**
     * Sets up the carousel; a tap opens ImageDetailActivity at the tapped index with the full URL
     * list.
     */
    void initBaner2(final ArrayList<String> imageList) {
        banner2 = setBannerType(banner2, imageList);
        banner2.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getApplicationContext(), ImageDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("pathlist", imageList);
                startActivity(intent);
            }
        });
        // Must come after the images and loader are set, since start shows what has been
        // configured.
        banner2.start();
    }
}
