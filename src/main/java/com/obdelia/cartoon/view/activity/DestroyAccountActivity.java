/*
 * Lets the user delete their account. The back and cancel buttons close the screen, and the delete
 * button asks for confirmation in a dialog whose right button calls the presenter's deleteAccount.
 * On success, the user is logged out through the application, every stored book reading record is
 * removed from the local database, and the screen closes. On failure, the error message is shown
 * as a toast. The presenter is created and attached in initView, so the delete flow depends on
 * initView having run.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.contract.DestroyAccountContract;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.presenter.DestroyAccountPresenter;
import com.obdelia.cartoon.view.dialog.IDialog;
import com.obdelia.cartoon.view.read.BookReadRecordBean;

import java.util.List;

/**
 * @function 注销账号界面
 */
public class DestroyAccountActivity extends BaseMvpActivity<DestroyAccountPresenter> implements DestroyAccountContract.View {
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.v_title_line)
    View vTitleLine;


    @Override
    public void initView() {
        tvNameTitleLayout.setText("账号注销");
        vTitleLine.setVisibility(View.GONE);
        mPresenter = new DestroyAccountPresenter();
        mPresenter.attachView(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_destroy_account;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.bltv_un_destroy, R.id.bltv_destroy, R.id.iv_back_title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bltv_un_destroy:
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bltv_destroy:
                // Only the right button, labelled 确定 in the show call below, triggers deletion;
                // leftButton has no action of its own.
                IDialog iDialog = new IDialog() {
                    @Override
                    public void rightButton() {
                        mPresenter.deleteAccount();
                    }

                    @Override
                    public void leftButton() {

                    }
                };
                iDialog.setCancelable(false);
                iDialog.show(this, "提示", "确定注销此账户？", "取消", "确定");
                break;
        }
    }

    @Override
    public void deleteAccountSuccess(String response) {
        showToast(this, "注销成功");

        // Logout and record removal both finish before finish() runs, so the screen closes only
        // after local state is cleared.
        TCApplication.getInstance().exitLogin();
        BookReadRecordBeanDao dao = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao();
        // Loads all records with no filter and deletes them one by one; an empty list skips the
        // loop.
        List<BookReadRecordBean> recordBeans = dao.queryBuilder().list();
        if (recordBeans.size() > 0) {
            for (int i = 0; i < recordBeans.size(); i++) {
                dao.delete(recordBeans.get(i));
            }
        }
        finish();
    }

    @Override
    public void onError(int code, String message) {
        // Hides any progress dialog first so it does not stay over the toast.
        dismissProgressDialog();
        showToast(this, message);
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
