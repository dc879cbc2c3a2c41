package com.gardalor.equipment.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.gardalor.equipment.R;

/**
 * Base of every screen: the one progress dialog, the title-bar colour and showing the keyboard.
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Only one progress dialog exists at a time; showProgressDialog does nothing while one is up.
     */
    private ProgressDialog progressDialog;

    public void showProgressDialog() {
        showProgressDialog(true);
    }

    /** @param cancelable whether back or a touch outside closes the dialog */
    public void showProgressDialog(boolean cancelable) {
        // No dialog is opened for a screen that is already going away.
        if (progressDialog == null && !isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cleared in every case, so the next showProgressDialog builds a new dialog. Calling this
        // twice is harmless.
        progressDialog = null;
    }

    /** Paints the status bar in the title bar's colour. */
    public void setViewTitleC() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_title));
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method opens for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }
}
