/*
 * Commits a withdrawal through the service's withdraw call and requests its message code through
 * getWithdrawMsgCode. Each passes the caller's map unchanged and returns the Observable. The model
 * does not link the two calls, so any order between them is kept by the caller.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.contract.WithdrawalCommitContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class WithdrawalCommitModel implements WithdrawalCommitContract.Model {
    @Override
    public Observable<HttpResultNew<String>> withdrawalCommit(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().withdraw(map);
    }

    @Override
    public Observable<HttpResultNew<String>> getMsgCode(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getWithdrawMsgCode(map);
    }
}
