/*
 * Shows CustomerCheckBean records as rows of item_crm_check with an optional thumbnail. The
 * adapter keeps the Activity because the photo preview opened from a row is started from it; the
 * base class receives the same Activity as its context. onBind sets the fixed fields and shows or
 * hides the content and check-item blocks by emptiness. When the bean has pictures, it loads the
 * first one with Glide and wires a click that previews them all.
 */
package com.gardalor.equipment.view.adapter.task;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.CustomerCheckBean;
import com.gardalor.equipment.config.AppConfig;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class CustomerCheckAdapter extends BaseRecyclerAdapter<CustomerCheckBean, CustomerCheckAdapter.AdapterView> {
    LayoutInflater inflater;
    /**
     * Used as the launch point for the photo preview.
     */
    Activity activity;

    public List<CustomerCheckBean> getData(){
        return mDatas;
    }



    public CustomerCheckAdapter(Activity activity) {
        super(activity);
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_crm_check,parent,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final CustomerCheckBean checkBean) {
        holder.tv_title.setText(checkBean.getTargetName());
        holder.tv_status.setText(checkBean.getStatusStr());
        holder.tv_men.setText(checkBean.getUserName());
        // Status 1 is coloured blue2, and any other status red.
        if(checkBean.getStatus()==1){
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.blue2));
        }else{
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }


        if(Tools.isStringEmpty(checkBean.getContent())){
            holder.ll_content.setVisibility(View.GONE);
        }else{
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(checkBean.getContent());
        }


        if(Tools.isStringEmpty(checkBean.getCheckItemContent())){
            holder.ll_type.setVisibility(View.GONE);
        }else{
            holder.ll_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(checkBean.getCheckItemContent());
        }


        holder.tv_time.setText(checkBean.getCheckDate());
        // Every row gets the same fixed icon label.
        holder.tv_icon.setText("检查");




        // The picture field holds comma-separated relative paths. The first entry becomes the
        // thumbnail, loaded from AppConfig.pictureUrl with the pictureResize suffix appended, and
        // ic_broken_image is shown if the load fails.
        if(checkBean.getPicUrl().length()>0){
            final String pic=checkBean.getPicUrl().split(",")[0];
            holder.iv_img.setVisibility(View.VISIBLE);
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(AppConfig.pictureUrl+pic+AppConfig.pictureResize).centerCrop()).error(R.mipmap.ic_broken_image)).into(holder.iv_img);
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The paths are re-split at click time from the bean captured at bind, and
                    // empty pieces are dropped; for example "a.jpg,,b.jpg" yields two photos.
                    // Preview URLs carry no resize suffix, and the preview always opens at the
                    // first photo with deletion disabled.
                    String []picStr=checkBean.getPicUrl().split(",");
                    ArrayList<String> photos = new ArrayList<>();
                    for(String s : picStr){
                        if(s.length()>0){
                            photos.add(AppConfig.pictureUrl+s);
                        }
                    }
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(0)
                            .setShowDeleteButton(false)
                            .start(activity);
                }
            });
        }else{
            // With no pictures the image view is hidden, so a click listener set by an earlier
            // bind of this holder cannot be reached.
            holder.iv_img.setVisibility(View.GONE);
        }

    }

    public class AdapterView extends RecyclerView.ViewHolder{
        View v_icon;
        TextView tv_title,tv_men,tv_time,tv_icon,tv_status,tv_content,tv_type;
        ImageView iv_img;
        LinearLayout ll_content,ll_type;
        public AdapterView(View v) {
            super(v);
             v_icon=v.findViewById(R.id.v_icon);
            tv_title=(TextView)v.findViewById(R.id.tv_title);
            tv_men=(TextView)v.findViewById(R.id.tv_men);
             tv_icon=(TextView)v.findViewById(R.id.tv_icon);
            tv_status=(TextView)v.findViewById(R.id.tv_status);
            tv_content=(TextView)v.findViewById(R.id.tv_content);
            ll_content=(LinearLayout)v.findViewById(R.id.ll_content);
            tv_type=(TextView)v.findViewById(R.id.tv_type);
            ll_type=(LinearLayout)v.findViewById(R.id.ll_type);
            tv_time=(TextView)v.findViewById(R.id.tv_time);
            iv_img=(ImageView)v.findViewById(R.id.iv_img);
        }
    }
}
