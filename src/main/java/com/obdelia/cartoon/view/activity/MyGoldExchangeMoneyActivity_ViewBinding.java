/*
 * Connects MyGoldExchangeMoneyActivity to its layout by looking up six views by id and storing
 * them in the activity's fields. It also routes clicks on the back, withdraw and exchange views to
 * onViewClicked through debouncing listeners. The clickable views are kept so that unbind can
 * detach their listeners later, and unbind clears the target so that it can run only once.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class MyGoldExchangeMoneyActivity_ViewBinding implements Unbinder {
  private MyGoldExchangeMoneyActivity target;

  /**
   * The three fields below hold the back, withdraw and exchange views in that order, so unbind can
   * reach them again.
   */
  private View view7f090192;

  private View view7f090097;

  private View view7f09049c;

  int _talking_data_codeless_plugin_modified;

  public MyGoldExchangeMoneyActivity_ViewBinding(MyGoldExchangeMoneyActivity target) {
    // With no source view given, the activity window's decor view is used as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyGoldExchangeMoneyActivity_ViewBinding(final MyGoldExchangeMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView calls fail when an id is missing from the layout, and the quoted text names
    // the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vLine'");
    target.tvGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_gold_sum, "field 'tvGoldSum'", TextView.class);
    target.bltvMyMoney = Utils.findRequiredViewAsType(source, R.id.bltv_my_money, "field 'bltvMyMoney'", BLTextView.class);
    target.rvListData = Utils.findRequiredViewAsType(source, R.id.rv_list_data, "field 'rvListData'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view7f090192 = view;
    // A DebouncingOnClickListener filters out rapid repeated clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_withdraw, "method 'onViewClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    view7f09049c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyGoldExchangeMoneyActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vLine = null;
    target.tvGoldSum = null;
    target.bltvMyMoney = null;
    target.rvListData = null;
    target.srfl = null;

    // Each stored view gets the listener that getDotOnclickListener returns for null, replacing
    // the one that referred to the activity, and the stored reference is then dropped.
    view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090192 = null;
    view7f090097.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090097 = null;
    view7f09049c.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09049c = null;
  }
}
