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

/**
 * Holds the view lookups and click wiring for one LastReadActivity and undoes them in unbind. It
 * writes the activity's fields directly, so those fields cannot be private.
 */
public class LastReadActivity_ViewBinding implements Unbinder {
    // Marker field added by the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;
    /**
     * Non-null from construction until unbind. Unbind uses null here to detect a second call.
     */
    private LastReadActivity target;

    /**
     * Every view that gets a click listener, so unbind can detach all of them.
     */
    private View titleBackView;
    private View tvShujiaView;
    private View tvShuchengView;

    /**
     * Uses the decor view as the lookup root, so the content view must already be set.
     */
    public LastReadActivity_ViewBinding(LastReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LastReadActivity_ViewBinding(final LastReadActivity target, View source) {
        this.target = target;

        View view;
        target.tvBgMsg = Utils.findRequiredViewAsType(source, R.id.tv_bg_msg, "field 'tvBgMsg'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", TextView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rv_title, "field 'tvRvTitle'", TextView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shujia, "method 'onClick'");
        tvShujiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shucheng, "method 'onClick'");
        tvShuchengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LastReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBgMsg = null;
        target.ivBg = null;
        target.recyclerView = null;
        target.llRecommend = null;
        target.titleBack = null;
        target.tvRvTitle = null;
        target.titleTxt = null;

        titleBackView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        titleBackView = null;
        tvShujiaView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvShujiaView = null;
        tvShuchengView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvShuchengView = null;
    }
}
