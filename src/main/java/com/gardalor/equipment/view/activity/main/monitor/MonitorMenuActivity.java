package com.gardalor.equipment.view.activity.main.monitor;

import android.content.Intent;
import android.view.KeyEvent;

import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;

/**
 * Base of the screens that MonitorText's menu opens (jumpActivity): back, by key or by the title's
 * arrow, returns to MonitorText with the camera's extras.
 */
public abstract class MonitorMenuActivity extends AActivity {

    /** MonitorText's intent for the camera this screen was opened for */
    protected Intent backIntent() {
        // MonitorText's extras are rebuilt from this screen's own, so every one of them must have
        // been passed along when this screen was opened.
        Intent intent = new Intent(this, MonitorText.class);
        intent.putExtra("cameraid", getIntent().getStringExtra("cameraid"));
        intent.putExtra("cameracode", getIntent().getStringExtra("cameracode"));
        // equipmentId comes from Tools, not from the extras, and isRecord is always false on
        // return.
        intent.putExtra("equipmentId", Tools.getequipmentId(getApplicationContext()));
        intent.putExtra("isRecord", false);
        intent.putExtra("loginStatus", getIntent().getStringExtra("loginStatus"));
        intent.putExtra("startime", getIntent().getStringExtra("startime"));
        intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
        intent.putExtra("isbf", getIntent().getStringExtra("isbf"));
        intent.putExtra("title", getIntent().getStringExtra("title"));
        return intent;
    }

    protected void backToMonitor() {
        startActivity(backIntent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The dialog is dismissed before leaving; returning true keeps the default back from
            // finishing a second time.
            dismissProgressDialog();
            backToMonitor();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
