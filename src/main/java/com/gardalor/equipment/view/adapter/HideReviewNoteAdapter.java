/*
 * Shows review history entries of a hidden danger. Each entry has its time, a line naming the
 * check user with either a submission or a review-result text, an optional handling note, and a
 * read-only photo grid. Photo paths come from a comma-separated string in the bean, and empty
 * pieces are dropped.
 */
package com.gardalor.equipment.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.hide.HideDangerBean;
import com.gardalor.equipment.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义adapter类
 */

public class HideReviewNoteAdapter extends BaseRecyclerAdapter<HideDangerBean, HideReviewNoteAdapter.AdapterView> {

    /**
     * Runs after super(activity) returns, using the context field the base class holds at that
     * point.
     */
    LayoutInflater inflater = LayoutInflater.from(context);
    Activity activity;

    /**
     * Returns mDatas itself, not a copy.
     */
    public List<HideDangerBean> getData() {
        return mDatas;
    }

    public HideReviewNoteAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_hide_note, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final HideDangerBean data) {
        // The bottom section is hidden on every bind.
        holder.ll_bottom.setVisibility(View.GONE);
        if (Tools.isStringEmpty(data.getContent())) {
            holder.ll_content.setVisibility(View.GONE);
        } else {
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_tip.setText("处理情况：" + data.getContent());
        }
        holder.tvTime.setText(data.getCheckDate());
        // Entries flagged as from an app user read as a submission; all others show the rectify
        // status as the review result.
        if (data.isAppUser()) {
            holder.tvType.setText(data.getCheckUser() + " 提交整改");
        } else {
            holder.tvType.setText(data.getCheckUser() + " 复查结果:" + data.getRectifyStatusStr());
        }
        //图片数据
        List<String> picturelist = new ArrayList<>();
        // Example: "a.jpg,,b.jpg" gives [a.jpg, b.jpg]. An empty string splits to one empty piece,
        // which is dropped, so the grid is hidden.
        for (String s : data.getImagePath().split(",")) {
            if (s.length() > 0) {
                picturelist.add(s);
            }
        }
        //图片展示
        if (picturelist.size() > 0) {
            holder.gridview.setVisibility(View.VISIBLE);
            // A fresh list is built and handed over on every bind, so a recycled holder never
            // shows the previous entry's photos.
            holder.gridImageAdapter.setDatalist(picturelist);
        } else {
            holder.gridview.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义ViewHolder类
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_tip;
        TextView tvTime;
        TextView tvType;
        TextView tvContent;
        LinearLayout ll_content;
        LinearLayout ll_bottom;
        GridView gridview;
        /**
         * This GridImageAdapter is the class from the task package, not the one in this package.
         */
        com.gardalor.equipment.view.adapter.task.GridImageAdapter gridImageAdapter;

        public AdapterView(View itemView) {
            super(itemView);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvType = itemView.findViewById(R.id.tv_type);
            tvContent = itemView.findViewById(R.id.tv_content);
            ll_content = itemView.findViewById(R.id.ll_content);
            ll_bottom = itemView.findViewById(R.id.ll_bottom);
            gridview = itemView.findViewById(R.id.gridview);
            // Each holder gets its own grid adapter with delete and add turned off, so the grid
            // only displays photos. It uses the enclosing adapter's activity field.
            gridImageAdapter = new com.gardalor.equipment.view.adapter.task.GridImageAdapter(activity, new ArrayList<String>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }
    }
}
