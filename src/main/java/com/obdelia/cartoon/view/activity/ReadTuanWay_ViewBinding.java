/*
 * Wires ReadTuanWay's title text and three marker images to views found under a root view, by
 * default the window's decor view. It attaches debounced click listeners to four views, the back
 * icon and three option rows, and each one calls onViewClicked, which tells them apart by view id.
 * The four clickable views are kept in fields so unbind can replace their listeners; unbind also
 * clears the bound fields and may run only once.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class ReadTuanWay_ViewBinding implements Unbinder {
  private ReadTuanWay target;

  /**
   * The back icon, kept for unbind.
   */
  private View view7f090192;

  /**
   * The rl_fangzhen row, kept for unbind.
   */
  private View view7f0902cb;

  /**
   * The rl_left_right_slip row, kept for unbind.
   */
  private View view7f0902d0;

  /**
   * The rl_left_right_cover row, kept for unbind.
   */
  private View view7f0902cf;

  public ReadTuanWay_ViewBinding(ReadTuanWay target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadTuanWay_ViewBinding(final ReadTuanWay target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has a different
    // type.
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.ivFangzhen = Utils.findRequiredViewAsType(source, R.id.iv_fangzhen, "field 'ivFangzhen'", ImageView.class);
    target.ivLeftRightSlip = Utils.findRequiredViewAsType(source, R.id.iv_left_right_slip, "field 'ivLeftRightSlip'", ImageView.class);
    target.ivLeftRightCover = Utils.findRequiredViewAsType(source, R.id.iv_left_right_cover, "field 'ivLeftRightCover'", ImageView.class);
    // This view is found only to attach a listener. No field of the activity receives it, so it is
    // not cast.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fangzhen, "method 'onViewClicked'");
    view7f0902cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left_right_slip, "method 'onViewClicked'");
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left_right_cover, "method 'onViewClicked'");
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadTuanWay target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.ivFangzhen = null;
    target.ivLeftRightSlip = null;
    target.ivLeftRightCover = null;

    // Each of the four listeners set in the constructor is replaced, and its reference is dropped.
    view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090192 = null;
    view7f0902cb.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0902cb = null;
    view7f0902d0.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0902d0 = null;
    view7f0902cf.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0902cf = null;
  }
}
