/*
 * Opens the address editor as a caller with empty city and address would, picks a region on the
 * wheel popup and checks that the region names, the typed street and the region ids come back as
 * the result.
 */
package com.gardalor.equipment.view.activity.mine.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kankan.wheel.widget.WheelView;

/** The address editor with the province/city/district wheels from region.json. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedRegionAndStreetGoBackToTheCaller() {
        AppConfig.appStatus = 1;
        // as WDeviceActivity opens it for a device without an address yet
        Intent intent = new Intent(app, AddressActivity.class).putExtra("city", "").putExtra("address", "");
        // With an empty city extra the city field shows its placeholder text.
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        TextView city = address.findViewById(R.id.tv_city);
        assertEquals("请选择省/市区/县", city.getText().toString());

        // The popup is shown only once the main looper runs, so it is idled before the latest
        // popup is fetched.
        address.findViewById(R.id.rl_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View wheels = popup.getContentView();
        ((WheelView) wheels.findViewById(com.alvatix.selectarealib.R.id.wheel2)).setCurrentItem(1);
        wheels.findViewById(com.alvatix.selectarealib.R.id.yes).performClick();
        assertEquals("浙江省/宁波市/海曙区", city.getText().toString());

        ((EditText) address.findViewById(R.id.et_address)).setText("中山路1号");
        // tv_r sets RESULT_OK with the city text, the street and the ids of the three picked
        // entries as string extras.
        address.findViewById(R.id.tv_r).performClick();
        Intent result = shadowOf(address).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        assertEquals("浙江省/宁波市/海曙区", result.getStringExtra("city"));
        assertEquals("中山路1号", result.getStringExtra("address"));
        assertEquals("33", result.getStringExtra("provinceid"));
        assertEquals("3302", result.getStringExtra("cityid"));
        assertEquals("330203", result.getStringExtra("regionid"));
    }
}
