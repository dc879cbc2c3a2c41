/*
 * Shows a web page given by URL in a WebView under a fixed title. Both title() and url() are
 * protected hooks that init() calls, so a subclass can change the heading or the source of the
 * address without repeating the WebView setup.
 */
package com.gardalor.equipment.view.activity.msg;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;

/**
 * Shows the web page of a link message (MsgContentActivity, msgType "2"): the extra "webUrl".
 */
public class WebViewActivity extends AActivity {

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
        // title() is called from init(), so an override must not depend on fields a subclass sets
        // later.
        tvTitle.setText(title());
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
        String url = url();
        // A missing extra gives null, and an empty string is skipped too; either way the page
        // stays blank.
        if (url != null && url.length() > 0) {
            webview.loadUrl(url);
        }
    }

    /**
     * Fixed title used unless a subclass overrides it.
     */
    protected String title() {
        return "详情";
    }

    /** the page to show; nothing loads when it is empty */
    protected String url() {
        // Read from the launching intent each time it is called.
        return getIntent().getStringExtra("webUrl");
    }
}
