/*
 * Shows check notes. Each row has a fixed type label, optional text, the check date and an
 * optional image grid, and getData hands out the adapter's own data list.
 */
package com.gardalor.equipment.view.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.NoteBean;
import com.gardalor.equipment.utils.Tools;

import java.util.List;

import me.iwf.photopicker.widget.MultiPickResultView;

public class NoteAdapter extends BaseRecyclerAdapter<NoteBean, NoteAdapter.AdapterView> {
    /**
     * This initializer runs after super(activity) returns, so the inherited context is already set
     * when the inflater is created.
     */
    LayoutInflater inflater = LayoutInflater.from(context);
    Activity activity ;
    public List<NoteBean> getData() {
        // Returns the mDatas field itself, not a copy.
        return mDatas;
    }
    public NoteAdapter(Activity activity) {
        super(activity);
        this.activity = activity ;
    }
    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_note, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, int realPosition, final NoteBean data) {
        // Every row gets the same type label regardless of the note.
        viewHolder.tv_type.setText("检查");
        // Rows without content hide the whole content block, and rows with content make it visible
        // again, because a recycled holder may have hidden it.
        if (Tools.isStringEmpty(data.getContent())){
            viewHolder.ll_content.setVisibility(View.GONE);
        }else {
            viewHolder.ll_content.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(data.getContent());
        }
        viewHolder.tvTime.setText(data.getCheckDate());
        // getImgUrlList must not be null. An empty list skips init and hides the image grid, so a
        // recycled row does not show the previous note's images.
        if (data.getImgUrlList().size() > 0) {
            viewHolder.mrv.setVisibility(View.VISIBLE);
            viewHolder.mrv.init(activity, 2, data.getImgUrlList(), 9);
        } else {
            viewHolder.mrv.setVisibility(View.GONE);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_type;
        MultiPickResultView mrv;
        TextView tvTime;
        TextView tvContent;
        TextView tv_num;
        LinearLayout ll_content;

        public AdapterView(View itemView) {
            super(itemView);
            tv_type =(TextView)itemView.findViewById(R.id.tv_type);
            mrv = (MultiPickResultView) itemView.findViewById(R.id.mrv);
            tvTime=(TextView)itemView.findViewById(R.id.tv_time);
            tvContent=(TextView)itemView.findViewById(R.id.tv_content);
            tv_num=(TextView)itemView.findViewById(R.id.tv_num);
            ll_content=(LinearLayout)itemView.findViewById(R.id.ll_content);
        }
    }
}
