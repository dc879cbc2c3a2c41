package com.gardalor.equipment.view.fragment.shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Shop tab: the shop's web page (AppHttpConfig.Http_shop, from the getInfo reply) in a WebView.
 * A double tap on the tab (EventBus "change" from MainActivity) loads the shop home page again.
 */
public class ShopFragment extends BaseFragment {
    /** the shop's item count; logout and an expired session reset it to 0, nothing in the app sets it */
    public static int count = 0;

    WebView webview;
    TextView tv_null;
    /** the shop address last loaded, null before the first load */
    private String loadedUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered until onDestroy, so the double-tap event also arrives
        // while the tab is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void findViews() {
        webview = findById(R.id.webview);
        tv_null = findById(R.id.tv_null);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages of the shop open inside the tab instead of in a browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void configViews() {
        ((MainActivity) getActivity()).change_title(true);
        loadShop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((MainActivity) getActivity()).change_title(true);
            // The address may only have arrived with getInfo after the tab was first shown.
            if (loadedUrl == null) {
                loadShop();
            }
        }
    }

    /**
     * Loads the shop home page; with no address yet the empty hint shows instead.
     */
    private void loadShop() {
        // There is no WebView before findViews or after onDestroyView; a double tap at those times
        // does nothing.
        if (webview == null) {
            return;
        }
        String url = AppHttpConfig.Http_shop;
        if (url == null || url.length() == 0) {
            webview.setVisibility(View.GONE);
            tv_null.setVisibility(View.VISIBLE);
            return;
        }
        webview.setVisibility(View.VISIBLE);
        tv_null.setVisibility(View.GONE);
        Map<String, String> headers = new HashMap<>();
        // The Authorization header goes only with this request; pages reached from links inside
        // the shop are loaded by the WebView without it.
        headers.put("Authorization", Tools.getAuthor(getActivity()));
        webview.loadUrl(url, headers);
        webview.clearHistory();
        // onHiddenChanged retries the load only while this is still null.
        loadedUrl = url;
    }

    /** Double tap on the shop tab: back to the shop home page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("change".equals(event)) {
            loadShop();
        }
    }

    @Override
    public void onDestroyView() {
        // destroy frees the WebView. The field is set to null because EventBus can still call
        // loadShop until onDestroy, and loadShop then skips the destroyed view.
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
