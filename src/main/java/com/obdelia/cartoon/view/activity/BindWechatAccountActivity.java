package com.obdelia.cartoon.view.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.utils.TimeButton;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.LoginEvent;
import com.obdelia.cartoon.bean.WechatBean;
import com.obdelia.cartoon.contract.BindWechatAccountContract;
import com.obdelia.cartoon.presenter.BindWechatAccountPresenter;
import com.obdelia.cartoon.utils.WXUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定提现微信：微信授权拿到 unionid（授权码经 LoginEvent "wechat_login" 回来），填写真实姓名和
 * 短信验证码后绑定。成功后以 RESULT_OK 返回，提现页重新加载用户信息。
 */
public class BindWechatAccountActivity extends BaseMvpActivity<BindWechatAccountPresenter> implements BindWechatAccountContract.View {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAuthWechat;
    private EditText edtRealName;
    private EditText edtCode;
    private TextView tvCommit;

    /**
     * Set once WeChat authorised the account.
     */
    private String unionId;
    private TimeButton timeButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wechat_account;
    }

    @Override
    public void initView() {
        mPresenter = new BindWechatAccountPresenter();
        mPresenter.attachView(this);

        ivBack = findViewById(R.id.iv_back_title_layout);
        tvTitle = findViewById(R.id.tv_name_title_layout);
        tvAuthWechat = findViewById(R.id.tv_auth_wechat);
        edtRealName = findViewById(R.id.edt_real_name);
        edtCode = findViewById(R.id.edt_bind_code);
        timeButton = new TimeButton(findViewById(R.id.tv_get_bind_code));
        timeButton.setAfterText("秒后重新获取");
        tvCommit = findViewById(R.id.tv_bind_wechat_commit);

        tvTitle.setText("绑定微信");
        EventBus.getDefault().register(this);
    }

    @Override
    public void addOnClick() {
        ivBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvAuthWechat.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        timeButton.mButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvCommit.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_auth_wechat:
                if (WXUtils.getInstance(this).isWeixinAvilible(this)) {
                    WXUtils.getInstance(this).wechatLogin();
                } else {
                    showToast(this, "请先安装微信后重试");
                }
                break;
            case R.id.tv_get_bind_code:
                // The button stays disabled while the countdown of the last code runs.
                mPresenter.sendAuthCode();
                break;
            case R.id.tv_bind_wechat_commit:
                String realName = edtRealName.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(unionId)) {
                    showToast(this, "请先授权微信");
                } else if (TextUtils.isEmpty(realName)) {
                    showToast(this, "请输入真实姓名");
                } else if (TextUtils.isEmpty(code)) {
                    showToast(this, "请输入验证码");
                } else {
                    mPresenter.loginUserWechat(realName, unionId, code);
                }
                break;
        }
    }

    /**
     * The WeChat authorisation code, from WXEntryActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLogin(LoginEvent event) {
        if ("wechat_login".equals(event.getType())) {
            mPresenter.getWxUserInfo(event.getCode());
        }
    }

    @Override
    public void onWxUserInfoSuccess(WechatBean wechatBean) {
        unionId = wechatBean.getUnionid();
        tvAuthWechat.setText("已授权");
    }

    @Override
    public void onSendAuthCodeSuccess(String msg) {
        showToast(this, msg);
        timeButton.start();
    }

    @Override
    public void onLoginUserWechatSuccess(String msg) {
        showToast(this, msg);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgressDialog();
        showToast(this, msg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        timeButton.clearTimer();
        super.onDestroy();
    }
}
