/*
 * Hosts three store tabs, each a BookStoreChildFragment, inside a ViewPager tied to a sliding tab
 * strip. The fragment recolours the top bar for whichever tab is shown. A tab uses a gradient
 * taken from its ContentBean colours (white icon and text) until its content is scrolled past 35
 * pixels. From then on it uses a plain white bar with dark icon and text. setTopBgColor feeds
 * per-tab colours into colorMap, and setScrollViewScrollY flips a per-tab scrolled flag. Page
 * selection in initView then picks the theme from that flag and colorMap, with selectPosition
 * deciding whether incoming colours are applied right away.
 */
package com.obdelia.cartoon.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseFragment;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.view.activity.SearchActivity;
import com.obdelia.cartoon.view.viewutil.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 书城碎片
 */
public class BookStoreFragment extends BaseFragment {
    int _talking_data_codeless_plugin_modified;
    // 记录选中的选项卡
    private int selectPosition;
    /**
     * Per-tab flags for tabs 0, 1 and 2. A flag is true once that tab's content has scrolled to 35
     * or more, and it chooses between the white and picture themes.
     */
    private boolean firstScrolled;
    private boolean secondScrolled;
    private boolean thirdScrolled;
    /**
     * The page list; its index is the tab position used throughout the theme methods.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * getPageTitle reads titles by the same index as mFragments, so the two must keep the same
     * length and order.
     */
    private final String[] mTitles = {
            "推荐", "男生"
            , "女生"
    };
    @BindView(R.id.tb_bookstore_fragment)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_bookstore_fragment)
    ViewPager viewPager;

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.v_top_bg)
    View vTopBg;
    @BindView(R.id.ll_title_bookstore)
    LinearLayout llTitleBookStore;
    /**
     * Latest ContentBean per tab index. setTopBgColor fills it even for tabs not on screen, and
     * setPicTheme reads it when a tab's picture theme is restored.
     */
    private Map<Integer, ContentBean> colorMap = new HashMap<>();
    private BookStoreChildFragment accountFragment1;
    private BookStoreChildFragment accountFragment2;
    private BookStoreChildFragment accountFragment3;

    @Override
    public void initView(View view) {

        // Each child receives its tab index, which matches its slot in mFragments and the
        // positions passed back to setTopBgColor and setScrollViewScrollY.
        accountFragment1 = new BookStoreChildFragment(0);
        accountFragment2 = new BookStoreChildFragment(1);
        accountFragment3 = new BookStoreChildFragment(2);
        /**
         * 添加Fragment
         */
        mFragments.add(accountFragment1);
        mFragments.add(accountFragment2);
        mFragments.add(accountFragment3);
        /**
         * 设置适配器
         */
        TypePagerAdapter pagerAdapter = new TypePagerAdapter(getChildFragmentManager(), FragmentPagerAdapter
                .BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // With three pages, an offscreen limit of two keeps every page alive from any position, so
        // switching tabs does not recreate children.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
        // Highlights the first tab at startup; the page listener below only fires on later
        // changes.
        tabLayout.onPageSelected(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Recorded before the theme is chosen, so setTopBgColor sees the new tab when
                // colours arrive afterwards.
                selectPosition = i;
                switch (i) {
                    case 0:
                        TDStatistics.onEvent("bookstore_top_menu_recommend");
                        if (firstScrolled) {
                            setWhiteTheme(i);
                        } else {
                            setPicTheme(i);
                        }
                        break;
                    case 1:
                        TDStatistics.onEvent("bookstore_top_menu_man");
                        if (secondScrolled) {
                            setWhiteTheme(i);
                        } else {
                            setPicTheme(i);
                        }
                        break;
                    case 2:
                        TDStatistics.onEvent("bookstore_top_menu_woman");
                        if (thirdScrolled) {
                            setWhiteTheme(i);
                        } else {
                            setPicTheme(i);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * getCount and getItem read mFragments, and getPageTitle reads mTitles. restoreState is
     * overridden to do nothing, so no saved adapter state is restored. The resume-only-current
     * behaviour means only the shown page reaches the resumed state.
     */
    private class TypePagerAdapter extends FragmentPagerAdapter {
        public TypePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Restores the picture theme from the stored colours. For example, an entry with left
     * "#FF8800" and right "#FF4400" paints a gradient between them with white icon and tab text. A
     * missing entry, or either colour empty, falls back to the white look.
     */
    private void setPicTheme(int position) {
        String left_color = null;
        String right_color = null;
        if (colorMap.get(position) != null) {
            left_color = Objects.requireNonNull(colorMap.get(position)).getLeft_color();
            right_color = Objects.requireNonNull(colorMap.get(position)).getRight_color();
        }
        if (!TextUtils.isEmpty(left_color) && !TextUtils.isEmpty(right_color)) {
            // Assumes the top view's background is a GradientDrawable, and Color.parseColor throws
            // on a string it cannot parse.
            GradientDrawable top_bg_background = (GradientDrawable) vTopBg.getBackground();
            top_bg_background.setColors(new int[]{Color.parseColor(left_color), Color.parseColor(right_color)});
            ivSearch.setImageResource(R.mipmap.ic_search_white);
            tabLayout.setTextSelectColor(getResources().getColor(R.color.color_ffffff));
            tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_ffffff));
            // Re-selecting the tab makes the strip repaint with the new text colours.
            tabLayout.onPageSelected(position);
        } else {
            GradientDrawable top_bg_background = (GradientDrawable) vTopBg.getBackground();
            top_bg_background.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
            ivSearch.setImageResource(R.mipmap.ic_search);
            tabLayout.setTextSelectColor(getResources().getColor(R.color.black_33));
            tabLayout.setTextUnselectColor(getResources().getColor(R.color.black_33));
            tabLayout.onPageSelected(position);
        }
    }

    /**
     * Plain white bar with the dark search icon and dark tab text, used once a tab's content has
     * been scrolled.
     */
    private void setWhiteTheme(int position) {
        GradientDrawable top_bg_background = (GradientDrawable) vTopBg.getBackground();
        top_bg_background.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        ivSearch.setImageResource(R.mipmap.ic_search);
        tabLayout.setTextSelectColor(getResources().getColor(R.color.black_33));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.black_33));
        tabLayout.onPageSelected(position);

    }

    /**
     * 设置书城顶部背景颜色
     *
     * @param position 顶部position
     */
    public void setTopBgColor(int position, ContentBean itemBean) {
        // Always stored, so a tab not on screen still gets its colours when selected later through
        // setPicTheme.
        colorMap.put(position, itemBean);
        // Applied now only for the visible tab that has not scrolled past the threshold. For
        // example, colours for tab 2 arriving while tab 0 is shown are only stored.
        if (selectPosition == position) {
            switch (position) {
                case 0:
                    if (!firstScrolled) {
                        setBannerColorTheme(position, itemBean);
                    }
                    break;
                case 1:
                    if (!secondScrolled) {
                        setBannerColorTheme(position, itemBean);
                    }
                    break;
                case 2:
                    if (!thirdScrolled) {
                        setBannerColorTheme(position, itemBean);
                    }
                    break;
            }
        }
    }

    /**
     * Same two looks as setPicTheme, but it takes the colours from the given bean instead of
     * colorMap; a null bean gives the white look.
     */
    private void setBannerColorTheme(int position, ContentBean itemBean) {
        String left_color = null;
        String right_color = null;
        if (itemBean != null) {
            left_color = itemBean.getLeft_color();
            right_color = itemBean.getRight_color();
        }
        if (!TextUtils.isEmpty(left_color) && !TextUtils.isEmpty(right_color)) {
            GradientDrawable top_bg_background = (GradientDrawable) vTopBg.getBackground();
            top_bg_background.setColors(new int[]{Color.parseColor(left_color), Color.parseColor(right_color)});
            ivSearch.setImageResource(R.mipmap.ic_search_white);
            tabLayout.setTextSelectColor(getResources().getColor(R.color.color_ffffff));
            tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_ffffff));
            tabLayout.onPageSelected(position);
        } else {
            GradientDrawable top_bg_background = (GradientDrawable) vTopBg.getBackground();
            top_bg_background.setColors(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
            ivSearch.setImageResource(R.mipmap.ic_search);
            tabLayout.setTextSelectColor(getResources().getColor(R.color.black_33));
            tabLayout.setTextUnselectColor(getResources().getColor(R.color.black_33));
            tabLayout.onPageSelected(position);
        }

    }

    public void setScrollViewScrollY(int position, int scrollY) {
        // The flag changes only when the 35-pixel threshold is crossed, so repeated scroll events
        // do not re-theme. For example, scrollY 10, 40, 80, 20 sets white at 40, returns early at
        // 80, and restores the picture theme at 20.
        if (scrollY >= 35) {
            switch (position) {
                case 0:
                    if (firstScrolled) {
                        return;
                    }
                    firstScrolled = true;
                    break;
                case 1:
                    if (secondScrolled) {
                        return;
                    }
                    secondScrolled = true;
                    break;
                case 2:
                    if (thirdScrolled) {
                        return;
                    }
                    thirdScrolled = true;
                    break;
            }
            // A position outside 0 to 2 matches no case, so it sets no flag and re-applies the
            // theme on every call.
            setWhiteTheme(position);
        } else {
            switch (position) {
                case 0:
                    if (!firstScrolled) {
                        return;
                    }
                    firstScrolled = false;
                    break;
                case 1:
                    if (!secondScrolled) {
                        return;
                    }
                    secondScrolled = false;
                    break;
                case 2:
                    if (!thirdScrolled) {
                        return;
                    }
                    thirdScrolled = false;
                    break;
            }
            setPicTheme(position);
        }
    }

    @Override
    public void addOnClick() {
        // Only the search icon is registered here, so onClick has just that id to handle and
        // ignores any other.
        ivSearch.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                TDStatistics.onEvent("bookstore_top_menu_search");
                // Records the search event, then opens SearchActivity through the startActivity
                // helper that takes a class.
                startActivity(SearchActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        // The layout whose views the @BindView fields above refer to.
        return R.layout.fragment_book_store;
    }
}
