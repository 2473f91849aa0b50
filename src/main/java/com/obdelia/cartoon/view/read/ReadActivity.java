/*
 * Runs a paged book reader. The chain starts with the ad settings, then fetches the book's chapter
 * list, then each chapter's text, all through ReadBookPresenter. Each chapter's text is written to
 * a cache file, and the chapter is handed to the PageLoader that the PageView supplies. PageLoader
 * calls back on chapter and page changes; those callbacks choose the ads for the coming pages,
 * report reading progress, and keep the catalog drawer, menus and shelf button in step. A
 * one-second Handler timer counts reading time while a login token exists. A reading record is
 * written to the local database on stop and on every exit, and exiting passes through optional
 * task and add-to-shelf dialogs before the activity finishes or opens the bookshelf.
 */
package com.obdelia.cartoon.view.read;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.noober.background.view.BLTextView;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AdBean;
import com.obdelia.cartoon.bean.AdDataBean;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.bean.BookInfoBean;
import com.obdelia.cartoon.bean.ChapterListBean;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.bean.CompleteTaskBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.ReadBgBean;
import com.obdelia.cartoon.bean.TaskContentBean;
import com.obdelia.cartoon.bean.TaskListBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.contract.ReadBookContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.presenter.ReadBookPresenter;
import com.obdelia.cartoon.utils.AdUtils;
import com.obdelia.cartoon.utils.IntentSkipUtil;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.StatusBarReadUtils;
import com.obdelia.cartoon.utils.SystemUtil;
import com.obdelia.cartoon.utils.TTAdManagerHolder;
import com.obdelia.cartoon.utils.ToastUtil;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.activity.TCJsActivity;
import com.obdelia.cartoon.view.activity.VipActivity;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.ad.ReadBottomAD;
import com.obdelia.cartoon.view.adapter.ChapterListAdapter;
import com.obdelia.cartoon.view.adapter.ReadBgAdapter;
import com.obdelia.cartoon.view.dialog.HintAddBookshelfDialog;
import com.obdelia.cartoon.view.dialog.IDialog;
import com.obdelia.cartoon.view.dialog.ReadLoginDialog;
import com.obdelia.cartoon.view.guide.AddBookShelfComponent;
import com.obdelia.cartoon.view.guide.ReadTopToBookShelfComponent;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.obdelia.cartoon.view.viewutil.guide.GuideBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.SkinCompatManager;

/**
 * Acts as the View side of ReadBookContract: each presenter request ends in one of the
 * on...Success callbacks below or in onError. Most state lives in fields. chapterList is the
 * catalog in load order, mCurChapterPos is the chapter index PageLoader last reported, currentPage
 * is the page index inside that chapter, and adBean and userBean gate every ad decision.
 */
public class ReadActivity extends BaseMvpActivity<ReadBookPresenter> implements ReadBookContract.View {
    /**
     * The intent extras under these keys are read in onGetShowAdSuccess. CHAPTERID carries a
     * chapter displayorder rather than a list index, and 0 there means resume from the locally
     * saved record.
     */
    public static final String CHAPTERID = "chpaterid";
    public static final String BOOKID = "bookid";
    public static final String ISBOOKSHELFCOME = "isBookShelfCome";
    public static final String ISSELECTCHAPTER = "is_select_chapter";
    /**
     * Starts from ReadSettingManager.isNightMode and is flipped by the night button; it blocks
     * background changes and darkens the drawer menu.
     */
    private boolean isNightMode = false;
    /**
     * Holds the chapters whose text has been downloaded, keyed by displayorder. The same map
     * instance is passed to PageLoader in initView, so entries added in onBookInfoSuccess are
     * visible to the loader.
     */
    private HashMap<Integer, ChaptersBean> mContentList = new HashMap<>();
    /**
     * Keeps the full chapter responses, keyed by displayorder, for their ad_info_list; initAdSdk
     * and initBottomAdSdk read the current chapter's entry from here.
     */
    private HashMap<Integer, BookInfoBean> mBookContentList = new HashMap<>();
    /**
     * Registered in initView for battery and minute-tick broadcasts and unregistered in onDestroy;
     * the loader redraws its battery and clock figures from them.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Reads the "level" extra of the battery broadcast, with 0 when it is absent, and
                // passes the value unchanged to the loader.
                int level = intent.getIntExtra("level", 0);
                if (pageLoader!=null){
                    pageLoader.updateBattery(level);
                }
            }
            //监听分钟的变化
            else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (pageLoader!=null){
                    pageLoader.updateTime();
                }
            }
        }
    };
    private PageLoader pageLoader;
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    //上一次请求的章节位置
    private int mCurChapterPos;
    //小说信息
    private long mBookId;
    /**
     * Holds the displayorder of the current chapter. It comes from the intent or the saved record,
     * then from onChapterChange, and is cast to int for PageLoader and the record.
     */
    private long mChapterId;
    private String mCurChapterTitle;
    /**
     * Set when the login screen returns OK, so that the next onGetUserInfoSuccess applies VIP ad
     * removal once.
     */
    private boolean isLoginGetUserVip;

    @BindView(R.id.pageview)
    PageView pageview;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.seekbar_read_setting)
    SeekBar seekBar;
    @BindView(R.id.tv_text_size)
    TextView tvTextSize;
    @BindView(R.id.rg_fanye)
    RadioGroup rgFanye;
    @BindView(R.id.rg_jianju)
    RadioGroup rgJianju;
    @BindView(R.id.rv_bg)
    RecyclerView rvBg;
    private ReadSettingManager readSettingManager;
    private List<ReadBgBean> readBgBeanList = new ArrayList<>();
    /**
     * Six background colour resources, in the same order as settingBgArray and the swatch
     * positions. initReadBg loops exactly six times, so both arrays must keep six entries.
     */
    private int[] readBgArray = {R.color.read_bg_1, R.color.read_bg_2, R.color.read_bg_3, R.color.read_bg_4, R.color.read_bg_5, R.color.read_bg_6};
    /**
     * The theme index sent to setBgColor for each swatch position; position 3 maps to theme 3.
     */
    private int[] settingBgArray = {0, 1, 2, 3, 4, 5};
    private ReadBgAdapter readBgAdapter;
    @BindView(R.id.ll_toolbar)
    RelativeLayout llToolbar;
    @BindView(R.id.ll_btm)
    LinearLayout llBtm;
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.ll_catalog)
    LinearLayout llCatalog;
    @BindView(R.id.tv_hint_login)
    BLTextView tvLoginCoin;
    @BindView(R.id.tv_btm_mulu)
    TextView tvBtmMulu;
    @BindView(R.id.tv_btm_bookshelf)
    TextView tvBtmBookShelf;
    @BindView(R.id.tv_btm_night)
    TextView tvBtmNight;
    @BindView(R.id.tv_btm_setting)
    TextView tvBtmSetting;


    @BindView(R.id.rb_fangzhen)
    RadioButton rbFangzhen;
    @BindView(R.id.rb_gundong)
    RadioButton rbGundong;
    @BindView(R.id.rb_cover)
    RadioButton rbCover;
    @BindView(R.id.ll_setting_skip)
    LinearLayout llSettingSkip;
    @BindView(R.id.rb_jiaoxiao)
    RadioButton rbJiaoxiao;
    @BindView(R.id.rb_biaozhun)
    RadioButton rbBiaozhun;
    @BindView(R.id.rb_jiaoda)
    RadioButton rbJiaoda;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.iv_toolbar_to_bookshelf)
    ImageView ivToBookshelf;
    private ChapterListAdapter chapterListAdapter;
    /**
     * Stays false until the first onChapterChange completes, so opening the book does not report
     * chapter data for a chapter that was not read.
     */
    private boolean isInited;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.fl_ads)
    FrameLayout flAdChapters;
    @BindView(R.id.fl_ads_center)
    FrameLayout flAdChaptersCenter;
    @BindView(R.id.rl_center_ad)
    RelativeLayout layoutCenterAd;
    @BindView(R.id.rl_end_ad)
    RelativeLayout layoutEndAd;
    /**
     * Stays null until getUserInfo returns or a VIP purchase succeeds; every ad check treats null
     * as a non-VIP user.
     */
    private UserBean userBean;
    /**
     * Guards against asking for a second video while one is loading or showing. Only the close and
     * error callbacks in loadVideoAD clear it.
     */
    private boolean isShowingVideoAd;
    /**
     * Records whether the VIP screen was opened from the in-chapter ad (true) or the end ad. After
     * a purchase it decides between prev and skipNextChapter.
     */
    private boolean isSelectCenterAdToVip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added only when the "ReadScreen" preference is true;
        // otherwise normal screen timeout applies.
        super.onCreate(savedInstanceState);
        //当判断开启提示不灭屏后，再添加保持屏幕常亮的属性。
        if (SPUtils.getInstance().getBoolean("ReadScreen",false)){
            //保持屏幕常亮（亮屏）
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Volume up turns to the previous page and volume down to the next. Returning true
        // consumes the key, and onKeyDown also consumes the down events, so the system volume is
        // not changed.
        if (keyCode==KeyEvent.KEYCODE_VOLUME_UP){
            pageLoader.prev();
            return true;
        } else if (keyCode==KeyEvent.KEYCODE_VOLUME_DOWN){
            pageLoader.next();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 加载穿山甲信息流广告
     */

    private void initAdSdk(String id,boolean isCenter){
        // Picks the ad for the current chapter from its stored response: ad_11 for the slot inside
        // the chapter, ad_10 for the slot at its end. The displayorder key is mCurChapterPos + 1,
        // so chapter index 4 reads entry 5. A missing response, list or entry returns with the
        // loader flags untouched. Platform 2 ads are served as an image URL with the success flag
        // set and no SDK request; every other platform falls through to the express-ad request
        // with the given code id.
        if (isCenter){
            LogUtil.i("================================================initAdSdk===mCurChapterPos===>"+mCurChapterPos);
            BookInfoBean bookInfoBean=mBookContentList.get(mCurChapterPos + 1);
            if (bookInfoBean == null || bookInfoBean.getAd_info_list()==null){
                return;
            }
            AdDataBean ad11=bookInfoBean.getAd_info_list().getAd_11();
            if (ad11==null){
                return;
            }
            if (ad11.getAd_platform()==2){
                String url=ad11.getAd_img();
                pageLoader.setBitmapChapterCenterUrl(url);
                pageLoader.setmChapterCenterAdSuc(true);
                return;
            }
        }else {
            BookInfoBean bookInfoBean=mBookContentList.get(mCurChapterPos + 1);
            if (bookInfoBean == null || bookInfoBean.getAd_info_list()==null){
                return;
            }
            AdDataBean ad10=bookInfoBean.getAd_info_list().getAd_10();
            if (ad10==null){
                return;
            }
            if (ad10.getAd_platform()==2){
                String url=ad10.getAd_img();
                pageLoader.setBitmapChapterBottomUrl(url);
                pageLoader.setChapterAdSuc(true);
                return;
            }
        }
        // Requests one express ad of 335 x 255 dp. The result arrives asynchronously and is
        // applied to whatever chapter the loader shows at that time.
        TTAdNative mTTAdNative= TTAdManagerHolder.get().createAdNative(this);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(335f, 255f)//期望模板广告view的size,单位dp
                .setNativeAdType(1) //请求原生广告时候，请务必调用该方法，设置参数为TYPE_BANNER或TYPE_INTERACTION_AD
                .setAdCount(1)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.i( "----AdSdk---Error---code-->"+code);
                LogUtil.i( "----AdSdk---Error---message-->"+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result marks the slot as failed so the loader lays the chapter out
                // without it. Otherwise the first ad is rendered, and success is reported from
                // onRenderSuccess rather than here.
                if(ads==null||ads.size()==0){
                    if (isCenter){
                        pageLoader.setmChapterCenterAdSuc(false);
                    }else {
                        pageLoader.setChapterAdSuc(false);
                    }
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                bindAdListener(mTTAd,isCenter);
                mTTAd.render();
            }
        });
    }

    /**
     * 绑定广告事件交互
     */
    private void bindAdListener(TTNativeExpressAd ad,boolean isCenter) {
        // Reports clicks through AdManagement with the same code ids used for impressions in
        // onPageChange. On render success it hands the rendered view to the loader's center or end
        // slot, then setAdData marks the slot ready and redraws.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (isCenter){
                    LogUtil.i( "阅读器章节中间广告点击");
                    AdManagement.getInstance().commitData("YOUR_CENTER_AD_CODE_ID",3,2);
                }else {
                    LogUtil.i( "阅读器章节之间广告点击");
                    AdManagement.getInstance().commitData("YOUR_END_AD_CODE_ID",3,2);
                }

            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i( "广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.i("onRenderFail : " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (isCenter){
                    LogUtil.i( "阅读器章节中间广告渲染成功");
                    // The view is passed to the loader only while its container is bound, but
                    // setAdData runs in both cases.
                    if (flAdChaptersCenter!=null){
                        pageLoader.setViewAdCenter(view);
                    }
                }else {
                    LogUtil.i( "阅读器章节之间广告渲染成功");
                    //渲染成功
                    if (flAdChapters!=null){
                        pageLoader.setViewAdEnd(view);
                    }
                }
                setAdData(isCenter);

            }
        });
    }

    /**
     * Sets the success flag of the given slot, then asks the loader to redraw so the page on
     * screen picks up the ad without a turn.
     */
    private void setAdData(boolean isCenter){

        if (isCenter){
            pageLoader.setmChapterCenterAdSuc(true);
        }else {
            pageLoader.setChapterAdSuc(true);
        }
        pageLoader.refreshPage();
    }


    /**
     * 初始化底部广告
     *
     */
    private void initBottomAdSdk() {
        // Shows the banner under the page for the current chapter. If the ad settings turn the
        // bottom slot off, the banner is hidden; a null adBean does not hide it. Otherwise ad_9 of
        // the chapter's response decides: if it is missing, the banner is hidden. Platform 1 loads
        // an SDK banner into flAd through ReadBottomAD. Any other platform shows ad_9's image in
        // ivAd and opens its link in TCJsActivity on tap. A user with vip_status 1 reaches neither
        // branch, so the container keeps its earlier state.
        if (adBean!=null&&!adBean.isAd_read_bottom()){
            if (rlAd!=null&&rlAd.getVisibility()!=View.GONE){
                rlAd.setVisibility(View.GONE);
            }
            return;
        }
        // The map is keyed by displayorder (index + 1), as in initAdSdk.
        BookInfoBean bookInfoBean=mBookContentList.get(mCurChapterPos + 1);
        // If the chapter's response has not arrived yet, nothing is changed and the earlier banner
        // stays.
        if (bookInfoBean != null && bookInfoBean.getAd_info_list()!=null){
            AdDataBean ad_9 = bookInfoBean.getAd_info_list().getAd_9();
            if (ad_9==null){
                rlAd.setVisibility(View.GONE);
                return;
            }
            if(userBean!=null){
                if (userBean.getVip_status()!=1){
                    if(rlAd!=null){
                        if (rlAd.getVisibility()!=View.VISIBLE){
                            rlAd.setVisibility(View.VISIBLE);
                        }
                       if (ad_9.getAd_platform()==1){
                           //穿山甲
                           ReadBottomAD.readAdBtmAd(this,rlAd, flAd);
                       }else {
                           if (rlAd.getVisibility()!=View.VISIBLE){
                               rlAd.setVisibility(View.VISIBLE);
                           }
                           flAd.setVisibility(View.GONE);
                           ivAd.setVisibility(View.VISIBLE);
                           GlideSingleton.getInstance().loadImageview(this,ad_9.getAd_img(),ivAd,R.mipmap.ic_banner);
                           // The click handler is reassigned on each chapter change, so it always
                           // opens the link of the latest ad_9.
                           ivAd.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   LogUtil.i("===其他广告被点击===");
                                   Bundle bundle=new Bundle();
                                   bundle.putString("link",ad_9.getAd_link());
                                   startActivity(TCJsActivity.class,bundle);
                               }
                           }));
                       }
                    }
                }
            }else {
                if(rlAd!=null){
                    if (rlAd.getVisibility()!=View.VISIBLE){
                        rlAd.setVisibility(View.VISIBLE);
                    }
                    if (ad_9.getAd_platform()==1){
                        //穿山甲
                        ReadBottomAD.readAdBtmAd(this,rlAd, flAd);
                    }else {
                        if (rlAd.getVisibility()!=View.VISIBLE){
                            rlAd.setVisibility(View.VISIBLE);
                        }
                        flAd.setVisibility(View.GONE);
                        ivAd.setVisibility(View.VISIBLE);
                        GlideSingleton.getInstance().loadImageview(this,ad_9.getAd_img(),ivAd,R.mipmap.ic_banner);
                        ivAd.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.i("===其他广告被点击===");
                                Bundle bundle=new Bundle();
                                bundle.putString("link",ad_9.getAd_link());
                                startActivity(TCJsActivity.class,bundle);
                            }
                        }));
                    }
                }
            }
        }
    }


    /**
     * Stays true while the first-run guide is on screen. It stops exitRead for logged-in users,
     * stops the back key from calling exitRead, and stops onRestart from closing the menu.
     */
    private boolean isGuiding;
    /**
     * Holds the chapter numbers (pos + 1, as strings) that already had a forced video scheduled,
     * so revisiting chapter 3 in the same session does not ask again.
     */
    private List<String> readAdList=new ArrayList<>();
    /**
     * Counts seconds of reading since the activity was created. onStop does not reset it, so
     * counting resumes where it left off.
     */
    private int readTime;
    private Handler handler=new Handler();
    /**
     * Ticks once a second while started with a token, reposting itself first. On every 60th tick
     * (60, 120, ...) it credits one minute to the current chapter's displayorder through
     * ReadTimeManagement, and 2 s later asks the presenter to complete a task; the answer comes to
     * onTaskCompleteSuccess. The size check skips ticks while chapterList is still empty, since 0
     * < 0 fails.
     */
    Runnable timer = new Runnable() {
        @Override
        public void run() {
            readTime=readTime+1;
            handler.postDelayed(this, 1000);
            if (readTime!=0&&readTime%60==0&&mCurChapterPos<chapterList.size()){
                LogUtil.i("------同步阅读时长--->"+readTime);
                int displayorder=chapterList.get(mCurChapterPos).getDisplayorder();
                ReadTimeManagement.getInstance().setReadTime(1,mBookId,displayorder);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.taskComplete();
                    }
                },2000);
            }
        }
    };

    /**
     * Registers the completion callback before requesting the video with code id s. Close and
     * error end the same way. When isFreeAD is true, the current time is stored under "free_ad",
     * which turns chapter ads off for 20 minutes in initView and onChapterChange; both chapter
     * slots are cleared and the bottom banner hidden. In every case the loader stops waiting for a
     * video, turns to the next page, and isShowingVideoAd is released.
     */
    private void loadVideoAD(boolean isFreeAD, String s) {
        AdUtils.getInstance().setOnVideoCompleteCallBack(new AdUtils.VideoCompleteCallBack() {
            @Override
            public void onVideoComplete(boolean isSuccess) {
                if (isSuccess){

                    LogUtil.i("====任务完成，可以奖励=====>");
                }
            }

            @Override
            public void onVideoClose() {
                if (isFreeAD){
                    long free_ad=System.currentTimeMillis();
                    SPUtils.getInstance().put("free_ad",free_ad);
                    pageLoader.setChapterAdSuc(false);
                    pageLoader.setmChapterCenterAdSuc(false);
                    if (rlAd!=null){
                        rlAd.setVisibility(View.GONE);
                    }
                }
                pageLoader.setNeedShowVideoAd(false);
                pageLoader.next();
                isShowingVideoAd=false;
            }

            @Override
            public void onError(String msg) {
                ReadActivity.this.showToast(ReadActivity.this,msg);
                if (isFreeAD){
                    long free_ad=System.currentTimeMillis();
                    SPUtils.getInstance().put("free_ad",free_ad);
                    pageLoader.setChapterAdSuc(false);
                    pageLoader.setmChapterCenterAdSuc(false);
                    if (rlAd!=null){
                        rlAd.setVisibility(View.GONE);
                    }
                }
                pageLoader.setNeedShowVideoAd(false);
                pageLoader.next();
                isShowingVideoAd=false;
            }
        });
        AdUtils.getInstance().loadAd("",0,this,s);
    }

    /**
     * Sets the brightness slider to 0-255, or to 0-165 on the one model named. It starts the
     * window at the current system brightness, then builds six background swatches with the saved
     * theme marked.
     */
    private void initReadBg() {
        if ("ALP-AL00".equals(Build.MODEL)){
            seekBar.setMax(165);
        }else {
            seekBar.setMax(255);
        }
        // Window brightness starts from the system value; for example, 128 becomes 128 / 255 ≈
        // 0.50 in changeAppBrightness.
        int systemBrightness = getSystemBrightness();
        changeAppBrightness(systemBrightness);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changeAppBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        for (int i = 0; i < 6; i++) {
            ReadBgBean readBgBean = new ReadBgBean();
            if (i == readSettingManager.getReadBgTheme()) {
                readBgBean.setOpt(true);
            } else {
                readBgBean.setOpt(false);
            }
            readBgBean.setItemColor(readBgArray[i]);
            readBgBeanList.add(readBgBean);
        }
        rvBg.setLayoutManager(new GridLayoutManager(this, 6));
        readBgAdapter = new ReadBgAdapter(readBgBeanList);
        rvBg.setAdapter(readBgAdapter);

        tvTextSize.setText(String.valueOf(readSettingManager.getTextSize()));
        // Background changes are refused while night mode is on. Otherwise only the tapped swatch
        // stays marked, and the loader gets the matching theme index.
        readBgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isNightMode){
                    ToastUtils.showShort("夜间模式不能切换背景颜色");
                }else {
                    for (int i = 0; i < readBgBeanList.size(); i++) {
                        readBgBeanList.get(i).setOpt(false);
                    }
                    readBgBeanList.get(position).setOpt(true);
                    readBgAdapter.notifyDataSetChanged();
                    pageLoader.setBgColor(settingBgArray[position]);
                }
            }
        });
    }

    /**
     * Pads the toolbar by the status bar height so its contents sit below the translucent status
     * bar set in initLoadBefore.
     */
    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            llToolbar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void initView() {
        // Order matters here. initLoadBefore restores the saved radio choices before the radio
        // listeners below are attached, so restoring them does not call into pageLoader, which
        // does not exist yet. initData runs last so every listener is in place when the book
        // opens.
        initLoadBefore();

        mPresenter=new ReadBookPresenter();
        mPresenter.attachView(this);
        // The loader checks chapter availability against mContentList, the map that
        // onBookInfoSuccess fills.
        pageLoader=pageview.getPageLoader(this,mContentList);

        pageLoader.setFrameLayout(flAdChapters,flAdChaptersCenter);
        pageLoader.setAdLayout(layoutCenterAd,layoutEndAd);

        // Computes the minutes since a free-ad video last ended, from the "free_ad" timestamp; a
        // missing stamp reads as 0 and gives a very large value. For example, a stamp 1,500,000 ms
        // old gives 25 minutes, which is over 20. Within 20 minutes both chapter slots start off;
        // after that they are forced off only while StaticUtil.isCheck is set.
        long freee_ad=SPUtils.getInstance().getLong("free_ad",0);
        long currentTime=System.currentTimeMillis();
        int minute=(int) ((currentTime - freee_ad) / 1000/60);
        if (minute>20){
            if (StaticUtil.isCheck){
                pageLoader.setmChapterCenterAdSuc(false);
                pageLoader.setChapterAdSuc(false);
            }
        }else{
            pageLoader.setmChapterCenterAdSuc(false);
            pageLoader.setChapterAdSuc(false);
        }
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                //根据以上信息进行你的业务逻辑处理
                if (notchScreenInfo.hasNotch) {
                    pageLoader.setIsNotch(true);
                } else {
                    pageLoader.setIsNotch(false);
                }
            }
        });

        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, filter);

        setCategory();
        toggleNightMode();
        initMenuTheme();
        // Locks the drawer closed so a swipe cannot open it. onDrawerOpen still opens it from
        // code, which DrawerLayout allows in this lock mode.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setClickable(true);
                onDrawerOpen();

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                onDrawerClose();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        pageview.setTouchListener(new PageView.TouchListener() {

            @Override
            public void center() {
                toggleMenu();
            }

            @Override
            public boolean onTouch() {
                // Returns false when the touch was used to close an open menu, and true when no
                // menu was showing.
                return !hideReadMenu();
            }

            @Override
            public void expense(boolean isCenter) {
                // Called when a VIP purchase starts from an ad page. The slot is remembered, and
                // the purchase result is handled in onActivityResult under REQUEST_CODE.
                isSelectCenterAdToVip=isCenter;
                // Handled in onActivityResult.
                startActivityForResult(VipActivity.class, REQUEST_CODE);
            }

            @Override
            public void adVideoOnClick() {
                // A video starts from a tap only when forced chapter videos are enabled, and a tap
                // while one is showing is ignored.
                if (adBean.isAd_read_chapter_force()){
                    if (isShowingVideoAd){
                        return;
                    }
                    isShowingVideoAd=true;
                    LogUtil.i("=广告观看视频=>");
                    loadVideoAD(true,"YOUR_FREE_AD_VIDEO_CODE_ID");
                }
            }

            @Override
            public void onClickAd(boolean isCenter) {
                LogUtil.i("=onClickAd==isCenter=>"+isCenter);
            }
        });


        pageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onLoadChapter(List<ChaptersBean> chapters, int pos) {
                LogUtil.i("==onChapterChange=onLoadChapter=="+pos);
                // The loader asks for these chapters' text; initLoadChapters serves cached ones
                // and fetches the rest.
                initLoadChapters(chapters);
            }

            @Override
            public void onPageChange(int pos,int countPage) {
                // Sets which ad container is visible. On an ad page the last page of the chapter
                // is the end slot and any other ad page is the center slot, and only the matching
                // container is shown. For example, with countPage 12, an ad at pos 11 shows the
                // end container and an ad at pos 5 shows the center one. Non-ad pages make both
                // containers visible.
                if (countPage>0){
                    boolean isAd=pageLoader.isAdPage(pos);
                    if (isAd){
                        if (pos==countPage-1){
                            if (flAdChaptersCenter!=null){
                                flAdChaptersCenter.setVisibility(View.GONE);
                            }
                            if (flAdChapters!=null){
                                flAdChapters.setVisibility(View.VISIBLE);
                            }
                        }else {
                            if (flAdChapters!=null){
                                flAdChapters.setVisibility(View.GONE);
                            }
                            if (flAdChaptersCenter!=null){
                                flAdChaptersCenter.setVisibility(View.VISIBLE);
                            }
                        }

                    }else {
                        if (flAdChapters!=null&&flAdChapters.getVisibility()!=View.VISIBLE){
                            flAdChapters.setVisibility(View.VISIBLE);
                        }
                        if (flAdChaptersCenter!=null&&flAdChaptersCenter.getVisibility()!=View.VISIBLE){
                            flAdChaptersCenter.setVisibility(View.VISIBLE);
                        }
                    }
                    // Impressions are counted only when moving forward past the last seen page and
                    // outside isCheck mode. Because a forward chapter change resets currentPage to
                    // -1, page 0 of the new chapter counts.
                    if (pos > currentPage) {
                        if (!StaticUtil.isCheck) {
                            Log.i("mytest", "--adPage---》" +isAd);
                            if (isAd) {
                                if (pos == countPage - 1) {
                                    Log.i("mytest", "--章节之间---》");
                                    //章节之间
                                    AdManagement.getInstance().commitData("YOUR_END_AD_CODE_ID",3,1);
                                } else {
                                    Log.i("mytest", "--章节中间---》");
                                    //章节中间
                                    AdManagement.getInstance().commitData("YOUR_CENTER_AD_CODE_ID",3,1);
                                }
                            }
                        }
                    }
                    currentPage = pos;
                }
            }

            @Override
            public void onToVideoAD() {
                // The loader reached the point where a video belongs. The video is requested only
                // when more than 20 minutes have passed since the last free-ad video.
                if (isShowingVideoAd){
                    return;
                }
                isShowingVideoAd=true;
                LogUtil.i("=翻页观看广告视频=>");
                long freee_ad=SPUtils.getInstance().getLong("free_ad",0);
                long currentTime=System.currentTimeMillis();
                int minute=(int) ((currentTime - freee_ad) / 1000/60);
                if (minute>20){
                    loadVideoAD(false,"YOUR_VIDEO_AD_CODE_ID");
                }
            }

            @Override
            public void onChapterChange(int pos) {
                // Reports chapterList[pos - 1], the preceding chapter, through setChapterData when
                // logged in. This is skipped for the first chapter, after a tv_next skip
                // (isOpertionNext, which is consumed here), and on the first call after opening.
                if (!isOpertionNext&&isInited){
                    Log.i("mytest", "--onChapterChange--->" + pos);
                    if (pos>0){
                        int displayorder=chapterList.get(pos-1).getDisplayorder();
                        if (!TextUtils.isEmpty(Constant.TOKEN)){
                            ReadTimeManagement.getInstance().setChapterData(1,mBookId,displayorder);
                        }
                    }
                }
                isOpertionNext=false;
                // Only forward moves reset currentPage, so impressions count again from the new
                // chapter's first page; moving back keeps the old value.
                if (pos>mCurChapterPos){
                    //向后翻页
                    currentPage=-1;
                }
                mCurChapterPos = pos;
                long freee_ad=SPUtils.getInstance().getLong("free_ad",0);
                long currentTime=System.currentTimeMillis();
                int minute=(int) ((currentTime - freee_ad) / 1000/60);

                // Plans ads for the new chapter only when the free-ad window has passed, isCheck
                // is off and read_ad_on is not 2. A chapter whose number pos + 1 is a multiple of
                // 3 gets one forced video per session if that is enabled: pos 2 (chapter 3) does,
                // pos 4 (chapter 5) does not. Known VIP users skip video planning, but the bottom
                // banner is still refreshed.
                if (minute>20){
                    if (!StaticUtil.isCheck){
                        if (adBean!=null&&adBean.getRead_ad_on()!=2){
                            if (userBean==null||userBean.getVip_status()!=1){
                                if (!readAdList.contains(String.valueOf(pos+1))){
                                    if ((pos+1)%3==0){
                                        if (adBean!=null&&adBean.isAd_read_chapter_force()){
                                            pageLoader.setNeedShowVideoAd(true);
                                            readAdList.add(String.valueOf(pos+1));
                                        }else {
                                            pageLoader.setNeedShowVideoAd(false);
                                        }
                                    }else {
                                        pageLoader.setNeedShowVideoAd(false);
                                    }
                                }else {
                                    pageLoader.setNeedShowVideoAd(false);
                                }
                            }
                            // After the bottom banner, the center and end slots are planned; VIP
                            // users get both turned off.
                            initBottomAdSdk();
                            if (userBean!=null&&userBean.getVip_status()==1){
                                pageLoader.setmChapterCenterAdSuc(false);
                                pageLoader.setChapterAdSuc(false);
                            }else {
                                //获取章节-----给章节中间放置广告
                                if (adBean != null && adBean.isAd_read_chapter_middle()) {
                                    initAdSdk("YOUR_CENTER_AD_CODE_ID", true);
                                } else {
                                    pageLoader.setmChapterCenterAdSuc(false);
                                }
                                if (adBean != null && adBean.isAd_read_chapter_end()) {
                                    //获取章节-----给章节之间放置广告
                                    if ((pos+1)%3!=0){
                                        initAdSdk("YOUR_END_AD_CODE_ID", false);
                                    }else {
                                        pageLoader.setChapterAdSuc(false);
                                        pageLoader.refreshPage();
                                    }
                                } else {
                                    pageLoader.setChapterAdSuc(false);
                                }
                            }
                        }
                    }
                }
                // mChapterId takes the displayorder, not the index, and setBookRecord sends that
                // value to the server when logged in.
                isInited = true;
                mCurChapterTitle=chapterList.get(pos).getSubhead();
                mChapterId=chapterList.get(pos).getDisplayorder();
                if (!TextUtils.isEmpty(Constant.TOKEN)){
                    //更新阅读记录
                    mPresenter.setBookRecord(mBookId,mChapterId);
                }
            }
        });
        rgFanye.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the chosen page mode under "ReadTurnWay", which initLoadBefore reads
                // back, then applies it. An unknown id falls back to simulation without saving.
                int pageModel = ReadSettingManager.PAGE_MODE_SIMULATION;
                switch (checkedId) {
                    case R.id.rb_fangzhen:
                        pageModel = ReadSettingManager.PAGE_MODE_SIMULATION;
                        SPUtils.getInstance().put("ReadTurnWay", ReadSettingManager.PAGE_MODE_SIMULATION);
                        break;
                    case R.id.rb_gundong:
                        pageModel = ReadSettingManager.PAGE_MODE_SLIDE;
                        SPUtils.getInstance().put("ReadTurnWay", ReadSettingManager.PAGE_MODE_SLIDE);
                        break;
                    case R.id.rb_cover:
                        pageModel = ReadSettingManager.PAGE_MODE_COVER;
                        SPUtils.getInstance().put("ReadTurnWay", ReadSettingManager.PAGE_MODE_COVER);
                        break;
                    default:
                        pageModel = ReadSettingManager.PAGE_MODE_SIMULATION;
                        break;
                }
                pageLoader.setPageMode(pageModel);
            }
        }));
        rgJianju.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three buttons to line spacing 0, 1 and 2, the same values
                // initLoadBefore reads back from ReadSettingManager.
                int lineSpace = 0;
                switch (checkedId) {
                    case R.id.rb_jiaoxiao:
                        lineSpace = 0;
                        break;
                    case R.id.rb_biaozhun:
                        lineSpace = 1;
                        break;
                    case R.id.rb_jiaoda:
                        lineSpace = 2;
                        break;
                    default:
                        lineSpace = 0;
                        break;
                }
                pageLoader.setLineSpace(lineSpace);
            }
        }));


        // Starts the fetch chain: getShowAd, then onGetShowAdSuccess, then getBookChapters, then
        // setChapterList.
        initData();


        if (!StaticUtil.isCheck){
            // The first-run guide overlay appears while "guide_app_new" is unset, except in
            // isCheck mode; isGuiding holds exit back while it is up.
            if (!SPUtils.getInstance().getBoolean("guide_app_new", false)) {//需要显示引导页
                if (ivGuide!=null){
                    isGuiding=true;
                    ivGuide.setVisibility(View.VISIBLE);
                }
            } else{
                if (ivGuide!=null){
                    ivGuide.setVisibility(View.GONE);
                }
            }
        }

    }

    private void initMenuTheme() {
        // Colours the toolbar and bottom bar from the "themetype" preference: 0 gives white,
        // anything else gives dark, matching the values the night button writes.
        if (SPUtils.getInstance().getInt("themetype", Constant.THEMETYPE) == 0) {
            llToolbar.setBackgroundColor(Color.WHITE);
            llBtm.setBackgroundColor(Color.WHITE);
        } else {
            llToolbar.setBackgroundColor(getResources().getColor(R.color.black_33));
            llBtm.setBackgroundColor(getResources().getColor(R.color.black_33));
        }
    }

    private void initLoadBefore() {
        // Sets up the status bar first (light icons, translucent, hidden), then restores the saved
        // settings into the widgets. A stored line space or page mode outside the listed cases
        // leaves all of its buttons unchecked.
        StatusBarReadUtils.StatusBarLightMode(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        hideSystemBar();
        initTopMenu();

        readSettingManager = ReadSettingManager.getInstance();
        initReadBg();

        int lineSpace = readSettingManager.getTextLineSpace();
        switch (lineSpace) {
            case 0:
                rbJiaoxiao.setChecked(true);
                break;
            case 1:
                rbBiaozhun.setChecked(true);
                break;
            case 2:
                rbJiaoda.setChecked(true);
                break;
        }
        isNightMode = readSettingManager.isNightMode();
        switch (SPUtils.getInstance().getInt("ReadTurnWay", ReadSettingManager.PAGE_MODE_SIMULATION)) {
            case ReadSettingManager.PAGE_MODE_SIMULATION:
                rbFangzhen.setChecked(true);
                break;
            case ReadSettingManager.PAGE_MODE_SLIDE:
                rbGundong.setChecked(true);
                break;
            case ReadSettingManager.PAGE_MODE_COVER:
                rbCover.setChecked(true);
                break;
        }
    }

    private void toggleNightMode() {
        // The night button is labelled with the mode it would switch to: "日间" while night mode is
        // on.
        if (isNightMode) {
            tvBtmNight.setText("日间");
            SystemUtil.setTextViewTopDrawable(tvBtmNight, R.mipmap.read_ye);
        } else {
            tvBtmNight.setText("夜间");
            SystemUtil.setTextViewTopDrawable(tvBtmNight, R.mipmap.read_bs_night);
        }
    }

    private void setCategory() {
        // The catalog adapter starts empty and is filled in setChapterList. A tap maps the row
        // through catalogRow to a chapter index, closes the drawer and menu, and jumps there.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        chapterListAdapter = new ChapterListAdapter(null);
        recyclerView.setAdapter(chapterListAdapter);
        chapterListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                onDrawerClose();
                hideReadMenu();
                pageLoader.skipToChapter(catalogRow(position));
            }
        });
    }

    // The catalog row of chapter index i, which is also the chapter index of row i: the list is reversed in place
    // while "倒序" shows.
    private int catalogRow(int i) {
        return tvSort.getText().toString().equals(getString(R.string.chapter_daoxu)) ? chapterListAdapter.getData().size() - 1 - i : i;
    }


    private void initLoadChapters(List<ChaptersBean> chapters) {
        // Each requested chapter is served from cache only when both an mContentList entry and its
        // cache file exist; then finishChapters reopens the loader. Otherwise its text is fetched,
        // and the fetch ends in onBookInfoSuccess.
        for (int i = 0; i < chapters.size(); i++) {
            ChaptersBean chaptersBean=mContentList.get(chapters.get(i).getDisplayorder());
            if (chaptersBean!=null&&FileUtils.isChapterCached(mBookId,chapters.get(i).getDisplayorder(),chapters.get(i).getSubhead())){
                finishChapters();
            }else {
                mPresenter.getBookInfo(mBookId,chapters.get(i));
            }
        }
    }


    /**
     * Stays null until onGetShowAdSuccess, which runs before the chapter list is even requested.
     */
    private AdBean adBean;

    protected void initData() {
        mPresenter.getShowAd();
    }
    /**
     * Holds the page index last reported by onPageChange. It becomes -1 after a forward chapter
     * change, and records clamp it to at least 0.
     */
    private int currentPage;
    /**
     * An intent flag; when set, going to the bookshelf simply finishes with RESULT_OK instead of
     * opening the bookshelf screen.
     */
    private boolean isBookShelfCome;
    private boolean isSelectedChapter;
    /**
     * Set in setChapterList. Its in_shelf flag is the shelf state shared by the button, the saved
     * record and the guide.
     */
    private BookDetialBean bookDetial;
    private void setChapterList(ChapterListBean chapterListBean) {
        // If the chapter list is empty or the book info is missing, the activity shows a toast and
        // finishes. Guests get their shelf state from the local record, and logged-in users get it
        // from the server's in_shelf. The loader then receives the title, the finish flag, the
        // starting displayorder and the list; openBook leads to onLoadChapter.
        List<ChaptersBean> chaptersBeans = chapterListBean.getChapters();
        bookDetial = chapterListBean.getInfo();
        if (chaptersBeans.size() > 0 && bookDetial != null) {
            chapterList.addAll(chaptersBeans);
        }else {
            showToast(this,"书籍信息异常");
            finish();
            return;
        }
        GlideSingleton.getInstance().loadImageview(this, bookDetial.getImagefname(), ivCover, R.mipmap.ic_img_bg);
        tvBookName.setText(bookDetial.getTitle());
        tvBookAuthor.setText(bookDetial.getAuthor());

        if (TextUtils.isEmpty(Constant.TOKEN)){
            BookReadRecordBean bookReadRecordBean= DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(mBookId))).unique();
            if (bookReadRecordBean != null) {
                if (bookReadRecordBean.getInBookShelf()==1){
                    tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf_sel));
                    SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add_opt));
                    bookDetial.setIn_shelf(true);
                }else {
                    tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf));
                    SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add));
                    bookDetial.setIn_shelf(false);
                }
            } else {
                tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf));
                SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add));
                bookDetial.setIn_shelf(false);
            }
        }else {
            if (bookDetial.isIn_shelf()) {
                tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf_sel));
                SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add_opt));
            } else {
                tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf));
                SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add));
            }
        }
        pageLoader.setBookName(bookDetial.getTitle());
        pageLoader.setIsFinish(bookDetial.getFinishflag());
        if (chapterList.size()>0){
            chapterListAdapter.setList(chapterList);
        }
        // The starting chapter is the displayorder from the intent or the saved record; 0 is
        // passed if neither had one.
        pageLoader.setChapterId((int) mChapterId);
        pageLoader.setSelectChapter(isSelectedChapter);
        pageLoader.openBook(chapterList,(int)mBookId);
    }


    @OnClick({R.id.iv_back_toolbar, R.id.tv_btm_night, R.id.tv_btm_bookshelf, R.id.tv_sort, R.id.tv_btm_mulu, R.id.tv_word_jian, R.id.tv_word_jia, R.id.tv_hint_login, R.id.tv_btm_setting,R.id.iv_toolbar_to_bookshelf, R.id.tv_next, R.id.tv_pre})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                exitRead(false);
                break;
            case R.id.iv_toolbar_to_bookshelf:
                exitRead(true);
                break;
            case R.id.tv_btm_bookshelf:
                addToBookShelf(false);
                break;
            case R.id.tv_btm_night:
                // Flips the global Constant.THEMETYPE and the "themetype" preference, switches the
                // app skin between "night" and the default, and recolours the bars. The shelf icon
                // is then set again from in_shelf, and the loader is told the new mode.
                if (isNightMode) {
                    isNightMode = false;
                    Constant.THEMETYPE = 0;
                    tvBtmNight.setText("夜间");
                    SystemUtil.setTextViewTopDrawable(tvBtmNight, R.mipmap.read_bs_night);
                    SPUtils.getInstance().put("themetype", Constant.THEMETYPE);
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                    llToolbar.setBackgroundColor(Color.WHITE);
                    llBtm.setBackgroundColor(Color.WHITE);

                } else {
                    isNightMode = true;
                    Constant.THEMETYPE = 1;
                    tvBtmNight.setText("日间");
                    SystemUtil.setTextViewTopDrawable(tvBtmNight, R.mipmap.read_ye);
                    SPUtils.getInstance().put("themetype", Constant.THEMETYPE);
                    SkinCompatManager.getInstance().loadSkin("night", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                    llToolbar.setBackgroundColor(getResources().getColor(R.color.black_33));
                    llBtm.setBackgroundColor(getResources().getColor(R.color.black_33));
                }
                if (bookDetial.isIn_shelf()) {
                    SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, R.mipmap.read_bs_add_opt);
                } else {
                    SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, R.mipmap.read_bs_add);
                }
                pageLoader.setNightMode(isNightMode);
                break;
            case R.id.tv_sort:
                // The label text is the only sort state; this branch switches the label and icon and
                // reverses the catalog's own list.
                if (tvSort.getText().toString().equals(getString(R.string.chapter_zhengxu))) {
                    SystemUtil.setTextViewTopDrawable(tvSort, R.mipmap.chapter_title_daoxu);
                    tvSort.setText(R.string.chapter_daoxu);
                } else {
                    SystemUtil.setTextViewTopDrawable(tvSort, R.mipmap.chapter_title_zhengxu);
                    tvSort.setText(R.string.chapter_zhengxu);
                }
                Collections.reverse(chapterListAdapter.getData());
                chapterListAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_btm_mulu:
                // Highlights the current chapter's subhead and scrolls its row to about
                // mid-screen, that is half the screen height minus 100 dp. With 10 chapters shown
                // in reverse, chapter index 3 is row 6.
                if (recyclerView != null && (pageLoader.getChapterPos() < chapterListAdapter.getData().size())) {
                    chapterListAdapter.setCheckTextColor("" + chapterListAdapter.getData().get(catalogRow(pageLoader.getChapterPos())).getSubhead());
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(catalogRow(pageLoader.getChapterPos()), ScreenUtils.getScreenHeight() / 2 - SizeUtils.dp2px(100));
                    }
                    chapterListAdapter.notifyDataSetChanged();
                }
                onDrawerOpen();
                hideReadMenu();
                break;
            case R.id.tv_btm_setting:
                // Opens or closes the settings panel. The skip row is visible only while the panel
                // is hidden.
                initMenuAnim();
                if (llSetting != null && llSetting.getVisibility() == View.VISIBLE) {
                    llSettingSkip.setVisibility(View.VISIBLE);
                    llSetting.startAnimation(mBottomOutAnim);
                    llSetting.setVisibility(View.GONE);
                } else {
                    llSettingSkip.setVisibility(View.GONE);
                    llSetting.startAnimation(mBottomInAnim);
                    llSetting.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_word_jian:
                // Text size stays within 16 to 30: from 16, minus gives 15 and is refused; from
                // 30, plus gives 31 and is refused. Accepted sizes update the label and the
                // loader.
                int reduceText = readSettingManager.getTextSize() - 1;
                if (reduceText < 16) {
                    ToastUtils.showShort("字体已经最小了");
                } else {
                    tvTextSize.setText(String.valueOf(reduceText));
                    pageLoader.setTextSize(reduceText);
                }
                break;
            case R.id.tv_word_jia:
                int addText = readSettingManager.getTextSize() + 1;
                if (addText > 30) {
                    ToastUtils.showShort("该配眼镜了");
                } else {
                    tvTextSize.setText(String.valueOf(addText));
                    pageLoader.setTextSize(addText);
                }
                break;
            case R.id.tv_hint_login:
                // The login prompt is only for guests. Its result comes back in onActivityResult
                // under REQUEST_LOGIN_CODE.
                if (TextUtils.isEmpty(Constant.TOKEN)){
                    ReadLoginDialog readLoginDialog=ReadLoginDialog.newInstance();
                    readLoginDialog.setOnLoginListener(new ReadLoginDialog.OnLoginListener() {
                        @Override
                        public void onLogin() {
                            startActivityForResult(LoginActivity.class,REQUEST_LOGIN_CODE);
                        }
                    });
                    readLoginDialog.show(getSupportFragmentManager(),"login");
                }
                break;
            case R.id.tv_next:
                // The flag is set before the skip, so the onChapterChange it causes does not
                // report chapter data.
                isOpertionNext=true;
                pageLoader.skipNextChapter();
                break;
            case R.id.tv_pre:
                pageLoader.skipPreChapter();
                break;
        }
    }


    private void addToBookShelf(boolean isToBookShelf) {
        // For guests this toggles the shelf state locally and writes a full record with the
        // current position, replacing by key. If the hint dialog started the add, it exits, and in
        // either case it posts "refresh_bookshelf". Logged-in users instead add or delete through
        // the presenter, chosen by the button label, with results in onAddBookShelfSuccess and
        // onDeleteSuccess. isToBookShelf only matters on the exit path.
        if (TextUtils.isEmpty(Constant.TOKEN)){
            BookReadRecordBean bookReadRecordBean=new BookReadRecordBean();
            bookReadRecordBean.setBookId(String.valueOf(mBookId));
            bookReadRecordBean.setChapterId((int) mChapterId);
            bookReadRecordBean.setChapterPos(mCurChapterPos);
            // currentPage can be -1 right after a forward chapter change, so it is clamped to 0.
            bookReadRecordBean.setPlayPosition(Math.max(currentPage,0));
            bookReadRecordBean.setChapterTitle(mCurChapterTitle);
            bookReadRecordBean.setBooInfo(GsonUtils.toJson(bookDetial));

            if (bookDetial.isIn_shelf()) {
                bookReadRecordBean.setInBookShelf(0);
                tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf));
                SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add));
                bookDetial.setIn_shelf(false);
            } else {
                bookReadRecordBean.setInBookShelf(1);
                tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf_sel));
                SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add_opt));
                bookDetial.setIn_shelf(true);
            }
            DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(bookReadRecordBean);
            if (isHintAddTobookshelf){
                toBookShelfOrExit(isToBookShelf);
            }
            EventBean eventBean=new EventBean();
            eventBean.setType("refresh_bookshelf");
            EventBus.getDefault().post(eventBean);
        }else {
            if (tvBtmBookShelf.getText().toString().equals(getString(R.string.details_tv_bookshelf_sel))) {
                mPresenter.deleteBook(mBookId);
            } else {
                mPresenter.addBookShelf(mBookId,isToBookShelf);
            }
        }
    }

    private boolean hideReadMenu() {
        // Returns true only when the menu was visible and has now been closed.
        if (llToolbar != null && llToolbar.getVisibility() == View.VISIBLE) {
            toggleMenu();
            return true;
        }
        return false;
    }

    private void toggleMenu() {
        // The toolbar's visibility is the menu state. Hiding closes every panel, resets the
        // settings icon and its text colour, and hides the status bar. Showing dims the background
        // only in day mode and sets the slider from the system brightness, not the window's.
        initMenuAnim();

        if (llToolbar != null && llToolbar.getVisibility() == View.VISIBLE) {
            viewBg.setVisibility(View.GONE);
            llSettingSkip.setVisibility(View.GONE);
            llToolbar.startAnimation(mTopOutAnim);
            llBtm.startAnimation(mBottomOutAnim);
            llToolbar.setVisibility(View.GONE);
            llBtm.setVisibility(View.GONE);
            llSetting.setVisibility(View.GONE);
            SystemUtil.setTextViewTopDrawable(tvBtmSetting, R.mipmap.read_setting);
            tvBtmSetting.setTextColor(ContextCompat.getColor(this, R.color.black_66));
            hideSystemBar();
        } else {
            if (!isNightMode) {
                viewBg.setVisibility(View.VISIBLE);
            }
            llSettingSkip.setVisibility(View.VISIBLE);
            llToolbar.setVisibility(View.VISIBLE);
            int systemBrightness = getSystemBrightness();
            seekBar.setProgress(systemBrightness);

            llBtm.setVisibility(View.VISIBLE);
            llToolbar.startAnimation(mTopInAnim);
            llBtm.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    /**
     * 初始化菜单动画
     */
    private void initMenuAnim() {
        // All four animations load on the first call; mTopInAnim being set means the others are
        // too.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        mTopOutAnim.setDuration(500);
        mBottomOutAnim.setDuration(500);
    }


    /**
     * 完成章节 ，用了做auto page
     */
    public void finishChapters() {
        // STATUS_LOADING is the pending state the loader sets while content is missing. Reopening in
        // any other state would reset the page being read.
        if (pageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {//pagestatus异步加载状态刷新布局状态
            pageLoader.openChapter();
        }
    }

    /**
     * 显示系统栏
     */
    private void showSystemBar() {
        // Only the status bar is toggled; the navigation bar is left as it is.
        BarUtils.setStatusBarVisibility(this, true);
    }

    /**
     * 隐藏系统栏
     */
    private void hideSystemBar() {
        BarUtils.setStatusBarVisibility(this, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the reader closes the menu and hides the status bar, unless the guide is
        // showing, since the guide opens with the menu up.
        if (!isGuiding) {
            hideReadMenu();
            hideSystemBar();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The timer and task list are used only when logged in. The timer's first tick comes 1 s
        // later, and onStop removes it. After toBookShelfOrExit has nulled handler, no timer
        // restarts.
        if (!TextUtils.isEmpty(Constant.TOKEN)){
            if (handler != null) {
                handler.postDelayed(timer, 1000);
            }
            mPresenter.getTaskContent();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler!=null){
            handler.removeCallbacks(timer);
        }
        // The record is saved every time the activity leaves the screen, not only on exit.
        saveReadRecord();
    }

    private void saveReadRecord(){
        // Nothing is saved until the book has loaded. The stored page avoids ad pages by saving
        // the page before one: currentPage 5 on an ad page saves 4, and currentPage 0 on an ad
        // page saves max(0, 1) - 1 = 0. insertOrReplace overwrites the earlier row for the same
        // key.
        if (bookDetial == null || chapterList.isEmpty()) {
            return;
        }
            //更新阅读记录
        BookReadRecordBean bookReadRecordBean=new BookReadRecordBean();
        bookReadRecordBean.setBookId(String.valueOf(mBookId));
        bookReadRecordBean.setChapterId((int) mChapterId);
        bookReadRecordBean.setChapterPos(mCurChapterPos);
        int count=Math.max(currentPage,0);
        boolean isAdPage= pageLoader.getCurPage(count).isAd;
        if (isAdPage){
            bookReadRecordBean.setPlayPosition(Math.max(currentPage,1)-1);
        }else {
            bookReadRecordBean.setPlayPosition(count);
        }
        bookReadRecordBean.setChapterTitle(mCurChapterTitle);
        bookReadRecordBean.setBooInfo(GsonUtils.toJson(bookDetial));
        bookReadRecordBean.setInBookShelf(bookDetial.isIn_shelf()?1:0);
        DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(bookReadRecordBean);
    }

    @Override
    protected void onDestroy() {
        if (handler!=null){
            handler.removeCallbacks(timer);
            handler=null;
        }
        unregisterReceiver(mReceiver);
        // The chapter files cached during this session under BOOK_CACHE_PATH are deleted when the
        // reader is destroyed.
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH);
        pageview=null;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    public void onReadSuccess(String isBookShelf) {

    }

    @Override
    public void onBookChaptersSuccess(ChapterListBean chapterListBean) {
        // A chapter-list response goes straight into setChapterList, which opens the book.
        setChapterList(chapterListBean);
    }


    /**
     * 显示抽屉
     */
    private void onDrawerOpen() {
        if (isNightMode){
            ll_menu.setBackgroundColor(getResources().getColor(R.color.black_33));
        }
        drawerLayout.openDrawer(llCatalog);
    }

    /**
     * 关闭抽屉
     */
    private void onDrawerClose() {
        drawerLayout.closeDrawer(llCatalog);
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While no guide is showing, back goes to exitRead and skips super; during the guide it
        // falls through to the default handling. Volume down events are consumed, and pages turn
        // on key up instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isGuiding) {
                exitRead(false);
                return false;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Log.e("LogUtils","音量减");
            return true;
        } else if (keyCode==KeyEvent.KEYCODE_VOLUME_UP) {
            Log.e("LogUtils","音量加");
            return  true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBookInfoSuccess(BookInfoBean bookInfoBean,ChaptersBean chatper) {
        // Null responses are dropped. Otherwise the text is written to the chapter's cache file,
        // the chapter is recorded in both maps, and 1.5 s later finishChapters reopens the loader
        // if it is still waiting.
        if (bookInfoBean!=null&&chatper!=null){
            FileIOUtils.writeFileFromString(FileUtils.getBookContentFile(mBookId, chatper.getDisplayorder(), chatper.getSubhead()), bookInfoBean.getContent());
            mContentList.put(chatper.getDisplayorder(),chatper);
            LogUtil.i("====================================getDisplayorder=======>"+chatper.getDisplayorder());
            mBookContentList.put(chatper.getDisplayorder(),bookInfoBean);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishChapters();
                }
            },1500);
        }
    }

    @Override
    public void onDeleteSuccess(String isBookShelf) {
        // Called after the server removes the book: the button and in_shelf are set to "not in
        // shelf", and the bookshelf screen is told to refresh.
        SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add));
        tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf));
        bookDetial.setIn_shelf(false);
        EventBean eventBean=new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void onAddBookShelfSuccess(String isBookShelf,boolean isToBookShelf) {
        // The pending flag is consumed here, so a later manual add does not also exit.
        SystemUtil.setTextViewTopDrawable(tvBtmBookShelf, getResources().getDrawable(R.mipmap.read_bs_add_opt));
        tvBtmBookShelf.setText(getString(R.string.details_tv_bookshelf_sel));
        bookDetial.setIn_shelf(true);
        if (isHintAddTobookshelf){
            isHintAddTobookshelf=false;
            toBookShelfOrExit(isToBookShelf);
        }
        EventBean eventBean=new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }

    @Override
    public void onTaskContentSuccess(List<TaskContentBean> taskContent) {
        // Replaces the task list on each onStart. The badge shows the first task's amount followed
        // by "币", and it is hidden when there are no tasks.
        if (taskContent.size()>0){
            taskList.clear();
            taskList.addAll(taskContent);
            tvLoginCoin.setText(taskList.get(0).getAmount()+"币");
            tvLoginCoin.setVisibility(View.VISIBLE);
        }else {
            tvLoginCoin.setVisibility(View.GONE);
        }
    }
    @Override
    public void onTaskCompleteSuccess(CompleteTaskBean completeTaskBean) {
        // The toast shows the first task's duration in minutes (duration / 60, so 600 gives 10)
        // and its amount. That task is then removed, and the badge moves to the next one or is
        // hidden.
        if (completeTaskBean!=null){
            if (taskList.size()>0){
                ToastUtil.showToastFree(ReadActivity.this , "阅读"+taskList.get(0).getDuration()/60+"分钟","+"+taskList.get(0).getAmount()+"金币");
                taskList.remove(0);
                if (taskList.size()>0){
                    tvLoginCoin.setText(taskList.get(0).getAmount()+"币");
                }else {
                    tvLoginCoin.setVisibility(View.GONE);
                }
            }else {
                tvLoginCoin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSetBookRecordSuccess(String result) {
        LogUtil.i("==添加阅读记录成功==>"+result);
    }

    @Override
    public void onGetUserInfoSuccess(UserBean userBean) {
        // Stores the user for ad checks. Only a return from login applies VIP ad removal, and only
        // once.
        this.userBean=userBean;
        if (isLoginGetUserVip){
            isLoginGetUserVip=false;
            if (userBean.getVip_status()==1){
                rlAd.setVisibility(View.GONE);
                pageLoader.setmChapterCenterAdSuc(false);
                pageLoader.setChapterAdSuc(false);
                if (isSelectCenterAdToVip){
                    pageLoader.prev();
                }else {
                    pageLoader.skipNextChapter();
                }
            }
        }
    }

    @Override
    public void onGetShowAdSuccess(AdBean adBean) {
        // This is the second step of the chain. It saves the ad settings in the activity and the
        // loader, fetches the user if logged in, then reads the intent extras. Chapter 0 is
        // replaced by the locally saved chapter if a record exists. With no extras, no book is
        // requested. The user and chapter requests both start here, so early ad planning may still
        // see a null userBean.
        this.adBean=adBean;
        pageLoader.setAdBean(adBean);
        if (!TextUtils.isEmpty(Constant.TOKEN)){
            mPresenter.getUserInfo();
        }
        Bundle bundle=getIntent().getExtras();
        if (bundle != null) {
            mBookId = bundle.getLong(BOOKID);
            mChapterId = bundle.getLong(CHAPTERID);
            isSelectedChapter=bundle.getBoolean(ISSELECTCHAPTER,false);
            isBookShelfCome=bundle.getBoolean(ISBOOKSHELFCOME,false);
            if (mChapterId==0){
                BookReadRecordBean bookReadRecordBean= DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder().where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(mBookId))).unique();
                if (bookReadRecordBean!=null){
                    mChapterId=bookReadRecordBean.getChapterId();
                }
            }
            mPresenter.getBookChapters(mBookId);
        }
    }

    /**
     * Stays true while an add started from the exit hint dialog is pending, so the add's result
     * also exits. onAddBookShelfSuccess and onError clear it.
     */
    private boolean isHintAddTobookshelf;
    @Override
    public void onGetReadTaskSuccess(TaskListBean taskListBean, boolean isToBookShelf) {
        // Status 1 shows the task dialog. "立即退出" exits directly without the shelf hint, and "继续阅读"
        // stays. Any other status goes to the shelf hint.
        if (taskListBean.getStatus()==1){
            IDialog iDialog=new IDialog() {
                @Override
                public void leftButton() {
                    toBookShelfOrExit(isToBookShelf);
                }

                @Override
                public void rightButton() {

                }
            };
            iDialog.setCancelable(false);
            iDialog.show(this,"提示",taskListBean.getText(),"立即退出","继续阅读");
        }else {
            hintAddBookshelf(isToBookShelf);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Closes the progress dialog and drops a pending exit-after-add, so the reader stays open.
        dismissProgressDialog();
        isHintAddTobookshelf=false;
    }

    @Override
    public void showLoading() {
        // The spinner appears only until the first hideLoading; later requests then run without
        // it.
        if (isShowLoading){
            showProgressDialog();
        }

    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
        isShowLoading=false;
    }


    /**
     * The catalog in load order; its index is the chapter position that PageLoader reports.
     */
    private List<ChaptersBean> chapterList = new ArrayList<>();
    private List<TaskContentBean> taskList=new ArrayList<>();
    private boolean isShowLoading=true;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_LOGIN_CODE = 2;
    /**
     * Set by the next-chapter button and consumed by the next onChapterChange.
     */
    private boolean isOpertionNext;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A VIP result counts only when its bundle carries "isVip" true. A missing userBean is
        // created locally so setVip_status can apply at once, while getUserInfo fetches the real
        // one. Ads are then hidden and the reader steps back from the in-chapter ad or skips to
        // the next chapter. A successful login sets isLoginGetUserVip and refetches the user.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        boolean isSuccess = bundle.getBoolean("isVip", false);
                        if (isSuccess) {
                            if (userBean==null){
                                userBean=new UserBean();
                               mPresenter.getUserInfo();
                            }
                            userBean.setVip_status(1);
                            rlAd.setVisibility(View.GONE);
                            pageLoader.setmChapterCenterAdSuc(false);
                            pageLoader.setChapterAdSuc(false);
                            if (isSelectCenterAdToVip){
                                pageLoader.prev();
                            }else {
                                pageLoader.skipNextChapter();
                            }
                            //刷新页面内广告
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_LOGIN_CODE){
            if (resultCode==RESULT_OK){
                isLoginGetUserVip=true;
                mPresenter.getUserInfo();
            }
        }
    }


    @OnClick(R.id.iv_guide)
    public void onViewClicked() {
        // Hides the overlay and opens the menu so the bottom shelf button is on screen. The guide
        // highlight is then posted onto it.
        ivGuide.setVisibility(View.GONE);
        toggleMenu();
        // Posted so the flag is set and the 加入书架 highlight shown after the current click has been
        // handled.
        tvBtmBookShelf.post(new Runnable() {
            @Override
            public void run() {
                isGuiding=true;
                showGuideView(tvBtmBookShelf, false);
            }
        });
    }

    public void showGuideView(View targetView, boolean isTop) {
        //创建一个GuideBuilder生产GuideView
        final GuideBuilder builder = new GuideBuilder();
        // Builds a two-step guide with a dim of alpha 150 and a highlight with 10 corner radius
        // and 10 padding. It does not dismiss on its own; only a click on the highlight moves it
        // on.
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setHighTargetPadding(10)
                .setAutoDismiss(false);
        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                // The bottom variant adds the book after the highlight click, then highlights the
                // top to-shelf icon. The top variant ends the guide and goes to the bookshelf.
                if (!isTop) {
                    ivToBookshelf.post(new Runnable() {
                        @Override
                        public void run() {
                            // The book is added only if not already shelved, since a guest add
                            // toggles the state and would otherwise remove it.
                            if (bookDetial == null || !bookDetial.isIn_shelf()) {
                                addToBookShelf(false);
                            }
                            showGuideView(ivToBookshelf, true);
                        }
                    });
                } else {
                    isGuiding = false;
                    toBookShelfOrExit(true);
                }
                builder.dismissGuide();
            }
        });

        if (isTop) {
            builder.addComponent(new ReadTopToBookShelfComponent());
        } else {
            builder.addComponent(new AddBookShelfComponent());
        }
        builder.createGuide()
                .show(ReadActivity.this);
    }

    /**
     * 获取当前屏幕的亮度
     *
     * @return
     */
    private int getSystemBrightness() {
        // Reads the system "screen_brightness" setting, falling back to 125 when the setting is
        // missing.
        int systemBrightness = 125;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 设置当前窗口的亮度
     */
    public void changeAppBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system. Any other value is clamped to at least 1 and
        // divided by 255: 128 gives about 0.502, and 0 gives 1 / 255 ≈ 0.004, so the window never
        // goes fully dark. Only this window changes.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (brightness <= 0) {
                brightness = 1;
            }
            lp.screenBrightness = brightness / 255f;
        }
        window.setAttributes(lp);
    }

    private void hintAddBookshelf(boolean isToBookShelf) {
        // Offers to shelve the book only when it is not in the shelf. Otherwise it exits directly,
        // and a declined offer exits the same way.
        if (bookDetial != null && !bookDetial.isIn_shelf()) {
            HintAddBookshelfDialog hintAddBookshelfDialog = new HintAddBookshelfDialog();
            hintAddBookshelfDialog.setAddListener(new HintAddBookshelfDialog.OnAddListener() {
                @Override
                public void addBookshelf(boolean isAddBookShelf) {
                    if (isAddBookShelf) {
                        isHintAddTobookshelf=true;
                        addToBookShelf(isToBookShelf);
                    } else {
                        toBookShelfOrExit(isToBookShelf);
                    }
                }

            });
            hintAddBookshelfDialog.show(getSupportFragmentManager(), "read_add_bookshelf");
        } else {
            toBookShelfOrExit(isToBookShelf);
        }
    }

    private void exitRead(boolean isToBookShelf) {
        // Guests go straight to the shelf hint. Logged-in users first fetch the read task, unless
        // the guide is showing, in which case nothing happens.
        if (TextUtils.isEmpty(Constant.TOKEN)){
            //判断是否登录
            hintAddBookshelf(isToBookShelf);
        } else {
            if (!isGuiding){
                mPresenter.getReadTask(1,isToBookShelf);
            }
        }
    }


    /**
     * 退出或跳转书架
     *
     * @param isToBookShelf
     */
    private void toBookShelfOrExit(boolean isToBookShelf) {
        // This is the last step of every exit path. The timer is removed and handler nulled so
        // onStart cannot restart it, and the record is saved. Then the activity either finishes
        // with RESULT_OK or, when going to the bookshelf from elsewhere, opens the bookshelf
        // screen after posting "refresh_bookshelf".
        if (handler != null) {
            handler.removeCallbacks(timer);
            handler = null;
        }
        saveReadRecord();
        if (isToBookShelf) {
            //返回并刷新书架
            EventBean eventBean=new EventBean();
            eventBean.setType("refresh_bookshelf");
            EventBus.getDefault().post(eventBean);
            if (isBookShelfCome) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                IntentSkipUtil.intentSkipUtil(ReadActivity.this, "bookshelf");
            }
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

}
