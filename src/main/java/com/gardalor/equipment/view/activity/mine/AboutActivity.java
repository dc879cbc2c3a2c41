package com.gardalor.equipment.view.activity.mine;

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
 * Web page picked by the int extra "type": 1 about us (AppConfig.aboutUrl), 2 service agreement
 * (AppConfig.serviceUrl), 3 privacy policy (AppConfig.lawUrl). Opened by MineFragment and the
 * links of PopupPrivacyPolicy; the addresses come from the server's getInfo reply.
 */
public class AboutActivity extends AActivity {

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
        return R.layout.activity_about;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.white));
        ivL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url;
        switch (getIntent().getIntExtra("type", 1)) {
            case 2:
                tvTitle.setText("服务协议");
                url = AppConfig.serviceUrl;
                break;
            case 3:
                tvTitle.setText("隐私政策");
                url = AppConfig.lawUrl;
                break;
            default:
                tvTitle.setText("关于我们");
                url = AppConfig.aboutUrl;
                break;
        }
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // Empty until getInfo has answered (e.g. the policy popup on first start).
        if (url != null && url.length() > 0) {
            webview.loadUrl(url);
        }
    }
}
