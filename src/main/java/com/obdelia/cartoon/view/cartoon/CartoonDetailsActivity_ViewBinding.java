/*
 * Wires the views of CartoonDetailsActivity's layout into the activity's fields and click
 * handling, and undoes that wiring on unbind. The constructor looks up each view under the given
 * root and assigns it to the matching target field. Nine of the views also get a
 * DebouncingOnClickListener that forwards every click to the single target.onClick(View), so the
 * activity must tell the sources apart by the view it receives. Those nine views are kept in the
 * view7f... fields because unbind needs them to replace the listeners. unbind may be called once
 * after construction; it nulls the target's fields and the kept views.
 */
package com.obdelia.cartoon.view.cartoon;

import android.view.SurfaceView;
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

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

  public class CartoonDetailsActivity_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private CartoonDetailsActivity target;

  /**
   * Each view7f... field holds one view that received a click listener, so unbind can still reach
   * it after the target's own fields are cleared. Five of the nine views are bound only for
   * clicks, and for those this is the only reference kept here.
   */
  private View view7f090192;

  private View view7f090362;

  private View view7f0901c6;

  private View view7f0904db;

  private View view7f0902be;

  private View view7f0902c6;

  private View view7f0902e1;

  private View view7f09050b;

  private View view7f09050c;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity window. Call it only after the activity's content view is set, or the required
   * lookups fail.
   */
  public CartoonDetailsActivity_ViewBinding(CartoonDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each listener captures the final target parameter, not this.target, so clicks would still
   * reach the activity after this.target is cleared. Only the listener replacement in unbind stops
   * them.
   */
  public CartoonDetailsActivity_ViewBinding(final CartoonDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted text
    // names the field in the exception thrown when the view is absent or has the wrong type.
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'titleBarTitle'", TextView.class);
    View view;
    // A view that both fills a field and takes a click is found once, cast separately for the
    // field, and stored for unbind. The local variable view is reused for each such view.
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.iv_back_title_layout, "field 'titleBarBack'", ImageView.class);
    view7f090192 = view;
    // DebouncingOnClickListener ignores repeat taps until it re-enables itself after the current
    // click has been dispatched, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // vLine is typed as a plain View, so no cast is applied.
    target.vLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vLine'");
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'scrollView'", NestedScrollView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_bookName, "field 'tvBookName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_type_author, "field 'tvAuthor'", TextView.class);
    target.tvSortTitle = Utils.findRequiredViewAsType(source, R.id.tv_sort_title, "field 'tvSortTitle'", BLTextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_word_num_and_book_state, "field 'tvWords'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
    target.tvShortContent = Utils.findRequiredViewAsType(source, R.id.chapter_text_short, "field 'tvShortContent'", TextView.class);
    target.tvLongContent = Utils.findRequiredViewAsType(source, R.id.chapter_text_long, "field 'tvLongContent'", TextView.class);
    target.llLongContent = Utils.findRequiredViewAsType(source, R.id.ll_long_content, "field 'llLongContent'", LinearLayout.class);
    target.tvChapterTitle = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tvChapterTitle'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_chapter_info, "field 'tvHours'", TextView.class);
    // The SurfaceView both fills surfaceView and forwards taps to onClick, the same as the play
    // button below.
    view = Utils.findRequiredView(source, R.id.sv_player, "field 'surfaceView' and method 'onClick'");
    target.surfaceView = Utils.castView(view, R.id.sv_player, "field 'surfaceView'", SurfaceView.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPlayCover = Utils.findRequiredViewAsType(source, R.id.iv_play_cover, "field 'ivPlayCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play_video, "field 'ivPlay'", ImageView.class);
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvBookShelfAdd = Utils.findRequiredViewAsType(source, R.id.tv_bookshelf_add, "field 'tvBookShelfAdd'", TextView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad_detail, "field 'ivAd'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rv_title, "field 'tvRvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    view7f0904db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are bound only for clicks. The activity has no field for them, so the
    // view7f... fields are their only references.
    view = Utils.findRequiredView(source, R.id.rl_add_bookshelf, "method 'onClick'");
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_catalog, "method 'onClick'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_short_content, "method 'onClick'");
    view7f0902e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_long_content, "method 'onClick'");
    view7f09050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_read_next_chapter, "method 'onClick'");
    view7f09050c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears this.target first, so a second call throws instead of working on fields
    // that are already cleared.
    CartoonDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, releasing the activity's references to the view tree.
    target.titleBarTitle = null;
    target.titleBarBack = null;
    target.vLine = null;
    target.rlLoading = null;
    target.scrollView = null;
    target.ivCover = null;
    target.tvBookName = null;
    target.tvAuthor = null;
    target.tvSortTitle = null;
    target.tvWords = null;
    target.expandableTextView = null;
    target.tvShortContent = null;
    target.tvLongContent = null;
    target.llLongContent = null;
    target.tvChapterTitle = null;
    target.rvLabel = null;
    target.tvHours = null;
    target.surfaceView = null;
    target.ivPlayCover = null;
    target.ivPlay = null;
    target.rlVideo = null;
    target.tvBookShelfAdd = null;
    target.rlAd = null;
    target.flAd = null;
    target.ivAd = null;
    target.recyclerView = null;
    target.tvRvTitle = null;
    target.tvRead = null;

    // Each kept view gets the listener returned by getDotOnclickListener(null) in place of the
    // debouncing one, so clicks stop reaching target.onClick. The view reference is then dropped.
    view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090192 = null;
    view7f090362.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090362 = null;
    view7f0901c6.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0901c6 = null;
    view7f0904db.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0904db = null;
    view7f0902be.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0902be = null;
    view7f0902c6.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0902c6 = null;
    view7f0902e1.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0902e1 = null;
    view7f09050b.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09050b = null;
    view7f09050c.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09050c = null;
  }
}
