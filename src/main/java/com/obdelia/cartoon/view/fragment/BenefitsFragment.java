/*
 * Drives a benefits screen: gold balance, an approximate cash value, the invitation code, a
 * seven-column sign-in grid, the sign-in rule text and a task list, all filled through
 * BenefitsPresenter's BenefitsContract.View callbacks. getData is the shared refresh path, run on
 * start while visible, when the fragment is unhidden and on pull-to-refresh. Task buttons and the
 * "get more gold" button open other activities, post an EventBus "bookstore" message, or play a
 * rewarded video whose completion calls taskComplete, which then refetches the tasks and sign
 * list. Sign-in starts from an EventBus "sign" event and goes getSignInDays, then doSignIn, then a
 * success dialog. The host is cast to HomeActivity to read and set today's sign-in state.
 */
package com.obdelia.cartoon.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BaseMvpFragment;
import com.obdelia.cartoon.bean.DoSignBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.InviteTaskBean;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.SignDayBean;
import com.obdelia.cartoon.bean.SignInDaysBean;
import com.obdelia.cartoon.bean.TaskBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.BenefitsContract;
import com.obdelia.cartoon.presenter.BenefitsPresenter;
import com.obdelia.cartoon.utils.AdUtils;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.ToastUtil;
import com.obdelia.cartoon.view.activity.AudioBookListActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.InviteFriendsActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.activity.MyGoldActivity;
import com.obdelia.cartoon.view.adapter.MyTaskAdapter;
import com.obdelia.cartoon.view.adapter.SignDayAdapter;
import com.obdelia.cartoon.view.dialog.ReSignDialog;
import com.obdelia.cartoon.view.dialog.RecommendsDialog;
import com.obdelia.cartoon.view.dialog.SignInSuccessDialog;
import com.obdelia.cartoon.view.viewutil.MyRVItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利中心
 */
public class BenefitsFragment extends BaseMvpFragment<BenefitsPresenter> implements BenefitsContract.View {

    /**
     * The refresh layout's state is checked in finishRefresh and onError so only an active
     * pull-to-refresh is ended.
     */
    @BindView(R.id.srfl)
    SmartRefreshLayout srfl;

    @BindView(R.id.tv_my_gold)
    TextView tvMyGold;

    @BindView(R.id.bltv_my_money)
    BLTextView bltvMyMoney;

    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;

    @BindView(R.id.tv_hint_login_invite_code)
    TextView tvHintLoginInvitationCode;

    @BindView(R.id.ll_my_invite_code)
    LinearLayout llInvitationCode;

    @BindView(R.id.bltv_invitation_friend)
    BLTextView bltvInvitationFriend;

    @BindView(R.id.rv_sign)
    RecyclerView rvSign;

    @BindView(R.id.tv_sign_rule)
    TextView tvSignRule;

    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    @BindView(R.id.tv_get_more_gold)
    TextView tvToAdVideo;

    private MyTaskAdapter mTaskAdapter;
    private LinearLayoutManager taskLayoutManager;

    /**
     * Set by onGetUserInfo and cleared by exitLogin; while it is null, loadAD and loadListAD
     * return at once because the ad request needs the user id.
     */
    private UserBean mUserInfo;
    private SignDayAdapter signDayAdapter;
    /**
     * Mirrors the last onHiddenChanged value so onStart does not fetch data while the fragment is
     * hidden behind another tab.
     */
    private boolean isHidden;

    /**
     * Lets showLoading open the progress dialog only for the first load of this instance; later
     * loads, such as pull-to-refresh, show no dialog.
     */
    private boolean isShowLoadingDialog=true;

    /**
     * Cleared only after the guide preference is found true, so the promotion check in onStart
     * repeats on each start until then.
     */
    private boolean isFirstShow=true;

    /**
     * Blocks a second ad request while one is playing; it is set before loadAd and cleared by the
     * completion (when fully played), close and error callbacks.
     */
    private boolean isShowVideo;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_benefits;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so EventBus events reach this
        // fragment across stop/start cycles.
        EventBus.getDefault().register(this);
    }

    
    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden){
            if (isFirstShow){
                // The cast requires the host activity to be HomeActivity; promotion only applies
                // when today is not yet signed or no token is present.
                if (!((HomeActivity)getActivity()).isTodayIsSigned()|| TextUtils.isEmpty(Constant.TOKEN)){
                    if (SPUtils.getInstance().getBoolean("guide_task_app_new",false)) {
                        isFirstShow = false;
                        // The whole list is scanned, so every entry with index 4 opens its own
                        // dialog.
                        List<PromoteListBean> promoteList = StaticUtil.promoteList;
                        if (promoteList != null && promoteList.size() > 0) {
                            for (int i = 0; i < promoteList.size(); i++) {
                                if (promoteList.get(i).getIndex() == 4) {
                                    TDStatistics.onEvent("benefits_page_H5_show");
                                    // The listener only records statistics events; onSkipAudioList
                                    // does nothing.
                                    RecommendsDialog dialog = new RecommendsDialog(getContext(), promoteList.get(i), new RecommendsDialog.OnActiveDialogListener() {
                                        @Override
                                        public void onSkip(int chapter_total, int chapter_num, int from, int showpop) {
                                            TDStatistics.onEvent("benefits_page_H5_do");
                                        }

                                        @Override
                                        public void onExit() {
                                            TDStatistics.onEvent("benefits_page_H5_closed");
                                        }

                                        @Override
                                        public void onSkipAudioList() {
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }
                    }
                }
            }
            // Runs on every visible start, not only the first, so returning from another activity
            // reloads the user, sign and task data.
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("--BENEFITS_PAGE--onResume-->");
        TDStatistics.onPageStart("benefits_page");

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.i("--BENEFITS_PAGE--onStop-->");
        // The page span is closed in onStop rather than onPause, so it is timed from resume to
        // stop.
        TDStatistics.onPageEnd("benefits_page");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        // With show/hide tab switching onStart does not run again, so reappearing is refreshed
        // here instead.
        if (!hidden) {
            getData();
        }
    }

    private void getData() {
        // With no token, exitLogin resets the display to the logged-out state and logs out
        // app-wide; the sign and task lists below are requested in both cases.
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            mPresenter.getUserInfo();
        } else {
            exitLogin();
        }
        mPresenter.getSignList();
        mPresenter.getTaskList();

    }

    @Override
    public void initView(View view) {
        // The presenter must be attached before iniRV and before getSignRule, since callbacks go
        // back through this view.
        mPresenter = new BenefitsPresenter();
        mPresenter.attachView(this);

        iniRV();

        // StaticUtil.isCheck hides the video button here, and the same flag removes type "1" tasks
        // in onGetTaskList.
        if (StaticUtil.isCheck){
            tvToAdVideo.setVisibility(View.GONE);
        }else {
            tvToAdVideo.setVisibility(View.VISIBLE);
        }

        // The rule text is requested only once here, not in getData, so a refresh does not reload
        // it.
        mPresenter.getSignRule();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void iniRV() {
        //刷新
        srfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        //签到
        rvSign.setLayoutManager(new GridLayoutManager(getContext(), 7));
        // Starts empty; onGetSignList fills the seven-column grid, one cell per day.
        signDayAdapter = new SignDayAdapter(null);

        rvSign.setAdapter(signDayAdapter);

        //任务
        taskLayoutManager = new LinearLayoutManager(getContext());

        rvTask.setLayoutManager(taskLayoutManager);

        MyRVItemDecoration decoration = new MyRVItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        rvTask.addItemDecoration(decoration);

        // While the task guide is showing, the host hides its sign-in flow and restores it once
        // the guide is dismissed.
        mTaskAdapter = new MyTaskAdapter(null, new MyTaskAdapter.OnGuideStatusListener() {
            @Override
            public void onGuideShow() {
                ((HomeActivity) getActivity()).showSignFlow(false);
            }

            @Override
            public void onGuideDismiss() {
                ((HomeActivity) getActivity()).showSignFlow(true);
            }
        });
        // Only the row button bltv_withdraw is handled; without a token it opens login, and tasks
        // whose status is not "unfinished" are ignored.
        mTaskAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.bltv_withdraw:
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            TaskBean taskBean = mTaskAdapter.getData().get(position);
                            if ("unfinished".equals(taskBean.getTask_status())) {
                                doTask(taskBean);
                            }
                        }
                        break;
                }
            }
        });
        rvTask.setAdapter(mTaskAdapter);

    }


    /**
     * Maps the task's type string to an action; types not listed here do nothing on click.
     */
    private void doTask(TaskBean task) {
        switch (task.getType()) {
            case "4":
            case "5":
            case "6":
            case "8":
                startActivity(AudioBookListActivity.class);
                break;
            case "9":
                startActivity(InviteFriendsActivity.class);
                break;
            case "1":
                // Type "1" plays a rewarded video, and its completion reports the task id and
                // amount from this TaskBean.
                loadListAD(task, "945247764");
                break;
            case "2":
            case "3":
            case "7":
            case "11":
                EventBus.getDefault().post("bookstore");
                break;
        }
    }

    /**
     * The sign-in task from the latest sign list, stored only when a token exists; until the list
     * arrives it is null and the video button does nothing.
     */
    private SignDayBean.TaskBean taskBean;

    /**
     * Each of the three buttons sends a user without a token to login first.
     */
    @OnClick({R.id.blrl_withdraw, R.id.tv_get_more_gold,R.id.bltv_invitation_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.blrl_withdraw:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyGoldActivity.class);
                }
                break;
            case R.id.bltv_invitation_friend:
                TDStatistics.onEvent("benefits_button_invite_friends");
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(InviteFriendsActivity.class);
                }
                break;
            case R.id.tv_get_more_gold:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    if (taskBean != null) {
                        // Cycles 1 and 2 share one branch and play a video only if the sign-in ad
                        // has not been viewed; cycle 3 always plays; cycle 0 does nothing,
                        // matching its grey background set in onGetSignList.
                        switch (taskBean.getTask_cycle()) {
                            case 1:
                            //循环签到任务
                            case 2:
                                if (!taskBean.isIs_view_sig_in_ad()) {
                                    //看视频
                                    InviteTaskBean inviteTaskBean = new InviteTaskBean();
                                    inviteTaskBean.setId(taskBean.getTask_id());
                                    inviteTaskBean.setGold(taskBean.getTask_gold());

                                    loadAD(inviteTaskBean,"945247474");
                                }
                                break;
                            case 3:
                                //非循环签到任务
                                //看视频
                                InviteTaskBean inviteTaskBean = new InviteTaskBean();
                                inviteTaskBean.setId(taskBean.getTask_id());
                                inviteTaskBean.setGold(taskBean.getTask_gold());
                                loadAD(inviteTaskBean, "945247474");
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Converts the sign-in task into an InviteTaskBean so the reward call gets its id and gold.
     */
    private void loadAD(InviteTaskBean resultBean, String adId) {
        if(isShowVideo || mUserInfo == null){
            return;
        }
        isShowVideo=true;
        // The callback is set on the shared AdUtils instance before loadAd, replacing whatever
        // callback was set earlier.
        AdUtils.getInstance().setOnVideoCompleteCallBack(new AdUtils.VideoCompleteCallBack() {
            @Override
            public void onVideoComplete(boolean playComplet) {
                if (playComplet) {
                    LogUtil.i("====任务完成，可以奖励=====>");
                    isShowVideo = false;

                    // Gold is sent as a string; onTaskComplete then refreshes the lists.
                    mPresenter.taskComplete(resultBean.getId(), String.valueOf(resultBean.getGold()));
                }

            }

            @Override
            public void onVideoClose() {
                isShowVideo = false;
            }

            @Override
            public void onError(String mes) {
                isShowVideo=false;
                showToast(getContext(), mes);
            }
        });
        AdUtils.getInstance().loadAd(String.valueOf(mUserInfo.getId()), 0, getActivity(), adId);
    }
    /**
     * Same flow as loadAD, but the reward is reported with the list task's id and amount.
     */
    private void loadListAD(TaskBean b, String adId){
        if(isShowVideo || mUserInfo == null){
            return;
        }
        isShowVideo=true;
        AdUtils.getInstance().setOnVideoCompleteCallBack(new AdUtils.VideoCompleteCallBack() {
            @Override
            public void onVideoComplete(boolean playComplet) {
                if (playComplet) {
                    LogUtil.i("====任务完成，可以奖励=====>");
                    isShowVideo = false;

                    mPresenter.taskComplete(b.getId(),b.getAmount());
                }

            }

            @Override
            public void onVideoClose() {
                isShowVideo = false;
            }

            @Override
            public void onError(String mes) {
                isShowVideo=false;
                showToast(getContext(), mes);
            }
        });
        AdUtils.getInstance().loadAd(String.valueOf(mUserInfo.getId()), 0, getActivity(), adId);
    }


    @Override
    public void showLoading() {
        // The flag is cleared before showing, so every later showLoading call shows nothing, while
        // hideLoading still dismisses.
        if (isShowLoadingDialog) {
            isShowLoadingDialog=false;
            showProgressDialog();
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onGetUserInfo(UserBean userBean) {
        StaticUtil.setUserBean(userBean);
        mUserInfo = userBean;
        // The gold_coin string is shown as is and also parsed for the cash estimate.
        tvMyGold.setText(userBean.getGold_coin());

        // Gold is divided by 10000 and rounded to two places: "12345" gives 1.2345, shown as
        // "约1.23元"; "100" gives 0.01, not above 0.01, so the middle branch shows "约0.01元"; "30"
        // gives 0.003, rounded to 0.00, so "约0元".
        double v = formatDouble2(Float.parseFloat(userBean.getGold_coin()) / 10000f);
        if (v > 0.01) {
            bltvMyMoney.setText("约" + v + "元");
        } else if (v > 0) {
            bltvMyMoney.setText("约0.01元");
        } else {
            bltvMyMoney.setText("约0元");
        }
        tvInvitationCode.setText(userBean.getInviter_code());

        // Logged-in state shows the code row and hides the login hint; exitLogin reverses both.
        llInvitationCode.setVisibility(View.VISIBLE);
        tvHintLoginInvitationCode.setVisibility(View.GONE);

    }

    //保留两位小数
    private double formatDouble2(double d) {
        // new BigDecimal(double) keeps the exact binary value, so a half that is stored slightly
        // low, like the float 0.005, rounds down to 0.00 under HALF_UP.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onGetTaskList(List<TaskBean> taskBeans) {
        // A null or empty result leaves the current list on screen; the refresh is ended either
        // way.
        if (taskBeans != null && taskBeans.size() > 0) {
            List<TaskBean> beans = new ArrayList<>();
            for (int i = 0; i < taskBeans.size(); i++) {
                if (!StaticUtil.isCheck) {
                    beans.add(taskBeans.get(i));
                } else {
                    // In check mode tasks of type "1", the rewarded-video task, are left out.
                    if (!taskBeans.get(i).getType().equals("1")) {
                        beans.add(taskBeans.get(i));
                    }
                }
            }
            mTaskAdapter.setList(beans);
            mTaskAdapter.notifyDataSetChanged();
        }
        finishRefresh();
    }

    private void finishRefresh() {
        // finishRefresh(false) ends a pull-to-refresh as unsuccessful; in any other state nothing
        // is done.
        switch (srfl.getState()) {
            case Refreshing:
                srfl.finishRefresh(false);
                break;
        }
    }

    @Override
    public void onGetSignInDays(SignInDaysBean signInDaysBean) {
        // is_break 0 signs in normally; 1 with a make-up coupon lets the user choose a make-up
        // sign-in (argument 1) or a plain one (0); 1 without coupons signs in plainly; any other
        // value does nothing.
        if (signInDaysBean.getIs_break() == 0) {
            mPresenter.doSignIn(0);
        } else if (signInDaysBean.getIs_break() == 1) {
            if (signInDaysBean.getIs_available_coupon() > 0) {
                //提示补签
                ReSignDialog reSignDialog = ReSignDialog.newInstance();
                reSignDialog.setListener(new ReSignDialog.OnReSignInListener() {
                    @Override
                    public void onReSignIn(boolean reSignIn) {
                        if (reSignIn) {
                            mPresenter.doSignIn(1);
                        } else {
                            mPresenter.doSignIn(0);
                        }
                    }
                });
                reSignDialog.show(getChildFragmentManager(), "resignin");
            } else {
                mPresenter.doSignIn(0);
            }
        }
    }

    @Override
    public void onTaskComplete(String gold) {
        // Both lists are refetched so the task status and the video button background reflect the
        // reward.
        ToastUtil.showToastFree(getContext(), "观看完成", "+" + gold);
        mPresenter.getTaskList();
        mPresenter.getSignList();
    }

    @Override
    public void onGetSignList(SignDayBean signDayBeans) {
        if (signDayBeans != null) {
            List<SignDayBean.SignDayList> list = signDayBeans.getList();
            if (list != null && list.size() > 0) {
                // Old day data is cleared before setList replaces it; a null or empty list keeps
                // the old grid.
                if (signDayAdapter.getData().size() > 0) {
                    signDayAdapter.getData().clear();
                }
                signDayAdapter.setList(list);
                signDayAdapter.notifyDataSetChanged();
            }
            if (!TextUtils.isEmpty(Constant.TOKEN)) {
                SignDayBean.TaskBean task = signDayBeans.getTask();
                this.taskBean = task;
                if (task != null) {
                    // The task cycle picks the video button background: grey for cycle 0, or for
                    // cycles 1 and 2 once the ad was viewed, otherwise orange-red.
                    switch (task.getTask_cycle()) {
                        case 0:
                            tvToAdVideo.setBackgroundResource(R.drawable.shape_button_gay);
                            break;
                        case 1:
                        case 2:
                            //循环签到任务
                            if (taskBean.isIs_view_sig_in_ad()) {
                                //已看过视频
                                tvToAdVideo.setBackgroundResource(R.drawable.shape_button_gay);
                            } else {
                                tvToAdVideo.setBackgroundResource(R.drawable.shape_button_orange_red);
                            }
                            break;
                        case 3:
                            //非循环签到任务
                            tvToAdVideo.setBackgroundResource(R.drawable.shape_button_orange_red);
                            break;
                    }
                }
            }else {
                // Without a token the button is always orange-red; tapping it then opens login.
                tvToAdVideo.setBackgroundResource(R.drawable.shape_button_orange_red);
            }
        }
    }

    @Override
    public void onGetSignRule(RuleBean ruleBean) {
        if (ruleBean != null) {
            tvSignRule.setText(ruleBean.getSign_in_rule());
        }
    }

    @Override
    public void onDoSignIn(DoSignBean signBeanMap) {
        // After signing in, the grid is reloaded, the host is marked signed with its sign-in flow
        // hidden, and the result dialog shows the returned type and message.
        mPresenter.getSignList();
        ((HomeActivity) getActivity()).setTodayIsSigned(true);
        ((HomeActivity) getActivity()).showSignFlow(false);
        SignInSuccessDialog.newInstance(signBeanMap.getType(), signBeanMap.getNotice_msg()).
                show(getChildFragmentManager(), "sign");

    }


    @Override
    public void onError(int code, String mes) {
        dismissProgressDialog();
        // Code 501 is handled as an ended login and resets the screen through exitLogin; other
        // errors are shown as a toast.
        if (code == 501) {
            exitLogin();
        }
        else {
            showToast(getContext(), mes);
        }

        switch (srfl.getState()) {
            case Refreshing:
                srfl.finishRefresh(false);
                break;
        }
    }

    private void exitLogin() {
        // Clearing mUserInfo also blocks ad loading until user info is fetched again.
        mUserInfo = null;
        tvMyGold.setText("0");
        bltvMyMoney.setText("约0元");
        tvInvitationCode.setText("");

        llInvitationCode.setVisibility(View.GONE);
        tvHintLoginInvitationCode.setVisibility(View.VISIBLE);

        ((HomeActivity) getActivity()).setTodayIsSigned(false);
        ((HomeActivity) getActivity()).showSignFlow(true);

        // The local reset comes first, then the application-wide logout.
        TCApplication.getInstance().exitLogin();
    }


    /**
     * Any UserBean posted on EventBus, such as after login, triggers a fresh user info request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(UserBean userBean) {
        mPresenter.getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EventBean eventBean) {
        // Only the "dismissGuide" and "sign" event types are acted on; a sign request without a
        // token opens login instead.
        if (eventBean.getType().equals("dismissGuide")) {
            mTaskAdapter.dismissGuide();
        } else if (eventBean.getType().equals("sign")) {
            LogUtil.i("===签到==>");
            if (TextUtils.isEmpty(Constant.TOKEN)) {
                startActivity(LoginActivity.class);
            } else {
                mPresenter.getSignInDays();
            }
        }
    }


    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {


    }
}
