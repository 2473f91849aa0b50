/*
 * Connects an AudioChapterFragment to its inflated layout. The constructor looks up each required
 * view in the source, stores it in the fragment's fields, and gives three views click listeners
 * that all forward to the fragment's onViewClicked. Those three views are also kept here, so
 * unbind can later replace their listeners. unbind may run only once; it nulls the fragment's
 * fields and releases the held views.
 */
package com.obdelia.cartoon.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class AudioChapterFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private AudioChapterFragment target;

  private View view7f0901c1;

  private View view7f090204;

  private View view7f09020a;

  public AudioChapterFragment_ViewBinding(final AudioChapterFragment target, View source) {
    this.target = target;

    View view;
    // Utils includes this description in the exception it throws when the id is absent from the
    // layout. iv_paixu is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_paixu, "field 'ivPaixu' and method 'onViewClicked'");
    target.ivPaixu = Utils.castView(view, R.id.iv_paixu, "field 'ivPaixu'", ImageView.class);
    view7f0901c1 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // rapid taps call onViewClicked once. The clicked view is passed through, which tells the
    // fragment which of the three was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalChapter = Utils.findRequiredViewAsType(source, R.id.tv_total_chapter, "field 'tvTotalChapter'", TextView.class);
    target.recyclerViewSelectChapter = Utils.findRequiredViewAsType(source, R.id.recyclerView_audio_select_chapter, "field 'recyclerViewSelectChapter'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_audio_chapter, "field 'recyclerView'", RecyclerView.class);
    target.ivPlayAll = Utils.findRequiredViewAsType(source, R.id.iv_play_all, "field 'ivPlayAll'", ImageView.class);
    target.tvPlayAll = Utils.findRequiredViewAsType(source, R.id.tv_play_all, "field 'tvPlayAll'", TextView.class);
    target.ivSelectChapter = Utils.findRequiredViewAsType(source, R.id.iv_select_chapter, "field 'ivSelectChapter'", ImageView.class);
    // ll_play_all and ll_select_chapter only take clicks: their views are held in this object's
    // fields but never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.ll_play_all, "method 'onViewClicked'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_chapter, "method 'onViewClicked'");
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioChapterFragment target = this.target;
    // target is cleared before anything else, so a second call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPaixu = null;
    target.tvTotalChapter = null;
    target.recyclerViewSelectChapter = null;
    target.recyclerView = null;
    target.ivPlayAll = null;
    target.tvPlayAll = null;
    target.ivSelectChapter = null;

    // Each listener that captured target is replaced with whatever DotOnclickListener returns for
    // null, and then the view reference is dropped.
    view7f0901c1.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0901c1 = null;
    view7f090204.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090204 = null;
    view7f09020a.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09020a = null;
  }
}
