/*
 * Shows a GridView of pictures and videos, each with a remark, plus an optional add tile at the
 * end. The isAddable and isDeleteAble flags are read on every getCount and getView, so callers set
 * them and then call setDatalist or notifyDataSetChanged to redraw. Tapping a video opens
 * VideoPlayerActivity, and tapping a picture opens a preview of every picture in the list. The
 * delete icon removes the entry from the held list and redraws.
 */
package com.gardalor.equipment.view.adapter.camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.ImageRemark;
import com.gardalor.equipment.utils.MyVideoThumbLoader;
import com.gardalor.equipment.view.myview.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class GridImageRemarkAdapter extends BaseAdapter {
    private List<ImageRemark> datalist;
    Activity activity;
    private MyVideoThumbLoader mVideoThumbLoader;

    private boolean isDeleteAble = true;//显示删除按钮
    private boolean isAddable = true;//末尾显示添加项，备注可编辑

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

    /**
     * The list is kept by reference, so removals made by the delete icon also change the caller's
     * list.
     */
    public GridImageRemarkAdapter(Activity activity, List<ImageRemark> datalist) {
        this.activity = activity;
        this.datalist = datalist;
        mVideoThumbLoader = new MyVideoThumbLoader(true);
    }

    /**
     * 刷新数据
     *
     * @param imageRemarkList
     */
    public void setDatalist(List<ImageRemark> imageRemarkList) {
        this.datalist = imageRemarkList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra cell is counted for the add tile when isAddable is set: three entries give 4
        // and a null list gives 1. Without it, a null list gives 0 and three entries give 3.
        int i;
        if (isAddable) {
            if (datalist != null) {
                i = datalist.size() + 1;
            } else {
                i = 1;
            }
        } else {
            if (datalist == null) {
                i = 0;
            } else {
                i = datalist.size();
            }
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class HoldView {
        ImageView photo, play;
        ImageView del;
        TextView tv_remark;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no state from an
        // earlier position can carry into this row.
        HoldView holder = new HoldView();
        View view = LayoutInflater.from(activity).inflate(R.layout.item_photo_remark, null);
        holder.photo = (ImageView) view.findViewById(R.id.photo);
        holder.del = (ImageView) view.findViewById(R.id.del);
        holder.tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        holder.play = (ImageView) view.findViewById(R.id.play);
        view.setTag(holder);
        // With isAddable set, the last position is always the add tile, not an entry. It uses the
        // same resource as both placeholder and error image, so it shows the add picture.
        if (position == this.getCount() - 1 && isAddable) {
            //末尾的添加项
            holder.play.setVisibility(View.GONE);
            Glide.with(activity)
                    .load("")
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_zhaopian)
                    .error(R.mipmap.pic_zhaopian)
                    .into(holder.photo);
            holder.tv_remark.setVisibility(View.GONE);
            holder.del.setVisibility(View.GONE);
        } else {

            holder.tv_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(datalist.get(position).getRemark());
            if (isAddable) {
                //可以编辑
                holder.tv_remark.setEnabled(true);
            } else {
                holder.tv_remark.setEnabled(false);
                //不能编辑，但是如果没有写备注，就写一个未命名
                if (holder.tv_remark.getText().length() == 0) {
                    holder.tv_remark.setText("未命名");
                }
            }

            if (isDeleteAble) {
                holder.del.setVisibility(View.VISIBLE);
            } else {
                holder.del.setVisibility(View.GONE);
            }


            // Videos are recognised only by a lowercase .mp4 or .mov ending. They show the play
            // icon and get the default picture first; then showThumbByAsynctack is given the path,
            // which is also stored on the photo view under tag_list_img.
            if (datalist.get(position).getPath().endsWith(".mp4") || datalist.get(position).getPath().endsWith(".mov")) {
                holder.play.setVisibility(View.VISIBLE);
                holder.photo.setImageResource(R.mipmap.pic_default);

                String path = datalist.get(position).getPath();
                holder.photo.setTag(R.id.tag_list_img, path);
                mVideoThumbLoader.showThumbByAsynctack(path, holder.photo);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String path = datalist.get(position).getPath();
                        VideoPlayerActivity.launch(activity, path);
                    }
                });

            } else {
                holder.play.setVisibility(View.GONE);
                // Pictures store the whole ImageRemark under tag_list_img, not just the path as
                // videos do.
                holder.photo.setTag(R.id.tag_list_img, datalist.get(position));
                Glide.with(activity)
                        .load(datalist.get(position).getPath())
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(R.mipmap.pic_default)
                        .error(R.mipmap.ic_broken_image)
                        .into(holder.photo);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview receives only picture paths, so the tapped entry's index is
                        // remapped. For example, with [a.jpg, b.mp4, c.jpg], tapping position 2
                        // builds the list [a.jpg, c.jpg] and sets current to 1.
                        ArrayList<String> list = new ArrayList<>();
                        int current = 0;
                        for (int i = 0; i < datalist.size(); i++) {
                            ImageRemark bean = datalist.get(i);
                            if (!bean.getPath().endsWith(".mp4") && !bean.getPath().endsWith(".mov")) {
                                if (i == position) {
                                    current = list.size();
                                }
                                list.add(bean.getPath());
                            }
                        }

                        //点击查看大图
                        PhotoPreview.builder()
                                .setPhotos(list)
                                .setCurrentItem(current)
                                .setShowDeleteButton(false)
                                .start(activity);
                    }
                });

            }

            holder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position used here was captured when this row was built. After the
                    // removal, notifyDataSetChanged rebuilds every row, so each listener picks up
                    // its new position.
                    datalist.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }
}
