/*
 * Connects SignGiftInfoDialog's tv_isee view to its onViewClicked method. The constructor finds
 * the required view in source and sets a debouncing click listener that forwards the tapped view.
 * unbind replaces that listener and clears both references.
 */
package com.obdelia.cartoon.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class SignGiftInfoDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private SignGiftInfoDialog target;

  private View tvIseeView;

  public SignGiftInfoDialog_ViewBinding(final SignGiftInfoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_isee, "method 'onViewClicked'");
    tvIseeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is already null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvIseeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvIseeView = null;
  }
}
