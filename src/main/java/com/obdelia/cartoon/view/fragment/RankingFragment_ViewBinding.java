/*
 * Binds the RankingFragment fields llTab, recyclerView, tvGetMore and scrollView to views found by
 * id under the root view, and clears them in unbind. RankingFragment.initView relies on these
 * fields already being set.
 */
package com.obdelia.cartoon.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.cartoon.R;

import skin.support.widget.SkinCompatLinearLayout;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  /**
   * Each lookup throws if its id is absent from source or has the wrong type, and the quoted text
   * names the failing field.
   */
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", SkinCompatLinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGetMore = Utils.findRequiredViewAsType(source, R.id.tv_get_more, "field 'tvGetMore'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll_rank, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    RankingFragment target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTab = null;
    target.recyclerView = null;
    target.tvGetMore = null;
    target.scrollView = null;
  }
}
