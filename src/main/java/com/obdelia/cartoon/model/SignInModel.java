/*
 * Wraps the sign-in calls: doing the sign-in, the per-day gold list, finishing a task and the
 * sign-in days, which the service exposes as getBreakSign. All four forward the caller's map to
 * the API service. Only doSignIn changes the declared type of what comes back.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.SignInBean;
import com.obdelia.cartoon.bean.SignInDaysBean;
import com.obdelia.cartoon.bean.SignInDaysGoldBean;
import com.obdelia.cartoon.contract.SignInContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SignInModel implements SignInContract.Model {
    /**
     * The cast to raw Observable drops the element type, so the service's result can be returned
     * under the contract's declared type. The suppression covers that unchecked conversion, and
     * because of erasure no type check happens at this line.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<HttpResultNew<SignInBean>> doSignIn(Map<String, Object> map) {
        // sign_in/sign/do_sign answers a DoSignBean, which is a SignInBean.
        return (Observable) RetrofitUtilsNew.getApiService().doSignIn(map);
    }

    @Override
    public Observable<HttpResultNew<List<SignInDaysGoldBean>>> signInGoldList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().signInGoldList(map);
    }

    @Override
    public Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().doTask(map);
    }

    @Override
    public Observable<HttpResultNew<SignInDaysBean>> getSignInDays(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBreakSign(map);
    }
}
