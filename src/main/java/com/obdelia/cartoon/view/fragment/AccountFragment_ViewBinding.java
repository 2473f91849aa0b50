/*
 * Wires AccountFragment's view fields to views looked up by id in an inflated source view, and
 * sends clicks on three views to the fragment's one onViewClicked method. The constructor does all
 * lookups and listener setup at once, so the layout must already be inflated when it runs. unbind
 * undoes this exactly once: it clears the fragment's fields, detaches the three click listeners
 * and drops the target.
 */
package com.obdelia.cartoon.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null here means the bindings were already
   * cleared.
   */
  private AccountFragment target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View bltvToVipView;
  private View rlAudioCoinView;
  private View ivSystemSettingView;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is missing from source or
    // has another view type, so a layout that loses one of these ids fails here at bind time.
    target.rl_user_info = Utils.findRequiredViewAsType(source, R.id.rl_my_info, "field 'rl_user_info'", RelativeLayout.class);
    target.user_header = Utils.findRequiredViewAsType(source, R.id.iv_header_account_fragment, "field 'user_header'", SimpleDraweeView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_nickname_account_fragment, "field 'tv_user_name'", TextView.class);
    target.ll_to_login = Utils.findRequiredViewAsType(source, R.id.ll_to_login, "field 'll_to_login'", LinearLayout.class);
    target.rl_my_coin = Utils.findRequiredViewAsType(source, R.id.rl_my_coin, "field 'rl_my_coin'", RelativeLayout.class);
    target.rl_my_money = Utils.findRequiredViewAsType(source, R.id.rl_my_money, "field 'rl_my_money'", RelativeLayout.class);
    target.tv_my_coin = Utils.findRequiredViewAsType(source, R.id.tv_my_coin, "field 'tv_my_coin'", TextView.class);
    target.tv_my_audio_coin = Utils.findRequiredViewAsType(source, R.id.tv_audio_coin, "field 'tv_my_audio_coin'", TextView.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sc_account, "field 'scrollView'", NestedScrollView.class);
    // viewBar is bound as a plain View, so no type check applies to it.
    target.viewBar = Utils.findRequiredView(source, R.id.v_state_bar, "field 'viewBar'");
    target.rvOptionItems = Utils.findRequiredViewAsType(source, R.id.rv_option_items, "field 'rvOptionItems'", RecyclerView.class);
    target.ivVipState = Utils.findRequiredViewAsType(source, R.id.iv_vip_state, "field 'ivVipState'", ImageView.class);
    View view;
    // The quoted text only names the target in the failure message if the id is absent.
    view = Utils.findRequiredView(source, R.id.bltv_to_vip, "method 'onViewClicked'");
    bltvToVipView = view;
    // The debouncing listener suppresses rapid repeat taps; all three views share onViewClicked,
    // which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audio_coin, "method 'onViewClicked'");
    rlAudioCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_system_setting, "method 'onViewClicked'");
    ivSystemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared first, so a second unbind call hits the null
    // check and throws.
    AccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to a view hierarchy that is
    // being torn down.
    target.rl_user_info = null;
    target.user_header = null;
    target.tv_user_name = null;
    target.ll_to_login = null;
    target.rl_my_coin = null;
    target.rl_my_money = null;
    target.tv_my_coin = null;
    target.tv_my_audio_coin = null;
    target.tv_my_money = null;
    target.scrollView = null;
    target.viewBar = null;
    target.rvOptionItems = null;
    target.ivVipState = null;

    // Each listener is replaced with what DotOnclickListener.getDotOnclickListener returns for
    // null before the view reference is dropped.
    bltvToVipView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    bltvToVipView = null;
    rlAudioCoinView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlAudioCoinView = null;
    ivSystemSettingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivSystemSettingView = null;
  }
}
