/*
 * Connects SearchActivity to its layout. The constructor looks up each annotated view by id in the
 * source view, casts it to the field's type and assigns it to the activity field. It also routes
 * clicks on the cancel view through a debouncing listener to onViewClicked. unbind undoes this: it
 * clears every field and replaces the cancel listener, and it may be called only once.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class SearchActivity_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    /**
     * The bound activity; unbind sets it to null, which marks the bindings as cleared.
     */
    private SearchActivity target;

    /**
     * Keeps the cancel view so that unbind can replace its listener after the activity field has
     * been cleared.
     */
    private View view7f090479;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw IllegalStateException when an id is missing or the view
        // has the wrong type, naming the field in the given description.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // A single lookup supplies both the tvCancel field and the click target for onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f090479 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This field is typed as plain View, so it needs no cast.
        target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
        target.tvSearchAll = Utils.findRequiredViewAsType(source, R.id.tv_search_all, "field 'tvSearchAll'", TextView.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewList, "field 'recyclerViewList'", RecyclerView.class);
        target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rvRecommendList, "field 'rvRecommendList'", RecyclerView.class);
        target.layoutSearchEmpty = Utils.findRequiredViewAsType(source, R.id.ll_search_book_no_data, "field 'layoutSearchEmpty'", LinearLayout.class);
        target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind call fails here instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields are, so a concurrent second call fails at the
        // check above.
        this.target = null;

        target.etSearch = null;
        target.tvCancel = null;
        target.viewTitleLine = null;
        target.llToolbar = null;
        target.llSearchHistory = null;
        target.tvSearchAll = null;
        target.tvSearchTitle = null;
        target.recyclerView = null;
        target.recyclerViewList = null;
        target.rvRecommendList = null;
        target.layoutSearchEmpty = null;
        target.tvRecommendTitle = null;

        // Replaces the cancel listener with the result of getDotOnclickListener(null), so the view
        // no longer calls back into the activity.
        view7f090479.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090479 = null;
    }
}
