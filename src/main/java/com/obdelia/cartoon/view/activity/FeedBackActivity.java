/*
 * Feedback screen: the user types text and taps the title bar's submit button, which sends it to a
 * FeedBackPresenter. While typing, a counter shows the current length against 200. The presenter
 * reports back through the FeedBackContract.View callbacks: success shows a toast and closes the
 * screen, an error only hides the progress dialog.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.contract.FeedBackContract;
import com.obdelia.cartoon.presenter.FeedBackPresenter;

public class FeedBackActivity extends BaseMvpActivity<FeedBackPresenter> implements FeedBackContract.View, TextWatcher {


    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.tv_next_title_layout)
    TextView tvNextTitleLayout;
    @BindView(R.id.edt_feedback_feedback_activity)
    EditText edtFeedbackFeedbackActivity;
    @BindView(R.id.tv_count_feedback_activity)
    TextView tvCountFeedbackActivity;


    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        // A new presenter is created and attached to this view here, so its callbacks can reach
        // this activity.
        mPresenter = new FeedBackPresenter();
        mPresenter.attachView(this);
        tvNameTitleLayout.setText("用户反馈");
        tvNextTitleLayout.setText("提交");
        tvNextTitleLayout.setVisibility(View.VISIBLE);
        // The activity is its own TextWatcher; only onTextChanged does anything.
        edtFeedbackFeedbackActivity.addTextChangedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method through
        // FeedBackActivity_ViewBinding; this runs after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public void addOnClick() {

    }

    @OnClick({R.id.iv_back_title_layout, R.id.tv_next_title_layout})
    public void onViewClicked(View view) {
        // Only the back and submit ids are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_next_title_layout:
                commit();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * TextUtils.isEmpty is true for null or an empty string, so only those are rejected; text of
     * two spaces has length 2 and is still sent.
     */
    private void commit() {
        String s = edtFeedbackFeedbackActivity.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showToast(this, "请输入反馈内容");
            return;
        }
        mPresenter.feedBack(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the displayed count changes; for example, typing "abc" shows "3/200".
        tvCountFeedbackActivity.setText(s.length() + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFeedBackSuccess(String msg) {
        showToast(this, "提交成功");
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        // Errors only hide the progress dialog; no message is shown and the screen stays open.
        dismissProgressDialog();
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
