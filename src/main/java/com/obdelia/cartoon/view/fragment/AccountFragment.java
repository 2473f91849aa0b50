/*
 * Drives the account page: user header, coin and balance figures, and a four-column grid of option
 * entries whose contents depend on login state. Login state means Constant.TOKEN is non-empty;
 * initData either resets the page through exitLogin or asks AccountPresenter for user info, whose
 * success callback fills the page through showUserInfo and showLoginLyout(true). The grid's data
 * is a list of string keys, and its click listener switches on those keys, so adding or removing a
 * key from the adapter changes both what is shown and what can be tapped. Most actions open
 * LoginActivity instead when there is no token, and a 501 error or a confirmed logout resets the
 * page to its logged-out state.
 */
package com.obdelia.cartoon.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.smarx.notchlib.utils.ScreenUtil;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BaseMvpFragment;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.bean.ReadTimeBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.constants.TDStatistics;
import com.obdelia.cartoon.contract.AccountContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.presenter.AccountPresenter;
import com.obdelia.cartoon.utils.DateUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.activity.AboutActivity;
import com.obdelia.cartoon.view.activity.AudioBookListActivity;
import com.obdelia.cartoon.view.activity.AudioBuyCoinActivity;
import com.obdelia.cartoon.view.activity.FeedBackActivity;
import com.obdelia.cartoon.view.activity.HomeActivity;
import com.obdelia.cartoon.view.activity.InviteFriendsActivity;
import com.obdelia.cartoon.view.activity.LoginActivity;
import com.obdelia.cartoon.view.activity.MyAudioCoinActivity;
import com.obdelia.cartoon.view.activity.ReadHistoryActivity;
import com.obdelia.cartoon.view.activity.SettingActivity;
import com.obdelia.cartoon.view.activity.VipActivity;
import com.obdelia.cartoon.view.activity.WithdrawalActivity;
import com.obdelia.cartoon.view.adapter.MineFragItemAdapter;
import com.obdelia.cartoon.view.dialog.ExitLoginDialog;
import com.obdelia.cartoon.view.dialog.InputInviteCodeDialog;
import com.obdelia.cartoon.view.dialog.RecommendsDialog;
import com.obdelia.cartoon.view.read.BookReadRecordBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class AccountFragment extends BaseMvpFragment<AccountPresenter> implements AccountContract.View {
    /**
     * Keys for the option grid; the adapter holds these strings and the click listener matches
     * them in its switch.
     */
    public final static String ReadRecord = "read_record";
    public final static String UserFeedback = "user_feedback";
    public final static String UserExit = "user_exit";
    public final static String InputInviteCode = "input_invite_code";
    public final static String InviteFriend = "invite_friend";
    public final static String BuyAudioCoin = "buy_audio_coin";
    public final static String AboutOur = "about_our";
    @BindView(R.id.tv_my_coin)
    TextView tv_my_coin;
    @BindView(R.id.tv_audio_coin)
    TextView tv_my_audio_coin;
    @BindView(R.id.tv_my_money)
    TextView tv_my_money;
    @BindView(R.id.tv_nickname_account_fragment)
    TextView tv_user_name;
    @BindView(R.id.iv_header_account_fragment)
    SimpleDraweeView user_header;
    @BindView(R.id.iv_vip_state)
    ImageView ivVipState;
    @BindView(R.id.rl_my_info)
    RelativeLayout rl_user_info;
    @BindView(R.id.rl_my_coin)
    RelativeLayout rl_my_coin;
    @BindView(R.id.rl_my_money)
    RelativeLayout rl_my_money;
    @BindView(R.id.ll_to_login)
    LinearLayout ll_to_login;
    @BindView(R.id.v_state_bar)
    View viewBar;
    @BindView(R.id.sc_account)
    NestedScrollView scrollView;
    /**
     * Mirrors the fragment's hidden state so onStart refreshes only while the page is visible.
     */
    private boolean isHidden;
    /**
     * Set back to true by exitLogin, so the promotional dialog can show again on the next visible
     * onStart after a logout.
     */
    private boolean isFirstShow = true;
    /**
     * Request code for the reading-history screen, checked in onActivityResult.
     */
    private final static int CODE_RESULT_TO_BOOKSTORE = 0xA1;
    @BindView(R.id.rv_option_items)
    RecyclerView rvOptionItems;
    private MineFragItemAdapter mineFragItemAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (!isHidden) {
            initData();
        }
    }

    @Override
    public void initView(View contentView) {
        // The presenter is attached before any request so its callbacks reach this view.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this);
        mPresenter.inviteMoney();
        iniScrollView();
        initRecyclerView();
    }

    /**
     * Sets every item animation duration to zero and turns off change animations, so grid entries
     * added or removed by login changes appear at once; the cast holds for RecyclerView's default
     * animator, which extends SimpleItemAnimator.
     */
    public void closeDefaultAnimator(){
        rvOptionItems.getItemAnimator().setAddDuration(0);
        rvOptionItems.getItemAnimator().setChangeDuration(0);
        rvOptionItems.getItemAnimator().setMoveDuration(0);
        rvOptionItems.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rvOptionItems.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    private void initRecyclerView() {
        // Four entries per row.
        rvOptionItems.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mineFragItemAdapter = new MineFragItemAdapter(null);
        rvOptionItems.setAdapter(mineFragItemAdapter);

        closeDefaultAnimator();

        // Initial order: ReadRecord, UserFeedback, UserExit, AboutOur, InputInviteCode.
        // showLoginLyout may later remove UserExit and reinsert it at index 2.
        List<String> strings = new ArrayList<>();
        strings.add(ReadRecord);
        strings.add(UserFeedback);
        strings.add(UserExit);
        strings.add(AboutOur);
        strings.add(InputInviteCode);
        mineFragItemAdapter.setList(strings);
        mineFragItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The key is read from the adapter's current data, so positions stay right after
                // entries are inserted or removed.
                String itemType = mineFragItemAdapter.getData().get(position);
                switch (itemType) {
                    case ReadRecord:
                        startActivityForResult(ReadHistoryActivity.class, CODE_RESULT_TO_BOOKSTORE);
                        break;
                    case UserFeedback:
                        // Feedback needs a login; without a token the login screen opens instead.
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(FeedBackActivity.class);
                        }
                        break;
                    case UserExit:
                        ExitLoginDialog exitLoginDialog = ExitLoginDialog.newInstance();
                        exitLoginDialog.setExitListener(new ExitLoginDialog.OnExitListener() {
                            @Override
                            public void onExit() {
                                // Resets this page first, then the application-wide login state,
                                // then deletes every stored reading record one row at a time.
                                exitLogin();
                                TCApplication.getInstance().exitLogin();
                                BookReadRecordBeanDao recordDao = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
                                List<BookReadRecordBean> lists = recordDao.queryBuilder().list();
                                if (lists.size() > 0) {
                                    for (int i = 0; i < lists.size(); i++) {
                                        BookReadRecordBean bean = lists.get(i);
                                        recordDao.delete(bean);
                                    }
                                }
                            }
                        });
                        exitLoginDialog.show(getChildFragmentManager(), "exitLogin");
                        break;
                    case AboutOur:
                        Bundle bundle = new Bundle();
                        // AboutActivity receives the fixed type "about_ours" in the bundle.
                        bundle.putString("type", "about_ours");
                        startActivity(AboutActivity.class, bundle);
                        break;
                    case BuyAudioCoin:
                        TDStatistics.onEvent("mine_button_buy_listen_coin");
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(AudioBuyCoinActivity.class);
                        }
                        break;
                    case InputInviteCode:
                        // Binding an invite code needs a login; the entered code goes to the
                        // presenter, and success is handled in onBindInviteCodeSuccess.
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            InputInviteCodeDialog inputInviteCodeDialog = InputInviteCodeDialog.newInstance();
                            inputInviteCodeDialog.setCommitClickListener(new InputInviteCodeDialog.OnCommitCodeListener() {
                                @Override
                                public void onCommit(String inviteCode) {
                                    //绑定邀请码
                                    mPresenter.bindInviteCode(inviteCode);
                                }
                            });
                            inputInviteCodeDialog.show(getChildFragmentManager(), "inviteCode");
                        }
                        break;
                    case InviteFriend:
                        TDStatistics.onEvent("mine_button_invite_friends");
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(LoginActivity.class);
                        } else {
                            startActivity(InviteFriendsActivity.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sizes the top bar view to the status bar height and shows it only while the page is scrolled
     * further than that height.
     */
    private void iniScrollView() {
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = viewBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewBar.setLayoutParams(layoutParams);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // E.g. with a 72 px status bar, scrollY 80 shows the bar and scrollY 50 hides it;
                // the visibility checks skip redundant setVisibility calls.
                if (scrollY > statusBarHeight) {
                    if (viewBar.getVisibility() != View.VISIBLE) {
                        viewBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (viewBar.getVisibility() != View.GONE) {
                        viewBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped while hidden; onHiddenChanged handles the refresh when the page is shown again.
        if (!isHidden) {
            if (isFirstShow) {
                isFirstShow = false;
                // A pending mine-page dialog takes priority and is cleared after showing so it
                // appears once; otherwise every promotion entry whose index is 5 opens its own
                // dialog.
                PromoteListBean h5dialogBean_minePage = StaticUtil.h5dialogBean_MinePage;
                if (h5dialogBean_minePage != null) {
                    showh5Dialog(h5dialogBean_minePage);
                    StaticUtil.h5dialogBean_MinePage = null;
                } else {
                    List<PromoteListBean> promoteList = StaticUtil.promoteList;
                    if (promoteList != null && promoteList.size() > 0) {
                        for (int i = 0; i < promoteList.size(); i++) {
                            if (promoteList.get(i).getIndex() == 5) {
                                showh5Dialog(promoteList.get(i));
                            }
                        }
                    }
                }
            }
            // Refresh runs on every visible start, not only the first.
            initData();
        }
    }

    /**
     * Opens a RecommendsDialog for the promotion and records a show event; only the audio-list
     * action does anything, opening the audio book list after logging an event.
     */
    private void showh5Dialog(PromoteListBean data) {
        TDStatistics.onEvent("mine_h5_show");
        new RecommendsDialog(getContext(), data, new RecommendsDialog.OnActiveDialogListener() {
            @Override
            public void onSkipAudioList() {
                TDStatistics.onEvent("mine_h5_do");
                startActivity(AudioBookListActivity.class);
            }

            @Override
            public void onSkip(int op_type, int sub_type, int is_login, int st_id) {
            }

            @Override
            public void onExit() {
            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing for mine_page starts on resume and ends in onStop.
        TDStatistics.onPageStart("mine_page");
    }

    @Override
    public void onStop() {
        super.onStop();
        TDStatistics.onPageEnd("mine_page");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the reading-history screen posts the "bookstore" string on the
        // default EventBus.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_RESULT_TO_BOOKSTORE) {
                EventBus.getDefault().post("bookstore");
            }
        }
    }

    /**
     * Without a token the page resets to logged out; otherwise user info and read time are
     * requested, and the grid is rebuilt when user info arrives.
     */
    private void initData() {
        if (TextUtils.isEmpty(Constant.TOKEN)) {
            exitLogin();
        } else {
            mPresenter.getUserInfo();
            mPresenter.getReadTime();
        }
    }

    /**
     * Switches the header between the login prompt and user info, and fixes the grid entries for
     * that state: logged in restores UserExit, logged out removes UserExit and appends
     * InputInviteCode if showUserInfo or a binding had removed it.
     */
    private void showLoginLyout(boolean loginState) {
        if (loginState) {
            if (ll_to_login.getVisibility() != View.GONE) {
                ll_to_login.setVisibility(View.GONE);
            }
            if (rl_user_info.getVisibility() != View.VISIBLE) {
                rl_user_info.setVisibility(View.VISIBLE);
            }
            // The contains checks keep repeated calls from duplicating items. UserExit goes back to
            // index 2, its place in the initial list.
            if (!mineFragItemAdapter.getData().contains(UserExit)) {
                // Logged-out data is ReadRecord, UserFeedback, AboutOur and possibly
                // InputInviteCode, so inserting at 2 restores the initial order.
                mineFragItemAdapter.addData(2, UserExit);
            }
        } else {
            if (ll_to_login.getVisibility() != View.VISIBLE) {
                ll_to_login.setVisibility(View.VISIBLE);
            }
            if (rl_user_info.getVisibility() != View.GONE) {
                rl_user_info.setVisibility(View.GONE);
            }
            if (mineFragItemAdapter.getData().contains(UserExit)) {
                mineFragItemAdapter.remove(UserExit);
            }
            if (!mineFragItemAdapter.getData().contains(InputInviteCode)) {
                mineFragItemAdapter.addData(InputInviteCode);
            }
        }
    }

    @Override
    public void addOnClick() {
        // The four containers get listeners from DotOnclickListener built on this fragment, whose
        // onClick handles them by view id.
        rl_user_info.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ll_to_login.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_my_coin.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_my_money.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_my_info:
                // Tapping the user info area only matters while logged out; with a token it does
                // nothing.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_my_coin:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    // With a token the coin area posts the "benefits" string on the default
                    // EventBus instead of opening a screen.
                    EventBus.getDefault().post("benefits");
                }
                break;
            case R.id.rl_my_money:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(WithdrawalActivity.class);
                }
                break;
            case R.id.ll_to_login:
                startActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * Last user info from the presenter; null while logged out, and showUserInfo returns early in
     * that case.
     */
    private UserBean userBean;

    /**
     * Fills the header from userBean, substituting defaults for empty fields, shares the bean
     * through StaticUtil, prunes the invite-code entry and then applies the logged-in grid.
     */
    private void showUserInfo() {
        if (userBean == null) return;
        StaticUtil.setUserBean(userBean);
        String header_image = userBean.getHeader_image();
        if (!TextUtils.isEmpty(header_image)) {
            Uri uri = Uri.parse(header_image);
            user_header.setImageURI(uri);
        } else {
            // Empty header image falls back to the bundled f4_head picture.
            user_header.setImageResource(R.mipmap.f4_head);
        }
        String nick_name = userBean.getNick_name();
        if (TextUtils.isEmpty(nick_name)) {
            // Empty nickname falls back to a fixed default name.
            nick_name = "万画筒漫画用户";
        }
        tv_user_name.setText(nick_name);
        // Only vip_status 1 shows the VIP icon; any other value shows the grey one.
        if (userBean.getVip_status() == 1) {
            ivVipState.setImageResource(R.mipmap.ic_vip);
        } else {
            ivVipState.setImageResource(R.mipmap.ic_vip_gay);
        }
        String gold_coin = userBean.getGold_coin();
        if (TextUtils.isEmpty(gold_coin)) {
            gold_coin = "0";
        }
        tv_my_coin.setText(gold_coin);

        String balance = userBean.getBalance();
        if (TextUtils.isEmpty(balance)) {
            balance = "0";
        }
        // Balance gets the yuan suffix; empty balance shows "0元", matching the reset in exitLogin.
        tv_my_money.setText(balance + "元");
        tv_my_audio_coin.setText(String.valueOf(userBean.getBook_coin()));
        //获取用户注册时间，如果超过三天没填邀请码就移除输入邀请码这一选项
        if (userBean.getInviter_user_id() == 0) {
            String created_at = userBean.getCreated_at();
            if (!TextUtils.isEmpty(created_at)) {
                long timeStamp = DateUtil.getStringToDate(created_at, "yyyy-MM-dd HH:mm:ss");
                long disCurrentTime = DateUtil.getCurTimeLong() - timeStamp;
                // Integer division by 86400000 ms; an account 2 days and 23 hours old gives 2 and
                // keeps the entry, while 3 days gives 3 and removes it.
                long disDays = disCurrentTime / (1000 * 60 * 60 * 24);
                if (disDays >= 3 && mineFragItemAdapter.getData().contains(InputInviteCode)) {
                    mineFragItemAdapter.remove(InputInviteCode);
                }
            }
        } else {
            // An account that already has an inviter never shows the invite-code entry.
            if (mineFragItemAdapter.getData().contains(InputInviteCode)) {
                mineFragItemAdapter.remove(InputInviteCode);
            }
        }
        // Applied last, so UserExit is reinserted at index 2 after any invite-code removal.
        showLoginLyout(true);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onGetUserInfoSuccess(UserBean userBean) {
        this.userBean = userBean;
        showUserInfo();
    }

    @Override
    public void onGetReadTimeSuccess(ReadTimeBean readTimeBean) {
    }

    @Override
    public void onBindInviteCodeSuccess(String content) {
        // The server message is shown, and the invite-code entry is removed so the code cannot be
        // entered again.
        showToast(getContext(), content);
        if (mineFragItemAdapter.getData().contains(InputInviteCode)) {
            mineFragItemAdapter.remove(InputInviteCode);
        }
    }

    @Override
    public void onGetInviteMoneySuccess(String inviteMoneyContent) {
        if (!TextUtils.isEmpty(inviteMoneyContent)) {
        }
    }

    @Override
    public void onError(int code, String content) {
        // Any other code only shows the returned message as a toast.
        if (code == 501) {
            //token过期或者说未登录，确认登出操作
            exitLogin();
        } else {
            showToast(getContext(), content);
        }
    }


    /**
     * 退出登录后，Fragment重新回到初级状态还原各种异常数值
     */
    private void exitLogin() {
        showLoginLyout(false);
        userBean = null;
        isFirstShow = true;
        StaticUtil.h5dialogBean_MinePage = null;
        tv_my_coin.setText("0");
        tv_my_money.setText("0元");
        tv_my_audio_coin.setText("0");
        ivVipState.setImageResource(R.mipmap.ic_vip_gay);
        ((HomeActivity) Objects.requireNonNull(getActivity())).setTodayIsSigned(false);
        ((HomeActivity) getActivity()).showSignFlow(true);
    }

    /**
     * ButterKnife binds these three views to this handler by id.
     */
    @OnClick({R.id.iv_system_setting, R.id.rl_audio_coin, R.id.bltv_to_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_system_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_audio_coin:
                // The audio-coin screen needs a login; the VIP screen below opens either way.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MyAudioCoinActivity.class);
                }
                break;
            case R.id.bltv_to_vip:
                TDStatistics.onEvent("mine_button_VIP");
                startActivity(VipActivity.class);
                break;
        }
    }
}
