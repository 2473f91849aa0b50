/*
 * Contract for the withdrawal screen, declared as a class holding public nested interfaces. The
 * Model fetches a paged money list, withdrawal data as a list of integers, and user info. The
 * View's callbacks, prefixed "Onget", receive each result, or an error code and message.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WithdrawalContract {

    public interface Model {

        Observable<HttpResultNew<List<Integer>>> getWithdrawal(Map<String, Object> params);
        Observable<HttpResultNew<GoldListBean>> getMoneyList(Map<String, Object> params);
        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params);

    }

    public interface View extends BaseView{
        void OngetWithdrawalSuccess(List<Integer> data);
        void OngetMoneyList(GoldListBean data);
        void OngetUserInfoSuccess(UserBean data);
        void onError(int code, String msg);

    }


    public interface Presenter {

        void getMoneyList(int pageNo, int pageSize, int whereType);
        void getWithdrawal(int money_id);
        void getUserInfo();

    }

}
