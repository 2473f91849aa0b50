/*
 * Binds FeedBackActivity's title, input and counter views to its fields and sends clicks on the
 * title bar's back and submit views to onViewClicked. The constructor fetches each view by id
 * under a root view and attaches debouncing listeners. unbind may run only once; it clears the
 * activity's fields, replaces both listeners and drops this object's view references.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * The two view references exist only so unbind can reach the click targets again.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
    // Marker field added by the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;
    private FeedBackActivity target;

    private View tvNextTitleLayoutView;
    private View ivBackTitleLayoutView;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set.
     */
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any required id missing under source, or a view of the wrong class, throws
     * IllegalStateException and stops binding at that view.
     */
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
        // The submit view is fetched once, stored both as a field and here, and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_next_title_layout, "field 'tvNextTitleLayout' and method 'onViewClicked'");
        target.tvNextTitleLayout = Utils.castView(view, R.id.tv_next_title_layout, "field 'tvNextTitleLayout'", TextView.class);
        tvNextTitleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtFeedbackFeedbackActivity = Utils.findRequiredViewAsType(source, R.id.edt_feedback_feedback_activity, "field 'edtFeedbackFeedbackActivity'", EditText.class);
        target.tvCountFeedbackActivity = Utils.findRequiredViewAsType(source, R.id.tv_count_feedback_activity, "field 'tvCountFeedbackActivity'", TextView.class);
        // The back button has no activity field; it is looked up only to register the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
        ivBackTitleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears target first, so a repeated call fails at the null check with IllegalStateException.
     */
    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameTitleLayout = null;
        target.tvNextTitleLayout = null;
        target.edtFeedbackFeedbackActivity = null;
        target.tvCountFeedbackActivity = null;

        // Each stored view gets the listener from getDotOnclickListener(null) before its reference
        // is dropped.
        tvNextTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvNextTitleLayoutView = null;
        ivBackTitleLayoutView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivBackTitleLayoutView = null;
    }
}
