/*
 * Binds the seven row views of a TeamView holder to their fields by resource id, and clears them
 * again in unbind. ButterKnife.bind in the TeamView constructor drives the binding, so the ids
 * here must match the item_team layout.
 */
package com.gardalor.equipment.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.equipment.R;

public class TeamRemarksActivity$TeamAdapter$TeamView_ViewBinding implements Unbinder {
  private TeamRemarksActivity.TeamAdapter.TeamView target;

  public TeamRemarksActivity$TeamAdapter$TeamView_ViewBinding(TeamRemarksActivity.TeamAdapter.TeamView target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class, and the string names the
    // field in the error raised when the view is missing.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.iv_bad = Utils.findRequiredViewAsType(source, R.id.iv_bad, "field 'iv_bad'", ImageView.class);
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
    target.iv_pro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'iv_pro'", ImageView.class);
    target.tv_bad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tv_bad'", LinearLayout.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", LinearLayout.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeamRemarksActivity.TeamAdapter.TeamView target = this.target;
    // Clearing target first means a second unbind call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.iv_bad = null;
    target.iv_good = null;
    target.iv_pro = null;
    target.tv_bad = null;
    target.tv_good = null;
    target.tv_pro = null;
  }
}
