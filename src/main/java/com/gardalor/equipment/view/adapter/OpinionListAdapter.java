/*
 * Shows a list of messages from OpinionListBean items, each with a timestamp and a body drawn as
 * text, an image or a video thumbnail. onCreateHolder inflates one row layout, and HomeView caches
 * its child views. onBind then decides, for each item, which content views are visible and which
 * side the row leans to. Rows whose creator matches the signed-in app user are right-aligned with
 * the stored avatar; all other rows are left-aligned with the system icon. One MyVideoThumbLoader
 * is shared by every video row.
 */
package com.gardalor.equipment.view.adapter;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.text.OpinionListBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyVideoThumbLoader;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.AActivity;

public class OpinionListAdapter extends BaseRecyclerAdapter<OpinionListBean, OpinionListAdapter.HomeView> {

    LayoutInflater inflater;
    AActivity activity;
    /**
     * A single loader, built with false, shared by all bound video rows and reached from the
     * runnables that onBind posts.
     */
    MyVideoThumbLoader thumbLoader = new MyVideoThumbLoader(false);

    /**
     * The inflater is built once from the activity, so every holder creation reuses it.
     */
    public OpinionListAdapter(AActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_opinion, parent, false));
    }

    /**
     * Holds each row's views after one lookup. Because RecyclerView reuses holders across items,
     * onBind must set or hide every one of these views.
     */
    public class HomeView extends RecyclerView.ViewHolder {
        ImageView iv_user;
        ImageView iv_sys;
        TextView tv_time;
        LinearLayout ll_content;
        TextView tv_content;
        ImageView iv_photo;//图片或视频缩略图
        ImageView iv_play;//视频播放标识

        public HomeView(View inflater) {
            super(inflater);

            ll_content = inflater.findViewById(R.id.ll_content);
            tv_content = inflater.findViewById(R.id.tv_content);
            tv_time = inflater.findViewById(R.id.tv_time);
            iv_sys = inflater.findViewById(R.id.iv_sys);

            iv_user = inflater.findViewById(R.id.iv_user);

            iv_photo = inflater.findViewById(R.id.iv_photo);
            iv_play = inflater.findViewById(R.id.iv_play);


        }

    }


    @Override
    public void onBind(HomeView weatherView, int index, OpinionListBean data) {
        //时间
        if (data.getCreateDate() != null && data.getCreateDate().length() > 0) {
            weatherView.tv_time.setText(Tools.getStandardDate(data.getCreateDate()));
        } else {
            // Clearing the time when the date is null or empty stops a reused holder from showing
            // the previous item's time.
            weatherView.tv_time.setText("");
        }
        //内容
        if (data.getType() == 2) {
            //图片
            weatherView.tv_content.setVisibility(View.GONE);
            // Type 2 is an image and type 3 is a video; any other value, for example 1, falls to
            // the text branch.
            weatherView.iv_photo.setVisibility(View.VISIBLE);
            weatherView.iv_play.setVisibility(View.GONE);
            // The content is used as the picture path between AppConfig.pictureUrl and
            // AppConfig.pictureResize, and a failed load shows the broken-image resource; context
            // comes from the base adapter.
            Glide.with(context)
                    .load(AppConfig.pictureUrl + data.getContent() + AppConfig.pictureResize)
                    .error(R.mipmap.ic_broken_image)
                    .into(weatherView.iv_photo);
        } else if (data.getType() == 3) {
            //视频
            weatherView.tv_content.setVisibility(View.GONE);
            weatherView.iv_photo.setVisibility(View.VISIBLE);
            weatherView.iv_play.setVisibility(View.VISIBLE);
            // The thumbnail is made off the main thread, from the same base address used for
            // pictures without the resize suffix, and set only while the holder still shows this
            // video.
            weatherView.iv_photo.setTag(R.id.tag_list_img, data.getContent());
            // new Handler() binds to the looper of the calling thread, so the loader call runs
            // later on that same thread, after onBind returns. The tag set just before it keys the
            // image view to this item's content.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    thumbLoader.showThumbByAsynctack(data.getContent(), weatherView.iv_photo);
                }
            });
        } else {
            //文本
            weatherView.tv_content.setVisibility(View.VISIBLE);
            // Both media views are hidden here because a holder last used for an image or video
            // would otherwise keep its picture and play marker.
            weatherView.iv_photo.setVisibility(View.GONE);
            weatherView.iv_play.setVisibility(View.GONE);
            weatherView.tv_content.setText(data.getContent());
        }
        // The creator is compared with the app user from Tools.getappUser. INVISIBLE, unlike GONE,
        // keeps the hidden icon's space, so both kinds of row keep the same width.
        if (data.getCreateBy().equals(Tools.getappUser(context))) {
            weatherView.iv_sys.setVisibility(View.INVISIBLE);
            weatherView.iv_user.setVisibility(View.VISIBLE);
            // The avatar is loaded only when a non-empty "userimg" is stored; otherwise iv_user
            // keeps whatever drawable it already holds.
            if (MySharedPreference.get("userimg", "", context).length() > 0) {
                Glide.with(context)
                        .load(AppConfig.pictureUrl + MySharedPreference.get("userimg", "null", context) + AppConfig.pictureResize)
                        .error(R.mipmap.wode_weidenglu)
                        .into(weatherView.iv_user);
            }
            // Right gravity pushes the content block to the user's side; the else branch mirrors
            // this with left gravity.
            weatherView.ll_content.setGravity(Gravity.RIGHT);
        } else {
            weatherView.iv_sys.setVisibility(View.VISIBLE);
            weatherView.iv_user.setVisibility(View.INVISIBLE);
            weatherView.ll_content.setGravity(Gravity.LEFT);
        }
    }


    @Override
    public HomeView onCreateHead(View headView) {
        // A header view is wrapped in the same holder type; findViewById returns null for any id
        // the header lacks, so those fields can be null for it.
        return new HomeView(headView);
    }


}
