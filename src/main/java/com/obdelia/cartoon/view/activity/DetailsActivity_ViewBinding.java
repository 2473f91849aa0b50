/*
 * Binds DetailsActivity's layout views to its fields and routes nine clickable views to one
 * onClick handler, then undoes both on request. The constructor looks up each view by resource id
 * under a root view, writes it into the activity's field, and for clickable views keeps its own
 * reference and attaches a debouncing click listener. unbind may run only once: it clears the
 * activity's fields and this object's view references, and replaces each stored view's click
 * listener. Every listener forwards the clicked View to the same onClick, so the activity must
 * tell them apart by view id.
 */
package com.obdelia.cartoon.view.activity;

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

public class DetailsActivity_ViewBinding implements Unbinder {
    // Marker field added by the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;
    /**
     * Activity being bound; null after unbind, which is how a second unbind is detected.
     */
    private DetailsActivity target;

    /**
     * Views kept only so unbind can replace their click listeners; some have no matching activity
     * field.
     */
    private View titleBarBackView;
    private View svPlayerView;
    private View ivPlayVideoView;
    private View tvReadView;
    private View rlAddBookshelfView;
    private View rlCatalogView;
    private View rlToShortContentView;
    private View tvToLongContentView;
    private View tvToReadNextChapterView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set, or every required lookup fails.
     */
    public DetailsActivity_ViewBinding(DetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws IllegalStateException, with the quoted description in its
     * message, when the id is absent under source. castView throws the same exception when the
     * view is not of the requested class. Binding therefore stops at the first missing or mistyped
     * view and leaves the fields before it already assigned.
     */
    public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'titleBarTitle'", TextView.class);
        // A view that is both a field and a click target is fetched once as a plain View, then
        // cast for the field, so the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "field 'titleBarBack' and method 'onClick'");
        target.titleBarBack = Utils.castView(view, R.id.iv_back_title_layout, "field 'titleBarBack'", ImageView.class);
        titleBarBackView = view;
        // ButterKnife's debouncing listener drops rapid repeated taps before they reach onClick;
        // each clickable view here uses the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // vLine is bound as a plain View, so no cast or type check is done.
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
        // The video surface is clickable as well as stored, so a tap on the surface reaches
        // onClick with the surface as the argument.
        view = Utils.findRequiredView(source, R.id.sv_player, "field 'surfaceView' and method 'onClick'");
        target.surfaceView = Utils.castView(view, R.id.sv_player, "field 'surfaceView'", SurfaceView.class);
        svPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPlayCover = Utils.findRequiredViewAsType(source, R.id.iv_play_cover, "field 'ivPlayCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'ivPlay' and method 'onClick'");
        target.ivPlay = Utils.castView(view, R.id.iv_play_video, "field 'ivPlay'", ImageView.class);
        ivPlayVideoView = view;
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
        // tvRead is the last view that is both a field and a click target; the five lookups after
        // it only register listeners.
        view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onClick'");
        target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
        tvReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click target: the description names just the method, and no activity field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.rl_add_bookshelf, "method 'onClick'");
        rlAddBookshelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_catalog, "method 'onClick'");
        rlCatalogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_to_short_content, "method 'onClick'");
        rlToShortContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_long_content, "method 'onClick'");
        tvToLongContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_read_next_chapter, "method 'onClick'");
        tvToReadNextChapterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls target first, so a repeated call fails at the check below instead of touching cleared
     * fields again.
     */
    @Override
    public void unbind() {
        DetailsActivity target = this.target;
        // Guards against a second unbind; target is null only after a previous call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity holds no view references after
        // unbinding.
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

        // Each stored view gets the listener returned by getDotOnclickListener(null) before its
        // reference is dropped; this covers all nine views that received a listener.
        titleBarBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        titleBarBackView = null;
        svPlayerView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        svPlayerView = null;
        ivPlayVideoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivPlayVideoView = null;
        tvReadView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvReadView = null;
        rlAddBookshelfView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlAddBookshelfView = null;
        rlCatalogView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlCatalogView = null;
        rlToShortContentView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlToShortContentView = null;
        tvToLongContentView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvToLongContentView = null;
        tvToReadNextChapterView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvToReadNextChapterView = null;
    }
}
