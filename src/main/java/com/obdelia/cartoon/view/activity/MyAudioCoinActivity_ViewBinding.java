/*
 * Links MyAudioCoinActivity's view fields and its back-button handler to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches the given source view. All fields are assigned in the
 * constructor before the back click listener is attached. unbind can succeed only once, because it
 * nulls target first and throws if target is already null.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class MyAudioCoinActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private MyAudioCoinActivity target;

  /**
   * The back view is kept so unbind can replace its click listener after the fields are cleared.
   */
  private View viewBack;

  @UiThread
  public MyAudioCoinActivity_ViewBinding(MyAudioCoinActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAudioCoinActivity_ViewBinding(final MyAudioCoinActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    target.tvCoinUsed = Utils.findRequiredViewAsType(source, R.id.tv_coin_used, "field 'tvCoinUsed'", TextView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_use_record_activity, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_coin_use_history_activity, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layoutCoinInfo = Utils.findRequiredViewAsType(source, R.id.ll_coin_info, "field 'layoutCoinInfo'", LinearLayout.class);
    // The back icon has no field; it is looked up only so its click can call onViewClicked.
    View view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that come too close after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAudioCoinActivity target = this.target;
    // A second unbind fails here instead of clearing an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.vTitleLine = null;
    target.tvMyCoins = null;
    target.tvCoinUsed = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.layoutCoinInfo = null;

    // Replaces the back listener with the result of DotOnclickListener.getDotOnclickListener(null)
    // instead of null, and then drops the reference.
    viewBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBack = null;
  }
}
