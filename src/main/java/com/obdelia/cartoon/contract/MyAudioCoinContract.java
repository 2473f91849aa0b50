/*
 * Contract for the audio-coin page. The wallet and used-coin requests take no Presenter arguments,
 * while getBuyChapterLog takes a page number for the purchase log. The View receives one callback
 * per result, and all failures share an onError that does not say which request failed.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AudioChapterBuyLogBean;
import com.obdelia.cartoon.bean.UsedCoinBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface MyAudioCoinContract {

    interface Model {
        Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> parma);

        Observable<HttpResultNew<AudioChapterBuyLogBean>> getBuyChapterLog(Map<String, Object> parma);

        Observable<HttpResultNew<UsedCoinBean>> getUsedCoin(Map<String, Object> parma);
    }

    interface View extends BaseView {

        void onGetUserWalletSuccess(UserWalletBean userWallet);

        void onGetBuyChapterLogSuccess(AudioChapterBuyLogBean audioChapterBuyLog);

        void onGetUsedCoinSuccess(UsedCoinBean usedCoinBean);

        void onError(int code, String message);

    }


    interface Presenter {
        void getUserWallet();

        void getBuyChapterLog(int page);

        void getUsedCoin();

    }
}
