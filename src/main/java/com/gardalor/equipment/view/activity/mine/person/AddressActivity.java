/*
 * Lets the user pick a province, city and region from a wheel popup and type a street address,
 * then hands both back to the calling screen as an activity result. init fills the city label and
 * address field from the "city" and "address" extras and wires the title bar's right-hand text as
 * the confirm button. Tapping the city row opens the popup, whose confirm callback stores the
 * three ids and shows the chosen names. Confirming returns the city text, the address and the
 * three ids with RESULT_OK and closes the screen.
 */
package com.gardalor.equipment.view.activity.mine.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.selectarealib.SelectProvinceWheelPopW;
import com.alvatix.selectarealib.SelectProvinceWheelPopWonClick;
import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;

public class AddressActivity extends AActivity {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Created with the activity, but it is only tied to this screen in init; that call must come
     * before onClick can use showPopw.
     */
    SelectProvinceWheelPopW popW = new SelectProvinceWheelPopW();
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;

    /**
     * The ids stay empty until the popup's confirm callback fills them, so a city shown only from
     * the incoming extra comes back with empty ids.
     */
    String provinceid = "", cityid = "", regionid = "";
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.activity_address)
    LinearLayout activityAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_address;
    }

    @Override
    public void init() {
        Tools.setProhibitEmoji(etAddress);
        llTitle.setBackgroundResource(R.color.title_backg);
        tvTitle.setText("修改地址");
        popW.getInstance(AddressActivity.this);
        tvR.setText("确定");
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvR.setVisibility(View.VISIBLE);
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(">>regionid>", regionid);
                Intent intent = new Intent();
                // The city text is sent back as shown, except that the placeholder prompt is sent
                // back as an empty string.
                String city = tvCity.getText().toString();
                intent.putExtra("city", "请选择省/市区/县".equals(city) ? "" : city);
                intent.putExtra("address", etAddress.getText().toString());
                intent.putExtra("provinceid", provinceid);
                intent.putExtra("cityid", cityid);
                intent.putExtra("regionid", regionid);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // A missing or empty "city" extra shows the prompt instead, and the confirm handler later
        // turns that prompt back into an empty string.
        if (TextUtils.isEmpty(getIntent().getStringExtra("city"))) {
            tvCity.setText("请选择省/市区/县");
        } else {
            tvCity.setText(getIntent().getStringExtra("city"));

        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("address"))) {
            etAddress.setHint("请填写地址");
        } else {
            etAddress.setText(getIntent().getStringExtra("address"));
        }

    }


    @OnClick(R.id.rl_city)
    public void onClick() {
        //点击区域选择
        hideSoftInput();
        popW.showPopw(rlCity, 1, new SelectProvinceWheelPopWonClick() {
            @Override
            public void sureOnClick(String pid, String cid, String rid, String pname, String cityname, String rname) {

                provinceid = pid + "";
                cityid = cid + "";
                regionid = rid + "";
                // Joins the three names with slashes, so picking "A", "B" and "C" shows "A/B/C".
                tvCity.setText(pname + "/" + cityname + "/" + rname);
                // Switches the label from its prompt color to the normal text color once a real
                // choice replaces the prompt.
                tvCity.setTextColor(AddressActivity.this.getResources().getColor(R.color.tv_3));
            }

            // Cancelling keeps the earlier label text and ids as they were.
            @Override
            public void cancleOnClick() {

            }
        });

    }
}
