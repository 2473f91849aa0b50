/*
 * Binds one ReadActivity to its layout. The constructor looks up each required view under a root
 * view, casts it to the type of the matching activity field and assigns it. For the buttons it
 * also installs a debounced click listener that calls back into the activity. unbind reverses
 * this: it clears every assigned field and replaces each installed listener, and it can succeed
 * only once per binding. A missing id, or a view of the wrong class, makes the constructor throw,
 * so the layout and these lookups must change together.
 */
package com.obdelia.cartoon.view.read;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

/**
 * Holds the view lookups and click wiring for one ReadActivity and undoes them in unbind. It
 * writes the activity's fields directly, so those fields cannot be private.
 */
public class ReadActivity_ViewBinding implements Unbinder {
    // Marker field added by the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;
    /**
     * Non-null from construction until unbind. Unbind uses null here to detect a second call.
     */
    private ReadActivity target;

    /**
     * Every view that gets a click listener, so unbind can detach all of them.
     */
    private View tvSortView;
    /**
     * Like tvSortView above, these fields are named after the view ids, not after the activity
     * fields; this one holds the view the activity knows as tvLoginCoin.
     */
    private View tvHintLoginView;
    private View tvBtmMuluView;
    private View tvBtmBookshelfView;
    private View tvBtmNightView;
    private View tvBtmSettingView;
    private View ivGuideView;
    /**
     * Holds the view the activity knows as ivToBookshelf.
     */
    private View ivToolbarToBookshelfView;
    /**
     * This field and the four after it have no activity field at all, so this class is their only
     * holder, and unbind needs them to detach the listeners.
     */
    private View ivBackToolbarView;
    private View tvWordJianView;
    private View tvWordJiaView;
    private View tvNextView;
    private View tvPreView;

    /**
     * Uses the decor view as the lookup root, so the content view must already be set.
     */
    public ReadActivity_ViewBinding(ReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes the lookup root explicitly; the one-argument constructor passes the window's decor
     * view. Every lookup below throws if the id is not under source, and the typed lookups also
     * throw if the view is of another class. The error message carries the quoted field or method
     * text.
     */
    public ReadActivity_ViewBinding(final ReadActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once untyped, cast for the activity field if
        // there is one, kept in its own field here for unbind, then given its listener.
        View view;
        target.pageview = Utils.findRequiredViewAsType(source, R.id.pageview, "field 'pageview'", PageView.class);
        target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_read_setting, "field 'seekBar'", SeekBar.class);
        target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
        target.rgFanye = Utils.findRequiredViewAsType(source, R.id.rg_fanye, "field 'rgFanye'", RadioGroup.class);
        target.rgJianju = Utils.findRequiredViewAsType(source, R.id.rg_jianju, "field 'rgJianju'", RadioGroup.class);
        target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", RelativeLayout.class);
        target.llBtm = Utils.findRequiredViewAsType(source, R.id.ll_btm, "field 'llBtm'", LinearLayout.class);
        target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
        // viewBg is taken as a plain View, so no cast and no type check happen for it.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvBookAuthor = Utils.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
        // The description names both the field and the click method, so a failure message points
        // at both uses of this id.
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
        target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
        tvSortView = view;
        // Each such listener passes the clicked view to the same onClick, so the activity has to
        // tell the buttons apart by that view. The debouncing wrapper calls doClick only for the
        // first of clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.llCatalog = Utils.findRequiredViewAsType(source, R.id.ll_catalog, "field 'llCatalog'", LinearLayout.class);
        // The id tv_hint_login lands in the field tvLoginCoin and is cast to BLTextView rather
        // than TextView, so the layout must declare that class or a subclass for this id.
        view = Utils.findRequiredView(source, R.id.tv_hint_login, "field 'tvLoginCoin' and method 'onClick'");
        target.tvLoginCoin = Utils.castView(view, R.id.tv_hint_login, "field 'tvLoginCoin'", BLTextView.class);
        tvHintLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btm_mulu, "field 'tvBtmMulu' and method 'onClick'");
        target.tvBtmMulu = Utils.castView(view, R.id.tv_btm_mulu, "field 'tvBtmMulu'", TextView.class);
        tvBtmMuluView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btm_bookshelf, "field 'tvBtmBookShelf' and method 'onClick'");
        target.tvBtmBookShelf = Utils.castView(view, R.id.tv_btm_bookshelf, "field 'tvBtmBookShelf'", TextView.class);
        tvBtmBookshelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btm_night, "field 'tvBtmNight' and method 'onClick'");
        target.tvBtmNight = Utils.castView(view, R.id.tv_btm_night, "field 'tvBtmNight'", TextView.class);
        tvBtmNightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btm_setting, "field 'tvBtmSetting' and method 'onClick'");
        target.tvBtmSetting = Utils.castView(view, R.id.tv_btm_setting, "field 'tvBtmSetting'", TextView.class);
        tvBtmSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The page-turn and spacing radio buttons are only assigned here; this class attaches no
        // listener to them.
        target.rbFangzhen = Utils.findRequiredViewAsType(source, R.id.rb_fangzhen, "field 'rbFangzhen'", RadioButton.class);
        target.rbGundong = Utils.findRequiredViewAsType(source, R.id.rb_gundong, "field 'rbGundong'", RadioButton.class);
        target.rbCover = Utils.findRequiredViewAsType(source, R.id.rb_cover, "field 'rbCover'", RadioButton.class);
        target.llSettingSkip = Utils.findRequiredViewAsType(source, R.id.ll_setting_skip, "field 'llSettingSkip'", LinearLayout.class);
        target.rbJiaoxiao = Utils.findRequiredViewAsType(source, R.id.rb_jiaoxiao, "field 'rbJiaoxiao'", RadioButton.class);
        target.rbBiaozhun = Utils.findRequiredViewAsType(source, R.id.rb_biaozhun, "field 'rbBiaozhun'", RadioButton.class);
        target.rbJiaoda = Utils.findRequiredViewAsType(source, R.id.rb_jiaoda, "field 'rbJiaoda'", RadioButton.class);
        // Unlike the other buttons, the guide image calls onViewClicked with no argument, so that
        // handler never sees which view was tapped.
        view = Utils.findRequiredView(source, R.id.iv_guide, "field 'ivGuide' and method 'onViewClicked'");
        target.ivGuide = Utils.castView(view, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
        ivGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_to_bookshelf, "field 'ivToBookshelf' and method 'onClick'");
        target.ivToBookshelf = Utils.castView(view, R.id.iv_toolbar_to_bookshelf, "field 'ivToBookshelf'", ImageView.class);
        ivToolbarToBookshelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ad image and ad containers are only looked up; nothing in this class listens to
        // them.
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        target.flAdChapters = Utils.findRequiredViewAsType(source, R.id.fl_ads, "field 'flAdChapters'", FrameLayout.class);
        target.flAdChaptersCenter = Utils.findRequiredViewAsType(source, R.id.fl_ads_center, "field 'flAdChaptersCenter'", FrameLayout.class);
        target.layoutCenterAd = Utils.findRequiredViewAsType(source, R.id.rl_center_ad, "field 'layoutCenterAd'", RelativeLayout.class);
        target.layoutEndAd = Utils.findRequiredViewAsType(source, R.id.rl_end_ad, "field 'layoutEndAd'", RelativeLayout.class);
        // These ids carry only a click method and no field, so the view is found untyped and no
        // cast is done.
        view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onClick'");
        ivBackToolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_word_jian, "method 'onClick'");
        tvWordJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_word_jia, "method 'onClick'");
        tvWordJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pre, "method 'onClick'");
        tvPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target and clears it before anything else, so a second unbind throws at the check
        // instead of failing on the view fields nulled further down.
        ReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's bound fields are null, so any activity code that touches
        // them after unbind gets a NullPointerException.
        target.pageview = null;
        target.llSetting = null;
        target.seekBar = null;
        target.tvTextSize = null;
        target.rgFanye = null;
        target.rgJianju = null;
        target.rvBg = null;
        target.llToolbar = null;
        target.llBtm = null;
        target.ll_menu = null;
        target.viewBg = null;
        target.ivCover = null;
        target.tvBookName = null;
        target.tvBookAuthor = null;
        target.tvSort = null;
        target.recyclerView = null;
        target.drawerLayout = null;
        target.llCatalog = null;
        target.tvLoginCoin = null;
        target.tvBtmMulu = null;
        target.tvBtmBookShelf = null;
        target.tvBtmNight = null;
        target.tvBtmSetting = null;
        target.rbFangzhen = null;
        target.rbGundong = null;
        target.rbCover = null;
        target.llSettingSkip = null;
        target.rbJiaoxiao = null;
        target.rbBiaozhun = null;
        target.rbJiaoda = null;
        target.ivGuide = null;
        target.ivToBookshelf = null;
        target.ivAd = null;
        target.flAd = null;
        target.rlAd = null;
        target.flAdChapters = null;
        target.flAdChaptersCenter = null;
        target.layoutCenterAd = null;
        target.layoutEndAd = null;

        // Each installed listener is replaced by the one DotOnclickListener returns for null, so
        // the view no longer holds the old wrapper, which captures the activity. Then the
        // reference kept here is dropped.
        tvSortView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvSortView = null;
        tvHintLoginView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvHintLoginView = null;
        tvBtmMuluView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvBtmMuluView = null;
        tvBtmBookshelfView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvBtmBookshelfView = null;
        tvBtmNightView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvBtmNightView = null;
        tvBtmSettingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvBtmSettingView = null;
        ivGuideView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivGuideView = null;
        ivToolbarToBookshelfView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivToolbarToBookshelfView = null;
        // The five views without activity fields are detached the same way, through the references
        // this class kept for them.
        ivBackToolbarView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        ivBackToolbarView = null;
        tvWordJianView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvWordJianView = null;
        tvWordJiaView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvWordJiaView = null;
        tvNextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvNextView = null;
        tvPreView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvPreView = null;
    }
}
