/*
 * Second login step. It shows which phone the code was sent to, counts down 60 seconds before a
 * new code may be requested, and submits the typed code with the phone number to SmsCodePresenter.
 * Two flags steer the reload button: isCounting is true while a countdown runs, and
 * isVerificationCode is true only when a new request is allowed. The presenter reports back
 * through onLoginSuccess, onGetSmsCodeSuccess or onError. A successful login stores the token,
 * broadcasts a LoginEvent and closes the screen.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.LoginBean;
import com.obdelia.cartoon.bean.LoginEvent;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.SmsCodeContract;
import com.obdelia.cartoon.presenter.SmsCodePresenter;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.viewutil.PhoneCode;

import org.greenrobot.eventbus.EventBus;

public class SmsCodeActivity extends BaseMvpActivity<SmsCodePresenter> implements SmsCodeContract.View, PhoneCode.OnInputListener {
    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.iv_back_smscode)ImageView iv_back;
    @BindView(R.id.phone_code)PhoneCode phone_code;
    @BindView(R.id.tv_commit)TextView tv_commit;//确认
    @BindView(R.id.tv_reload)TextView tv_reload;//重新获取
    @BindView(R.id.tv_sms_hint)TextView tv_sms_hint;//发送到什么上
    /**
     * Taken from the intent extra "phoneNum"; used in the hint text, the login request and new
     * code requests.
     */
    private String phoneNum;
    /**
     * Token saved by onLoginSuccess and passed again by onGetUserInfo.
     */
    private String user_token;
    /**
     * Set true when a countdown ends, or when a failed request leaves no countdown running. It is
     * cleared as soon as a new code is requested, so repeated taps send a single request.
     */
    private boolean isVerificationCode = false;
    private boolean isCounting = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_sms_code;
    }

    @Override
    public void initView() {
        // The presenter is created and attached before anything on this screen can trigger a
        // request.
        mPresenter = new SmsCodePresenter();
        mPresenter.attachView(this);

        initData();
        // Shows only the last four characters of the number, so a number ending in 1234 produces a
        // hint ending in 1234.
        tv_sms_hint.setText(String.format("验证码已经发到尾号%s手机上", phoneNum.substring(phoneNum.length()-4)));
        phone_code.setOnInputListener(this);
        // The first countdown starts on entry, so reload stays disabled for the first 60 seconds.
        startTheard();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phoneNum = bundle.getString("phoneNum");
        }
    }

    private void startTheard(){
        isCounting = true;
        // Ticks every 1000 ms over 60000 ms. The label shows whole seconds left: 42350 ms left
        // gives 42 followed by the smscode_times string.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the activity is finishing, the timer is cancelled so it stops writing to
                // the views.
                if (isFinishing()){
                    cancel();
                }else{
                    tv_reload.setText(millisUntilFinished / 1000+ getResources().getString(R.string.smscode_times));
                }
            }

            @Override
            public void onFinish() {
                isCounting = false;
                // tv_reload is null after the views are unbound, so a timer that ends after that
                // point only clears isCounting.
                if (tv_reload == null){
                    return;
                }
                tv_reload.setText(getResources().getString(R.string.smscode_get));
                // From here on, a tap on tv_reload requests a new code.
                isVerificationCode = true;
            }
        }.start();
    }

    @Override
    public void addOnClick() {
        iv_back.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_commit.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_reload.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_smscode:
                finish();
                break;
            case R.id.tv_commit:
                String phoneCode = phone_code.getPhoneCode();
                LogUtil.i("phoneCode===>entered");
                // A missing code, or one shorter than four characters, is rejected before any
                // request is made.
                if(phoneCode == null || phoneCode.length() < 4){
                    showToast(this, "请输入完整的验证码");
                    return;
                }
                // The login flag is 1 when the stored guide_first_login preference is true and 0
                // otherwise, with false as the default. onLoginSuccess resets the preference to
                // false, so later logins send 0.
                boolean guide = SPUtils.getInstance().getBoolean("guide_first_login", false);
                int login = 0;
                if(guide){
                    login = 1;
                }
                mPresenter.login(phoneNum, phoneCode,login);
                break;

            case R.id.tv_reload:
                if (isVerificationCode) {
                    // Cleared before the request so further taps do nothing until the restarted
                    // countdown ends or onError re-enables the button.
                    isVerificationCode = false;
                    mPresenter.getSmsCode(phoneNum);
                }
                break;

        }
    }

    /**
     * Called by PhoneCode through OnInputListener. It switches the commit button to the orange
     * background, while onInput switches it to yellow.
     */
    @Override
    public void onSucess(String inputStr) {
        LogUtil.i("onSucess-->" + inputStr);
        tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_button_orange));
    }

    @Override
    public void onInput() {
        LogUtil.i("onInput");
        tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_button_yellow));
    }


    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        SPUtils.getInstance().put("guide_first_login", false);
        user_token = loginBean.getUser_token();
        // Keeps the returned promote data in a static field that outlives this activity.
        StaticUtil.h5dialogBean_MinePage = loginBean.getPromote();
        LogUtil.i("loginSuccess--user_token received");

        TCApplication.getInstance().loginSuccess(user_token);
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setType("login_success");
        // The event carries type "login_success" and the new-user flag from the response. It is
        // posted on the default EventBus before this screen finishes.
        loginEvent.setIsNewUser(loginBean.getIs_new_user());
        EventBus.getDefault().post(loginEvent);
        finish();
    }

    @Override
    public void onGetSmsCodeSuccess(String msg) {
        showToast(this, msg);
        startTheard();
    }

    /**
     * Uses the token saved in onLoginSuccess. It posts the plain string "login_success" rather
     * than a LoginEvent, so only subscribers to String events receive it.
     */
    @Override
    public void onGetUserInfo(UserBean userBean) {
        LogUtil.i("-userBean-getNick_name->"+userBean.getNick_name());
        LogUtil.i("-userBean-->"+userBean);

        TCApplication.getInstance().loginSuccess(user_token);
        showToast(this, "登录成功");

        EventBus.getDefault().post("login_success");
        finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        dismissProgressDialog();
        showToast(this, errorMsg);
        // If a countdown is still running, its onFinish will re-enable reload. Otherwise the
        // failure re-enables it here so the user can retry.
        if (!isCounting) {
            isVerificationCode = true;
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
}
