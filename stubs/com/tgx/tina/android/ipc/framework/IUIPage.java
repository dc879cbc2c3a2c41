// Stand-in for the tina framework's IUIPage (an outside library), written for this app:
// only the members the app's own AbstractUIPage implements.
package com.tgx.tina.android.ipc.framework;

import android.view.View;

public interface IUIPage<T> {

    void dispose();

    boolean isDisposable();

    View getView();

    boolean isHistoryInclude();

    boolean handleBack();
}
