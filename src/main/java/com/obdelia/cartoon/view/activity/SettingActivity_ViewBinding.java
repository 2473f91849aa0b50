/*
 * Binds SettingActivity's views and click handlers. The constructor looks up each view in the
 * source hierarchy, assigns the typed ones to the activity's fields, and wires six rows to the
 * activity's onViewClicked. unbind reverses this once. The View fields keep the clickable views so
 * unbind can still reach them where the activity has no field for them. unbind may run only once;
 * a second call throws.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class SettingActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * This and the following View fields hold the clickable views only so unbind can replace their
   * listeners.
   */
  private View evaluRlView;

  private View rlYinseView;

  private View ivBackTitleLayoutView;

  private View rlTuanPageView;

  private View rlCleanView;

  private View rlDestroyAccountView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's full window hierarchy.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.tuanCurrentWay = Utils.findRequiredViewAsType(source, R.id.tuan_current_way, "field 'tuanCurrentWay'", TextView.class);
    target.cachSizeTv = Utils.findRequiredViewAsType(source, R.id.cach_size_tv, "field 'cachSizeTv'", TextView.class);
    // The lookup throws IllegalStateException, quoting this description, when the id is missing
    // from source. castView likewise fails if the view found is not a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.evalu_rl, "field 'evaluRl' and method 'onViewClicked'");
    target.evaluRl = Utils.castView(view, R.id.evalu_rl, "field 'evaluRl'", RelativeLayout.class);
    evaluRlView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been fully posted, so a quick double tap reaches onViewClicked once. All six wired views
    // call the same onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yinse, "field 'rlYinse' and method 'onViewClicked'");
    target.rlYinse = Utils.castView(view, R.id.rl_yinse, "field 'rlYinse'", RelativeLayout.class);
    rlYinseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switch_button_auto_lock = Utils.findRequiredViewAsType(source, R.id.switch_button_auto_lock, "field 'switch_button_auto_lock'", SwitchButton.class);
    target.switch_button_receive_notice = Utils.findRequiredViewAsType(source, R.id.switch_button_receive_notice, "field 'switch_button_receive_notice'", SwitchButton.class);
    // The back button, rlTuanPage, rlClean and rlDestroyAccount are wired for clicks only; the
    // activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tuan_page, "method 'onViewClicked'");
    rlTuanPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean, "method 'onViewClicked'");
    rlCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_destroy_account, "method 'onViewClicked'");
    rlDestroyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references into the view hierarchy.
    target.tvNameTitleLayout = null;
    target.tuanCurrentWay = null;
    target.cachSizeTv = null;
    target.evaluRl = null;
    target.rlYinse = null;
    target.switch_button_auto_lock = null;
    target.switch_button_receive_notice = null;

    // Each stored view gets whatever DotOnclickListener.getDotOnclickListener returns for null, in
    // place of the binding's listener, and then the stored reference is dropped.
    evaluRlView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    evaluRlView = null;
    rlYinseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlYinseView = null;
    ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleLayoutView = null;
    rlTuanPageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlTuanPageView = null;
    rlCleanView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlCleanView = null;
    rlDestroyAccountView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlDestroyAccountView = null;
  }
}
