/*
 * Chapter loading is split into book and cartoon variants that return the same List<ChaptersBean>
 * type. Each variant has its own Presenter entry and View callback, so the View can tell which
 * kind arrived, but failures of either go to one two-argument onError that cannot tell them apart.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ChapterListContract {

    interface Model {

        Observable<HttpResultNew<List<ChaptersBean>>> getBookChapterList(Map<String, Object> parma);

        Observable<HttpResultNew<List<ChaptersBean>>> getCartoonChapterList(Map<String, Object> parma);
    }

    interface View extends BaseView {

        void onGetBookChapterListSuccess(List<ChaptersBean> chaptersBeanList);

        void onGetCartonChapterListSuccess(List<ChaptersBean> chaptersBeanList);

        void onError(int code, String message);

    }


    interface Presenter {

        void getBookChapterList(long book_id);

        void getCartoonChapterList(long book_id);

    }
}
