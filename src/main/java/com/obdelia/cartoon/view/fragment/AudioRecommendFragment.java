/*
 * Shows a three-column grid of audiobooks recommended for one book, plus an ad slot unless
 * StaticUtil.isCheck is set. initView creates and attaches the presenter, then builds the grid,
 * sets up the ad and requests data, in that order. onGetLikeAudioBookSuccess fills the adapter
 * with the returned list, and onError shows a toast. Tapping an item opens AudioDetailActivity
 * with that item's id and the item itself. The book id arrives only through the argument bundle
 * that newInstance sets.
 */
package com.obdelia.cartoon.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpFragment;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.contract.AudioRecommendContract;
import com.obdelia.cartoon.presenter.AudioRecommendPresenter;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.adapter.AudioRecommendAdapter;

import java.util.List;

public class AudioRecommendFragment extends BaseMvpFragment<AudioRecommendPresenter> implements AudioRecommendContract.View {
    int _talking_data_codeless_plugin_modified;
    @BindView(R.id.recyclerView_audio_recommend)
    RecyclerView recyclerView;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    private AudioRecommendAdapter recommendAdapter;

    /**
     * Stays 0 when no arguments were set or the key is missing, and that 0 is still sent to the
     * presenter.
     */
    private long bookId;

    public AudioRecommendFragment() {
    }

    /**
     * Stores the id under "bookId", the key that initData reads back.
     */
    public static AudioRecommendFragment newInstance(long bookId) {
        AudioRecommendFragment fragment = new AudioRecommendFragment();
        final Bundle args = new Bundle();
        args.putLong("bookId", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_recommend;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void initView(View view) {
        // initRecyclerView runs before initData, so recommendAdapter already exists when the
        // request that fills it is made.
        mPresenter = new AudioRecommendPresenter();
        mPresenter.attachView(this);

        initRecyclerView();
        initAdSdk();
        initData();
    }

    private void initAdSdk() {
        // When isCheck is true, no ad is requested and the whole ad container is hidden. Otherwise
        // AdManagement receives 5 and the three ad views.
        if (!StaticUtil.isCheck){
            AdManagement.getInstance().getAdData(getContext(),5,rlAd,flAd,ivAd);
        }else{
            rlAd.setVisibility(View.GONE);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null){
            bookId = bundle.getLong("bookId",0);
        }
        mPresenter.getLikeAudioBook(bookId);
    }

    private void initRecyclerView() {

        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with no data; onGetLikeAudioBookSuccess supplies the list later.
        recommendAdapter = new AudioRecommendAdapter(null);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list installed by
                // setList.
                AudioBookDetailBean bean = recommendAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putLong("bookId",bean.getListenid());
                // The whole bean travels as a Parcelable alongside its id, so the detail screen
                // gets both.
                bundle.putParcelable("book_detail",bean);
                startActivity(AudioDetailActivity.class,bundle);
            }
        });

    }

    @Override
    public void onGetLikeAudioBookSuccess(List<AudioBookDetailBean> list) {
        // A null or empty result is ignored, so the grid keeps what it already shows, which is
        // nothing on the first load.
        if (list != null && list.size() > 0){
            recommendAdapter.setList(list);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Only the message reaches the user; code is not used.
        showToast(getContext(),message);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
