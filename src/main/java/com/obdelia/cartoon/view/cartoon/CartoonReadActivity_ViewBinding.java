/*
 * Binds CartoonReadActivity's view fields and click handling to its layout. The constructor looks
 * up each required view by id under a source view, casts it and stores it on the activity. Eight
 * of those views also get a debouncing listener that forwards clicks to target.onClick, and this
 * class keeps its own reference to each of the eight. unbind reverses the work once: it clears the
 * activity's fields, replaces the eight listeners and drops the references, and a second call
 * throws.
 */
package com.obdelia.cartoon.view.cartoon;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class CartoonReadActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CartoonReadActivity target;

  /**
   * This and the seven View fields after it hold the clickable views, so unbind can still reach
   * them to replace listeners after the activity's own fields are cleared.
   */
  private View viewCataLog;

  private View viewIvClose;

  private View viewBookReadIntroduce;

  private View viewNextHua;

  private View viewTopHua;

  private View viewOrder;

  private View viewTitleBack;

  private View viewDownLoadBook;

  public CartoonReadActivity_ViewBinding(CartoonReadActivity target) {
    // Searches from the activity window's decor view, so the activity's layout must already be set
    // before this runs or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  public CartoonReadActivity_ViewBinding(final CartoonReadActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: found as a plain View, cast into the activity field, kept
    // in a field here, then given a listener.
    View view;
    // Fails with an exception naming the quoted field if the id is absent from the layout or the
    // view is not of the given class, so every id bound here must exist.
    target.cartoonRecyclerView = Utils.findRequiredViewAsType(source, R.id.cartoonRecyclerView, "field 'cartoonRecyclerView'", ZoomRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.cartoon_drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.carToon_catalog, "field 'cataLog' and method 'onClick'");
    target.cataLog = Utils.castView(view, R.id.carToon_catalog, "field 'cataLog'", TextView.class);
    viewCataLog = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick; every
    // clickable view goes to the same target.onClick, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivcloce' and method 'onClick'");
    target.ivcloce = Utils.castView(view, R.id.iv_close, "field 'ivcloce'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBookReadIntroduce, "field 'tvBookReadIntriduce' and method 'onClick'");
    target.tvBookReadIntriduce = Utils.castView(view, R.id.tvBookReadIntroduce, "field 'tvBookReadIntriduce'", TextView.class);
    viewBookReadIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon_nexthua, "field 'nextHua' and method 'onClick'");
    target.nextHua = Utils.castView(view, R.id.cartoon_nexthua, "field 'nextHua'", TextView.class);
    viewNextHua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cartoon_tophua, "field 'topHua' and method 'onClick'");
    target.topHua = Utils.castView(view, R.id.cartoon_tophua, "field 'topHua'", TextView.class);
    viewTopHua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener and no reference here, so unbind only has to null their
    // activity fields.
    target.cartoonTitle = Utils.findRequiredViewAsType(source, R.id.cartoon_title, "field 'cartoonTitle'", TextView.class);
    target.dialog_lv_dir = Utils.findRequiredViewAsType(source, R.id.dialog_lv_dir, "field 'dialog_lv_dir'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order1, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.tv_order1, "field 'tvOrder'", TextView.class);
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartoonTvHua = Utils.findRequiredViewAsType(source, R.id.cartoon_tv_hua, "field 'cartoonTvHua'", TextView.class);
    target.cartoonTvHuaFen = Utils.findRequiredViewAsType(source, R.id.cartoon_tv_huafen, "field 'cartoonTvHuaFen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cartoon_rl_titleBack, "field 'titleBack' and method 'onClick'");
    // The whole RelativeLayout is the click target here, not a single text or image view.
    target.titleBack = Utils.castView(view, R.id.cartoon_rl_titleBack, "field 'titleBack'", RelativeLayout.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitlesChapter = Utils.findRequiredViewAsType(source, R.id.cartoon_tv_titles, "field 'tvTitlesChapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_book, "field 'downLoadBook' and method 'onClick'");
    target.downLoadBook = Utils.castView(view, R.id.download_book, "field 'downLoadBook'", TextView.class);
    viewDownLoadBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.main2_all = Utils.findRequiredViewAsType(source, R.id.main2_all, "field 'main2_all'", RelativeLayout.class);
    target.cartoonYindao = Utils.findRequiredViewAsType(source, R.id.cartoonYindao, "field 'cartoonYindao'", ImageView.class);
    target.cartoonVerticalYindao = Utils.findRequiredViewAsType(source, R.id.cartoonVerticalYindao, "field 'cartoonVerticalYindao'", ImageView.class);
    target.cartoonRlddmrakYindao = Utils.findRequiredViewAsType(source, R.id.cartoonRlddmrakYindao, "field 'cartoonRlddmrakYindao'", ImageView.class);
    target.wenman = Utils.findRequiredViewAsType(source, R.id.wenman, "field 'wenman'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method still has the
    // activity while any later call sees null.
    CartoonReadActivity target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty view fields on the activity are nulled, so the activity stops holding the
    // layout's views.
    target.cartoonRecyclerView = null;
    target.drawerLayout = null;
    target.cataLog = null;
    target.ivcloce = null;
    target.tvBookReadIntriduce = null;
    target.nextHua = null;
    target.topHua = null;
    target.cartoonTitle = null;
    target.dialog_lv_dir = null;
    target.tvOrder = null;
    target.cartoonTvHua = null;
    target.cartoonTvHuaFen = null;
    target.titleBack = null;
    target.tvTitlesChapter = null;
    target.downLoadBook = null;
    target.main2_all = null;
    target.cartoonYindao = null;
    target.cartoonVerticalYindao = null;
    target.cartoonRlddmrakYindao = null;
    target.wenman = null;

    // Replaces the listener that forwarded to target.onClick with the one from
    // DotOnclickListener.getDotOnclickListener(null), then drops the reference; each of the eight
    // stored views is handled the same way.
    viewCataLog.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewCataLog = null;
    viewIvClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewIvClose = null;
    viewBookReadIntroduce.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBookReadIntroduce = null;
    viewNextHua.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewNextHua = null;
    viewTopHua.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewTopHua = null;
    viewOrder.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewOrder = null;
    viewTitleBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewTitleBack = null;
    viewDownLoadBook.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewDownLoadBook = null;
  }
}
