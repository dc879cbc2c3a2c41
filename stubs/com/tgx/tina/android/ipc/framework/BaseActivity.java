// Stand-in for the tina framework's BaseActivity (an outside library), written for this app:
// only what the app's own AbstractUIPage needs, i.e. a plain Activity type.
package com.tgx.tina.android.ipc.framework;

import android.app.Activity;

public class BaseActivity extends Activity {
}
