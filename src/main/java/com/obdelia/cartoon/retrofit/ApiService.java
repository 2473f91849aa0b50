/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation and returns
 * each call as an RxJava Observable that sends its request when subscribed. The endpoints cover
 * books, cartoons, audio books, shelf and reading history, login, wallet, sign-in, tasks,
 * invitations, payment and app version. Paths have no leading slash, so they resolve against the
 * base URL the Retrofit instance was built with. Every method except down wraps its payload in
 * HttpResultNew, the shape HttpObserverNew unpacks by code, msg and data. Reads are GETs with a
 * @QueryMap and writes are form-encoded POSTs with a @FieldMap. One path, sign_in/sign/sign_task,
 * is declared twice with different result types (signDayList and signInGoldList), so the method a
 * caller picks decides how the same response is parsed.
 */
package com.obdelia.cartoon.retrofit;

import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.AdDataBean;
import com.obdelia.cartoon.bean.AppStatusBean;
import com.obdelia.cartoon.bean.AppVersionBean;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioBookListBean;
import com.obdelia.cartoon.bean.AudioBookRecommendBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.AudioChapterBuyLogBean;
import com.obdelia.cartoon.bean.AudioCoinBuyRecordBean;
import com.obdelia.cartoon.bean.AudioYouLikeBean;
import com.obdelia.cartoon.bean.BookCategoryListBean;
import com.obdelia.cartoon.bean.BookCategoryTitleBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.bean.BookShelfListBean;
import com.obdelia.cartoon.bean.BookStoreRecommendBean;
import com.obdelia.cartoon.bean.ChapterListBean;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.DoSignBean;
import com.obdelia.cartoon.bean.GoldListBean;
import com.obdelia.cartoon.bean.InviteFriendListBean;
import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.bean.InviteFriendsActiveDetailBean;
import com.obdelia.cartoon.bean.InviteMoneyBean;
import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.bean.ReadTimeBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.SearchBookBean;
import com.obdelia.cartoon.bean.SignCouponBean;
import com.obdelia.cartoon.bean.SignDayBean;
import com.obdelia.cartoon.bean.SignInDaysBean;
import com.obdelia.cartoon.bean.SignInDaysGoldBean;
import com.obdelia.cartoon.bean.TaskBean;
import com.obdelia.cartoon.bean.TaskContentBean;
import com.obdelia.cartoon.bean.TaskListBean;
import com.obdelia.cartoon.bean.TodaySignBean;
import com.obdelia.cartoon.bean.UsedCoinBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.view.cartoon.bean.CartoonDataBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Suppresses every compiler warning for the whole interface, including unchecked or raw-type
 * warnings a caller's map would otherwise raise.
 */
@SuppressWarnings("all")
public interface ApiService {
    @FormUrlEncoded
    @POST("user/index/user-reset-account")
    Observable<HttpResultNew<String>> deleteAccount(@FieldMap(encoded = true) Map<String, Object> map);
    /**
     * Feedback goes in the caller's form map and the answer is only a String payload, so success
     * is read from the wrapper's code.
     */
    @FormUrlEncoded
    @POST("user/index/user-feedback")
    Observable<HttpResultNew<String>> feedBack(@FieldMap(encoded = true) Map<String, Object> map);
    /**
     * A GET with an Object payload: no bean is defined for the data, so callers only rely on the
     * code and msg.
     */
    @GET("common/heartbeat")
    Observable<HttpResultNew<Object>> setHeart(@QueryMap Map<String, Object> map);
    /**
     * Posts a share event to a statistics path; the untyped Object payload means only the code and
     * msg are meaningful to the caller.
     */
    @FormUrlEncoded
    @POST("statistics/user/share")
    Observable<HttpResultNew<Object>> sharePoint(@FieldMap(encoded = true) Map<String, Object> map);
    //添加书籍到书架
    @FormUrlEncoded
    @POST("user/book-shelf/add")
    Observable<HttpResultNew<String>> bookshelfAdd(@FieldMap(encoded = true) Map<String, Object> map);

    //删除书籍
    @FormUrlEncoded
    @POST("user/book-shelf/del")
    Observable<HttpResultNew<String>> bookshelfDel(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * Cartoon detail reuses BookDetialBean, the same result type getBookDetial returns for
     * book/detail/info, so one bean shape serves both detail screens.
     */
    @GET("cartoon/detail/info")
    Observable<HttpResultNew<BookDetialBean>> getCartoonDetial(@QueryMap Map<String, Object> map);

    /**
     * CartoonDataBean comes from the cartoon view package, not com.obdelia.cartoon.bean like the
     * other result types.
     */
    @GET("cartoon/chapter/info")
    Observable<HttpResultNew<CartoonDataBean>> getCartoonPage(@QueryMap Map<String, Object> map);

    /**
     * Cartoon chapters parse into List<ChaptersBean>, the same element type getBookChapterList
     * returns from book/chapter/list.
     */
    @GET("cartoon/chapter/list")
    Observable<HttpResultNew<List<ChaptersBean>>> getCartoonChapterList(@QueryMap Map<String, Object> map);

    /**
     * Returns a list of BookDetialBean, the same element type as getBookRecommend and
     * getRecommendBooks.
     */
    @GET("cartoon/book/many-be-you-like")
    Observable<HttpResultNew<List<BookDetialBean>>> getCartoonRecommend(@QueryMap Map<String, Object> map);

    //获取排行榜书籍列表
    @GET("book/rank/list")
    Observable<HttpResultNew<List<BookDetialBean>>> getRankingList(@QueryMap Map<String, Object> map);

    //阅读记录列表
    @GET("user/book/get-book-record")
    Observable<HttpResultNew<BookShelfListBean>> getReadHistory(@QueryMap Map<String, Object> map);

    //搜索书籍
    @GET("book/search/rec-all")
    Observable<HttpResultNew<SearchBookBean>> searchBook(@QueryMap Map<String, Object> map);

    //获取书籍分类
    @GET("book/book/category")
    Observable<HttpResultNew<List<BookCategoryTitleBean>>> getBookCategoryList(@QueryMap Map<String, Object> map);

    //书城推荐
    @GET("recommend/new-recommend/list")
    Observable<HttpResultNew<BookStoreRecommendBean>> getRecommendBook(@QueryMap Map<String, Object> map);

    //书架推荐列表
    @GET("book/shelf/recommend")
    Observable<HttpResultNew<BookCategoryListBean>> getRecommendList(@QueryMap Map<String, Object> map);

    //获取好书推荐列表
    @GET("book/home/recommend")
    Observable<HttpResultNew<BookCategoryListBean>> getGoodBooks(@QueryMap Map<String, Object> map);

    /**
     * Batch form of bookshelfDel on its own path; the books to remove are whatever the caller puts
     * in the form map.
     */
    @FormUrlEncoded
    @POST("user/book-shelf/batch-del")
    Observable<HttpResultNew<String>> bookshelfBatchDel(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * Search words come back as plain strings with no bean around them.
     */
    @GET("book/search/words")
    Observable<HttpResultNew<List<String>>> getSearchWords(@QueryMap Map<String, Object> map);


    /**
     * Shares BookShelfListBean with getReadHistory, so shelf and reading-history pages are parsed
     * by the same bean.
     */
    @GET("user/book-shelf/list")
    Observable<HttpResultNew<BookShelfListBean>> getBookshelfList(@QueryMap Map<String, Object> map);

    //根据书籍id获取书籍目录
    @GET("book/detail/info-chapters")
    Observable<HttpResultNew<ChapterListBean>> getBookChapters(@QueryMap Map<String, Object> map);

    /**
     * Phone login; it returns the same LoginBean as wxLogin, so both login routes yield one result
     * type.
     */
    @FormUrlEncoded
    @POST("user/login/phone")
    Observable<HttpResultNew<LoginBean>> userLogin(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * WeChat login on its own path, parsed into the same LoginBean as the phone login above.
     */
    @FormUrlEncoded
    @POST("user/login/wechat")
    Observable<HttpResultNew<LoginBean>> wxLogin(@FieldMap(encoded = true) Map<String, Object> map);

    //获取用户钱包信息
    @FormUrlEncoded
    @POST("user/wallet/wallet")
    Observable<HttpResultNew<UserWalletBean>> getUserWallet(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * Posts to user/login/set-code and parses the answer as a WechatBean rather than a LoginBean.
     */
    @FormUrlEncoded
    @POST("user/login/set-code")
    Observable<HttpResultNew<WechatBean>> getWxUserInfo(@FieldMap(encoded = true) Map<String, Object> map);

    //获取手机验证码
    @FormUrlEncoded
    @POST("user/login/login-auth-code")
    Observable<HttpResultNew<String>> getSmsCode(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * User info is fetched with a POST, so its parameters travel in the form body and must be
     * pre-encoded like every other POST here.
     */
    @FormUrlEncoded
    @POST("user/index/info")
    Observable<HttpResultNew<UserBean>> getUserInfo(@FieldMap(encoded = true) Map<String, Object> map);

    //获取书籍目录
    @GET("book/chapter/list")
    Observable<HttpResultNew<List<ChaptersBean>>> getBookChapterList(@QueryMap Map<String, Object> map);

    //获取书籍基本信息
    @GET("book/detail/info")
    Observable<HttpResultNew<BookDetialBean>> getBookDetial(@QueryMap Map<String, Object> map);

    //获取章节详情
    @GET("book/chapter/content")
    Observable<HttpResultNew<BookInfoBean>> getBookInfo(@QueryMap Map<String, Object> map);

    /**
     * Category browsing returns BookCategoryListBean, the same type as getRecommendList and
     * getGoodBooks, so list screens can share one parser.
     */
    @GET("book/book/list")
    Observable<HttpResultNew<BookCategoryListBean>> getBookCategory(@QueryMap Map<String, Object> map);

    /**
     * Recommendations from the book/detail path; getRecommendBooks below reads the book/chapter
     * path and returns the same element type.
     */
    @GET("book/detail/recommend")
    Observable<HttpResultNew<List<BookDetialBean>>> getBookRecommend(@QueryMap Map<String, Object> map);

    /**
     * Chapter-side recommendations, parsed into List<BookDetialBean> just like getBookRecommend.
     */
    @GET("book/chapter/recommend")
    Observable<HttpResultNew<List<BookDetialBean>>> getRecommendBooks(@QueryMap Map<String, Object> map);

    /**
     * Returns a single SignCouponBean from the sign_in/sign group of paths.
     */
    @GET("sign_in/sign/sign_coupon")
    Observable<HttpResultNew<SignCouponBean>> getSignCoupon(@QueryMap Map<String, Object> map);

    /**
     * Posts to a wallet path and gets back only a String payload.
     */
    @FormUrlEncoded
    @POST("user/wallet/login-user-wechat")
    Observable<HttpResultNew<String>> loginUserWechat(@FieldMap(encoded = true) Map<String, Object> map);


    /**
     * Returns AdBean, the same type getIsAllowRemoveAd parses from user/index/have-ad, so both ad
     * checks share one bean.
     */
    @GET("user/index/check-ad")
    Observable<HttpResultNew<AdBean>> getShowAd(@QueryMap Map<String, Object> map);

    //书架回显推荐书籍
    @GET("recommend/recommend/bookshelf_recommend")
    Observable<HttpResultNew<BookDetialBean>> getBookShelfRecommendBook(@QueryMap Map<String, Object> map);

    //Account-代币列表
    @GET("user/wallet/log")
    Observable<HttpResultNew<GoldListBean>> getGoldList(@QueryMap Map<String, Object> map);

    /**
     * The payload is a bare list of integers; their meaning is set by the server and no bean
     * describes them.
     */
    @GET("user/wallet/withdraw-select-type")
    Observable<HttpResultNew<List<Integer>>> getWithdrawal(@QueryMap Map<String, Object> map);

    /**
     * Posts to gold-coin-to-balance with an untyped Object payload, so the caller decides success
     * from the code alone.
     */
    @FormUrlEncoded
    @POST("user/wallet/gold-coin-to-balance")
    Observable<HttpResultNew<Object>> exchange(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * Withdraw returns a String payload; the two wallet auth-code endpoints are getWithdrawMsgCode
     * (POST) and sendAuthCode (GET).
     */
    @FormUrlEncoded
    @POST("user/wallet/withdraw")
    Observable<HttpResultNew<String>> withdraw(@FieldMap(encoded = true) Map<String, Object> map);

    //推广列表
    @GET("recommend/promote/list")
    Observable<HttpResultNew<List<PromoteListBean>>> getPromoteList(@QueryMap Map<String, Object> map);


    /**
     * VIP packages share List<VipPackageBean> with getPackages, which reads recharge/package-list
     * instead.
     */
    @GET("vip/vip_package/packages")
    Observable<HttpResultNew<List<VipPackageBean>>> getVipPackages(@QueryMap Map<String, Object> map);

    //签到相关规则
    @GET("sign_in/sign/related")
    Observable<HttpResultNew<RuleBean>> getSignRule(@QueryMap Map<String, Object> map);

    //积分任务列表
    @GET("task/task/list")
    Observable<HttpResultNew<List<TaskBean>>> getTaskList(@QueryMap Map<String, Object> map);

    /**
     * Reports a task as done through a form POST and parses the answer as CompleteTaskBean, unlike
     * the task list, which returns TaskBean items.
     */
    @FormUrlEncoded
    @POST("task/task/do_task")
    Observable<HttpResultNew<CompleteTaskBean>> doTask(@FieldMap(encoded = true) Map<String, Object> map);

    //做任务获取滚动广告列表
    @GET("task/task/roll_list")
    Observable<HttpResultNew<List<String>>> getRollADList(@QueryMap Map<String, Object> map);

    //任务统计
    @FormUrlEncoded
    @POST("td/td_count/count")
    Observable<HttpResultNew<Object>> tdCount(@FieldMap(encoded = true) Map<String, Object> map);

    //签到列表
    @GET("sign_in/sign/sign_task")
    Observable<HttpResultNew<SignDayBean>> signDayList(@QueryMap Map<String, Object> map);

    //规则说明
    @GET("recharge/recharge-rule-text")
    Observable<HttpResultNew<RuleBean>> getRules(@QueryMap Map<String, Object> map);

    //签到每天任务
    @GET("sign_in/sign/sign_task")
    Observable<HttpResultNew<List<SignInDaysGoldBean>>> signInGoldList(@QueryMap Map<String, Object> map);
    //获取是否签到
    @GET("sign_in/sign/today_is_sign_in")
    Observable<HttpResultNew<TodaySignBean>> getTodayIsSign(@QueryMap Map<String, Object> map);
    //签到
    @FormUrlEncoded
    @POST("sign_in/sign/do_sign")
    Observable<HttpResultNew<DoSignBean>> doSignIn(@FieldMap(encoded = true) Map<String, Object> map);
    //获取今日阅读时长
    @GET("user/index/get-read-time")
    Observable<HttpResultNew<ReadTimeBean>> getReadTime(@QueryMap Map<String, Object> map);

    //兑换码开通会员
    @FormUrlEncoded
    @POST("user/vip/create-code-vip")
    Observable<HttpResultNew<String>> codeVip(@FieldMap(encoded = true) Map<String, Object> map);

    //检测移除广告
    @GET("user/index/have-ad")
    Observable<HttpResultNew<AdBean>> getIsAllowRemoveAd(@QueryMap Map<String, Object> map);

    /**
     * A POST on the wallet path for a withdraw auth code, with a String payload; sendAuthCode is a
     * separate GET.
     */
    @FormUrlEncoded
    @POST("user/wallet/get-withdraw-auth-code")
    Observable<HttpResultNew<String>> getWithdrawMsgCode(@FieldMap(encoded = true) Map<String, Object> map);

    //Account-用户消费的书币统计
    @GET("user/index/count-book-coin")
    Observable<HttpResultNew<UsedCoinBean>> getUsedCoin(@QueryMap Map<String, Object> map);

    /**
     * Returns one TaskListBean from get-last-read-task, while getTaskContent returns a list of
     * TaskContentBean.
     */
    @GET("task/task/get-last-read-task")
    Observable<HttpResultNew<TaskListBean>> getReadTask(@QueryMap Map<String, Object> map);
    /**
     * Read-book task content comes back as a list, so an empty list is a valid successful answer.
     */
    @GET("task/task/read_book_task")
    Observable<HttpResultNew<List<TaskContentBean>>> getTaskContent(@QueryMap Map<String, Object> map);
    //添加阅读记录
    @FormUrlEncoded
    @POST("user/book/set-book-record")
    Observable<HttpResultNew<String>> setBookRecord(@FieldMap(encoded = true) Map<String, Object> map);

    //保存阅读事件
    @FormUrlEncoded
    @POST("statistics/user/read")
    Observable<HttpResultNew<String>> readChapter(@FieldMap(encoded = true) Map<String, Object> map);
    //添加阅读时间
    @FormUrlEncoded
    @POST("user/index/set-read-time")
    Observable<HttpResultNew<Object>> setReadTime(@FieldMap(encoded = true) Map<String, Object> map);

    //邀请用户列表
    @GET("user/index/invit-user-list")
    Observable<HttpResultNew<List<InviteFriendListBean>>> getInviteFriendsList(@QueryMap Map<String, Object> map);
    /**
     * Posts to marge-data under the shelf paths and gets a String payload; margeReadRecord below
     * does the same for reading records.
     */
    @FormUrlEncoded
    @POST("user/book-shelf/marge-data")
    Observable<HttpResultNew<String>> margeBookshelf(@FieldMap(encoded = true) Map<String, Object> map);
    /**
     * Same shape as margeBookshelf but on the marge-read-data path.
     */
    @FormUrlEncoded
    @POST("user/book-shelf/marge-read-data")
    Observable<HttpResultNew<String>> margeReadRecord(@FieldMap(encoded = true) Map<String, Object> map);
    //获取版本状态
    @GET("app_version/version/get_version")
    Observable<HttpResultNew<AppStatusBean>> getVersionStatus(@QueryMap Map<String, Object> map);

    //有声书相关接口

    //书籍列表
    @GET("audio/book/list")
    Observable<HttpResultNew<AudioBookListBean>> getAudioBooks(@QueryMap Map<String, Object> map);

    //推荐列表
    @GET("audio/book/get-you-like")
    Observable<HttpResultNew<AudioYouLikeBean>> getYouLikeAudioBook(@QueryMap Map<String, Object> map);

    //猜你喜欢
    @GET("audio/book/get-like")
    Observable<HttpResultNew<List<AudioBookDetailBean>>> getLikeAudioBook(@QueryMap Map<String, Object> map);

    //书籍详情
    @GET("audio/book/detail")
    Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(@QueryMap Map<String, Object> map);

    //章节列表
    @GET("audio/book/chapter-list")
    Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(@QueryMap Map<String, Object> map);

    //购买
    @FormUrlEncoded
    @POST("audio/book/buy-chapter")
    Observable<HttpResultNew<String>> buyChapter(@FieldMap(encoded = true) Map<String, Object> map);

    //推荐列表
    @GET("audio/book/vip-audition-audio")
    Observable<HttpResultNew<AudioBookRecommendBean>> getRecommendAudio(@QueryMap Map<String, Object> map);

    /**
     * 充值有声币
     */
    @FormUrlEncoded
    @POST("recharge/do-recharge")
    Observable<HttpResultNew<PayBean>> getAudioCoinPayInfo(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * 获取有声币充值记录
     */
    @GET("recharge/recharge-order-log")
    Observable<HttpResultNew<AudioCoinBuyRecordBean>> getBuyRecord(@QueryMap Map<String, Object> map);

    /**
     * Recharge-side order check; it and checkOrder both return PayStatusBean, just as
     * getAudioCoinPayInfo and getPayInfo both return PayBean, so recharge and VIP payments share
     * result types.
     */
    @FormUrlEncoded
    @POST("recharge/check-order")
    Observable<HttpResultNew<PayStatusBean>> checkAudioOrder(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * Recharge packages parse into the same List<VipPackageBean> as getVipPackages, from a
     * different path.
     */
    @GET("recharge/package-list")
    Observable<HttpResultNew<List<VipPackageBean>>> getPackages(@QueryMap Map<String, Object> map);

    /**
     * The VIP order request returns PayBean, the same type as the recharge request
     * getAudioCoinPayInfo.
     */
    @FormUrlEncoded
    @POST("user/vip/create-vip")
    Observable<HttpResultNew<PayBean>> getPayInfo(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * The VIP order check is at user/vip/check-order, separate from checkAudioOrder at
     * recharge/check-order, with the same PayStatusBean result.
     */
    @FormUrlEncoded
    @POST("user/vip/check-order")
    Observable<HttpResultNew<PayStatusBean>> checkOrder(@FieldMap(encoded = true) Map<String, Object> map);

    /**
     * Parses AppVersionBean from force-update-version, apart from getVersionStatus, which reads
     * get_version into AppStatusBean.
     */
    @GET("app_version/version/force-update-version")
    Observable<HttpResultNew<AppVersionBean>> getNewVersion(@QueryMap Map<String, Object> map);

    /**
     * Binding an inviter returns an untyped Object payload, so only the code and msg matter to the
     * caller.
     */
    @FormUrlEncoded
    @POST("user/index/bind-inviter")
    Observable<HttpResultNew<Object>> bindInviteCode(@FieldMap(encoded = true) Map<String, Object> map);
    /**
     * 获取邀请分享海报
     */
    @GET("user/index/invit-poster")
    Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(@QueryMap Map<String, Object> map);

    /**
     * 获取活动任务列表
     */
    @GET("task/task/invite_task")
    Observable<HttpResultNew<InviteFriendsActiveDetailBean>> getActiveDetail(@QueryMap Map<String, Object> map);

    /**
     * 获取邀请收益
     */
    @GET("task/task/invite_title")
    Observable<HttpResultNew<InviteMoneyBean>> inviteMoney(@QueryMap Map<String, Object> map);

    /**
     * 获取广告id
     */
    @GET("ad-manage/user-ad-set")
    Observable<HttpResultNew<AdDataBean>> getAdDatas(@QueryMap Map<String, Object> map);


    /**
     * A GET, so Retrofit encodes the map itself, unlike the POST getWithdrawMsgCode, whose values
     * must arrive pre-encoded.
     */
    @GET("user/wallet/send-auth-code")
    Observable<HttpResultNew<String>> sendAuthCode(@QueryMap Map<String, Object> map);

    @Streaming
    @GET
    Observable<ResponseBody> down(@Url String url);

    //有声书获取购买记录
    @GET("audio/book/buy-chapter-log")
    Observable<HttpResultNew<AudioChapterBuyLogBean>> getBuyChapterLog(@QueryMap Map<String,Object> objectMap);

    //签到获取连续签到天数宝箱数量
    @GET("sign_in/sign/break_sign")
    Observable<HttpResultNew<SignInDaysBean>> getBreakSign(@QueryMap Map<String,Object> objectMap);


}
