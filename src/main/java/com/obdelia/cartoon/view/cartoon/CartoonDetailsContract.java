/*
 * Declares the three roles of the cartoon details screen. The Presenter takes ids from the screen,
 * the Model turns parameter maps into Observable<HttpResultNew<...>> requests, and the View
 * receives the results or errors through callbacks.
 */
package com.obdelia.cartoon.view.cartoon;

import com.obdelia.cartoon.base.BaseView;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CartoonDetailsContract {
  public interface Presenter {
    /**
     * The presenter sends sort to the server under the key "s".
     */
    void getBookDetial(long articleId, int sort);

    /**
     * The presenter sends this id under the key "articleid".
     */
    void getBookRecommend(long channelId);

    void deleteBook(long bookId);

    void addBookShelf(long bookId);

    void getBookInfo(long id, long chapterId);

    /**
     * 获取广告信息
     */
    void getShowAd();
  }

  public interface View extends BaseView {
    void onBookDetialSuccess(BookDetialBean bookDetialBean );

    void onError(int code, String msg);

    /**
     * Receives the server's message for the delete request, not a book object.
     */
    void onDeleteSuccess(String bookInfoBean);

    void onAddBookShelfSuccess(String bookId);

    void onBookInfoSuccess(BookInfoBean bookInfoBean);

    void onSuccessRecommend(List<BookDetialBean> beans);

    void onGetShowAdSuccess(AdBean adBean);

    void onBookRecommendSuccess(List<BookDetialBean> beans);

    /**
     * 获取广告失败回调
     */
    void onGetShowAdError();
  }

  /**
   * Each method takes its request parameters as a key-value map. The presenter builds these maps,
   * so the key names are set there.
   */
  public interface Model{
    Observable<HttpResultNew<BookDetialBean>> getBookDetial(Map<String, Object> bookParameter);

    Observable<HttpResultNew<String>> deleteBook(Map<String, Object> bookParameter);

    Observable<HttpResultNew<List<BookDetialBean>>> getBookRecommend(Map<String, Object> bookParameter);

    Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> bookParameter);

    Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> bookParameter);
  }

}
