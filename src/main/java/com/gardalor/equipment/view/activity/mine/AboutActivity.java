/*
 * Shows one of three web pages inside a WebView, chosen by the "type" extra. init() sets the title
 * from the type. It loads the page at once if AppConfig already has that address. Otherwise it
 * posts getInfo, hands the reply to MainActivity.readInfo and then tries the address again.
 * url(type) is the single mapping from type to address, so the title and the page stay in step.
 */
package com.gardalor.equipment.view.activity.mine;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import okhttp3.Call;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.AActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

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
        // A missing extra gives 1. Any value other than 2 or 3, such as 0 or 7, falls through to
        // the "about us" title and address.
        final int type = getIntent().getIntExtra("type", 1);
        tvTitle.setText(type == 2 ? "服务协议" : type == 3 ? "隐私政策" : "关于我们");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
        // An empty address means getInfo has not filled AppConfig yet. The early return stops a
        // second, redundant getInfo request once the page is loading.
        if (url(type).length() > 0) {
            webview.loadUrl(url(type));
            return;
        }
        // Empty until getInfo has answered (e.g. the policy popup on first start): ask for it here.
        OkHttpUtils.post().url(AppHttpConfig.getInfo).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // url(type) is read again only after readInfo has handled the reply. If the
                // address is still empty, the WebView stays blank and no further request is made.
                MainActivity.readInfo(response, getApplicationContext());
                if (url(type).length() > 0) {
                    webview.loadUrl(url(type));
                }
            }
        });
    }

    /**
     * Static, and it reads the AppConfig fields on every call, so it sees addresses written after
     * the activity started.
     */
    private static String url(int type) {
        return type == 2 ? AppConfig.serviceUrl : type == 3 ? AppConfig.lawUrl : AppConfig.aboutUrl;
    }
}
