/*
 * Shows the activity_change_monitor layout and nothing more; it declares no fields, listeners or
 * network calls of its own.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.gardalor.equipment.R;

public class ChangeMonitorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_monitor);
    }
}
