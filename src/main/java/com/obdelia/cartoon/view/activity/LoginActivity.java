/*
 * Handles sign-in by SMS or WeChat, then uploads the device's local bookshelf and reading history
 * and closes with RESULT_OK. The activity is the view of a LoginPresenter: user actions call
 * presenter methods, and results return through the LoginContract.View callbacks (SMS code, WeChat
 * profile, WeChat login, the two merge steps and onError). WeChat authorisation codes and
 * completed logins arrive as LoginEvent posts on the EventBus, which the activity subscribes to
 * from initView until onDestroy. Flags such as isEffective, isAgreeSys, isLogin and
 * isVerificationCode carry state between the text watchers, clicks and callbacks. The merge runs
 * in a fixed order: shelf rows first, then read records, then finish.
 */
package com.obdelia.cartoon.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.AppManager;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.BookMargeBean;
import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.LoginEvent;
import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.contract.LoginContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.data.gen.DaoSession;
import com.obdelia.cartoon.presenter.LoginPresenter;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.ValidateUtil;
import com.obdelia.cartoon.utils.WXUtils;
import com.obdelia.cartoon.view.read.BookReadRecordBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Implements TextWatcher itself so typing in edt_phone drives the send-code button's state through
 * onTextChanged.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, TextWatcher {
    @BindView(R.id.iv_back_login)
    ImageView iv_back;
    @BindView(R.id.edt_phone_login)
    EditText edt_phone;
    @BindView(R.id.tv_to_smscode)
    TextView tv_to_smscode;
    @BindView(R.id.ll_wechat_login)
    LinearLayout ll_wechat_login;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_user_privacy)
    TextView tv_user_privacy;
    @BindView(R.id.edt_phone_code)
    EditText edtPhoneCode;
    @BindView(R.id.phone_code)
    EditText phoneCode;
    @BindView(R.id.tv_reload_code)
    TextView tvReloadCode;
    @BindView(R.id.tv_commit_code)
    TextView tvCommitCode;
    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.iv_agree_sys)
    ImageView ivAgreeSys;
    private WechatBean wxUserInfo;
    /**
     * True while the phone field holds exactly 11 characters; set in onTextChanged, cleared by the
     * clear button, and required before an SMS code is requested from the login screen.
     */
    private boolean isEffective;
    /**
     * Tracks the agreement checkbox toggled by iv_agree_sys; it starts false, so the user must
     * tick it before the first SMS request.
     */
    private boolean isAgreeSys;
    /**
     * Number used by the last SMS request or bind submission; it is passed to SmsCodeActivity
     * under the key phoneNum.
     */
    private String phoneNum;
    /**
     * Gate for the resend button in the bind form: cleared when a request is sent, set again when
     * the countdown ends or the SMS request fails, so only one request is in flight at a time.
     */
    private boolean isVerificationCode = true;
    /**
     * True on the plain login screen; showBindPhoneView sets it false, which makes
     * onGetSmsCodeSuccess start a countdown instead of opening SmsCodeActivity.
     */
    private boolean isLogin = true;
    /**
     * 1 marks a new account as reported by the login result; isNewUser() reads it once and resets
     * it to 0.
     */
    private int isNewUser;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mPresenter = new LoginPresenter();
        // Attaching before registering on the EventBus means any LoginEvent delivered afterwards
        // finds mPresenter ready.
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        edt_phone.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it the bus would keep a reference to, and
        // deliver events to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shelf rows sent by the last margeLocalBookShelfToService call; onMargeBookSuccess walks this
     * same list to clear their InBookShelf flags.
     */
    private List<BookReadRecordBean> loacalList;

    /**
     * First merge step: selects local records whose InBookShelf is 1, turns each into a
     * BookMargeBean, and sends the Gson JSON array to the presenter; the chain continues in
     * onMargeBookSuccess. With no shelf rows it goes straight to the read-record step.
     */
    private void margeLocalBookShelfToService() {
        QueryBuilder<BookReadRecordBean> queryBuilder = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder();
        loacalList = queryBuilder.where(BookReadRecordBeanDao.Properties.InBookShelf.eq(1)).list();
        if (loacalList != null && loacalList.size() > 0) {
            LogUtil.i("=\u672c\u5730\u4e66\u67b6=lists==>" + loacalList.size());
            List<BookMargeBean> list = new ArrayList<>();
            for (int i = 0; i < loacalList.size(); i++) {
                // getBookId is a string; parseLong throws NumberFormatException on a non-numeric
                // id, and the result is narrowed to int for the bean.
                long bookId = Long.parseLong(loacalList.get(i).getBookId());
                int chapterId = loacalList.get(i).getChapterId();
                int isAudioBook = loacalList.get(i).getIsAudioBook();//0:纯小说，1：听书
                BookMargeBean bookMargeBean = new BookMargeBean();
                bookMargeBean.setBook_id((int) bookId);
                bookMargeBean.setChapter_id(chapterId);
                // getIsAudioBook() of 1 yields type 2; 0 or any other value yields type 1.
                if (isAudioBook == 1) {
                    bookMargeBean.setType(2);
                } else {
                    bookMargeBean.setType(1);
                }
                list.add(bookMargeBean);
            }
            Gson gson = new Gson();
            String data = gson.toJson(list);
            mPresenter.margeBookshelf(data);
        } else {
            margeLocalReadRecordToService();
        }
    }

    /**
     * Second merge step: sends every local record, not just shelf rows, in the same JSON shape,
     * and onMargeReadRecordSuccess then closes the screen. With an empty table it closes at once
     * with RESULT_OK.
     */
    private void margeLocalReadRecordToService() {
        QueryBuilder<BookReadRecordBean> builder = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder();
        List<BookReadRecordBean> lists = builder.list();
        if (lists != null && lists.size() > 0) {
            LogUtil.i("=\u672c\u5730\u4e66\u7c4d\u9605\u8bfb\u8bb0\u5f55=lists==>" + lists.size());
            List<BookMargeBean> list = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                long bookId = Long.parseLong(lists.get(i).getBookId());
                int chapterId = lists.get(i).getChapterId();
                int isAudioBook = lists.get(i).getIsAudioBook();//0:纯小说，1：听书
                BookMargeBean bookMargeBean = new BookMargeBean();
                bookMargeBean.setBook_id((int) bookId);
                bookMargeBean.setChapter_id(chapterId);
                if (isAudioBook == 1) {
                    bookMargeBean.setType(2);
                } else {
                    bookMargeBean.setType(1);
                }
                list.add(bookMargeBean);
            }
            Gson gson = new Gson();
            String data = gson.toJson(list);
            mPresenter.margeReadRecord(data);

        } else {
            // The result is set before finish so the caller receives RESULT_OK; isNewUser runs
            // after finish because its dialog is posted to whatever activity is current later.
            setResult(RESULT_OK, new Intent());
            finish();
            isNewUser();
        }
    }

    /**
     * Shows the new-user dialog at most once per login: the flag is reset before posting, and the
     * one-second delay makes the dialog go to the activity AppManager reports as current after
     * this one has finished.
     */
    private void isNewUser() {
        if (isNewUser == 1) {
            isNewUser = 0;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The cast throws ClassCastException if the current activity is not a
                    // BaseActivity; a null result skips the dialog.
                    BaseActivity currentActivity = (BaseActivity) AppManager.getAppManager().currentActivity();
                    LogUtil.i("---currentActivity->" + currentActivity);
                    if (currentActivity != null) {
                        currentActivity.showNewUserDialog();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Runs on the main thread because both branches lead to presenter calls and, through the merge
     * chain, to finish. login_success takes the new-user flag from the event and starts the merge;
     * wechat_login carries the authorisation code, which is exchanged for the WeChat user profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        if ("login_success".equals(event.getType())) {
            isNewUser = event.getIsNewUser();
            margeLocalBookShelfToService();
        } else if ("wechat_login".equals(event.getType())) {
            String code = event.getCode();
            LogUtil.i("===ThreadMode==code=>");
            mPresenter.getWxUserInfo(code);
        }

    }

    @Override
    public void addOnClick() {
        // Each wrapped listener routes clicks back to onClick below.
        iv_back.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_to_smscode.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        ll_wechat_login.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_user_agreement.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_user_privacy.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_back_login:
                finish();
                break;
            case R.id.tv_to_smscode:
                // Checks run in order: length (isEffective), then format via
                // ValidateUtil.isMobile, then agreement; each failure shows its own toast and
                // sends nothing.
                if (isEffective) {
                    phoneNum = edt_phone.getText().toString().trim();
                    if (!TextUtils.isEmpty(phoneNum) && ValidateUtil.isMobile(phoneNum)) {
                        if (isAgreeSys) {
                            mPresenter.getSmsCode(phoneNum);
                        } else {
                            showToast(this, "\u8bf7\u540c\u610f\u7528\u6237\u534f\u8bae");
                        }
                    } else {
                        showToast(this, "\u8bf7\u8f93\u5165\u5408\u6cd5\u7684\u624b\u673a\u53f7\u7801");
                    }
                } else {
                    showToast(this, "\u8bf7\u8f93\u5165\u5b8c\u6574\u7684\u624b\u673a\u53f7\u7801");
                }
                break;
            case R.id.ll_wechat_login:
                // The WeChat result comes back later as a wechat_login LoginEvent handled in
                // loginSuccess.
                WXUtils.getInstance(this).wechatLogin();
                break;
            case R.id.tv_user_agreement:
                bundle = new Bundle();
                // AboutActivity is opened with type set to agreement here and to privacy in the
                // next case.
                bundle.putString("type", "agreement");
                startActivity(AboutActivity.class, bundle);
                break;
            case R.id.tv_user_privacy:
                bundle = new Bundle();
                bundle.putString("type", "privacy");
                startActivity(AboutActivity.class, bundle);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked while typing, so any 11 characters set isEffective; the
        // number format is checked on click. Orange appears only when the agreement is also
        // ticked, matching the iv_agree_sys branch.
        if (s.length() == 11) {
            isEffective = true;
            if (isAgreeSys) {
                tv_to_smscode.setBackground(getResources().getDrawable(R.drawable.shape_button_orange));
            }
        } else {
            isEffective = false;
            tv_to_smscode.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onGetSmsCodeSuccess(String string) {
        showToast(this, string);
        // isLogin picks the flow: on the login screen the code is entered in SmsCodeActivity,
        // while in the bind form it is typed into phoneCode here and a resend countdown starts.
        if (isLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", phoneNum);
            startActivity(SmsCodeActivity.class, bundle);
        } else {
            //开启定时器、等待验证码
            startTheard();
        }
    }

    @Override
    public void onWxUserInfoSuccess(WechatBean wechatBean) {
        this.wxUserInfo = wechatBean;
        LogUtil.i("===onWxUserInfoSuccess==Object=>" + wechatBean);
        int hasPhone = wechatBean.getHasPhone();
        // Any value other than 1 or 2 does nothing, leaving the login screen as it was.
        switch (hasPhone) {
            case 2://2:没有绑定手机号码
                showBindPhoneView();
                break;
            case 1://1:已经绑定此手机号码
                // isFirst passes the stored guide_first_login preference as 1 or 0; with no stored
                // value it defaults to false, giving 0. onWxLoginSuccess writes false afterwards.
                boolean first = SPUtils.getInstance().getBoolean("guide_first_login", false);
                int isFirst = first ? 1 : 0;
                mPresenter.wxLogin(wechatBean, null, null, isFirst);
                break;
        }
    }

    /**
     * Swaps the login layout for the bind form and watches the code field, where exactly 4
     * characters turn the commit button orange. Each call adds another watcher, and isLogin stays
     * false for the rest of this activity's life.
     */
    private void showBindPhoneView() {
        llBindPhone.setVisibility(View.VISIBLE);
        llLogin.setVisibility(View.GONE);
        phoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 4) {
                    tvCommitCode.setBackground(getResources().getDrawable(R.drawable.shape_button_orange));
                } else {
                    tvCommitCode.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        isLogin = false;
    }

    @Override
    public void onWxLoginSuccess(LoginBean loginBean) {
        // After any successful WeChat login this preference is false, so later logins send isFirst
        // as 0.
        SPUtils.getInstance().put("guide_first_login", false);
        String user_token = loginBean.getUser_token();
        // The token and new-user flag are stored before the merge starts, because the merge chain
        // ends in isNewUser().
        isNewUser = loginBean.getIs_new_user();
        StaticUtil.h5dialogBean_MinePage = loginBean.getPromote();
        TCApplication.getInstance().loginSuccess(user_token);
        //对比服务器的书架和本地的bookshelf进行合并
        margeLocalBookShelfToService();
    }

    @Override
    public void onMargeBookSuccess(String s) {
        // Marks each uploaded shelf row as no longer on the local shelf and saves it, so the
        // InBookShelf query will not pick it up again, then moves on to the read-record step.
        DaoSession session = DaoDbHelper.getInstance().getSession();
        if (loacalList.size() > 0) {
            for (int i = 0; i < loacalList.size(); i++) {
                BookReadRecordBean bean = loacalList.get(i);
                bean.setInBookShelf(0);
                session.update(bean);
            }
        }
        margeLocalReadRecordToService();
    }

    @Override
    public void onMargeReadRecordSuccess(String string) {
        setResult(RESULT_OK, new Intent());
        finish();
        isNewUser();
    }

    @Override
    public void onError(int code, String msg, LoginContract.Type type) {
        dismissProgressDialog();
        showToast(this, msg);
        // SmsCode failures reopen the resend gate. Merge failures still finish with RESULT_OK and
        // may show the new-user dialog, so a failed upload does not keep a logged-in user on this
        // screen. Other types only show the message.
        if (type == LoginContract.Type.SmsCode) {
            isVerificationCode = true;
        } else if (type == LoginContract.Type.MargeBookShelf || type == LoginContract.Type.MargeReadRecord) {
            setResult(RESULT_OK, new Intent());
            finish();
            isNewUser();
        }


    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * These four click targets are wired by ButterKnife's generated binding, not by addOnClick.
     */
    @OnClick({R.id.iv_clear_phone_num, R.id.tv_reload_code, R.id.tv_commit_code, R.id.iv_agree_sys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_phone_num:
                // setText("") also fires onTextChanged with length 0, which sets the same state;
                // the explicit reset repeats it.
                edt_phone.setText("");
                isEffective = false;
                tv_to_smscode.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow));
                break;
            case R.id.tv_reload_code:
                // Resend uses the number in the bind form's own phone field, not the login field,
                // and sends only while isVerificationCode is true; taps during the countdown are
                // ignored without a message.
                String trim = edtPhoneCode.getText().toString().trim();
                if (!TextUtils.isEmpty(trim) && ValidateUtil.isMobile(trim)) {
                    phoneNum = trim;
                    if (isVerificationCode) {
                        isVerificationCode = false;
                        mPresenter.getSmsCode(phoneNum);
                    }
                } else {
                    showToast(this, "\u8bf7\u8f93\u5165\u5408\u6cd5\u7684\u624b\u673a\u53f7\u7801");
                }
                break;
            case R.id.tv_commit_code:
                String phone = edtPhoneCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && ValidateUtil.isMobile(phone)) {
                    phoneNum = phone;
                    String code = phoneCode.getText().toString().trim();
                    LogUtil.i("phoneCode===>" + code.length());
                    // Codes of 4 or more characters are sent together with the WeChat profile
                    // saved in onWxUserInfoSuccess and the typed phone number.
                    if (code != null && code.length() >= 4) {
                        boolean first = SPUtils.getInstance().getBoolean("guide_first_login", false);
                        int isFirst = first ? 1 : 0;
                        mPresenter.wxLogin(wxUserInfo, phoneNum, code, isFirst);
                    } else {
                        showToast(this, "\u8bf7\u8f93\u5165\u5b8c\u6574\u7684\u9a8c\u8bc1\u7801");
                    }
                } else {
                    showToast(this, "\u8bf7\u8f93\u5165\u5408\u6cd5\u7684\u624b\u673a\u53f7\u7801");
                }

                break;
            case R.id.iv_agree_sys:
                // Unticking always resets the button to yellow; ticking restores orange only if
                // the number is already 11 characters long.
                if (isAgreeSys) {
                    isAgreeSys = false;
                    ivAgreeSys.setImageResource(R.mipmap.ic_radio_unselect);
                    tv_to_smscode.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow));
                } else {
                    isAgreeSys = true;
                    ivAgreeSys.setImageResource(R.mipmap.ic_radio_select);
                    if (isEffective) {
                        tv_to_smscode.setBackground(getResources().getDrawable(R.drawable.shape_button_orange));
                    }
                }
                break;
        }
    }

    /**
     * Runs a 60-second countdown that updates the reload button once per second, then restores its
     * label and reopens isVerificationCode.
     */
    private void startTheard() {
        CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Cancels once the activity is finishing, so ticks stop updating a closing screen.
                if (isFinishing()) {
                    this.cancel();
                } else {
                    // Integer division drops the fraction: 42300 ms remaining shows as 42 followed
                    // by the smscode_times string.
                    tvReloadCode.setText(millisUntilFinished / 1000 + getResources().getString(R.string.smscode_times));
                }
            }

            @Override
            public void onFinish() {
                // Returns early if the view field has been nulled, as unbind does;
                // isVerificationCode then stays false.
                if (tvReloadCode == null) {
                    return;
                }
                tvReloadCode.setText(getResources().getString(R.string.smscode_get));
                isVerificationCode = true;
            }
        };
        timer.start();
    }
}
