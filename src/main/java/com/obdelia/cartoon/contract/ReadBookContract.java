/*
 * Contract for the reader, the widest contract here. Its eleven Model requests cover book info,
 * user info, ads, chapters, shelf add and delete, the reading record, read, reading tasks, task
 * completion and task content. Presenter methods take typed ids and flags, while the Model takes a
 * Map<String, Object>. Every failure goes to one two-argument onError with no request type, so the
 * callback alone does not show which of the eleven calls failed.
 */
package com.obdelia.cartoon.contract;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.bean.ChapterListBean;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.TaskContentBean;
import com.obdelia.cartoon.bean.TaskListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ReadBookContract {

    interface Model {
        Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> parma);

        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> parma);

        Observable<HttpResultNew<AdBean>> getShowAd(Map<String, Object> parma);

        Observable<HttpResultNew<ChapterListBean>> getBookChapters(Map<String, Object> parma);

        Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> parma);

        Observable<HttpResultNew<String>> deleteBook(Map<String, Object> parma);

        Observable<HttpResultNew<String>> setBookRecord(Map<String, Object> parma);

        Observable<HttpResultNew<String>> read(Map<String, Object> parma);

        Observable<HttpResultNew<TaskListBean>> getReadTask(Map<String, Object> parma);

        Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> parma);

        Observable<HttpResultNew<List<TaskContentBean>>> getTaskContent(Map<String, Object> parma);

    }

    interface View extends BaseView {

        /**
         * getBookInfo takes a ChaptersBean of the same type, which lets the requested chapter come
         * back together with the book info.
         */
        void onBookInfoSuccess(BookInfoBean bookInfoBean, ChaptersBean chaptersBean);

        void onGetUserInfoSuccess(UserBean userBean);

        void onGetShowAdSuccess(AdBean adBean);

        void onBookChaptersSuccess(ChapterListBean chapterListBean);

        /**
         * isReward also appears in the Presenter's addBookShelf, so the flag chosen at the call
         * can come back with the success.
         */
        void onAddBookShelfSuccess(String message, boolean isReward);

        void onDeleteSuccess(String message);

        void onSetBookRecordSuccess(String message);

        void onReadSuccess(String message);

        void onError(int code, String message);

        /**
         * getReadTask takes the same isReward flag along with its channel, so the callback can
         * tell a reward case from an ordinary one.
         */
        void onGetReadTaskSuccess(TaskListBean taskListBean, boolean isReward);

        void onTaskCompleteSuccess(CompleteTaskBean completeTaskBean);

        void onTaskContentSuccess(List<TaskContentBean> taskContentBeans);
    }


    interface Presenter {

        void getBookInfo(long bookId, ChaptersBean chapterBean);

        void getUserInfo();

        void getShowAd();

        void getBookChapters(long bookId);

        void addBookShelf(long bookId,boolean isReward);

        void deleteBook(long bookId);

        void setBookRecord(long bookId, long chapterId);

        void read(long type,long bookId);

        void getReadTask(int channel,boolean isReward);

        /**
         * taskComplete and getTaskContent take no arguments, so whichever task they refer to is
         * not passed through the Presenter.
         */
        void taskComplete();

        void getTaskContent();
    }
}
