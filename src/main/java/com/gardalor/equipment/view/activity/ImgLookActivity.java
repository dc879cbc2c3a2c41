/*
 * Screen that shows one image whose URL arrives in the "imgUrl" extra, loaded by Glide with a
 * default picture when loading fails.
 */
package com.gardalor.equipment.view.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;

public class ImgLookActivity extends AActivity {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void init() {
        tvTitle.setText("查看图片");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        String url = getIntent().getStringExtra("imgUrl");
        // With no URL, show_Toast shows the message only when online, and the screen closes before
        // Glide is called.
        if(url==null||url.length()==0){
            show_Toast("未获取到图片");
            finish();
            return;
        }
        Glide.with(activity).load(url).error(R.mipmap.ic_default_adimage).into((ImageView) findViewById(R.id.iv_img));
    }

    @Override
    public int setlayout() {
        return R.layout.activity_img_look;
    }
}
