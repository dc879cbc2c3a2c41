/*
 * Binds a list of camera messages to RecyclerView rows through the shared BaseRecyclerAdapter,
 * which calls onCreateHolder to inflate a row and onBind to fill it from one CameraMsgBean. The
 * AdapterView holder looks up the row's five views once, so onBind only sets text, visibility and
 * the picture. The Activity passed in is used both to inflate rows and as the lifecycle owner for
 * Glide loads.
 */
package com.gardalor.equipment.view.adapter.camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.CameraMsgBean;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

public class CameraMsgAdapter extends BaseRecyclerAdapter<CameraMsgBean, CameraMsgAdapter.AdapterView> {
    //获取传入的上下文
    Activity activity;
    //加载布局
    LayoutInflater inflater;

    public CameraMsgAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_camera_msg, parent, false));
    }

    @Override
    public void onBind(final AdapterView holder, final int position, final CameraMsgBean bean) {
        holder.tv_name.setText(bean.getContent());
        holder.tv_date.setText(bean.getMessageTime());
        // An unread message shows the status marker and a read one hides it with GONE, so it takes
        // no space. Both branches set visibility because a recycled row may still carry the
        // previous message's state.
        if (bean.getIsRead()) {
            holder.tv_status.setVisibility(View.GONE);
        } else {
            holder.tv_status.setVisibility(View.VISIBLE);
        }

        holder.tv_content.setText("来自设备："+bean.getSource());

        // The picture appears only for a non-empty URL. Glide first shows a one-tenth-size
        // thumbnail, shows the default picture while loading, and shows the camera background if
        // loading fails.
        if (bean.getPicUrl().length() > 0){
            holder.iv_img.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(bean.getPicUrl())
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.ic_camera_bg)
                    .into(holder.iv_img);
        }else {
            holder.iv_img.setVisibility(View.GONE);
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_status;
        TextView tv_content;
        TextView tv_date;
        ImageView iv_img;

        public AdapterView(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
        }

    }

}
