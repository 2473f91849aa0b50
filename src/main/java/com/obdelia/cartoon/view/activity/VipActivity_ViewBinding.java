/*
 * Binds the VIP screen's views into the fields of a VipActivity and routes every click on its
 * seven clickable views to the single target.onViewClicked(View) method. The constructor looks up
 * each view by id under a root view and assigns it to the target. It keeps the clickable views in
 * its own fields so that unbind() can later swap their listeners out. unbind() may run only once
 * after construction. It first drops the target, then nulls every bound field, then replaces each
 * stored view's listener and forgets the view.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class VipActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  /**
   * The activity whose fields are filled; unbind() sets it to null, and that null is the only
   * marker that the binding was already released.
   */
  private VipActivity target;

  /**
   * Clickable views are held here as well as on the target because four of them (back arrow,
   * un-VIP user row, QR commit, open VIP) have no target field, yet unbind() must reach every one
   * to replace its listener.
   */
  private View tvToBuyView;
  private View ivPlayView;
  private View rlRecommendView;
  private View ivBackTitleView;
  private View llUserinfoUnVipView;
  private View tvCommitQrcodeView;
  private View tvOpenVipView;

  /**
   * Searches from the window's decor view, so every id looked up below must already be in the
   * activity's content, meaning the layout has to be set before this runs.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredView/findRequiredViewAsType call throws an IllegalStateException that
   * quotes the description string when the id is absent or has a different view type, so a layout
   * that lacks any one of these ids fails at bind time rather than later with a null field.
   */
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeadVip = Utils.findRequiredViewAsType(source, R.id.iv_head_vip, "field 'ivHeadVip'", ImageView.class);
    target.tvUserNameVip = Utils.findRequiredViewAsType(source, R.id.tv_user_name_vip, "field 'tvUserNameVip'", TextView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_num, "field 'tvSignNum'", TextView.class);
    target.tvVipDateVip = Utils.findRequiredViewAsType(source, R.id.tv_vip_date_vip, "field 'tvVipDateVip'", TextView.class);
    target.ivHeadUnVip = Utils.findRequiredViewAsType(source, R.id.iv_head_un_vip, "field 'ivHeadUnVip'", ImageView.class);
    target.tvNameUnVip = Utils.findRequiredViewAsType(source, R.id.tv_name_un_vip, "field 'tvNameUnVip'", TextView.class);
    target.tvVipDateUnVip = Utils.findRequiredViewAsType(source, R.id.tv_vip_date_un_vip, "field 'tvVipDateUnVip'", TextView.class);
    target.tvUnVipHint = Utils.findRequiredViewAsType(source, R.id.tv_un_vip_hint, "field 'tvUnVipHint'", TextView.class);
    // The pattern for a view that is both a field and a click source: find it once, cast it into
    // the field, remember the raw view for unbind(), then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "field 'tvToBuy' and method 'onViewClicked'");
    target.tvToBuy = Utils.castView(view, R.id.tv_to_buy, "field 'tvToBuy'", TextView.class);
    tvToBuyView = view;
    // DebouncingOnClickListener drops a rapid repeat click. The view itself is passed on, so
    // target.onViewClicked has to tell the seven sources apart by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVipNo = Utils.findRequiredViewAsType(source, R.id.rl_vip_no, "field 'rlVipNo'", RelativeLayout.class);
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    target.tvEveyMonthChance = Utils.findRequiredViewAsType(source, R.id.tv_evey_month_chance, "field 'tvEveyMonthChance'", TextView.class);
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.tvBuyUserAssgenment = Utils.findRequiredViewAsType(source, R.id.tv_buy_user_assgenment, "field 'tvBuyUserAssgenment'", TextView.class);
    target.tvHintInfo = Utils.findRequiredViewAsType(source, R.id.tv_hint_info, "field 'tvHintInfo'", TextView.class);
    target.rvSetmeal = Utils.findRequiredViewAsType(source, R.id.rv_setmeal, "field 'rvSetmeal'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_qr_code, "field 'editText'", EditText.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad_vip, "field 'ivAd'", ImageView.class);
    target.adFrame = Utils.findRequiredViewAsType(source, R.id.ad_frame_vip, "field 'adFrame'", FrameLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.rlBottomOpen = Utils.findRequiredViewAsType(source, R.id.rl_bottom_open_vip, "field 'rlBottomOpen'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_vip, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names the field 'rlRecommendBook' while the stored view is rlRecommendView;
    // both refer to the view with id rl_recommend.
    view = Utils.findRequiredView(source, R.id.rl_recommend, "field 'rlRecommendBook' and method 'onViewClicked'");
    target.rlRecommendBook = Utils.castView(view, R.id.rl_recommend, "field 'rlRecommendBook'", RelativeLayout.class);
    rlRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img, "field 'ivBookImg'", ImageView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvBookDesc = Utils.findRequiredViewAsType(source, R.id.tv_book_desc, "field 'tvBookDesc'", TextView.class);
    target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommend_list, "field 'rvRecommendList'", RecyclerView.class);
    target.layoutGoodBook = Utils.findRequiredViewAsType(source, R.id.ll_good_book, "field 'layoutGoodBook'", LinearLayout.class);
    // From here on, the views exist only as click sources: they get no target field and are
    // reachable only through this class's own fields.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_userinfo_un_vip, "method 'onViewClicked'");
    llUserinfoUnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_qrcode, "method 'onViewClicked'");
    tvCommitQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
    tvOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding: it clears the target, then the target's view fields, then the listeners,
   * in that order.
   */
  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second call finds target already null and throws, so each binding instance can be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields inside VipActivity gets a NullPointerException, so the
    // activity must not touch its views once it is unbound.
    target.ivHeadVip = null;
    target.tvUserNameVip = null;
    target.tvSignNum = null;
    target.tvVipDateVip = null;
    target.ivHeadUnVip = null;
    target.tvNameUnVip = null;
    target.tvVipDateUnVip = null;
    target.tvUnVipHint = null;
    target.tvToBuy = null;
    target.rlVipNo = null;
    target.rlVip = null;
    target.tvEveyMonthChance = null;
    target.tvNameTitleLayout = null;
    target.tvBuyUserAssgenment = null;
    target.tvHintInfo = null;
    target.rvSetmeal = null;
    target.editText = null;
    target.ivAd = null;
    target.adFrame = null;
    target.rlAd = null;
    target.rlBottomOpen = null;
    target.scrollView = null;
    target.ivPlay = null;
    target.rlRecommendBook = null;
    target.ivBookImg = null;
    target.tvBookTitle = null;
    target.tvBookAuthor = null;
    target.tvBookDesc = null;
    target.rvRecommendList = null;
    target.layoutGoodBook = null;

    // Each click source gets a new listener before its reference is dropped, so the debouncing
    // listener installed in the constructor, and through it the cleared target, is no longer
    // reachable from the view.
    tvToBuyView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvToBuyView = null;
    ivPlayView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivPlayView = null;
    rlRecommendView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    rlRecommendView = null;
    ivBackTitleView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleView = null;
    llUserinfoUnVipView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llUserinfoUnVipView = null;
    tvCommitQrcodeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvCommitQrcodeView = null;
    tvOpenVipView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvOpenVipView = null;
  }
}
