/*
 * Connects AudioDetailActivity to its layout. The constructor finds each required view under the
 * source root and assigns it to the matching activity field. It then wires the bookshelf, back and
 * share buttons to onViewClicked(View), which tells them apart by id. The bookshelf image is both
 * a field and a click target, so it is found once and then cast. unbind clears all fields and
 * listeners and may run only once.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.view.viewutil.SlidingTabLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AudioDetailActivity_ViewBinding implements Unbinder {
  public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
    // Uses the window decor view as the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AudioDetailActivity_ViewBinding(final AudioDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup that finds no view, or a view of the wrong type, throws here. Every one of
    // these ids must therefore exist in the activity's layout.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coor_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_book_info_audio, "field 'relativeLayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivBookImgAudioDetail = Utils.findRequiredViewAsType(source, R.id.iv_book_img_audio_detail, "field 'ivBookImgAudioDetail'", ImageView.class);
    target.tvTitleAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_audio_detail, "field 'tvTitleAudioDetail'", TextView.class);
    target.tvStatusAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_status_audio_detail, "field 'tvStatusAudioDetail'", TextView.class);
    target.tvAuthorAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_author_audio_detail, "field 'tvAuthorAudioDetail'", TextView.class);
    target.srbStartAudioDetail = Utils.findRequiredViewAsType(source, R.id.srb_start_audio_detail, "field 'srbStartAudioDetail'", ScaleRatingBar.class);
    target.flowLayoutAudioDetail = Utils.findRequiredViewAsType(source, R.id.flowLayout_audio_detail, "field 'flowLayoutAudioDetail'", TagFlowLayout.class);
    target.tvDescAudioDetail = Utils.findRequiredViewAsType(source, R.id.tv_desc_audio_detail, "field 'tvDescAudioDetail'", TextView.class);
    target.ivBgAudioDetail = Utils.findRequiredViewAsType(source, R.id.iv_bg_audio_detail, "field 'ivBgAudioDetail'", ImageView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_add_bookshelf, "field 'ivInBookshelfStatus' and method 'onViewClicked'");
    target.ivInBookshelfStatus = Utils.castView(view, R.id.iv_add_bookshelf, "field 'ivInBookshelfStatus'", ImageView.class);
    // The same view goes on the activity and is kept here, so that unbind can replace its
    // listener.
    viewAddBookshelf = view;
    // The debouncing listener ignores clicks that arrive before the previous one is handled. It
    // passes the clicked view, so the activity's switch can match its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back and share buttons are not activity fields; they are kept only in this binding for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  int _talking_data_codeless_plugin_modified;

  private AudioDetailActivity target;

  private View viewAddBookshelf;

  private View viewBack;

  private View viewShare;

  @Override
  public void unbind() {
    AudioDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw above instead of repeating the cleanup.
    this.target = null;

    target.coordinatorLayout = null;
    target.relativeLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivBookImgAudioDetail = null;
    target.tvTitleAudioDetail = null;
    target.tvStatusAudioDetail = null;
    target.tvAuthorAudioDetail = null;
    target.srbStartAudioDetail = null;
    target.flowLayoutAudioDetail = null;
    target.tvDescAudioDetail = null;
    target.ivBgAudioDetail = null;
    target.tvPlayNum = null;
    target.ivInBookshelfStatus = null;

    // Replacing each button's listener drops the old one, which held the activity, before the
    // binding forgets the view.
    viewAddBookshelf.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewAddBookshelf = null;
    viewBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBack = null;
    viewShare.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewShare = null;
  }
}
