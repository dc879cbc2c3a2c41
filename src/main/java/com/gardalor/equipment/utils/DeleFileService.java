/*
 * IntentService with worker name "DeleFileService"; its handler takes no action on any intent it
 * receives.
 */
package com.gardalor.equipment.utils;

import android.app.IntentService;
import android.content.Intent;

public class DeleFileService extends IntentService {

    public DeleFileService() {
        super("DeleFileService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
