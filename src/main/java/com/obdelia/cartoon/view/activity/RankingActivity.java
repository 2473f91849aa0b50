/*
 * Shows ranking lists in a ViewPager linked to a SlidingTabLayout. The pager is backed by one
 * RankingFragment for channel 1 and one tab title. A "channel" extra in the starting intent picks
 * the page: 2 asks for index 1, while any other value or missing extras gives index 0. The back
 * image closes the activity.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.view.fragment.RankingFragment;
import com.obdelia.cartoon.view.viewutil.SlidingTabLayout;

import java.util.ArrayList;

public class RankingActivity extends BaseActivity {
    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.iv_back_ranking)
    ImageView imageBack;
    @BindView(R.id.tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * mFragments and mTitles must stay the same length, because the adapter reads a title for
     * every fragment position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"榜单"};
    private int[] channel = new int[]{1,2};
    private int curruntChannel;
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without the key, the channel defaults to 0, which leads to the first page.
            curruntChannel = bundle.getInt("channel",0);
        }
        mFragments.add(RankingFragment.newInstance(channel[0]));
        // With this behaviour, only the fragment on the visible page reaches the resumed state.
        TypePagerAdapter typeAdapter = new TypePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(typeAdapter);
        viewPager.setOffscreenPageLimit(2);//防止进去二次加载
        tabLayout.setViewPager(viewPager);
        if (curruntChannel == 2) {
            viewPager.setCurrentItem(1);
            tabLayout.onPageSelected(1);
        } else {
            tabLayout.onPageSelected(0);
        }
    }

    @Override
    public void addOnClick() {
        imageBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_ranking) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    /**
     * The adapter reads the activity's mFragments and mTitles directly, so the lists must be
     * filled before setAdapter is called.
     */
    private class TypePagerAdapter extends FragmentPagerAdapter {

        public TypePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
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

        /**
         * Left empty, so no saved pager state is restored through this adapter.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

}
