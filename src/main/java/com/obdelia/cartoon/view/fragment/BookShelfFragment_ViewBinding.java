/*
 * Connects BookShelfFragment's view fields to views in the inflated layout and wires seven
 * clickable views to the fragment's single onViewClicked(View) handler. The constructor runs every
 * lookup in order and throws as soon as one id is missing or has the wrong class. It also stores
 * each clickable view in a field of this binding. unbind later uses those fields to replace each
 * listener after nulling the fragment's references. The shared state is the target plus those
 * seven views. unbind must be called at most once, after the constructor.
 */
package com.obdelia.cartoon.view.fragment;

import android.view.View;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * Set by the constructor and cleared by unbind; null marks a released binding.
   */
  private BookShelfFragment target;

  /**
   * This field and the six after it keep the clickable views, whether or not the fragment has a
   * field for the same view, so unbind can reach every listener it set.
   */
  private View view7f0904a0;

  private View view7f0904ea;

  private View view7f0902dc;

  private View view7f0901ca;

  private View view7f0901b6;

  private View view7f0901fb;

  private View view7f09047a;

  public BookShelfFragment_ViewBinding(final BookShelfFragment target, View source) {
    this.target = target;

    View view;
    // Typed lookups cast to the requested class and throw IllegalStateException with the quoted
    // field name if the layout does not match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_bookshelf_fragment, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nscll_bookshelf, "field 'scrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bookshelf_fragment, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.rv_bookshelf_recommend_fragment, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_bookshelf, "field 'layoutTitle'", LinearLayout.class);
    target.tvBookNameHeader = Utils.findRequiredViewAsType(source, R.id.tv_book_name_header, "field 'tvBookNameHeader'", TextView.class);
    target.tvBookDescHeader = Utils.findRequiredViewAsType(source, R.id.tv_book_des_header, "field 'tvBookDescHeader'", TextView.class);
    target.ivBookImg = Utils.findRequiredViewAsType(source, R.id.iv_book_img_recommend, "field 'ivBookImg'", ImageView.class);
    target.ivBgBookShelf = Utils.findRequiredViewAsType(source, R.id.iv_bg_book_shelf, "field 'ivBgBookShelf'", ImageView.class);
    target.llGetYouLike = Utils.findRequiredViewAsType(source, R.id.ll_get_you_like, "field 'llGetYouLike'", LinearLayout.class);
    // Views that are both a field and a click target are fetched once as a View and then cast, so
    // the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_get_more, "field 'tvGetMore' and method 'onViewClicked'");
    target.tvGetMore = Utils.castView(view, R.id.tv_get_more, "field 'tvGetMore'", TextView.class);
    view7f0904a0 = view;
    // Every listener forwards to the same onViewClicked, so that method must tell the views apart
    // by their id; the debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad_bookshelf, "field 'rlAd'", RelativeLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad_bookshelf, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad_bookshelf, "field 'ivAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_delete, "field 'tvSelectDelete' and method 'onViewClicked'");
    target.tvSelectDelete = Utils.castView(view, R.id.tv_select_delete, "field 'tvSelectDelete'", TextView.class);
    view7f0904ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectBookshelf = Utils.findRequiredViewAsType(source, R.id.ll_select_bookshelf, "field 'llSelectBookshelf'", LinearLayout.class);
    // Kept as a plain View because no narrower type is requested for this view.
    target.viewRecommendCover = Utils.findRequiredView(source, R.id.v_recommend_cover, "field 'viewRecommendCover'");
    target.llGoodBooks = Utils.findRequiredViewAsType(source, R.id.ll_bookshelf_goodbooks, "field 'llGoodBooks'", LinearLayout.class);
    target.ivDeleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'ivDeleteIcon'", ImageView.class);
    target.tvDeleteHint = Utils.findRequiredViewAsType(source, R.id.tv_delete_hint, "field 'tvDeleteHint'", TextView.class);
    // The delete-selection row is both the layoutDelete field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_select_btn, "field 'layoutDelete' and method 'onViewClicked'");
    target.layoutDelete = Utils.castView(view, R.id.rl_select_btn, "field 'layoutDelete'", RelativeLayout.class);
    view7f0902dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search, history, hot-books header and cancel-select views are click targets only; the
    // fragment holds no field for them, so only this binding's fields reference them.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onViewClicked'");
    view7f0901b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_bookshelf_head, "method 'onViewClicked'");
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_select, "method 'onViewClicked'");
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookShelfFragment target = this.target;
    // Fails on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields, so any later call hits the check above.
    this.target = null;

    // Nulling the fragment's fields releases its references to the views; afterwards it must not
    // read any of them.
    target.refreshLayout = null;
    target.scrollView = null;
    target.recyclerView = null;
    target.recyclerViewRecommend = null;
    target.layoutTitle = null;
    target.tvBookNameHeader = null;
    target.tvBookDescHeader = null;
    target.ivBookImg = null;
    target.ivBgBookShelf = null;
    target.llGetYouLike = null;
    target.tvGetMore = null;
    target.rlAd = null;
    target.flAd = null;
    target.ivAd = null;
    target.tvSelectDelete = null;
    target.llSelectBookshelf = null;
    target.viewRecommendCover = null;
    target.llGoodBooks = null;
    target.ivDeleteIcon = null;
    target.tvDeleteHint = null;
    target.layoutDelete = null;

    // Swapping in the listener that DotOnclickListener returns for null drops the old one that
    // captured the fragment, so those views no longer call into it.
    view7f0904a0.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0904a0 = null;
    view7f0904ea.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0904ea = null;
    view7f0902dc.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0902dc = null;
    view7f0901ca.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0901ca = null;
    view7f0901b6.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0901b6 = null;
    view7f0901fb.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0901fb = null;
    view7f09047a.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09047a = null;
  }
}
