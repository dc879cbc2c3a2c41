/*
 * Shows a tree of areas in a popup list. Each top-level HoseAreaBean gets a recycled holder, while
 * its descendants are inflated into nested LinearLayouts by recursive addChild calls and are not
 * recycled. Tapping a name sends that area's id and full name to the IPopupArea callback. Tapping
 * an arrow container toggles the matching child container, the bean's show flag and the arrow
 * icon. A level starts collapsed when it has more siblings than SHOW_COUNT, and the show flag is
 * reset to that default on every bind, so folding done by the user is lost when a row is rebound.
 */
package com.gardalor.equipment.view.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.main.HoseAreaBean;
import com.gardalor.equipment.view.myview.IPopupArea;

import java.util.List;

public class AreaPopupAdapter extends BaseRecyclerAdapter<HoseAreaBean, AreaPopupAdapter.MainItem2View> {
    LayoutInflater inflater;
    /**
     * Sibling count above which rows start collapsed: with 5 top-level areas every top row starts
     * folded, and with 4 every one starts open.
     */
    public static final int SHOW_COUNT = 4;
    IPopupArea popupArea;
    public AreaPopupAdapter(Activity context, IPopupArea popupArea) {
        super(context);
        this.popupArea =  popupArea;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MainItem2View onCreateHolder(ViewGroup parent, int viewType) {
        return new MainItem2View(inflater.inflate(R.layout.item_area_list, parent, false));
    }
    @Override
    public void onBind(final MainItem2View viewHolder, int realPosition, final HoseAreaBean data) {
        viewHolder.tv_name.setText(data.getName());
        // Rows with no children restore the arrow visibility and text color the holder was
        // inflated with, since the holder may be recycled from a row with children.
        if (data.getChild().size() > 0) {
            viewHolder.ll_img.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.bg_title));
            // getDataSize counts top-level rows, so the default here depends on the size of the
            // whole list, not on how many children this area has.
            if (getDataSize() > SHOW_COUNT) {
                viewHolder.rv.setVisibility(View.GONE);
                data.setShow(false);
                viewHolder.iv_img.setImageResource(R.mipmap.icon_area_down);
            } else {
                viewHolder.rv.setVisibility(View.VISIBLE);
                data.setShow(true);
                viewHolder.iv_img.setImageResource(R.mipmap.icon_area_up);
            }
            // The listener is replaced on every bind so a recycled holder toggles the bean it now
            // shows; v is ll_img, so the icon is found inside it.
            viewHolder.ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isShow()) {
                        data.setShow(false);
                        viewHolder.rv.setVisibility(View.GONE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.icon_area_down);
                    } else {
                        data.setShow(true);
                        viewHolder.rv.setVisibility(View.VISIBLE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.icon_area_up);
                    }
                }
            });
            // Clearing first keeps a recycled holder from stacking the previous area's child rows
            // under this one.
            viewHolder.rv.removeAllViews();
            addChild(viewHolder.rv, data.getChild());
        } else {
            viewHolder.ll_img.setVisibility(viewHolder.defaultImgVisibility);
            viewHolder.tv_name.setTextColor(viewHolder.defaultTextColors);
            // Without clearing, a leaf row would keep the toggle listener of the area the holder
            // last showed.
            viewHolder.ll_img.setOnClickListener(null);
            viewHolder.rv.removeAllViews();
        }
        // Every row, leaf or not, can be picked by tapping its name.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupArea.setAreaId(data.getId(),data.getAllName());
            }
        });
    }

    // Recursively inflates the child areas into the given container
    private void addChild(LinearLayout rv, List<HoseAreaBean> child) {
        // Each child gets a fresh row inflated from the same layout, so nesting depth follows the
        // data and all descendants are built during the parent's bind.
        for (int i = 0; i < child.size(); i++) {
            final HoseAreaBean hoseAreaBean = child.get(i);
            // Inflating without a parent leaves the row's layout params to the defaults the
            // container supplies in addView.
            View inflate = inflater.inflate(R.layout.item_area_list, null);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_text);
            tv_name.setText(child.get(i).getName());
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupArea.setAreaId(hoseAreaBean.getId(),hoseAreaBean.getAllName());
                }
            });
            final LinearLayout rv2 = (LinearLayout) inflate.findViewById(R.id.rv);
            LinearLayout ll_img = (LinearLayout) inflate.findViewById(R.id.ll_img);
            // Uses the size of the sibling list, not the child's own children: an area with 6
            // children starts each of those six rows collapsed.
            if (child.size() > SHOW_COUNT) {
                rv2.setVisibility(View.GONE);
                hoseAreaBean.setShow(false);
                ((ImageView) ll_img.findViewById(R.id.iv_img)).setImageResource(R.mipmap.icon_area_down);
            } else {
                rv2.setVisibility(View.VISIBLE);
                hoseAreaBean.setShow(true);
                ((ImageView) ll_img.findViewById(R.id.iv_img)).setImageResource(R.mipmap.icon_area_up);
            }
            // Only rows with children get a visible arrow and a listener; leaf rows keep the arrow
            // container's inflated visibility, even though the icon above was still set.
            if (hoseAreaBean.getChild().size() > 0) {
                ll_img.setVisibility(View.VISIBLE);
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hoseAreaBean.isShow()) {
                            hoseAreaBean.setShow(false);
                            rv2.setVisibility(View.GONE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.icon_area_down);
                        } else {
                            hoseAreaBean.setShow(true);
                            rv2.setVisibility(View.VISIBLE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.icon_area_up);
                        }
                    }
                });
                rv2.removeAllViews();
                // Recurses one level down; the recursion ends at areas whose child list is empty.
                addChild(rv2, hoseAreaBean.getChild());
            }
            rv.addView(inflate);
        }
    }


    public class MainItem2View extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_content)
        LinearLayout ll_content;
        @BindView(R.id.ll_img)
        LinearLayout ll_img;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_text)
        TextView tv_name;
        @BindView(R.id.rv)
        LinearLayout rv;
        /**
         * Text colors and arrow visibility are read in the constructor, before any bind changes
         * them, so leaf rows can be reset to the layout's originals.
         */
        ColorStateList defaultTextColors;
        int defaultImgVisibility;
        public MainItem2View(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultTextColors = tv_name.getTextColors();
            defaultImgVisibility = ll_img.getVisibility();
        }
    }
}
