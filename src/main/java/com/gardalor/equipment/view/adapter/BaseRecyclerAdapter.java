package com.gardalor.equipment.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: holds the rows' data, binds each row through
 * {@link #onBind} and reports a tap on a row to the {@link OnItemClickListener}.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * data is the row's item, the same object onBind received.
         */
        void onItemClick(int position, Object data);
    }

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /** Shows this list; the adapter keeps the list itself, so later changes to it show on refresh. */
    public void setDatas(List<T> datas) {
        // null shows as an empty list, so getItemCount returns 0 instead of failing.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * realPosition is the adapter position as is, since no header row is added.
     */
    public abstract void onBind(VH holder, int realPosition, T data);

    /** A holder for a header row; the lists here show none, so adapters need not give one. */
    public VH onCreateHead(View headView) {
        return null;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The click reports the position and data captured at this bind.
        final T data = mDatas.get(position);
        onBind(holder, position, data);
        // A listener set after rows are bound only reaches rows bound later.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, data);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
