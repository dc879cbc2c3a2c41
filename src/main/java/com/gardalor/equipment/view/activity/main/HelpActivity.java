package com.gardalor.equipment.view.activity.main;

import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.view.activity.AActivity;

/**
 * Web help page for a sensor (NBSensorActivity tv_help, TaskCheckSubmitActivity rl_help): loads
 * AppConfig.serviceUrl with the caller's extras as query parameters: "type" ("2"), "sn" or
 * "webType" (int 5), "sensorType", "connType".
 */
public class HelpActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int setlayout() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        tvTitle.setText("帮助");
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // Empty until the server's getInfo reply has been read.
        if (AppConfig.serviceUrl == null || AppConfig.serviceUrl.length() == 0) {
            return;
        }
        Uri.Builder builder = Uri.parse(AppConfig.serviceUrl).buildUpon();
        addParam(builder, "type", getIntent().getStringExtra("type"));
        addParam(builder, "sn", getIntent().getStringExtra("sn"));
        if (getIntent().hasExtra("webType")) {
            addParam(builder, "webType", String.valueOf(getIntent().getIntExtra("webType", 0)));
        }
        addParam(builder, "sensorType", getIntent().getStringExtra("sensorType"));
        addParam(builder, "connType", getIntent().getStringExtra("connType"));
        webview.loadUrl(builder.build().toString());
    }

    private void addParam(Uri.Builder builder, String key, String value) {
        if (value != null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
