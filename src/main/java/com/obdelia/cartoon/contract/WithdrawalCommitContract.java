/*
 * Contract for submitting a withdrawal. The Presenter takes a cash option id, a cashout type and a
 * verification code. The Model posts parameter maps and returns String results. The View gets
 * no-argument success callbacks or onError.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface WithdrawalCommitContract {

    interface Model {

        Observable<HttpResultNew<String>> withdrawalCommit(Map<String, Object> params);
        Observable<HttpResultNew<String>> getMsgCode(Map<String, Object> params);


    }

    interface View extends BaseView {
        void onWithdrawalCommitSuccess();
        void onGetMsgCode();
        void onError(int code, String msg);

    }


    interface Presenter {

        void withdrawalCommit(int mobile_cash_id, int cashout_type, String code);
        void getMsgCode();


    }

}
