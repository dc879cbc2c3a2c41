/*
 * Builds the message tab from fragment_msg: findViews wires the two tab labels and six entry rows
 * to one click handler, and onClick either switches the visible page through showTasks or starts
 * an activity for the entry. The task list lives as a child fragment found by the tag in TAG_TASK,
 * so showTasks adds it once and afterwards only shows or hides it. When the tab is first
 * configured and each time it becomes visible again, the activity's title bar is set through
 * change_title(true).
 */
package com.gardalor.equipment.view.fragment.msg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.R;
import com.gardalor.equipment.view.activity.BaseFragment;
import com.gardalor.equipment.view.activity.msg.CameraMsgActivity;
import com.gardalor.equipment.view.activity.msg.MsgContentActivity;
import com.gardalor.equipment.view.activity.msg.hidedanger.HideDangerListActivity;
import com.gardalor.equipment.view.activity.msg.reform.ReformActivity;
import com.gardalor.equipment.view.activity.msg.task.TaskPagerFragment;

/**
 * Message tab. The "消息" page lists the message themes (system, alarm and fire messages, opened
 * in MsgContentActivity by themeType), camera messages, hidden dangers and rectification orders;
 * the "任务" page hosts the task list (TaskPagerFragment).
 */
public class MsgFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tag under which the task fragment is added and later looked up; showTasks uses it to tell
     * the first use from later ones.
     */
    private static final String TAG_TASK = "task";

    TextView tv_tab_msg;
    TextView tv_tab_task;
    View sv_msg;
    View fl_task;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void findViews() {
        tv_tab_msg = findById(R.id.tv_tab_msg);
        tv_tab_task = findById(R.id.tv_tab_task);
        sv_msg = findById(R.id.sv_msg);
        fl_task = findById(R.id.fl_task);
        tv_tab_msg.setOnClickListener(this);
        tv_tab_task.setOnClickListener(this);
        // Every row shares this fragment as listener and onClick tells them apart by view id, so a
        // row added here needs a matching case there.
        int[] rows = {R.id.rl_msg_sys, R.id.rl_msg_alarm, R.id.rl_msg_fire, R.id.rl_msg_camera,
                R.id.rl_msg_hide, R.id.rl_msg_reform};
        for (int id : rows) {
            View row = findById(id);
            row.setOnClickListener(this);
        }
    }

    /**
     * configViews covers the first display, while onHiddenChanged covers the tab being shown again
     * after being hidden; both set the title bar the same way.
     */
    @Override
    protected void configViews() {
        ((MainActivity) getActivity()).change_title(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on becoming visible; nothing is done when the tab is hidden.
        if (!hidden) {
            ((MainActivity) getActivity()).change_title(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_msg:
                showTasks(false);
                break;
            case R.id.tv_tab_task:
                showTasks(true);
                break;
            case R.id.rl_msg_sys:
                openTheme("1");
                break;
            case R.id.rl_msg_alarm:
                openTheme("2");
                break;
            case R.id.rl_msg_fire:
                openTheme("3");
                break;
            case R.id.rl_msg_camera:
                startActivity(new Intent(getActivity(), CameraMsgActivity.class));
                break;
            case R.id.rl_msg_hide:
                startActivity(new Intent(getActivity(), HideDangerListActivity.class));
                break;
            case R.id.rl_msg_reform:
                startActivity(new Intent(getActivity(), ReformActivity.class));
                break;
        }
    }

    /** themeType "1" system messages, "2" alarm messages, "3" fire messages */
    private void openTheme(String themeType) {
        Intent intent = new Intent(getActivity(), MsgContentActivity.class);
        intent.putExtra("themeType", themeType);
        startActivity(intent);
    }

    /**
     * Switches between the message entries and the task list. The task list is added on first
     * use; showing it again makes it reload (TaskPagerFragment.onHiddenChanged).
     */
    private void showTasks(boolean tasks) {
        // The selected tab's label turns blue2 and the other tv_6, e.g. tasks true gives the task
        // label blue2 and the message label tv_6.
        tv_tab_msg.setTextColor(getResources().getColor(tasks ? R.color.tv_6 : R.color.blue2));
        tv_tab_task.setTextColor(getResources().getColor(tasks ? R.color.blue2 : R.color.tv_6));
        sv_msg.setVisibility(tasks ? View.GONE : View.VISIBLE);
        fl_task.setVisibility(tasks ? View.VISIBLE : View.GONE);
        // Looked up before deciding, so a repeated tap on the task tab shows the existing fragment
        // instead of adding a second one.
        Fragment task = getChildFragmentManager().findFragmentByTag(TAG_TASK);
        if (tasks) {
            if (task == null) {
                // commitAllowingStateLoss lets the switch go through even after the fragment's
                // state has been saved, at the cost that the change can be lost if that state is
                // restored.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.fl_task, new TaskPagerFragment(), TAG_TASK)
                        .commitAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction().show(task).commitAllowingStateLoss();
            }
        } else if (task != null) {
            // Switching back to messages before the task list was ever added finds no fragment, so
            // nothing is hidden.
            getChildFragmentManager().beginTransaction().hide(task).commitAllowingStateLoss();
        }
    }
}
