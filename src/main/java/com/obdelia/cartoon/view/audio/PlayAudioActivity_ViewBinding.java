/*
 * Connects a PlayAudioActivity to its layout: the constructor looks up each required view in the
 * source hierarchy, stores it into the activity's fields, and gives nine clickable views a
 * debouncing listener that forwards to target.onViewClicked. unbind reverses this exactly once,
 * clearing the activity's view fields and replacing those nine listeners so neither side keeps the
 * other reachable; calling it a second time throws. Construction must come before unbind, and
 * everything between them relies on the fields it filled.
 */
package com.obdelia.cartoon.view.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class PlayAudioActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PlayAudioActivity target;

  /**
   * These nine views are held only so unbind can replace their click listeners; five of them have
   * no activity field at all.
   */
  private View view7f0900a5;

  private View view7f0900a4;

  private View view7f0900a6;

  private View view7f09018d;

  private View view7f090192;

  private View view7f0900a2;

  private View view7f0900a3;

  private View view7f0901cd;

  private View view7f0904a2;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public PlayAudioActivity_ViewBinding(PlayAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayAudioActivity_ViewBinding(final PlayAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent, so a layout missing any of these views fails here instead of leaving a null field.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    // A view that is both a field and a click target is looked up once, cast for the field, kept
    // for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    view7f0900a5 = view;
    // DebouncingOnClickListener ignores clicks arriving right after an accepted one, so a fast
    // double tap reaches onViewClicked once; all nine views share that handler, so any per-button
    // behaviour there depends on v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivBgAudioDetail = Utils.findRequiredViewAsType(source, R.id.iv_bg_audio_detail, "field 'ivBgAudioDetail'", ImageView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvCurrentChapter = Utils.findRequiredViewAsType(source, R.id.tv_current_chapter, "field 'tvCurrentChapter'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.rvBanderUse = Utils.findRequiredViewAsType(source, R.id.rv_bander_use, "field 'rvBanderUse'", RecyclerView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.recyclerViewYouLike = Utils.findRequiredViewAsType(source, R.id.rv_new_data_like, "field 'recyclerViewYouLike'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bookshelf, "field 'ivAddBookShelf' and method 'onViewClicked'");
    target.ivAddBookShelf = Utils.castView(view, R.id.iv_add_bookshelf, "field 'ivAddBookShelf'", ImageView.class);
    view7f09018d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views serve only as click targets; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_back, "method 'onViewClicked'");
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_to, "method 'onViewClicked'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_new_data_like, "method 'onViewClicked'");
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the rest of the method keep using the activity after this.target is
    // cleared.
    PlayAudioActivity target = this.target;
    // Guards against a second call, which would otherwise dereference nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnPre = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivBgAudioDetail = null;
    target.tvBookTitle = null;
    target.tvCurrentChapter = null;
    target.ivCover = null;
    target.rvBanderUse = null;
    target.rlAd = null;
    target.flAd = null;
    target.ivAd = null;
    target.recyclerViewYouLike = null;
    target.ivAddBookShelf = null;

    // Replacing each listener drops the anonymous listener that captures target, so the views stop
    // keeping the activity reachable; what gets installed is whatever
    // DotOnclickListener.getDotOnclickListener returns for null.
    view7f0900a5.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    // Clearing each view reference after its listener is swapped keeps this object from holding
    // the view tree.
    view7f0900a5 = null;
    view7f0900a4.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0900a4 = null;
    view7f0900a6.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0900a6 = null;
    view7f09018d.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09018d = null;
    view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090192 = null;
    view7f0900a2.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0900a2 = null;
    view7f0900a3.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0900a3 = null;
    view7f0901cd.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0901cd = null;
    view7f0904a2.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0904a2 = null;
  }
}
