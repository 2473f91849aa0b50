/*
 * Builds the main screen and keeps it in step with presenter results and bus events. initView
 * attaches the presenter and starts the heartbeat. It then registers on the default EventBus and
 * builds the bottom tabs from one of two parallel array sets, picked by StaticUtil.isCheck. Last,
 * it reads push-notification extras and asks for the latest version and today's sign-in state. The
 * HomeContract.View callbacks then show update dialogs or toggle the floating sign button through
 * showSignFlow, which is gated by todayIsSigned. Tabs change through taps, String events on the
 * bus, or the floating button, and onDestroy undoes the bus registration and the heartbeat.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.AppManager;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AppVersionBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.PushBean;
import com.obdelia.cartoon.bean.TodaySignBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.HomeContract;
import com.obdelia.cartoon.presenter.HomePresenter;
import com.obdelia.cartoon.service.MyIntentService;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.dialog.ForceUpdateDialog;
import com.obdelia.cartoon.view.dialog.IDialog;
import com.obdelia.cartoon.view.fragment.AccountFragment;
import com.obdelia.cartoon.view.fragment.BenefitsFragment;
import com.obdelia.cartoon.view.fragment.BookShelfFragment;
import com.obdelia.cartoon.view.fragment.BookStoreFragment;
import com.obdelia.cartoon.view.viewutil.FragmentTabHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen with four bottom tabs (three in review mode, without 福利). It also runs a heartbeat
 * request every 30 s, checks for app updates, opens push-notification targets and shows or hides
 * the floating sign-in button.
 */
public class HomeActivity extends BaseMvpActivity<HomePresenter> implements HomeContract.View{

    @BindView(R.id.tab_bottom_ftabhost_layout)
     FragmentTabHost tabhost;
    @BindView(R.id.iv_flow_sign)
     ImageView ivFlowSign;
    /**
     * The three arrays are matched by index and must stay the same length (four tabs, 福利 at 2).
     * getTabView and the addTab loops read them by position. Each label is also the tab id, and onTabClick compares
     * the id with "我的".
     */
    private Class fragmentArray[] = {BookShelfFragment.class, BookStoreFragment.class,BenefitsFragment.class,AccountFragment.class};
    private String tabFlag[] = {"书架", "书城","福利","我的"};
    private int imageButton[] = { R.drawable.home_bookshelf_selector,
            R.drawable.home_bookstore_selector,R.drawable.home_benefits_selector,R.drawable.home_account_selector};

    /**
     * This set, without 福利, is used instead of the one above when StaticUtil.isCheck is true, both
     * here and in getTabView.
     */
    private Class fragmentArrayCheck[] = {BookShelfFragment.class, BookStoreFragment.class,AccountFragment.class};
    private String tabFlagCheck[] = {"书架", "书城","我的"};
    private int imageButtonCheck[] = { R.drawable.home_bookshelf_selector,
            R.drawable.home_bookstore_selector,R.drawable.home_account_selector };

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always falls outside the 2000 ms window.
     */
    private long mExitTime;

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * runs the heartbeat there.
     */
    private Handler handler=new Handler();
    private static final int HeartTime=30*1000;
    /**
     * Calls setHeart, then reposts itself 30000 ms later, so calls repeat every 30 s until
     * onDestroy removes it. If setHeart throws, the repost is skipped and the chain ends after the
     * stack trace is printed.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            try {
                mPresenter.setHeart();
                handler.postDelayed(this,HeartTime);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stays false until onGetTodayIsSignSuccess sets it. While it is true, showSignFlow(true)
     * never shows the floating button.
     */
    private boolean todayIsSigned;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void addOnClick() {
        ivFlowSign.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }


    @Override
    public void initView() {
        // The presenter must exist before startHeart, which calls it immediately.
        mPresenter=new HomePresenter();
        mPresenter.attachView(this);
        //心跳连接，之后定时重复调用接口
        startHeart();
        // From here on, every String posted on the default bus reaches switchFragment until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        tabhost.setup(this, getSupportFragmentManager(), R.id.home_center_layout);
        tabhost.getTabWidget().setDividerDrawable(null);//去除分割线
        // getTabView reads the same flag, so the specs and their indicator views always come from
        // the same set: 3 tabs when true, 4 otherwise.
        if (StaticUtil.isCheck) {
            for (int i = 0; i < tabFlagCheck.length; i++) {
                TabHost.TabSpec DiscountTabSpec = tabhost.newTabSpec(tabFlagCheck[i])
                        .setIndicator(getTabView(i));

                tabhost.addTab(DiscountTabSpec, fragmentArrayCheck[i], null);

            }
        } else {
            for (int i = 0; i < tabFlag.length; i++) {
                TabHost.TabSpec DiscountTabSpec = tabhost.newTabSpec(tabFlag[i])
                        .setIndicator(getTabView(i));

                tabhost.addTab(DiscountTabSpec, fragmentArray[i], null);
            }
        }

        // Opens on 书城, which is index 1 in both sets. The change listener is attached below, so
        // this first selection logs no statistics event.
        tabhost.setCurrentTab(1);

        tabhost.setmOnTabClickListener(new FragmentTabHost.OnTabClickListener(){
            @Override
            public boolean onTabClick(String tabId) {
                // Returns true only for 我的 while the token is empty, after opening login. Every
                // other tap returns false.
                if("我的".equals(tabId)){
                    if(TextUtils.isEmpty(Constant.TOKEN)){
                        startActivity(LoginActivity.class);
                        return true;
                    }
                }

                return false;
            }
        });
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                int index=tabhost.getCurrentTab();
                // Events are chosen by position. Without 福利, index 2 is 我的, so it is logged as the
                // mine button, and index 3 only exists in the full set.
                switch (index){
                    case 0:
                        TDStatistics.onEvent("menu_bottom_bookshelf_button");
                        break;
                    case 1:
                        TDStatistics.onEvent("menu_bottom_bookstore_button");
                        break;
                    case 2:
                        if(StaticUtil.isCheck) {
                            TDStatistics.onEvent("menu_bottom_mine_button");
                        }else {
                            TDStatistics.onEvent("menu_bottom_benefits_button");
                        }
                        break;
                    case 3:
                        TDStatistics.onEvent("menu_bottom_mine_button");
                        break;
                    default:
                }
            }
        });

        // initData runs before this guide check. For a logged-out user, initData shows the float
        // and this hides it again when guide_app_new is false. In check mode it is hidden
        // outright.
        initData();
        if(!StaticUtil.isCheck) {
            if (!SPUtils.getInstance().getBoolean("guide_app_new", false)) {
                showSignFlow(false);
            }
        }else {
            showSignFlow(false);
        }
    }

    /**
     * The first heartbeat goes out now and the runnable sends the next one 30 s later.
     */
    private void startHeart() {
        mPresenter.setHeart();
        handler.postDelayed(runnable, HeartTime);
    }

    private void updateHint(AppVersionBean bean) {
        // force_update 1 shows the forced dialog and 2 the optional one. Any other value shows
        // nothing.
        if (bean.getForce_update()==1) {
            //强制更新
            new ForceUpdateDialog(HomeActivity.this, () -> {
                // The isUpdate flag lets the forced dialog start the update service only once
                // while the flag is set. Later taps just show the toast.
                if (!StaticUtil.isUpdate()) {
                    MyIntentService.startUpdateService(HomeActivity.this, bean.getDownlaod_url());
                    StaticUtil.setUpdate(true);
                } else {
                    showToast(HomeActivity.this , "正在努力更新，请稍候...");
                }
            }).show();
        } else  if(bean.getForce_update()==2){
            //显示更新提示
            if (!StaticUtil.isIsRemmondUpdate() && !StaticUtil.isUpdate()) {
                // Shown only if the user has not picked 稍后再说 before and no update is running. The
                // left button sets the remind flag so the dialog stays hidden while that flag
                // holds. The right button starts the download and sets isUpdate, so neither dialog
                // starts a second one. setCancelable(false) forces a button choice.
                IDialog dialog = new IDialog() {
                    @Override
                    public void leftButton() {
                        StaticUtil.setIsRemmondUpdate(true);
                    }
                    @Override
                    public void rightButton() {
                        MyIntentService.startUpdateService(HomeActivity.this, bean.getDownlaod_url());
                        StaticUtil.setUpdate(true);
                    }
                };
                dialog.setCancelable(false);
                dialog.show(HomeActivity.this, "版本更新", "检测到新版本，请更新获取最新版本", "稍后再说", "立即更新");
            }
        }
    }

    private void initData() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // The extra holds a JSON string. Gson returns null for a null string, so a missing key
            // leaves pushBean null and both branches are skipped.
            String message=bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
            Gson gson=new Gson();
            PushBean pushBean=gson.fromJson(message,PushBean.class);
            if(pushBean!=null&&!TextUtils.isEmpty(pushBean.getBookid())){
                Bundle bundle1=new Bundle();
                // bookid must be decimal int text. It is parsed as int and widened to long under
                // the "bookid" key.
                bundle1.putLong("bookid", Integer.parseInt(pushBean.getBookid()));
                startActivity(DetailsActivity.class,bundle1);
            }
            // This branch does not depend on the bookid branch. A payload carrying both opens the
            // detail screen and then the web page.
            if(pushBean!=null&&!TextUtils.isEmpty(pushBean.getUrl())){
                Bundle bundle2=new Bundle();
                bundle2.putString("link", pushBean.getUrl());
                startActivity(TCJsActivity.class, bundle2);
            }
        }
        // Runs on every launch. The reply goes to onGetNewVersionSuccess, and a null bean shows
        // nothing.
        mPresenter.getAppNewVersion(TCApplication.getInstance().channel);




        if(TextUtils.isEmpty(Constant.TOKEN)){
            //未登录时默认展示签到悬浮按钮
            showSignFlow(true);
        } else {
            //TOKEN有值  在线请求今日是否签到  有结果再去决定是否展示
            mPresenter.getTodayIsSign();
        }
    }


    /**
     * 重新回到页面时 如果没有登录则根据引导标记决定是否展示签到按钮
     * 登录了 在线拿数据 再决定是否展示
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // Logged out with guide_app_new false, the button is hidden. With guide_app_new true it is
        // shown, still subject to the checks in showSignFlow.
        if(TextUtils.isEmpty(Constant.TOKEN)){
            boolean b = SPUtils.getInstance().getBoolean("guide_app_new", false);
            if(!b){
                showSignFlow(b);
            }else{
                showSignFlow(true);
            }
        }else{
            //TOKEN有值  在线请求今日是否签到  有结果再去决定是否展示
            mPresenter.getTodayIsSign();
        }
    }

    /**
     * 获取tab的自定义view
     */
    private View getTabView(int index) {
        // index must be valid for the set StaticUtil.isCheck selects. initView passes 0 to
        // length-1 of that set.
        View tabview = View.inflate(this, R.layout.item_buttom_layout, null);
        ImageView tabImg = tabview.findViewById(R.id.imageView);
        TextView tabText = tabview.findViewById(R.id.textView);
        if(StaticUtil.isCheck) {
            tabImg.setImageResource(imageButtonCheck[index]);
            tabText.setText(tabFlagCheck[index]);
        }else {
            tabImg.setImageResource(imageButton[index]);
            tabText.setText(tabFlag[index]);
        }
        return tabview;
    }

    /**
     * 移除handler回调和EventBus注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity. removeCallbacks
        // ends the 30 s heartbeat chain.
        EventBus.getDefault().unregister(this);
        if(handler!=null){
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * EventBus传递信息
     * 切换碎片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(String msg) {
        // Unknown messages leave index at -1 and change nothing. "mine" selects 我的 (tab index 3,
        // or 2 in review mode) only when a token exists; otherwise it opens login.
        int index = -1;
        // Any String posted on the default bus arrives here on the main thread. Only the four
        // names below have an effect.
        switch (msg) {
            case "bookshelf":
                index = 0;
                break;
            case "bookstore":
                index = 1;
                break;
            case "benefits":
                index = 2;
                break;
            case "mine":
                index = 3;
                break;
        }
        switch (index) {
            case 0:
                tabhost.setCurrentTab(0);
                break;
            case 1:
                tabhost.setCurrentTab(1);
                break;
            case 2:
                if (StaticUtil.isCheck) {
                    //审核模式下不切换
                }else {
                    tabhost.setCurrentTab(2);
                }
                break;
            case 3:
                if(TextUtils.isEmpty(Constant.TOKEN)){
                    //没登录
                    startActivity(LoginActivity.class);
                    return;
                }else{
                    tabhost.setCurrentTab(StaticUtil.isCheck ? 2 : 3);//切换到我的
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击签到
            case R.id.iv_flow_sign:
                TDStatistics.onEvent("suspension_sign_in");

                // Logs the tap and selects tab index 2, then posts an EventBean of type "sign" on
                // the default bus for whatever subscribes to it.
                if (tabhost.getCurrentTab() != 2) {
                    tabhost.setCurrentTab(2);
                }
                EventBean eventBean = new EventBean();
                eventBean.setType("sign");
                EventBus.getDefault().post(eventBean);
                break;
        }
    }

    /**
     * 两秒内再按一次返回键退出程序
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Every back key-up first posts an "exit" EventBean, before the timing check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBean eventBean = new EventBean();
            eventBean.setType("exit");
            EventBus.getDefault().post(eventBean);

            // Example: a press at t shows the toast and stores t. A second press at t+1500 ms
            // exits, while one at t+2500 ms shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                EventBean eventBean1 = new EventBean();
                eventBean1.setType("dismissGuide");
                EventBus.getDefault().post(eventBean1);
                showToast(HomeActivity.this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                AppManager.getAppManager().AppExit(TCApplication.getInstance(), false);
            }
            // Returning true consumes the key-up, so the superclass's default back handling never
            // runs.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetNewVersionSuccess(AppVersionBean bean) {
        if (bean == null) {
            return;
        }
        updateHint(bean);
    }

    /**
     * 是否展示今日签到按钮
     */
    @Override
    public void onGetTodayIsSignSuccess(TodaySignBean bean) {

        if (bean == null) {
            return;
        }
        // Only 1 counts as signed, and any other value counts as not signed. The flag is set
        // before showSignFlow because showSignFlow(true) reads it.
        if (bean.getIs_sign_in()==1) {
            //已签到
            setTodayIsSigned(true);
            showSignFlow(false);
        } else {
            //未签到
            setTodayIsSigned(false);
            showSignFlow(true);
        }
    }


    @Override
    public void onSetHeartSuccess() {
        Log.e("TAG", "设置心跳成功");
    }

    /**
     * 隐藏底部tab
     */
    public void hideTab(boolean hided) {
        if(hided){
            tabhost.setVisibility(View.GONE);
        }else{
            tabhost.setVisibility(View.VISIBLE);
        }
    }

    public void setTodayIsSigned(boolean todayIsSigned) {
        this.todayIsSigned=todayIsSigned;
    }

    public boolean isTodayIsSigned() {
        return todayIsSigned;
    }

    /**
     * Showing needs all three: not signed today, not already visible, and not check mode. Hiding
     * only needs the button to be not GONE. The visibility checks skip redundant setVisibility
     * calls.
     */
    public void showSignFlow(boolean isShow) {
        if(isShow){
            if(!todayIsSigned&&ivFlowSign.getVisibility()!=View.VISIBLE&&!StaticUtil.isCheck){
                ivFlowSign.setVisibility(View.VISIBLE);
            }
        }else{
            if(ivFlowSign.getVisibility()!=View.GONE){
                ivFlowSign.setVisibility(View.GONE);
            }
        }
    }


}
