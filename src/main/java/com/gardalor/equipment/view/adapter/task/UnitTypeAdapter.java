/*
 * Renders a tree of AreaBean records as an expandable list: the RecyclerView shows the top-level
 * areas, and each area's descendants are built on demand as nested item_area views inside the
 * row's rv container. onBind resets a recycled row and wires its clicks to showChild. showChild
 * flips the bean's show flag, swaps the arrow icon and, on expand, calls addChild. addChild wires
 * each child the same way, so expansion recurses to any depth, one level per click.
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

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.task.AreaBean;
import com.gardalor.equipment.view.adapter.BaseRecyclerAdapter;

import java.util.List;

public class UnitTypeAdapter extends BaseRecyclerAdapter<AreaBean, UnitTypeAdapter.AdapterView> {
    LayoutInflater inflater;
    Activity activity;

    public List<AreaBean> getData() {
        return mDatas;
    }

    public UnitTypeAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public UnitTypeAdapter(Activity activity, boolean isAdd) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBind(AdapterView viewHolder, final int RealPosition, final AreaBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.rv.removeAllViews();
        viewHolder.ll_img.setVisibility(View.GONE);
        viewHolder.iv_check.setVisibility(View.GONE);

        viewHolder.rv.setVisibility(View.GONE);
        // The arrow box is shown, and gets its own listener, only when the area has at least one
        // child. A null or empty list leaves it hidden.
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            viewHolder.ll_img.setVisibility(View.VISIBLE);
            data.setShow(false);
            viewHolder.ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChild(data, viewHolder.rv, v);
                }
            });
        }
        // Passes ll_img rather than the clicked view because showChild looks up iv_img inside the
        // view it receives. For an area with no children this still flips the flag and expands an
        // empty container.
        viewHolder.ll_name.setOnClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      showChild(data, viewHolder.rv, viewHolder.ll_img);
                                                  }
                                              }
        );
    }

    // Toggles the child list of an area and refills it when expanded
    private void showChild(AreaBean areaBean, LinearLayout ll_rv, View v) {
        // v must contain an R.id.iv_img view, or the lookup returns null and setImageResource
        // throws. Collapsing only hides the child views; expanding discards and rebuilds them, so
        // each expand reflects the current children list.
        if (areaBean.isShow()) {
            areaBean.setShow(false);
            ll_rv.setVisibility(View.GONE);
            ImageView img = (ImageView) v.findViewById(R.id.iv_img);
            img.setImageResource(R.mipmap.icon_area_down);

        } else {
            areaBean.setShow(true);
            ll_rv.setVisibility(View.VISIBLE);
            ImageView img = (ImageView) v.findViewById(R.id.iv_img);
            img.setImageResource(R.mipmap.icon_area_up);
            ll_rv.removeAllViews();
            if (areaBean.getChildren() != null) {
                addChild(ll_rv, areaBean.getChildren());
            }
        }

    }

    /**
     * Adds one nested row per child, in list order, using the same layout as the top level so each
     * child can expand in turn. Each child starts collapsed, and its own children are inflated
     * only when it is expanded.
     */
    private void addChild(LinearLayout rv, List<AreaBean> list) {
        for (int i = 0; i < list.size(); i++) {
            final AreaBean hoseAreaBean = list.get(i);
            View view = inflater.inflate(R.layout.item_area, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(list.get(i).getName());
            final LinearLayout rv2 = (LinearLayout) view.findViewById(R.id.rv);
            final LinearLayout ll_img = (LinearLayout) view.findViewById(R.id.ll_img);
            final ImageView img = (ImageView) view.findViewById(R.id.iv_img);
            final ImageView iv_check = (ImageView) view.findViewById(R.id.iv_check);
            iv_check.setVisibility(View.GONE);
            rv2.setVisibility(View.GONE);
            hoseAreaBean.setShow(false);
            img.setImageResource(R.mipmap.icon_area_down);

            rv2.removeAllViews();
            ll_img.setVisibility(View.GONE);
            if (hoseAreaBean.getChildren() != null && hoseAreaBean.getChildren().size() > 0) {
                ll_img.setVisibility(View.VISIBLE);
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChild(hoseAreaBean, rv2, v);
                    }
                });
            }
            // A tap anywhere on a nested row toggles it, with ll_img passed so the arrow inside it
            // can be swapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChild(hoseAreaBean, rv2, ll_img);
                }
            });
            rv.addView(view);
        }

    }


    /**
     * Looks up the row's views once per inflated holder so onBind does no lookups; rv is the
     * LinearLayout that receives nested rows.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_img, iv_check;
        LinearLayout ll_name, ll_img, rv;

        public AdapterView(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            iv_img = view.findViewById(R.id.iv_img);
            iv_check = view.findViewById(R.id.iv_check);
            ll_name = view.findViewById(R.id.ll_name);
            ll_img = view.findViewById(R.id.ll_img);
            rv = view.findViewById(R.id.rv);
            iv_check.setVisibility(View.VISIBLE);
        }
    }
}
