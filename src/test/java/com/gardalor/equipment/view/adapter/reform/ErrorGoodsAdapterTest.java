/*
 * Binds ErrorGoodsAdapter rows with no activity, by creating and binding a fresh holder under a
 * bare FrameLayout for each position. Two SensorBean rows parsed by Gson show how sourceType sets
 * the kind label and which field fills the identifier. With sourceType 1 the identifier is
 * serialNo; with sourceType 0 it is deviceSn.
 */
package com.gardalor.equipment.view.adapter.reform;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.SensorBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Abnormal goods and devices as rows of item_device (the adapter has no screen yet). */
@RunWith(RobolectricTestRunner.class)
public class ErrorGoodsAdapterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Passes view type 0. A new holder for each call keeps rows from sharing views.
     */
    private View bind(ErrorGoodsAdapter adapter, int position) {
        ErrorGoodsAdapter.AdapterView holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheKindTheIdentifierAndTheLocation() {
        List<SensorBean> rows = new Gson().fromJson("[{\"sourceType\":1,\"typeName\":\"Gate\",\"serialNo\":\"S1\","
                + "\"location\":\"Hall\",\"rgbCode\":\"#ff0000\"},{\"sourceType\":0,\"serialNo\":\"S2\",\"deviceSn\":\"D2\"}]",
                new TypeToken<List<SensorBean>>() {
                }.getType());
        ErrorGoodsAdapter adapter = new ErrorGoodsAdapter(app);
        adapter.setDatas(rows);

        View device = bind(adapter, 0);
        assertEquals("设备", text(device, R.id.tv_icon));
        assertEquals("Gate", text(device, R.id.tv_title));
        assertEquals("唯一标识：S1", text(device, R.id.tv_sn));
        assertEquals("Hall", text(device, R.id.tv_ele));
        assertEquals(View.GONE, device.findViewById(R.id.tv_status).getVisibility());
        // The rgbCode "#ff0000" becomes opaque red, 0xffff0000, as the fill of the icon's
        // GradientDrawable background.
        assertEquals(0xffff0000, ((GradientDrawable) device.findViewById(R.id.v_icon).getBackground()).getColor().getDefaultColor());

        View goods = bind(adapter, 1);
        assertEquals("物品", text(goods, R.id.tv_icon));
        // The second row has both serialNo S2 and deviceSn D2, and it shows D2.
        assertEquals("唯一标识：D2", text(goods, R.id.tv_sn));
    }
}
