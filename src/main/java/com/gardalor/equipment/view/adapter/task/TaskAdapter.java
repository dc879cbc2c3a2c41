/*
 * Binds each TaskBean to a row of item_task. onCreateHolder inflates the row into an AdapterView
 * holding its text views. onBind writes the task's name, publish date, read state and content, and
 * colours the read state with the colour resource the bean supplies.
 */
package com.gardalor.equipment.view.adapter.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.TaskBean;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

import java.util.List;

public class TaskAdapter extends BaseRecyclerAdapter<TaskBean,TaskAdapter.AdapterView> {
    LayoutInflater inflater;
    public List<TaskBean> getData(){
        return mDatas;
    }
    public TaskAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_task,parent,false));
    }

    @Override
    public void onBind(AdapterView holder, int position, TaskBean taskBean) {
        holder.tv_name.setText(taskBean.getName());
        holder.tv_time.setText(taskBean.getPublishDate());
        holder.tv_status.setText(taskBean.getRead());
        // getReadColor is treated as a colour resource id and resolved through the context.
        holder.tv_status.setTextColor(context.getResources().getColor(taskBean.getReadColor()));
        holder.tv_content.setText(taskBean.getContent());
    }

    public class AdapterView extends RecyclerView.ViewHolder{
        TextView tv_name,tv_time,tv_status,tv_icon,tv_content;

        public AdapterView(View v) {
            super(v);
            tv_icon=(TextView)v.findViewById(R.id.tv_icon);
            tv_name=(TextView)v.findViewById(R.id.tv_name);
            // The status field is bound to the view with id tv_readed. It is forced visible once,
            // when the holder is built, because onBind only changes its text and colour.
            tv_status=(TextView)v.findViewById(R.id.tv_readed);
            tv_content=(TextView)v.findViewById(R.id.tv_content);
            tv_time=(TextView)v.findViewById(R.id.tv_time);
            tv_status.setVisibility(View.VISIBLE);
        }
    }
}
