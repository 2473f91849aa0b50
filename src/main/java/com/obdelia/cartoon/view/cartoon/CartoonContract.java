/*
 * Defines the contract between a comic reader's presenter and its view. The presenter takes
 * requests keyed by book, chapter and page ids, passed as strings. The view gets results through
 * paired success and error callbacks, where errors carry an int marker and a message.
 */
package com.obdelia.cartoon.view.cartoon;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.view.cartoon.bean.CartoonDataBean;

import java.util.List;

public interface CartoonContract {

    interface Presenter {
        void getCartoonInfo(String bookId);

        void getAddBookshelf(String bookId);

        void getCartoonCataList(String bookId);

        void getCartoonPage(String bookId,String chapterId,String page);

        void getUserInfo();

        //获取广告关闭
        void getShowAd();

        //获取阅读数据
        void getReadPoint(String bookId,String chapters);

        void getRecentReadCartoon(String bookId,String data,String page,boolean progress);
    }

    interface View extends BaseView {
        void onCarToonInfoSuccess(BookDetialBean data);

        void onErrorCarToonInfo(int marked, String msg);

        /**
         * Receives the page data requested through getCartoonPage(bookId, chapterId, page).
         */
        void onCarToonPageSuccess(CartoonDataBean data);

        void onErrorCarToonPage(int marked, String msg);

        void onCatalogListSuccess(List<ChaptersBean> data);

        void onErrorCatalog(int marked, String msg);

        /**
         * A successful bookshelf add hands back only a message string, not a bean.
         */
        void onAddCartoonBookshelfSuc(String msg);

        void onErrorAddCartoonBookshelf(int marked, String msg);

        void onSuccessUserInfo(UserBean msg);

        void onErrorUserInfo(int marked, String msg);

        void onGetShowAdSuccess(AdBean info);

        /**
         * An ad failure carries no marker or message, unlike the other error callbacks.
         */
        void onGetShowAdError();
    }
}
