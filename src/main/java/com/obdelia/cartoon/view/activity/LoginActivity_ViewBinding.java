/*
 * Connects LoginActivity's layout views to its fields and wires four views to onViewClicked, then
 * undoes both in unbind. The constructor finds each view by id under the given root, casts it to
 * the field's type, and keeps references to the clickable ones so unbind can replace their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These four hold the views that received listeners, because unbind must reach them again to
     * replace their click handlers.
     */
    private View view7f0904e2;

    private View view7f090489;

    private View view7f09018e;

    private View view7f0901a6;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_login, "field 'iv_back'", ImageView.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone_login, "field 'edt_phone'", EditText.class);
        target.tv_to_smscode = Utils.findRequiredViewAsType(source, R.id.tv_to_smscode, "field 'tv_to_smscode'", TextView.class);
        target.ll_wechat_login = Utils.findRequiredViewAsType(source, R.id.ll_wechat_login, "field 'll_wechat_login'", LinearLayout.class);
        target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
        target.tv_user_privacy = Utils.findRequiredViewAsType(source, R.id.tv_user_privacy, "field 'tv_user_privacy'", TextView.class);
        target.edtPhoneCode = Utils.findRequiredViewAsType(source, R.id.edt_phone_code, "field 'edtPhoneCode'", EditText.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", EditText.class);
        // For views that are both a field and a click target, the view is found once, cast into
        // the field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_reload_code, "field 'tvReloadCode' and method 'onViewClicked'");
        target.tvReloadCode = Utils.castView(view, R.id.tv_reload_code, "field 'tvReloadCode'", TextView.class);
        view7f0904e2 = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after another, so a double
        // tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit_code, "field 'tvCommitCode' and method 'onViewClicked'");
        target.tvCommitCode = Utils.castView(view, R.id.tv_commit_code, "field 'tvCommitCode'", TextView.class);
        view7f090489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBindPhone = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_agree_sys, "field 'ivAgreeSys' and method 'onViewClicked'");
        target.ivAgreeSys = Utils.castView(view, R.id.iv_agree_sys, "field 'ivAgreeSys'", ImageView.class);
        view7f09018e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clear button only gets a listener; no field on the activity holds it.
        view = Utils.findRequiredView(source, R.id.iv_clear_phone_num, "method 'onViewClicked'");
        view7f0901a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a second unbind fail instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The countdown's onFinish in LoginActivity checks tvReloadCode for this null.
        target.iv_back = null;
        target.edt_phone = null;
        target.tv_to_smscode = null;
        target.ll_wechat_login = null;
        target.tv_user_agreement = null;
        target.tv_user_privacy = null;
        target.edtPhoneCode = null;
        target.phoneCode = null;
        target.tvReloadCode = null;
        target.tvCommitCode = null;
        target.llBindPhone = null;
        target.llLogin = null;
        target.ivAgreeSys = null;

        // Each stored view's listener is replaced with one built by DotOnclickListener from null,
        // so the view no longer holds the listener that called the activity's onViewClicked.
        view7f0904e2.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f0904e2 = null;
        view7f090489.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f090489 = null;
        view7f09018e.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f09018e = null;
        view7f0901a6.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        view7f0901a6 = null;
    }
}
