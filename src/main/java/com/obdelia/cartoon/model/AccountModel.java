/*
 * Serves the account contract's data calls by forwarding each one to the API service from
 * RetrofitUtilsNew, passing the caller's map through as-is and returning the service's Observable
 * untouched. The class has no fields, so it shares no state and the four calls can run in any
 * order.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.InviteMoneyBean;
import com.obdelia.cartoon.bean.ReadTimeBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.AccountContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class AccountModel implements AccountContract.Model {
    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserInfo(map);
    }

    @Override
    public Observable<HttpResultNew<ReadTimeBean>> getReadTime(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getReadTime(map);
    }

    /**
     * The result type is Object, so callers get no typed payload back from binding an invite code.
     */
    @Override
    public Observable<HttpResultNew<Object>> bindInviteCode(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bindInviteCode(map);
    }

    @Override
    public Observable<HttpResultNew<InviteMoneyBean>> inviteMoney(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().inviteMoney(map);
    }

}
