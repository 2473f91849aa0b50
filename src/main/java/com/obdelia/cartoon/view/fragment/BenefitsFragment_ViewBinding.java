/*
 * Connects BenefitsFragment's view fields to views found in the inflated layout passed as source,
 * and sends taps on the invitation, more-gold and withdraw views to the fragment's single
 * onViewClicked(View) handler. The constructor does every lookup and listener setup at once.
 * unbind undoes that work by clearing the fragment's fields and swapping out the three listeners.
 * It may run only once per binding.
 */
package com.obdelia.cartoon.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class BenefitsFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Set by the constructor and cleared by unbind; null means the binding was already released.
   */
  private BenefitsFragment target;

  /**
   * Kept so unbind can reach the invitation-friend view and replace its listener; the next two
   * fields do the same for the more-gold and withdraw views.
   */
  private View view7f09008d;

  private View view7f0904a1;

  private View view7f090089;

  public BenefitsFragment_ViewBinding(final BenefitsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field if the id is missing from
    // source or the view has the wrong class, so a layout mismatch fails here rather than later as
    // a NullPointerException.
    target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
    target.bltvMyMoney = Utils.findRequiredViewAsType(source, R.id.bltv_my_money, "field 'bltvMyMoney'", BLTextView.class);
    // Looked up as a plain View and then cast, because the same view also receives a click
    // listener below.
    view = Utils.findRequiredView(source, R.id.bltv_invitation_friend, "field 'bltvInvitationFriend' and method 'onViewClicked'");
    target.bltvInvitationFriend = Utils.castView(view, R.id.bltv_invitation_friend, "field 'bltvInvitationFriend'", BLTextView.class);
    view7f09008d = view;
    // The debouncing listener filters rapid repeat taps, and it passes the tapped view on so the
    // fragment can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHintLoginInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_hint_login_invite_code, "field 'tvHintLoginInvitationCode'", TextView.class);
    target.llInvitationCode = Utils.findRequiredViewAsType(source, R.id.ll_my_invite_code, "field 'llInvitationCode'", LinearLayout.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.srfl = Utils.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_more_gold, "field 'tvToAdVideo' and method 'onViewClicked'");
    target.tvToAdVideo = Utils.castView(view, R.id.tv_get_more_gold, "field 'tvToAdVideo'", TextView.class);
    view7f0904a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule, "field 'tvSignRule'", TextView.class);
    // No fragment field holds the withdraw view, so this binding's field is the only reference
    // unbind has to it.
    view = Utils.findRequiredView(source, R.id.blrl_withdraw, "method 'onViewClicked'");
    view7f090089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BenefitsFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyGold = null;
    target.bltvMyMoney = null;
    target.bltvInvitationFriend = null;
    target.tvHintLoginInvitationCode = null;
    target.llInvitationCode = null;
    target.tvInvitationCode = null;
    target.rvTask = null;
    target.srfl = null;
    target.rvSign = null;
    target.tvToAdVideo = null;
    target.tvSignRule = null;

    // Replacing the listener drops the one that captured the fragment, so the view stops calling
    // into it after unbind.
    view7f09008d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09008d = null;
    view7f0904a1.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0904a1 = null;
    view7f090089.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090089 = null;
  }
}
