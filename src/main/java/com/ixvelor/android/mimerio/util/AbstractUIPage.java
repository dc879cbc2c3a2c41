/*
 * Base page that keeps the activity it belongs to (also stored as its Context) and a view that
 * subclasses fill in. By default a page can be disposed, stays in history and does not consume
 * back presses.
 */
package com.ixvelor.android.mimerio.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tgx.tina.android.ipc.framework.BaseActivity;
import com.tgx.tina.android.ipc.framework.IUIPage;

public abstract class AbstractUIPage<T extends BaseActivity> implements IUIPage<Activity> {

	protected Context context;
	protected T bActivity;
	protected View curMyView;

	public AbstractUIPage(T activity) {
		setActivity(activity);
	}

	public AbstractUIPage<T> setActivity(T activity) {
		this.bActivity = activity;
		this.context = activity;
		return this;
	}

	@Override
	public void dispose() {
		// After dispose, getView returns null until a subclass sets curMyView again.
		curMyView = null;
	}

	@Override
	public boolean isDisposable() {
		return true;
	}

	@Override
	public View getView() {
		return this.curMyView;
	}

	@Override
	public boolean isHistoryInclude() {
		return true;
	}

	@Override
	public boolean handleBack() {
		return false;
	}

}
