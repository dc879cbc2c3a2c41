/*
 * Backs a grid of picked image paths, capped at maxcount cells, that ends with an "add" cell while
 * there is room. getCount and getView share that rule: the last cell is the add cell only while
 * datalist holds fewer than maxcount paths. Each image cell's delete button removes its path from
 * the caller's list in place and refreshes the grid; cell views are reused through a HoldView tag.
 */
package me.iwf.photopicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.iwf.photopicker.R;

public class GridImageAdapter extends BaseAdapter {

	Activity activity;
	private List<String> datalist;
	private int maxcount;
	public static final int IMAGE_PICKER_REQUEST_CODE = 4;

	public GridImageAdapter(Activity activity, List<String> datalist,
			int maxcount) {
		this.activity = activity;
		this.datalist = datalist;
		this.maxcount = maxcount;
	}

	@Override
	public int getCount() {
		// Cells are the paths plus one add cell, capped at maxcount: with maxcount 9, 3 paths give
		// 4 cells and 9 paths give 9, leaving no add cell.
		return datalist == null ? 1 : (datalist.size() + 1) > maxcount ? maxcount : (datalist.size() + 1);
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
		HoldView holdView;
		if (convertView == null) {
			holdView = new HoldView();
			LayoutInflater lf = LayoutInflater.from(activity);
			convertView = lf.inflate(R.layout.__picker_item_photo_del, null);
			holdView.photo = (ImageView) convertView.findViewById(R.id.photo);
			holdView.del = (ImageView) convertView.findViewById(R.id.del);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		if (position == getCount() - 1 && datalist.size() < maxcount) { // 最后一个显示加号图片
			// No image is loaded for the add cell; the pic_zhaopian drawable, set as placeholder
			// and error, fills it, and its delete button is hidden.
			Glide.with(activity).load("")
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.pic_zhaopian) //预加载图片
                    .error(R.drawable.pic_zhaopian)  //加载错误图片
                    .into(holdView.photo);
			holdView.del.setVisibility(View.GONE);
		} else { // 显示已选图片
			holdView.del.setVisibility(View.VISIBLE);
			String pictureResize = "";
			Glide.with(activity)
                    .load(datalist.get(position) + pictureResize)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.__picker_default_weixin)  //预加载图片
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)  //加载错误图片
                    .into(holdView.photo);
			holdView.del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured when the view is bound; notifyDataSetChanged rebinds
					// every cell so each listener gets the shifted positions.
					datalist.remove(position);
					notifyDataSetChanged();

				}
			});
		}
		return convertView;
	}

	class HoldView {
		ImageView del;
		ImageView photo;
	}

}
