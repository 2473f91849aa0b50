/*
 * Collects the server calls the reader screen uses: chapters, book info, shelf add and remove,
 * task content and completion, ads, user info, reading records and read tasks. Each method
 * forwards the caller's parameter map untouched to one API service method and returns that
 * Observable without subscribing. The model holds no state and imposes no order on these calls.
 */
package com.obdelia.cartoon.model;

import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.bean.ChapterListBean;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.TaskContentBean;
import com.obdelia.cartoon.bean.TaskListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.ReadBookContract;
import com.obdelia.cartoon.retrofit.HttpResultNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ReadBookModel implements ReadBookContract.Model {
    @Override
    public Observable<HttpResultNew<ChapterListBean>> getBookChapters(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookChapters(map);
    }

    @Override
    public Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getBookInfo(map);
    }

    /**
     * deleteBook reaches the service's bookshelfDel, and addBookShelf below reaches bookshelfAdd.
     * Because the contract names differ from the service names, trace a request by the service
     * name.
     */
    @Override
    public Observable<HttpResultNew<String>> deleteBook(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfDel(map);
    }

    @Override
    public Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().bookshelfAdd(map);
    }

    @Override
    public Observable<HttpResultNew<List<TaskContentBean>>> getTaskContent(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getTaskContent(map);
    }

    /**
     * taskComplete goes to doTask, the same service call SignInModel.taskComplete uses.
     */
    @Override
    public Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().doTask(map);
    }

    @Override
    public Observable<HttpResultNew<String>> setBookRecord(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().setBookRecord(map);
    }

    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getUserInfo(map);
    }

    @Override
    public Observable<HttpResultNew<AdBean>> getShowAd(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getShowAd(map);
    }

    /**
     * read is sent to the service as readChapter, a separate request from setBookRecord above.
     */
    @Override
    public Observable<HttpResultNew<String>> read(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().readChapter(map);
    }

    @Override
    public Observable<HttpResultNew<TaskListBean>> getReadTask(Map<String, Object> map) {
        return RetrofitUtilsNew.getApiService().getReadTask(map);
    }
}
