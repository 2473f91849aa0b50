/*
 * Fetches the invited friends list and the invite poster, forwarding each map unchanged to the API
 * service and returning the Observable. No state is kept.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.InviteFriendListBean;
import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.contract.InviteFriendsListContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class InviteFriendsListModel implements InviteFriendsListContract.Model {
    @Override
    public Observable<HttpResultNew<List<InviteFriendListBean>>> getInviteFriendsList(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getInviteFriendsList(map);
    }

    /**
     * Uses the same getPoster endpoint as InviteFriendsModel.getPoster, so both return an
     * InviteFriendPosterBean.
     */
    @Override
    public Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getPoster(map);
    }
}
