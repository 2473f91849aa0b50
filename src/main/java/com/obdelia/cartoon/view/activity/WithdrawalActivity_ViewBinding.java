/*
 * Binds the withdrawal screen's title, balance, account and list views into a WithdrawalActivity
 * and sends clicks on four views to its onViewClicked(View). Construction finds every view under a
 * root and assigns fields. It keeps the clickable views so that unbind() can replace their
 * listeners. unbind() may run only once, and it clears the target reference, then the fields, then
 * the listeners.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private WithdrawalActivity target;

  /**
   * Click sources kept for unbind(); the back arrow and withdraw button have no field on the
   * target, so this is the only reference to them.
   */
  private View tvNextTitleView;
  private View tvBindWechatView;
  private View ivBackTitleView;
  private View bltvWithdrawView;

  /**
   * Uses the decor view as root, so the activity's layout must already be set or the required
   * lookups throw.
   */
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    // The title's right-hand text is both a field and a click source. Its clicks reach
    // onViewClicked, which opens the withdrawal records.
    view = Utils.findRequiredView(source, R.id.tv_next_title_layout, "field 'tvNextTitleLayout' and method 'onViewClicked'");
    target.tvNextTitleLayout = Utils.castView(view, R.id.tv_next_title_layout, "field 'tvNextTitleLayout'", TextView.class);
    tvNextTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tvAlipayAccount'", TextView.class);
    // Id tv_bind_wechat is bound into the field tvBindAlipay; OngetUserInfoSuccess hides or shows
    // it according to whether WeChat is bound.
    view = Utils.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindAlipay' and method 'onViewClicked'");
    target.tvBindAlipay = Utils.castView(view, R.id.tv_bind_wechat, "field 'tvBindAlipay'", TextView.class);
    tvBindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoldSum = Utils.findRequiredViewAsType(source, R.id.tv_gold_sum, "field 'tvGoldSum'", TextView.class);
    target.rvSelectPrice = Utils.findRequiredViewAsType(source, R.id.rv_select_price, "field 'rvSelectPrice'", RecyclerView.class);
    target.rvRewardDetail = Utils.findRequiredViewAsType(source, R.id.rv_reward_detail, "field 'rvRewardDetail'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    target.layoutBindAccount = Utils.findRequiredViewAsType(source, R.id.ll_bind_account, "field 'layoutBindAccount'", LinearLayout.class);
    // Bound only for clicks: the back arrow finishes the activity, and bltv_withdraw starts the
    // withdrawal checks in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_withdraw, "method 'onViewClicked'");
    bltvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNextTitleLayout = null;
    target.tvAlipayAccount = null;
    target.tvBindAlipay = null;
    target.tvGoldSum = null;
    target.rvSelectPrice = null;
    target.rvRewardDetail = null;
    target.srfl = null;
    target.layoutBindAccount = null;

    // Each click source's listener is replaced before the view is forgotten, so the constructor's
    // listener, which holds the activity, is detached from the view.
    tvNextTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvNextTitleView = null;
    tvBindWechatView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvBindWechatView = null;
    ivBackTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleView = null;
    bltvWithdrawView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bltvWithdrawView = null;
  }
}
