/*
 * Shows one goods item looked up by the "sn" extra. init checks sn and calls getInfo. getInfo
 * posts to getGoodsInfo with sn appended to the URL, sending only the Authorization header from
 * Tools.getAuthor. onResponse parses "data" into a GoodsBean with Gson and passes it to showGoods.
 * showGoods builds label/value rows in code through addRow, then thumbnails through showImages.
 * llNull is shown when the server returns no item, and showGoods hides it again.
 */
package com.gardalor.equipment.view.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.GoodsBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.myview.zoom.ImageDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * One goods item of the home list, looked up by its serial number ("sn") through getGoodsInfo.
 * The server offers no goods binding endpoint, so the screen shows the item's information only.
 */
public class BindGoodsActivity extends AActivity {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.ll_null)
    LinearLayout llNull;

    /**
     * Set in init. It is used both in the request URL and as the fallback serial shown when the
     * item has none.
     */
    String sn = "";
    /**
     * Holds the item parsed in onResponse.
     */
    GoodsBean goods;

    @Override
    public int setlayout() {
        return R.layout.activity_bind_goods;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        tvTitle.setText("物品信息");
        sn = getIntent().getStringExtra("sn");
        // A missing or empty sn closes the screen before any request is made; the return keeps
        // getInfo from running after finish.
        if (sn == null || sn.length() == 0) {
            show_Toast("未获取到物品编号");
            finish();
            return;
        }
        getInfo();
    }

    @OnClick(R.id.iv_l)
    public void onClick(View view) {
        finish();
    }

    private void getInfo() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getGoodsInfo + sn)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    show_Toast("error_description");
                } else {
                    show_Toast("服务器繁忙，请稍后再试！");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getGoodsInfo", response);
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // A body carrying error_description returns here, before getString("code"),
                    // which would throw if that key were absent.
                    if (json.has("error_description")) {
                        show_Toast("error_description");
                        return;
                    }
                    // "data" must be present and not JSON null. Otherwise the empty view is shown,
                    // plus the server's message when one is sent.
                    if (json.getString("code").equals("200") && json.has("data") && !json.isNull("data")) {
                        goods = new Gson().fromJson(json.getString("data"), GoodsBean.class);
                        showGoods(goods);
                    } else {
                        llNull.setVisibility(View.VISIBLE);
                        if (json.has("message")) {
                            show_Toast(json.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void showGoods(GoodsBean goods) {
        llNull.setVisibility(View.GONE);
        // Old rows are cleared first, so a repeated call does not append a second copy.
        llContent.removeAllViews();
        // An empty name falls back to the type name. For name "" and type "Box", both the name row
        // and the type row read "Box".
        String name = goods.getName() == null || goods.getName().length() == 0 ? goods.getTypeName() : goods.getName();
        addRow("物品名称", name);
        addRow("物品类型", goods.getTypeName());
        // Only a null serial falls back to sn. An empty serial reaches addRow, and addRow drops
        // the row.
        addRow("物品编号", goods.getSerialNo() == null ? sn : goods.getSerialNo());
        // Status 1 means normal; every other value, 0 included, shows as abnormal.
        addRow("状态", goods.getStatus() == 1 ? "正常" : "异常");
        TextView level = addRow("风险等级", goods.getDangerLevelName());
        // White is the server's "no colour", so the default text colour is kept for it.
        if (level != null && goods.getRgbCode() != null && !"#ffffff".equalsIgnoreCase(goods.getRgbCode())) {
            try {
                // parseColor throws IllegalArgumentException on a string it cannot read; that is
                // caught, and the default colour stays.
                level.setTextColor(Color.parseColor(goods.getRgbCode()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        addRow("所属单位", goods.getUnitName());
        addRow("所在区域", goods.getAddrName());
        addRow("详细地址", goods.getAddrDetail());
        addRow("所在建筑", goods.getBuildName());
        // The floor row appears only under a non-empty building name.
        if (goods.getBuildName() != null && goods.getBuildName().length() > 0) {
            addRow("所在楼层", goods.getFloorName());
        }
        addRow("所在位置", goods.getLocation());
        addRow("生产日期", goods.getProduceDate());
        addRow("有效期至", goods.getExpireDate());
        addRow("检查规则", goods.getRuleName());
        addRow("备注", goods.getRemark());
        showImages(goods.getImagePath());
    }

    /**
     * Adds a label/value row; empty values get no row. Returns the value view, or null.
     */
    private TextView addRow(String label, String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        // The 12dp padding goes on all four sides of each row.
        int padding = Tools.dp2px(activity, 12);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(padding, padding, padding, padding);
        TextView tvLabel = new TextView(activity);
        tvLabel.setText(label);
        tvLabel.setTextSize(14);
        tvLabel.setTextColor(getResources().getColor(R.color.tv_6));
        // The label has a fixed width of 90dp. The value, with width 0 and weight 1, takes the
        // rest of the row and wraps inside it.
        row.addView(tvLabel, new LinearLayout.LayoutParams(Tools.dp2px(activity, 90), LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tvValue = new TextView(activity);
        tvValue.setText(value);
        tvValue.setTextSize(14);
        tvValue.setTextColor(getResources().getColor(R.color.tv_3));
        row.addView(tvValue, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        llContent.addView(row);
        View line = new View(activity);
        line.setBackgroundColor(Color.parseColor("#E0E0E0"));
        // The divider is 1 pixel high, not 1dp.
        llContent.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return tvValue;
    }

    /**
     * imagePath holds server paths joined by commas; a tap pages through them full size.
     */
    private void showImages(String imagePath) {
        // Cleared first, so an empty or missing path leaves no stale thumbnails.
        llImg.removeAllViews();
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        final ArrayList<String> urls = new ArrayList<>();
        // Empty segments are skipped. "a.jpg,,b.jpg" gives two URLs, at positions 0 and 1.
        for (String path : imagePath.split(",")) {
            if (path.length() > 0) {
                urls.add(AppConfig.pictureUrl + path);
            }
        }
        int size = Tools.dp2px(activity, 80);
        int margin = Tools.dp2px(activity, 4);
        for (int i = 0; i < urls.size(); i++) {
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            llImg.addView(iv, params);
            // The thumbnail loads the URL with pictureResize appended, while the detail screen
            // receives the list without that suffix. A failed load shows pic_default.
            Glide.with(activity).load(urls.get(i) + AppConfig.pictureResize)
                    .error(R.mipmap.pic_default).into(iv);
            // A final copy of i, so each thumbnail opens the detail screen at its own index.
            final int position = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageDetailActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("pathlist", urls);
                    startActivity(intent);
                }
            });
        }
    }
}
