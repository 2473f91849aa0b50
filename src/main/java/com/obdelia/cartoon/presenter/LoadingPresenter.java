/*
 * Runs the two start-up requests of the loading screen through LoadingModel. The first is an app
 * status check keyed by distribution channel and app version; the second fetches a promotion list
 * with no parameters. Each method returns early when no view is attached, subscribes with an
 * HttpObserverNew bound to the view's lifecycle, and shows loading until completion. Failures go
 * to the three-argument onError with a LoadingContract.Type, so the view can tell a failed check
 * from a failed promotion fetch even if both are in flight.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.AppStatusBean;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.contract.LoadingContract;
import com.obdelia.cartoon.model.LoadingModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;
import com.obdelia.cartoon.utils.PackageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadingPresenter extends BasePresenter<LoadingContract.View> implements LoadingContract.Presenter{

    private LoadingModel model = new LoadingModel();

    @Override
    public void getCheck() {
        if (!isViewAttached()) {
            return;
        }
        // The channel and version name are read from the application singleton each time the check
        // runs; the presenter does not cache them.
        String platform = TCApplication.getInstance().getChannel();
        String version = PackageUtils.getVersionName(TCApplication.getInstance());
        Map<String, Object> map = new HashMap<>();
        // The channel value is sent under the platform key and the version name under version.
        map.put("platform", platform);
        map.put("version", version);
        model.getCheck(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AppStatusBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AppStatusBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetCheckSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // Tagged GetCheck so the view can separate this failure from the
                        // promote-list failure below.
                        mView.onError(code, msg, LoadingContract.Type.GetCheck);
                    }
                });
    }

    @Override
    public void getPromoteList() {
        if (!isViewAttached()) {
            return;
        }
        // The map is empty, so the promote list is requested without parameters.
        HashMap<String, Object> map = new HashMap<>();
        model.getPromoteList(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<PromoteListBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<PromoteListBean> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetPromoteListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // Tagged GetPromote; success and failure here are otherwise handled like
                        // the check request.
                        mView.onError(code, msg, LoadingContract.Type.GetPromote);
                    }
                });
    }
}
