/*
 * Fetches one page of the user's reading history. getReadHistory builds a request map holding only
 * the page number and passes it to ReadHistoryModel. It then subscribes with an HttpObserverNew
 * whose callbacks drive the view: loading is shown at start and hidden on completion. A successful
 * BookShelfListBean goes to onGetReadHistorySuccess, and a failure goes to onError with its code
 * and message.
 */
package com.obdelia.cartoon.presenter;

import com.obdelia.cartoon.base.BasePresenter;
import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.contract.ReadHistoryContract;
import com.obdelia.cartoon.model.ReadHistoryModel;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class ReadHistoryPresenter extends BasePresenter<ReadHistoryContract.View>
        implements ReadHistoryContract.Presenter{
    /**
     * Created along with the presenter and used for every history request it makes.
     */
    private ReadHistoryModel model = new ReadHistoryModel();
    @Override
    public void getReadHistory(int page) {
        // With no view attached, the method returns before building a request, because every
        // callback below calls mView.
        if (!isViewAttached()){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        // The page number is sent as given under page, and it is the only parameter.
        map.put("page",page);
        model.getReadHistory(map)
                .compose(RxScheduler.<BookShelfListBean>Obs_io_main())
                .as(mView.<BookShelfListBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<BookShelfListBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookShelfListBean bean, String msg, int code) {
                        // The superclass handler runs before the view receives the bean.
                        super.onSuccess(bean, msg, code);
                        mView.onGetReadHistorySuccess(bean);
                    }

                    @Override
                    public void onFailMessage(int errCode, String errMsg) {
                        mView.onError(errCode,errMsg);
                    }
                });
    }
}
