/*
 * Binds the fields of BookStoreFragment to views found by id under the given root view, and clears
 * those fields again in unbind. The constructor must run against the inflated layout before the
 * fragment touches any of these fields.
 */
package com.obdelia.cartoon.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.view.viewutil.SlidingTabLayout;

public class BookStoreFragment_ViewBinding implements Unbinder {
  private BookStoreFragment target;

  /**
   * Each lookup throws if the id is missing from source or has the wrong type, and the quoted text
   * names the field in that error. vTopBg is looked up without a cast, so any view type is
   * accepted.
   */
  public BookStoreFragment_ViewBinding(BookStoreFragment target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_bookstore_fragment, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_bookstore_fragment, "field 'tabLayout'", SlidingTabLayout.class);
    target.llTitleBookStore = Utils.findRequiredViewAsType(source, R.id.ll_title_bookstore, "field 'llTitleBookStore'", LinearLayout.class);
    target.vTopBg = Utils.findRequiredView(source, R.id.v_top_bg, "field 'vTopBg'");
  }

  @Override
  public void unbind() {
    BookStoreFragment target = this.target;
    // The target is cleared first, so unbind works once and a second call throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.llTitleBookStore = null;
    target.vTopBg = null;
  }
}
