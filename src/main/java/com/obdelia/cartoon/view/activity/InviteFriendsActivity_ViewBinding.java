/*
 * Wires the invite-friends screen's layout views into InviteFriendsActivity fields and sends
 * clicks from eight views to its single onViewClicked(View) handler. The two-argument constructor
 * looks up every view by id, casts it, stores it on the activity, and keeps each clickable view in
 * a view7f… field. unbind() later uses those fields to detach the listeners. A binding serves
 * exactly one bind/unbind cycle, because unbind clears target and a second call throws.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Set by the constructor and cleared first thing in unbind(); null here is the only sign that
   * bindings were already released.
   */
  private InviteFriendsActivity target;
  
  /**
   * Each clickable view is kept here, even when the activity has no field for it, so unbind() can
   * reach it and replace its listener.
   */
  private View view7f0904d7;
  
  private View view7f0904f0;
  
  private View view7f0904ef;
  
  private View view7f090092;
  
  private View view7f090090;
  
  private View view7f0904e4;
  
  private View view7f0904cf;
  
  private View view7f090192;
  
  /**
   * Convenience form that binds against the window's decor view, so ids are searched through the
   * whole window hierarchy.
   */
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * Butter Knife's Utils raises an error with the quoted description when an id is absent from
   * source or the view has the wrong type, so a layout missing any of these ids fails here rather
   * than later. Every listener is a DebouncingOnClickListener, which drops a repeat click arriving
   * before the previous one's post completes. It forwards the clicked view, so onViewClicked must
   * branch on v.getId().
   */
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
    target.vf = Utils.<ViewFlipper>findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    target.tvInviteMoney = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_invite_money, "field 'tvInviteMoney'", TextView.class);
    target.tvInviteSum = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_invite_sum, "field 'tvInviteSum'", TextView.class);
    // One lookup serves both the tv_rule_info field and its click listener; the description names
    // both so a failure message covers either use.
    View view = Utils.findRequiredView(source, R.id.tv_rule_info, "field 'tv_rule_info' and method 'onViewClicked'");
    target.tv_rule_info = Utils.<TextView>castView(view, R.id.tv_rule_info, "field 'tv_rule_info'", TextView.class);
    // Stored so unbind() can clear the listener. The anonymous listener captures target, so
    // leaving it attached would keep the activity reachable from the view.
    this.view7f0904e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tvShow = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tvInviteCode = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_popy, "field 'tvPopy' and method 'onViewClicked'");
    target.tvPopy = Utils.<BLTextView>castView(view, R.id.tv_popy, "field 'tvPopy'", BLTextView.class);
    this.view7f0904d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tvRule = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // view1 is a second local reused for every later lookup; view is reused again for the back
    // button at the end.
    View view1 = Utils.findRequiredView(source, R.id.tv_share_friends, "field 'tvShareFriends' and method 'onViewClicked'");
    target.tvShareFriends = Utils.<TextView>castView(view1, R.id.tv_share_friends, "field 'tvShareFriends'", TextView.class);
    this.view7f0904ef = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.tv_share_friends_circle, "field 'tvShareFriendsCircle' and method 'onViewClicked'");
    target.tvShareFriendsCircle = Utils.<TextView>castView(view1, R.id.tv_share_friends_circle, "field 'tvShareFriendsCircle'", TextView.class);
    this.view7f0904f0 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tvPosterCode = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_poster_code, "field 'tvPosterCode'", TextView.class);
    target.ivPosterQrCode = Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_poster_qr_code, "field 'ivPosterQrCode'", ImageView.class);
    target.viewInvitePoster = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.view_invite_poster, "field 'viewInvitePoster'", RelativeLayout.class);
    target.rvInvitePro = Utils.<RecyclerView>findRequiredViewAsType(source, R.id.rv_invite_progress, "field 'rvInvitePro'", RecyclerView.class);
    // Only a method is bound here, so the activity gets no field for this view; this binding holds
    // the sole reference used to unbind it.
    view1 = Utils.findRequiredView(source, R.id.bltv_now_withdraw, "method 'onViewClicked'");
    this.view7f090092 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.bltv_look_friends, "method 'onViewClicked'");
    this.view7f090090 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view1 = Utils.findRequiredView(source, R.id.tv_now_invite_friend, "method 'onViewClicked'");
    this.view7f0904cf = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    this.view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }
  
  /**
   * Fields are nulled before listeners are replaced. Each view7f… field is dereferenced without a
   * check, which is valid only because the constructor set all of them.
   */
  public void unbind() {
    InviteFriendsActivity inviteFriendsActivity = this.target;
    if (inviteFriendsActivity != null) {
      // Clearing target first makes any later unbind() call take the exception path below.
      this.target = null;
      inviteFriendsActivity.tvTitle = null;
      inviteFriendsActivity.vTitleLine = null;
      inviteFriendsActivity.vf = null;
      inviteFriendsActivity.tvInviteMoney = null;
      inviteFriendsActivity.tvInviteSum = null;
      inviteFriendsActivity.tv_rule_info = null;
      inviteFriendsActivity.tvShow = null;
      inviteFriendsActivity.tvInviteCode = null;
      inviteFriendsActivity.tvPopy = null;
      inviteFriendsActivity.tvRule = null;
      inviteFriendsActivity.tvShareFriends = null;
      inviteFriendsActivity.tvShareFriendsCircle = null;
      inviteFriendsActivity.tvPosterCode = null;
      inviteFriendsActivity.ivPosterQrCode = null;
      inviteFriendsActivity.viewInvitePoster = null;
      inviteFriendsActivity.rvInvitePro = null;
      // The anonymous DebouncingOnClickListener is swapped for
      // DotOnclickListener.getDotOnclickListener(null), so the view no longer references a
      // listener holding the activity.
      this.view7f0904e4.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f0904e4 = null;
      this.view7f0904d7.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f0904d7 = null;
      this.view7f0904ef.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f0904ef = null;
      this.view7f0904f0.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f0904f0 = null;
      this.view7f090092.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f090092 = null;
      this.view7f090090.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f090090 = null;
      this.view7f0904cf.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f0904cf = null;
      this.view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f090192 = null;
      return;
    } 
    // Reached on the second unbind() call, since target was nulled by the first.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
