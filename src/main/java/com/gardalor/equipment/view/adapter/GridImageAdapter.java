/*
 * Feeds a grid of photo cells from a list of picture paths. When isAddable is set, one extra last
 * cell is an add tile that shows only a drawable. When isDeleteAble is set, each photo has a
 * delete badge; after a confirm dialog it removes that path from the list given to the constructor
 * and redraws the grid.
 */
package com.gardalor.equipment.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.equipment.R;
import com.gardalor.equipment.config.AppConfig;

import java.util.List;

public class GridImageAdapter extends BaseAdapter {

    Activity activity;
    private List<String> datalist;
    /**
     * Whether photo cells show the delete badge.
     */
    private boolean isDeleteAble = true;
    /**
     * Whether an extra add tile is appended after the photos.
     */
    private boolean isAddable = true;

    public boolean isDeleteAble() {
        return isDeleteAble;
    }

    public void setDeleteAble(boolean deleteAble) {
        isDeleteAble = deleteAble;
    }

    public boolean isAddable() {
        return isAddable;
    }

    public void setAddable(boolean addable) {
        isAddable = addable;
    }

    public GridImageAdapter(Activity activity, List<String> datalist) {
        this.activity = activity;
        this.datalist = datalist;
    }


    @Override
    public int getCount() {
        // Example: 3 photos with isAddable gives 4 cells, and index 3 is the add tile. Without
        // isAddable it gives 3 cells. A null list gives 1 or 0 cells.
        if (isAddable) {
            if (this.datalist != null) {
                return 1 + this.datalist.size();
            }
            return 1;
        } else {
            if (this.datalist != null) {
                return this.datalist.size();
            } else
                return 0;
        }
    }


    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView holder;
        // Reuses the recycled cell's holder from its tag and inflates a new cell only when none is
        // passed in.
        if (convertView == null) {
            holder = new HoldView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo, null);
            holder.photo = convertView.findViewById(R.id.photo);
            holder.del = convertView.findViewById(R.id.del);
            convertView.setTag(holder);
        } else {
            holder = (HoldView) convertView.getTag();
        }
        // Only the last cell, and only when isAddable is set, is the add tile. Every other
        // position indexes straight into datalist.
        if (position == getCount() - 1 && isAddable) {
            // The add tile draws pic_zhaopian, set both as placeholder and as error image, and its
            // delete badge is hidden.
            Glide.with(activity)
                    .load("")
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_zhaopian)
                    .error(R.mipmap.pic_zhaopian)
                    .into(holder.photo);
            holder.del.setVisibility(View.GONE);

        } else {
            if (isDeleteAble) {
                holder.del.setVisibility(View.VISIBLE);
            } else {
                holder.del.setVisibility(View.GONE);
            }
            // The URL is AppConfig.pictureUrl, then the list entry, then AppConfig.pictureResize,
            // so entries hold only the middle part of the address.
            Glide.with(activity)
                    .load(AppConfig.pictureUrl + datalist.get(position) + AppConfig.pictureResize)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.ic_default_adimage)
                    .error(R.mipmap.ic_broken_image)
                    .into(holder.photo);
            // The listener is set on every photo bind, so a recycled badge always removes the
            // position of the cell it now shows.
            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(activity).asConfirm("提示", "是否确定删除该照片?", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Removes from the same list object passed to the constructor, so the
                            // caller sees the removal too. notifyDataSetChanged recounts and
                            // redraws the grid.
                            datalist.remove(position);
                            notifyDataSetChanged();
                        }
                    }).show();
                }
            });
        }
        return convertView;
    }

    class HoldView {
        ImageView photo;
        ImageView del;
    }
}
