/*
 * Binds HomeActivity's two views for ButterKnife. It finds them by id in the given root, which is
 * the window's decor view by default, and assigns them to the activity's package-visible fields.
 * findRequiredViewAsType throws if a view is missing or of another type. unbind nulls both fields
 * and throws if called a second time.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.view.viewutil.FragmentTabHost;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tab_bottom_ftabhost_layout, "field 'tabhost'", FragmentTabHost.class);
    target.ivFlowSign = Utils.findRequiredViewAsType(source, R.id.iv_flow_sign, "field 'ivFlowSign'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabhost = null;
    target.ivFlowSign = null;
  }
}
