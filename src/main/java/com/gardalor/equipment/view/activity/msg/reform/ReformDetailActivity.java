package com.gardalor.equipment.view.activity.msg.reform;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.ReformBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 整改单: the rectification order as the server shows it (depositReformDetail, rectifyId = id).
 * While the order is still waiting for rectification (status 1) the bottom button opens
 * ReformDealActivity.
 */
public class ReformDetailActivity extends AActivity {
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_deal)
    TextView tv_deal;

    String id = "";
    /** the order's isDeal: 1 waiting for rectification, 2 waiting for review, 3 reviewed */
    int status;

    @Override
    public int setlayout() {
        return R.layout.activity_detail_reform;
    }

    @Override
    public void init() {
        tvTitle.setText("整改单");
        llTitle.setBackgroundColor(getResources().getColor(R.color.title_backg));
        ivR.setVisibility(View.GONE);
        findViewById(R.id.iv_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        id = id == null ? "" : id;
        // A missing "status" counts as waiting for rectification, so the deal button shows.
        status = getIntent().getIntExtra("status", ReformBean.NO_DEAL);
        tv_deal.setVisibility(status == ReformBean.NO_DEAL ? View.VISIBLE : View.GONE);

        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes the server page fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient());
        // Headers passed to loadUrl go with this load, so the page request carries the login's
        // Authorization.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Tools.getAuthor(activity));
        // With an empty id the page is still requested, with "rectifyId=" left empty.
        webview.loadUrl(AppHttpConfig.depositReformDetail + "?rectifyId=" + id, headers);
    }

    @OnClick({R.id.tv_deal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_deal:
                Intent intent = new Intent(activity, ReformDealActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                // Once handled the order is no longer waiting, so this page is not shown again
                // on the way back; the list reloads on resume.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity is torn down; the null check covers an unbound
        // view.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
