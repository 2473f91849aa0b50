/*
 * Binds DestroyAccountActivity's title text and title line views, and attaches click handlers for
 * back, cancel and delete that all call onViewClicked with the clicked view. The three clickable
 * views are not stored in the activity, only in this binding, so unbind can reset their listeners.
 * unbind nulls the two fields and the stored views, and a second call throws.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class DestroyAccountActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private DestroyAccountActivity target;

  private View view2131296658;

  private View view2131296405;

  private View view2131296396;

  public DestroyAccountActivity_ViewBinding(DestroyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DestroyAccountActivity_ViewBinding(final DestroyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
    // Looked up only for its click handler, so it is not cast into any activity field.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view2131296658 = view;
    // Debounced, so a rapid double tap on delete reaches onViewClicked once and opens a single
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_un_destroy, "method 'onViewClicked'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bltv_destroy, "method 'onViewClicked'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DestroyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.vTitleLine = null;

    // Each listener is replaced so the anonymous listener holding the activity is released.
    view2131296658.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131296658 = null;
    view2131296405.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131296405 = null;
    view2131296396.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131296396 = null;
  }
}
