/*
 * Binds five views and a BLTextView from the friends-list layout onto InviteFriendsListActivity
 * fields. It routes clicks on the invite button and the title-bar back icon to
 * onViewClicked(View). The two clickable views are kept in view7f… fields so unbind() can swap
 * their listeners out. A second unbind() throws because target is already cleared.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class InviteFriendsListActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private InviteFriendsListActivity target;
  
  /**
   * Kept so unbind() can reach the clickable views; each is set once in the constructor.
   */
  private View view7f09008e;
  
  private View view7f090192;
  
  public InviteFriendsListActivity_ViewBinding(InviteFriendsListActivity activity) {
    // Uses the decor view, so ids are looked up across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * A missing id or a wrong view type makes Butter Knife's Utils fail with the quoted description.
   * Both listeners are debounced and pass the clicked view, so onViewClicked decides by id.
   */
  public InviteFriendsListActivity_ViewBinding(final InviteFriendsListActivity target, View source) {
    this.target = target;
    target.tvPosterCode = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_poster_code, "field 'tvPosterCode'", TextView.class);
    target.ivPosterQrCode = Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_poster_qr_code, "field 'ivPosterQrCode'", ImageView.class);
    target.viewInvitePoster = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.view_invite_poster, "field 'viewInvitePoster'", RelativeLayout.class);
    target.tvTitle = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvTitle'", TextView.class);
    target.rv = Utils.<RecyclerView>findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // A single lookup fills blInvite and also carries the click listener.
    View view = Utils.findRequiredView(source, R.id.bltv_invite_friends, "field 'blInvite' and method 'onViewClicked'");
    target.blInvite = Utils.<BLTextView>castView(view, R.id.bltv_invite_friends, "field 'blInvite'", BLTextView.class);
    this.view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    // The back icon has no activity field; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    this.view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }
  
  /**
   * Nulls the activity fields, then replaces both anonymous listeners, which capture target, with
   * DotOnclickListener.getDotOnclickListener(null).
   */
  public void unbind() {
    InviteFriendsListActivity inviteFriendsListActivity = this.target;
    if (inviteFriendsListActivity != null) {
      // Clearing target first makes the next call throw below.
      this.target = null;
      inviteFriendsListActivity.tvPosterCode = null;
      inviteFriendsListActivity.ivPosterQrCode = null;
      inviteFriendsListActivity.viewInvitePoster = null;
      inviteFriendsListActivity.tvTitle = null;
      inviteFriendsListActivity.rv = null;
      inviteFriendsListActivity.blInvite = null;
      this.view7f09008e.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f09008e = null;
      this.view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
      this.view7f090192 = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
