/*
 * Supplies the invite-friends contract with user info, a rolling list of strings, the activity
 * detail and the poster. Each is fetched by forwarding the map unchanged to one API service call
 * and returning its Observable. The class keeps no state, and its getUserInfo reaches the same
 * endpoint as the ones in AccountModel and BenefitsModel.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.bean.InviteFriendsActiveDetailBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.InviteFriendsContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class InviteFriendsModel implements InviteFriendsContract.Model {
    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserInfo(map);
    }

    /**
     * Results arrive as a plain list of strings rather than as beans.
     */
    @Override
    public Observable<HttpResultNew<List<String>>> getRollADList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getRollADList(map);
    }

    @Override
    public Observable<HttpResultNew<InviteFriendsActiveDetailBean>> getActiveDetail(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getActiveDetail(map);
    }

    @Override
    public Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getPoster(map);
    }
}
