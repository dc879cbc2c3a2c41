/*
 * Callback pair for a dialog's confirm and cancel buttons, each receiving the clicked view.
 */
package com.alvatix.myviewlib.dialoglib;

import android.view.View;

public interface MyDialogOnClick {

//	点击确定
	void sureOnClick(View v);
	
//	点击取消
	void cancleOnClick(View v);

}
