/*
 * Contract for search. getSearchWords takes no arguments and returns a list of strings, while
 * searchBook takes a keyword and a page and returns a SearchBookBean. Both requests report failure
 * through one onError with no request type.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.SearchBookBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchContract {

    interface Model {
        Observable<HttpResultNew<List<String>>> getSearchWords(Map<String, Object> parma);

        Observable<HttpResultNew<SearchBookBean>> searchBook(Map<String, Object> parma);

    }

    interface View extends BaseView {

        void onGetSearchWordsSuccess(List<String> wordsList);

        void onSearchBookSuccess(SearchBookBean searchBook);

        void onError(int code, String message);

    }


    interface Presenter {

        void getSearchWords();

        void searchBook(String keyword,int page);

    }
}
