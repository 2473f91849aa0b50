/*
 * Finds ChapterListActivity's title bar and list views under a root view and stores them in the
 * activity's fields. It routes clicks on the back and sign views to onViewClicked with the clicked
 * view, which switches on its id. ButterKnife.bind(this) in the activity's onCreate uses the
 * one-argument constructor, which binds against the decor view, so the content view must already
 * be set. unbind nulls those fields and the two stored click views and may be called only once.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class ChapterListActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private ChapterListActivity target;

  /**
   * Both clickable views are kept here so unbind can reach them after the target reference is
   * dropped.
   */
  private View view2131297180;

  private View view2131297181;

  public ChapterListActivity_ViewBinding(ChapterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChapterListActivity_ViewBinding(final ChapterListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131297180 = view;
    // The clicked view is passed through so onViewClicked can tell back from sign by id;
    // debouncing ignores a second tap until the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_sign, "field 'titleSign' and method 'onViewClicked'");
    target.titleSign = Utils.castView(view, R.id.title_sign, "field 'titleSign'", TextView.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    // Bound as a plain View because no narrower type is needed.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChapterListActivity target = this.target;
    // target is cleared right after this check, so any repeat call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTxt = null;
    target.titleSign = null;
    target.titleTime = null;
    target.viewTitleLine = null;
    target.llToolbar = null;
    target.recyclerView = null;

    // Replacing each listener drops the anonymous listeners that captured the activity.
    view2131297180.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131297180 = null;
    view2131297181.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131297181 = null;
  }
}
