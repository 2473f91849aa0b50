/*
 * Binds SmsCodeActivity's five view fields from a view hierarchy and clears them again in unbind;
 * no click handlers are attached here.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.view.viewutil.PhoneCode;

public class SmsCodeActivity_ViewBinding implements Unbinder {
  private SmsCodeActivity target;

  /**
   * Searches the window's decor view. Each id must be present, or the lookup throws
   * IllegalStateException naming the field.
   */
  public SmsCodeActivity_ViewBinding(SmsCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsCodeActivity_ViewBinding(SmsCodeActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back_smscode, "field 'iv_back'", ImageView.class);
    target.phone_code = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phone_code'", PhoneCode.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tv_reload'", TextView.class);
    target.tv_sms_hint = Utils.findRequiredViewAsType(source, R.id.tv_sms_hint, "field 'tv_sms_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind throw instead of running
    // twice.
    SmsCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.phone_code = null;
    target.tv_commit = null;
    target.tv_reload = null;
    target.tv_sms_hint = null;
  }
}
