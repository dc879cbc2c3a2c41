package com.gardalor.equipment.view.activity.main;

import android.net.Uri;

import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.view.activity.msg.WebViewActivity;

/**
 * Web help page for a sensor (NBSensorActivity tv_help, TaskCheckSubmitActivity rl_help): loads
 * AppConfig.serviceUrl with the caller's extras as query parameters: "type" ("2"), "sn" or
 * "webType" (int 5), "sensorType", "connType".
 */
public class HelpActivity extends WebViewActivity {

    @Override
    protected String title() {
        return "帮助";
    }

    @Override
    protected String url() {
        // Empty until the server's getInfo reply has been read.
        if (AppConfig.serviceUrl == null || AppConfig.serviceUrl.length() == 0) {
            return null;
        }
        // Extras that are absent are left out of the query, not sent empty.
        Uri.Builder builder = Uri.parse(AppConfig.serviceUrl).buildUpon();
        addParam(builder, "type", getIntent().getStringExtra("type"));
        addParam(builder, "sn", getIntent().getStringExtra("sn"));
        // "webType" is an int extra. It is sent only when present, so the default 0 never goes
        // out.
        if (getIntent().hasExtra("webType")) {
            addParam(builder, "webType", String.valueOf(getIntent().getIntExtra("webType", 0)));
        }
        addParam(builder, "sensorType", getIntent().getStringExtra("sensorType"));
        addParam(builder, "connType", getIntent().getStringExtra("connType"));
        return builder.build().toString();
    }

    /**
     * Only null is skipped; an empty string is still appended as an empty parameter.
     */
    private void addParam(Uri.Builder builder, String key, String value) {
        if (value != null) {
            builder.appendQueryParameter(key, value);
        }
    }
}
