/*
 * Checks the profile screen and the single-field editor it opens for result, with a logged-in
 * state seeded in setUp. The profile starts the editor with a type extra, the editor returns the
 * new value, and the profile, handed that result, updates its view and stored username. The
 * editor's refusals are checked by building it directly with chosen type and data extras.
 */
package com.gardalor.equipment.view.activity.mine.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.view.activity.AActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The own profile and the single-field editor it opens. */
@RunWith(RobolectricTestRunner.class)
public class NameSexActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppConfig.appStatus = 1;
        // The profile's expected name and phone rely on what logIn stores.
        AActivityTest.logIn(app);
    }

    /**
     * Drains the main looper after the click so work it posted has run before the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileNameIsEditedInTheEditorAndKept() {
        ChangeDataActivity profile = Robolectric.buildActivity(ChangeDataActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.tv_name);
        assertEquals("张三", name.getText().toString());
        assertEquals("13812345678", ((TextView) profile.findViewById(R.id.tv_phone)).getText().toString());
        // The name row opens the editor for result with type 222, which here edits the name.
        click(profile.findViewById(R.id.ll_name));
        ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("222", request.intent.getStringExtra("type"));

        NameSexActivity editor = Robolectric.buildActivity(NameSexActivity.class, request.intent).setup().get();
        assertEquals("修改姓名", ((TextView) editor.findViewById(R.id.tv_title)).getText().toString());
        EditText field = editor.findViewById(R.id.et_name);
        assertEquals("张三", field.getText().toString());
        field.setText("李四");
        editor.findViewById(R.id.tv_r).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Delivered by hand because the screens were built separately; the profile then shows the
        // new name and saves it under username.
        shadowOf(profile).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("李四", name.getText().toString());
        assertEquals("李四", MySharedPreference.get("username", "", app));
    }

    @Test
    public void anEmptyFieldOrABadPhoneIsRefused() {
        // With type 222 and empty data the field shows its hint, and saving is refused with that
        // text as a toast while the editor stays open.
        Intent intent = new Intent(app, NameSexActivity.class).putExtra("type", "222").putExtra("data", "");
        NameSexActivity editor = Robolectric.buildActivity(NameSexActivity.class, intent).setup().get();
        assertEquals("请输入名字", ((EditText) editor.findViewById(R.id.et_name)).getHint().toString());
        editor.findViewById(R.id.tv_r).performClick();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // Type 111 holds a phone; the seven-digit 1381234 fails its check, so the editor stays
        // open.
        intent = new Intent(app, NameSexActivity.class).putExtra("type", "111").putExtra("data", "1381234");
        editor = Robolectric.buildActivity(NameSexActivity.class, intent).setup().get();
        editor.findViewById(R.id.tv_r).performClick();
        assertEquals("请填写正确的电话", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
