/*
 * Shows each rule as a row with yes and no choices, driven by the bean's status. Status 1 selects
 * yes and status 2 selects no. Status 3 hides the yes choice, selects no and disables it. Tapping
 * yes or no writes 1 or 2 into the bean, reports position and status to the optional listener, and
 * rebinds every row.
 */
package com.gardalor.equipment.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.CheckRuleSelectBean;

/**
 * 自定义adapter类
 *
 */

public class CheckRuleSelectAdapter extends
        BaseRecyclerAdapter<CheckRuleSelectBean, CheckRuleSelectAdapter.AdapterView> {

    Activity activity;
    LayoutInflater inflater;
    /**
     * Optional listener; when it is null, a tap only updates the bean and redraws.
     */
    ISelectErrorRule iSelectErrorRule;

    public void setiSelectErrorRule(ISelectErrorRule iSelectErrorRule) {
        this.iSelectErrorRule = iSelectErrorRule;
    }

    public CheckRuleSelectAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    @Override
    public CheckRuleSelectAdapter.AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_select_rule, parent, false));
    }

    @Override
    public void onBind(CheckRuleSelectAdapter.AdapterView holder, final int position, final CheckRuleSelectBean data) {
        holder.tv_name.setText(data.getContent());
        holder.ll_yes.setVisibility(View.VISIBLE);
        holder.ll_no.setEnabled(true);
        holder.iv_yes.setSelected(false);
        holder.iv_no.setSelected(false);
        // Any status other than 1, 2 or 3 (for example 0) keeps the reset state: both choices
        // shown and neither selected.
        if (data.getStatus() == 1) {
            holder.iv_yes.setSelected(true);
            holder.iv_no.setSelected(false);
        } else if (data.getStatus() == 2) {
            holder.iv_yes.setSelected(false);
            holder.iv_no.setSelected(true);
        } else if (data.getStatus() == 3) {
            // Status 3 changes visibility and enabled state; both are reset above on every bind,
            // so a recycled holder does not stay hidden or disabled.
            holder.ll_yes.setVisibility(View.GONE);
            // A disabled view does not deliver clicks, and ll_yes is gone, so a status-3 row
            // cannot be changed by tapping.
            holder.ll_no.setEnabled(false);
            holder.iv_no.setSelected(true);
        }
        holder.ll_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and data are captured at bind time. notifyDataSetChanged rebinds all
                // rows so the new selection shows.
                data.setStatus(1);
                if (iSelectErrorRule != null) {
                    iSelectErrorRule.selectRule(position, 1);
                }
                notifyDataSetChanged();
            }
        });
        holder.ll_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setStatus(2);
                if (iSelectErrorRule != null) {
                    iSelectErrorRule.selectRule(position, 2);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 自定义ViewHolder类
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_yes;
        LinearLayout ll_no;
        ImageView iv_yes;
        ImageView iv_no;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_yes = itemView.findViewById(R.id.ll_yes);
            ll_no = itemView.findViewById(R.id.ll_no);
            iv_yes = itemView.findViewById(R.id.iv_yes);
            iv_no = itemView.findViewById(R.id.iv_no);
        }
    }

    /**
     * Reports the row position and the chosen status, 1 for yes or 2 for no.
     */
    public interface ISelectErrorRule {
        void selectRule(int position, int status);
    }

}
