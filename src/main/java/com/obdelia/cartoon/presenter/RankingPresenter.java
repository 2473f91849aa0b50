/*
 * Loads one ranking list and delivers it to the RankingContract.View. It follows the shared
 * presenter pattern: an attach check, a parameter map, the model call, and an observer that
 * toggles loading and routes success or failure to the view.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.contract.RankingContract;
import com.obdelia.cartoon.model.RankingModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// This class is responsible for handling presentation logic and interacting with the Model and View
public class RankingPresenter extends BasePresenter<RankingContract.View> implements RankingContract.Presenter {

    private RankingModel model = new RankingModel();

    @Override
    public void getRankingList(int ChannelId, int keyType) {
        // With no view attached the method returns without a request, because every callback below
        // uses mView.
        if (!isViewAttached()) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // A ChannelId of 0 leaves channel out of the request entirely: getRankingList(0, 3) sends
        // {type=3}, while getRankingList(5, 3) sends {channel=5, type=3}.
        if (ChannelId != 0)
            map.put("channel", ChannelId);
        map.put("type", keyType);
        model.getRankingList(map)
                .compose(RxScheduler.<List<BookDetialBean>>Obs_io_main())
                .as(mView.<List<BookDetialBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<BookDetialBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                    @Override
                    public void onSuccess(List<BookDetialBean> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The list is forwarded as delivered, with no filtering or sorting here.
                        mView.onGetRankingListSuccess(data);
                    }
                    @Override
                    public void onFailMessage(int msg, String errorMessage) {
                        // This view's onError takes only the code and message, with no position
                        // argument as in PlayAudioPresenter.
                        mView.onError(msg, errorMessage);
                    }
                });
    }
}
