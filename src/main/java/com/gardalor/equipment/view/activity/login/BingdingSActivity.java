/*
 * Shows the outcome of a device-binding request and offers the next step. init reads the "type"
 * extra ("1" submitted, "2" bound, "3" failed because the device already has an administrator) and
 * "leixing", which picks one of two wordings for type "1" and is passed on later. The buttons
 * either return to MainActivity or start SaoYiSaoActivity with type "0" under request code 17.
 * onActivityResult forwards a decoded scan string, with leixing, to BingdingActivity, and shows a
 * toast when the result has no extras or reports a decoding failure.
 */
package com.gardalor.equipment.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.AActivity;
import com.gardalor.equipment.view.activity.SaoYiSaoActivity;

public class BingdingSActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.activity_login_success)
    RelativeLayout activityLoginSuccess;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_title_type)
    TextView tvTitleType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Both extras are read in init; onClick and onActivityResult rely on the values stored here.
     */
    String type = "";
    String leixing = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setlayout() {
        return R.layout.activity_bingding_s;
    }

    @Override
    public void init() {
        setViewTitleC();
        leixing=getIntent().getStringExtra("leixing");
        type=getIntent().getStringExtra("type");
        // Type "1" is the submission confirmation: "xxh" in leixing selects the first title and
        // message, and any other value selects the wording that says an administrator will handle
        // the request. Only one button stays visible.
        if(type.equals("1")){
            //提交申请
            if("xxh".equals(leixing)){
                tvTitle.setText("绑定安全小小黑");
                tvTitleType.setText("提交成功！");
                tvContent.setText("您的绑定申请已成功提交\n请等待系统处理");
                ivType.setImageResource(R.mipmap.tijiaochenggong);
                btn1.setText("返回首页");
                btn2.setVisibility(View.GONE);
            }else{
                tvTitle.setText("绑定安全网关");
                tvTitleType.setText("提交成功！");
                tvContent.setText("您的绑定申请已成功提交\n请等待网关管理员处理");
                ivType.setImageResource(R.mipmap.tijiaochenggong);
                btn1.setText("返回首页");
                btn2.setVisibility(View.GONE);
            }

        }else if(type.equals("2")){
            //绑定成功
            tvTitle.setText("绑定成功");
            // Type "2" shows the bind success, with a single button labelled to continue binding.
            tvTitleType.setText("绑定成功！");
            tvContent.setText("您将成为该设备的管理员，若有其他人需要绑定\n该设备，需经过您的同意后才能绑定");
            ivType.setImageResource(R.mipmap.zhucechenggong);
            btn1.setText("继续绑定");
            btn2.setVisibility(View.GONE);
        }else if(type.equals("3")){
            // Type "3" leaves both buttons visible: btn_1 resubmits through a new scan and btn_2
            // cancels.
            tvTitle.setText("绑定失败");
            tvTitleType.setText("绑定失败！");
            tvContent.setText("该设备已有管理员，是否申请继续\n提交绑定申请");
            ivType.setImageResource(R.mipmap.bangdingshibai);
            btn1.setText("继续提交申请");
            btn2.setText("取消绑定");
        }
    }
    @OnClick({R.id.btn_1, R.id.btn_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                // For type "1" btn_1 goes home; for type "3" it starts a new scan.
                if(type.equals("1")){
                    //提交申请
                    Intent i=new Intent(BingdingSActivity.this, MainActivity.class);
                    startActivity(i);
                }else if(type.equals("2")){
                    //绑定成功
                }else if(type.equals("3")){
                    //继续提交
                    Intent i=new Intent(BingdingSActivity.this, SaoYiSaoActivity.class);
                    i.putExtra("type","0");
                    // Request code 17 is the value onActivityResult checks to recognise the scan
                    // result.
                    startActivityForResult(i,17);
                }
                break;
            case R.id.btn_2:
                if(type.equals("1")){
                    //提交申请
                    Intent i=new Intent(BingdingSActivity.this, SaoYiSaoActivity.class);
                    i.putExtra("type","0");
                    startActivityForResult(i,17);
                }else if(type.equals("2")){
                    //绑定成功
                }else if(type.equals("3")){
                    //取消绑定
                    Intent i=new Intent(BingdingSActivity.this, MainActivity.class);
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 处理二维码扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == 17 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                Toast.makeText(getApplicationContext(),"解析二维码失败",Toast.LENGTH_LONG).show();
                return;
            }
            // result_type 1 means the scan decoded: its string goes to BingdingActivity as "msg",
            // with leixing passed through unchanged. Values other than 1 and 2 do nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Intent i=new Intent(BingdingSActivity.this, BingdingActivity.class);
                i.putExtra("leixing",leixing);
                i.putExtra("msg",result);
                startActivity(i);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getApplicationContext(),"解析二维码失败",Toast.LENGTH_LONG).show();
            }
        }
    }
}
