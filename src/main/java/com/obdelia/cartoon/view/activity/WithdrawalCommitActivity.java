/*
 * Confirms a cash withdrawal: the extras from the starting page fill the amount and account text
 * and give the list position of the chosen amount. The get-code button asks the presenter for an
 * SMS code, and the countdown starts only once the presenter reports that the code was sent.
 * Commit sends the position, the cash currency and the trimmed code. initView must run before
 * addOnClick, because it assigns the views that addOnClick registers listeners on.
 */
package com.obdelia.cartoon.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.utils.TimeButton;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.contract.WithdrawalCommitContract;
import com.obdelia.cartoon.presenter.WithdrawalCommitPresenter;

/**
 * 确认提现：显示所选金额和微信账号，获取短信验证码后提交提现（现金账户 currency 2，select_type
 * 为金额在可选列表中的位置）。成功后以 RESULT_OK 返回提现页。
 */
public class WithdrawalCommitActivity extends BaseMvpActivity<WithdrawalCommitPresenter> implements WithdrawalCommitContract.View {

    /** The cash account. */
    private static final int CURRENCY_CASH = 2;

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvAccount;
    private EditText edtCode;
    private TextView tvCommit;

    /**
     * The position of the chosen amount in the list of amounts. It is sent unchanged as the first
     * argument of withdrawalCommit and is 0 when the extra is missing.
     */
    private int selectPosition;
    private TimeButton timeButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_commit;
    }

    @Override
    public void initView() {
        mPresenter = new WithdrawalCommitPresenter();
        mPresenter.attachView(this);

        ivBack = findViewById(R.id.iv_back_title_layout);
        tvTitle = findViewById(R.id.tv_name_title_layout);
        tvPrice = findViewById(R.id.tv_withdraw_price);
        tvAccount = findViewById(R.id.tv_withdraw_account);
        edtCode = findViewById(R.id.edt_withdraw_code);
        timeButton = new TimeButton(findViewById(R.id.tv_get_withdraw_code));
        timeButton.setAfterText("秒后重新获取");
        tvCommit = findViewById(R.id.tv_withdraw_commit);

        tvTitle.setText("确认提现");
        Bundle bundle = getIntent().getExtras();
        // With no extras, nothing is set here: selectPosition stays 0, and the price and account
        // keep whatever the layout shows.
        if (bundle != null) {
            selectPosition = bundle.getInt("with_draw_select_position", 0);
            // The price extra is an int in yuan, so 10 shows as "10元". A missing key shows "0元".
            tvPrice.setText(bundle.getInt("with_draw_select_price", 0) + "元");
            tvAccount.setText(bundle.getString("with_draw_user_count"));
        }
    }

    @Override
    public void addOnClick() {
        ivBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        timeButton.mButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvCommit.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_get_withdraw_code:
                // The button stays disabled while the countdown of the last code runs.
                mPresenter.getMsgCode();
                break;
            case R.id.tv_withdraw_commit:
                // Trimming makes a code of only spaces count as empty, so it gets the toast and no
                // request is sent.
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(this, "请输入验证码");
                    return;
                }
                mPresenter.withdrawalCommit(selectPosition, CURRENCY_CASH, code);
                break;
        }
    }

    @Override
    public void onGetMsgCode() {
        showToast(this, "验证码已发送");
        // The countdown starts only on success, so after a failed request through onError the
        // button can be tapped again at once.
        timeButton.start();
    }

    @Override
    public void onWithdrawalCommitSuccess() {
        showToast(this, "提现申请已提交");
        // The result must be set before finish() for the calling page to receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        // The dialog is closed here so that a failed request does not leave it on screen.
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
        // Stops the countdown so it does not keep updating the button after the page is gone.
        timeButton.clearTimer();
        super.onDestroy();
    }
}
