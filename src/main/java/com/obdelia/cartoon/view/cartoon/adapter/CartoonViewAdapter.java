package com.obdelia.cartoon.view.cartoon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.view.cartoon.bean.CartoonDataBean;

import java.util.List;

/**
 * Comic reader strip: one page image per row. The rendered in-strip ads, when the reader gets
 * any, are shown under the middle page and under the last page of a chapter.
 */
public class CartoonViewAdapter extends BaseQuickAdapter<CartoonDataBean.ContentBean, BaseViewHolder> {
    private View mCenterAdView;
    private View mEndAdView;

    public CartoonViewAdapter(List<CartoonDataBean.ContentBean> data) {
        super(R.layout.item_cartoon_page, data);
    }

    public void setmCenterAdView(View centerAdView) {
        mCenterAdView = centerAdView;
        notifyDataSetChanged();
    }

    public void setmEndAdView(View endAdView) {
        mEndAdView = endAdView;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CartoonDataBean.ContentBean item) {
        ImageView ivPage = holder.getView(R.id.iv_cartoon_page);
        // The placeholder colour fills the row (it has a minimum height) until the page arrives.
        Glide.with(getContext())
                .load(item.getUrl())
                .placeholder(R.color.cartoon_page_placeholder)
                .error(R.color.cartoon_page_placeholder)
                .into(ivPage);

        View adView = null;
        if (mEndAdView != null && item.getChaterPosition() == item.getListSize()) {
            adView = mEndAdView;
        } else if (mCenterAdView != null && item.getChaterPosition() == (item.getListSize() + 1) / 2) {
            adView = mCenterAdView;
        }
        FrameLayout adContainer = holder.getView(R.id.fl_cartoon_page_ad);
        // A view has one parent, so an ad moves to the row bound last that should show it.
        if (adView != null && adView.getParent() != adContainer) {
            adContainer.removeAllViews();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        } else if (adView == null) {
            adContainer.removeAllViews();
        }
        adContainer.setVisibility(adView != null ? View.VISIBLE : View.GONE);
    }
}
