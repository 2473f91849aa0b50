/*
 * Wires ReadHistoryActivity's four view fields to views found under a root view, by default the
 * window's decor view. Clicks on the back icon go through a debouncing listener to onViewClicked.
 * unbind clears the fields and that listener, and it can run only once.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class ReadHistoryActivity_ViewBinding implements Unbinder {
  private ReadHistoryActivity target;

  /**
   * Kept so unbind can replace the back icon's click listener.
   */
  private View view7f090192;

  public ReadHistoryActivity_ViewBinding(ReadHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadHistoryActivity_ViewBinding(final ReadHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the layout has no view with this id, so a missing back icon
    // fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "field 'ivBackTitleLayout' and method 'onViewClicked'");
    target.ivBackTitleLayout = Utils.castView(view, R.id.iv_back_title_layout, "field 'ivBackTitleLayout'", ImageView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.rvReadHistoryActivity = Utils.findRequiredViewAsType(source, R.id.rv_read_history_activity, "field 'rvReadHistoryActivity'", RecyclerView.class);
    target.swipelayoutReadHistoryActivity = Utils.findRequiredViewAsType(source, R.id.swipelayout_read_history_activity, "field 'swipelayoutReadHistoryActivity'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReadHistoryActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackTitleLayout = null;
    target.tvNameTitleLayout = null;
    target.rvReadHistoryActivity = null;
    target.swipelayoutReadHistoryActivity = null;

    // The fields are cleared first, then the listener set in the constructor is replaced.
    view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090192 = null;
  }
}
