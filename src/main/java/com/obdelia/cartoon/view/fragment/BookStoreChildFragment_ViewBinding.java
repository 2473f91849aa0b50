/*
 * Connects BookStoreChildFragment's refresh layout, scroll container, banner and three lists to
 * views in the inflated layout, and releases them again in unbind. There are no click listeners
 * here, so unbind only has to null the six fields. It may be called once.
 */
package com.obdelia.cartoon.view.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obdelia.cartoon.R;
import com.youth.banner.Banner;

public class BookStoreChildFragment_ViewBinding implements Unbinder {
  private BookStoreChildFragment target;

  public BookStoreChildFragment_ViewBinding(BookStoreChildFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // is not of the requested class; the recommend-type field's view must therefore be a
    // RecyclerView.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_bookstore_fragment, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bookstore_fragment, "field 'recyclerView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nscroll_book_store, "field 'nestedScrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_bookstore_fragment, "field 'banner'", Banner.class);
    target.rvRecommendType = Utils.findRequiredViewAsType(source, R.id.rl_recommend_type, "field 'rvRecommendType'", RecyclerView.class);
    target.recyclerViewData = Utils.findRequiredViewAsType(source, R.id.rv_ll_data, "field 'recyclerViewData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookStoreChildFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.nestedScrollView = null;
    target.banner = null;
    target.rvRecommendType = null;
    target.recyclerViewData = null;
  }
}
