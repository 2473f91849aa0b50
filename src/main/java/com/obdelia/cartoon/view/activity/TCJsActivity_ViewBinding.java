/*
 * Binds TCJsActivity's title TextView and WebView container and routes the title bar back button
 * to onViewClicked. unbind clears the fields and the stored back-button view.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class TCJsActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private TCJsActivity target;

  /**
   * Kept only so unbind can replace the back button's listener; the activity has no field for it.
   */
  private View ivBackTitleLayoutView;

  public TCJsActivity_ViewBinding(TCJsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TCJsActivity_ViewBinding(final TCJsActivity target, View source) {
    this.target = target;

    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.llwebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llwebview'", LinearLayout.class);
    // Throws IllegalStateException if the layout lacks the back button id. Clicks are debounced,
    // so a quick double tap calls onViewClicked once.
    View view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    ivBackTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TCJsActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.llwebview = null;

    // The back button gets whatever DotOnclickListener.getDotOnclickListener returns for null, in
    // place of the binding's listener.
    ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivBackTitleLayoutView = null;
  }
}
