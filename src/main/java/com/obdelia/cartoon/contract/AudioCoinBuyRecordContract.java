/*
 * A model-view-presenter contract for the paged audio coin recharge record. The presenter takes a
 * page number, the model a parameter map, and the view gets one AudioCoinBuyRecordBean page or an
 * error code with its message.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AudioCoinBuyRecordBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract for the paged audio coin recharge record.
 */
public interface AudioCoinBuyRecordContract {

    interface Model {
        Observable<HttpResultNew<AudioCoinBuyRecordBean>> getBuyRecord(Map<String, Object> map);
    }

    interface View extends BaseView {
        void onGetBuyRecordSuccess(AudioCoinBuyRecordBean buyRecordBean);

        void onError(int code, String msg);
    }

    interface Presenter {
        void getBuyRecord(int page);
    }
}
