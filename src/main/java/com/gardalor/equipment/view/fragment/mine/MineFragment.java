/*
 * Shows the profile tab: the signed-in user's name and avatar, or a logged-out placeholder, and
 * routes taps on its rows to other screens. onResume and onHiddenChanged run the same refresh,
 * which reads the username and image key from MySharedPreference and treats an access_token equal
 * to the string "null" as logged out. The first covers returning from another activity, the second
 * the fragment being shown or hidden inside MainActivity. Both callbacks and configViews cast the
 * host to MainActivity, so the fragment must live there.
 */
package com.gardalor.equipment.view.fragment.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.BaseFragment;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.activity.mine.AboutActivity;
import com.gardalor.equipment.view.activity.mine.OpinionActivity;
import com.gardalor.equipment.view.activity.mine.TelActivity;
import com.gardalor.equipment.view.activity.mine.check.CheckCrmHistoryListActivity;
import com.gardalor.equipment.view.activity.mine.person.ChangeDataActivity;
import com.gardalor.equipment.view.activity.mine.system.SystemSetActivity;

import org.raphets.roundimageview.RoundImageView;

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_img)
    RoundImageView ivImg;
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.rl_opinion)
    RelativeLayout rlOpinion;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The refresh below runs whether the fragment is being hidden or shown; only the title
        // change is limited to becoming visible.
        Log.i("Mine", "onHiddenChanged " + MySharedPreference.get("userimg", "null", getActivity()));
        if (!hidden) {
            ((MainActivity)getActivity()).change_title(false);
        }
        if (!access_token.equals("null")) {
            Log.i("Mine", (String) MySharedPreference.get("username", "null", getActivity()));
            tvLogin.setText((String) MySharedPreference.get("username", "null", getActivity()));
            // Read with an empty default so that a missing key falls to the placeholder branch.
            // The URL is AppConfig.pictureUrl + key + AppConfig.pictureResize; for example, key
            // abc.jpg gives pictureUrl + "abc.jpg" + pictureResize. A failed load shows the same
            // placeholder.
            String userimg = (String) MySharedPreference.get("userimg", "", getActivity());

            if (userimg.length() > 0) {
                Glide.with(getActivity())
                        .load(AppConfig.pictureUrl + MySharedPreference.get("userimg", "null", getActivity()) + AppConfig.pictureResize)
                        .error(R.mipmap.wode_weidenglu)
                        .into(ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.wode_weidenglu);
            }
        } else {
            // Logged out: placeholder avatar and the fixed login label, which onClick compares
            // against to decide whether tv_login opens LoginActivity.
            ivImg.setImageResource(R.mipmap.wode_weidenglu);
            tvLogin.setText("登录/注册");
        }
    }
    @Override
    public void onResume() {
        // Repeats the onHiddenChanged refresh so the name and avatar are reloaded from preferences
        // whenever this screen resumes, for example after returning from LoginActivity or
        // ChangeDataActivity.
        super.onResume();
        Log.i("Mine", "onResume " + MySharedPreference.get("userimg", "null", getActivity()));
        if (!access_token.equals("null")) {
            Log.i("Mine", (String) MySharedPreference.get("username", "null", getActivity()));
            tvLogin.setText((String) MySharedPreference.get("username", "null", getActivity()));
            String userimg = (String) MySharedPreference.get("userimg", "", getActivity());

            if (userimg.length() > 0) {
                Glide.with(getActivity())
                        .load(AppConfig.pictureUrl + MySharedPreference.get("userimg", "null", getActivity()) + AppConfig.pictureResize)
                        .error(R.mipmap.wode_weidenglu)
                        .into(ivImg);
            } else {
                ivImg.setImageResource(R.mipmap.wode_weidenglu);
            }
        } else {
            ivImg.setImageResource(R.mipmap.wode_weidenglu);
            tvLogin.setText("登录/注册");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void configViews() {
        ((MainActivity)getActivity()).change_title(false);
    }

    @OnClick({R.id.iv_img, R.id.rl_check, R.id.rl_set, R.id.rl_tel, R.id.rl_service, R.id.rl_law, R.id.rl_opinion, R.id.rl_about, R.id.rl_phone, R.id.tv_login})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_login:
                // Only the exact logged-out label opens login; once a username is shown, tapping
                // it does nothing.
                if(tvLogin.getText().toString().equals("登录/注册"))                startActivity(new Intent(getActivity(), LoginActivity.class));

                break;
            // Every remaining row except rl_phone shares one guard: with access_token equal to
            // "null" it opens LoginActivity instead of its target screen.
            case R.id.iv_img:
                if (access_token.equals("null")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ChangeDataActivity.class));
                }
                break;
            case R.id.rl_check:
                if (access_token.equals("null")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), CheckCrmHistoryListActivity.class));
                }
                break;
            case R.id.rl_set:
                if (access_token.equals("null")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SystemSetActivity.class));
                }
                break;
            case R.id.rl_tel:
                if (access_token.equals("null")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TelActivity.class));
                }
                break;
            case R.id.rl_phone:
                // Dials directly, with no login check.
                Tools.callPhone(getActivity(),"057112345678");
                break;
            case R.id.rl_service:
                if (access_token.equals("null")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // AboutActivity serves three rows, told apart by the integer type extra: 1 for
                    // rl_about, 2 for rl_service and 3 for rl_law.
                    intent = new Intent(getActivity(), AboutActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
            case R.id.rl_law:
                if (access_token.equals("null")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), AboutActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.rl_opinion:
                if (access_token.equals("null")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OpinionActivity.class));
                }
                break;

            case R.id.rl_about:
                if (access_token.equals("null")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), AboutActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;

        }
    }

}
