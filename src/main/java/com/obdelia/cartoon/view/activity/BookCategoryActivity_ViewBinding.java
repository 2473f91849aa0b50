/*
 * Binds the book category screen's title bar, list and refresh views to fields of
 * BookCategoryActivity, wires its back button to onViewClicked, and undoes all of this in unbind.
 * The one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set. The two-argument constructor looks up each id under that root
 * and throws if one is missing. unbind clears every field it set and may run only once per
 * binding.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BookCategoryActivity_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    private BookCategoryActivity target;

    /**
     * Keeps the back button here so unbind can still replace its listener after the target's field
     * has been nulled.
     */
    private View view2131296658;

    public BookCategoryActivity_ViewBinding(BookCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookCategoryActivity_ViewBinding(final BookCategoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "field 'ivBackTitleLayout' and method 'onViewClicked'");
        target.ivBackTitleLayout = Utils.castView(view, R.id.iv_back_title_layout, "field 'ivBackTitleLayout'", ImageView.class);
        view2131296658 = view;
        // Debouncing drops further clicks until the current one is handled, so a quick double tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
        target.rvBookCategory = Utils.findRequiredViewAsType(source, R.id.rv_book_category, "field 'rvBookCategory'", SwipeRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_book_category, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitleCategory = Utils.findRequiredViewAsType(source, R.id.tv_select_title_category, "field 'tvTitleCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        BookCategoryActivity target = this.target;
        // target is nulled right after this check, so a second call always throws; callers must
        // unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackTitleLayout = null;
        target.tvNameTitleLayout = null;
        target.rvBookCategory = null;
        target.refreshLayout = null;
        target.tvTitleCategory = null;

        // Replacing the listener lets go of the anonymous listener above, which captured the
        // activity.
        view2131296658.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view2131296658 = null;
    }
}
