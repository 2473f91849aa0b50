/*
 * Contract for the invited-friends list and the poster, built as a class that holds public
 * interfaces. Neither Presenter call takes arguments, so nothing such as a page number is passed
 * through them.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.InviteFriendListBean;
import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class InviteFriendsListContract {

    public interface Model {
        Observable<HttpResultNew<List<InviteFriendListBean>>> getInviteFriendsList(Map<String, Object> parma);
        Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(Map<String, Object> parma);


    }

    public interface View extends BaseView {

        /**
         * Starts with a capital O, unlike the other callbacks, and implementers must match that
         * spelling exactly.
         */
        void OnGetInviteFriendsListSuccess(List<InviteFriendListBean> inviteFriendListBeans);

        void onGetPoster(InviteFriendPosterBean friendPosterBean);

        void onError(int code, String message);

    }


    public interface Presenter {

        void getInviteFriendsList();

        void getPoster();
    }
}
