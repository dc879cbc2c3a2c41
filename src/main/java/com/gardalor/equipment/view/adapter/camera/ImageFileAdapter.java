/*
 * Lists file groups in a RecyclerView, with each row showing a group name above a GridView of its
 * images. Each HomeView holder owns one GridImageRemarkAdapter set to read-only, with no add tile
 * and no delete icon. onBind replaces that adapter's list with the bound group's images.
 */
package com.gardalor.equipment.view.adapter.camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.FileGroupBean;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class ImageFileAdapter extends BaseRecyclerAdapter<FileGroupBean, ImageFileAdapter.HomeView> {
    Activity con;
    LayoutInflater inflater;

    public ImageFileAdapter(Activity context) {
        super(context);
        con = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_file_group, parent, false));
    }

    @Override
    public void onBind(HomeView holder, int position, FileGroupBean bean) {
        holder.tv_name.setText(bean.getName());
        // setDatalist refreshes the grid first, so the height helper runs after the group's images
        // are already in place.
        holder.gridImageAdapter.setDatalist(bean.getImageList());
        Tools.setGridViewHeightBasedOnChildren(holder.gridView);
    }

    @Override
    public HomeView onCreateHead(View view) {
        return new HomeView(view);
    }

    public class HomeView extends RecyclerView.ViewHolder {
        TextView tv_name;
        GridView gridView;
        GridImageRemarkAdapter gridImageAdapter;

        public HomeView(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            gridView = (GridView) view.findViewById(R.id.gw_img);
            // Read-only mode also makes an empty remark show the unnamed label instead of staying
            // blank.
            gridImageAdapter = new GridImageRemarkAdapter(con, new ArrayList<>());
            gridView.setAdapter(gridImageAdapter);
            gridImageAdapter.setAddable(false);
            gridImageAdapter.setDeleteAble(false);
        }

    }

}
