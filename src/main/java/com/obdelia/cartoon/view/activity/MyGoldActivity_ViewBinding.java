/*
 * Links MyGoldActivity's view fields to views found by id. Clicks on the title bar's next text,
 * the withdraw button and the back icon all go to the one onViewClicked method, which picks its
 * action by the clicked view's id. The one-argument constructor searches the window's decor view.
 * The next text and the withdraw button are both fields and click sources, so each is looked up
 * once as a plain View and then cast, so the field and the listener share one instance. unbind
 * clears the fields, replaces the three listeners and can succeed only once.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class MyGoldActivity_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;

    private MyGoldActivity target;

    /**
     * The three clickable views are kept so unbind can replace their listeners.
     */
    private View viewNextTitle;
    private View viewWithdraw;
    private View viewBack;

    @UiThread
  public MyGoldActivity_ViewBinding(MyGoldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldActivity_ViewBinding(final MyGoldActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first so the same instance can carry both the field and the
    // listener. castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_next_title_layout, "field 'tvNextTitleLayout' and method 'onViewClicked'");
    target.tvNextTitleLayout = Utils.castView(view, R.id.tv_next_title_layout, "field 'tvNextTitleLayout'", TextView.class);
    viewNextTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_withdraw, "field 'bltvWithdraw' and method 'onViewClicked'");
    // The withdraw button is cast to BLTextView, so a layout with a different view type fails
    // here.
    target.bltvWithdraw = Utils.castView(view, R.id.bltv_withdraw, "field 'bltvWithdraw'", BLTextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_gold_sum, "field 'tvGoldSum'", TextView.class);
    target.bltvMyMoney = Utils.findRequiredViewAsType(source, R.id.bltv_my_money, "field 'bltvMyMoney'", BLTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    // The back icon only gets a listener and is not stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven view fields are cleared so the activity no longer holds its views after unbinding.
    target.tvTitle = null;
    target.tvNextTitleLayout = null;
    target.bltvWithdraw = null;
    target.tvGoldSum = null;
    target.bltvMyMoney = null;
    target.rv = null;
    target.srfl = null;

    // Each kept view gets the listener returned by DotOnclickListener.getDotOnclickListener(null)
    // instead of null, and its reference is then dropped.
    viewNextTitle.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewNextTitle = null;
    viewWithdraw.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewWithdraw = null;
    viewBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBack = null;
  }
}
