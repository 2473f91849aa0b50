package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract for the gold page, built as a class that holds public interfaces. It covers the wallet,
 * a gold list selected by type, page and num, and an argument-free exchange. The Model types
 * exchange's result as Object and onExchangeSuccess takes nothing, so only success or failure
 * reaches the View.
 */
public class MyGoldContract {

    public interface Model {
        Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> parma);

        Observable<HttpResultNew<GoldListBean>> getGoldList(Map<String, Object> parma);

        Observable<HttpResultNew<Object>> exchange(Map<String, Object> parma);

    }

    public interface View extends BaseView {

        /**
         * OnGetUserWallet and OnGetGoldList start with a capital O, which implementers must match
         * exactly.
         */
        void OnGetUserWallet(UserWalletBean userWallet);

        void OnGetGoldList(GoldListBean goldList);

        void onExchangeSuccess();

        void onError(int code, String message);

    }


    public interface Presenter {

        void getUserWallet();

        void getGoldList(int type,int page,int num);

        void exchange();
    }
}
