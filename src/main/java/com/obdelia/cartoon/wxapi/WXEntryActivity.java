/*
 * Receives WeChat SDK responses in this callback activity, after first passing each one to the
 * base class. Denial, cancel, unsupported and any other error code close the screen. On success,
 * an auth response's code is wrapped in a LoginEvent of type "wechat_login" and posted on the
 * default EventBus for a subscriber to use. Payment results are left to WXPayEntryActivity, and a
 * successful share is only logged. The success path does not call finish().
 */
package com.obdelia.cartoon.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.obdelia.cartoon.bean.LoginEvent;
import com.obdelia.cartoon.utils.LogUtil;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调的Activity，处理授权登录和分享的结果
 */
public class WXEntryActivity extends AbsWXCallbackActivity
{
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        // The base class gets each response before the switch below, whichever error code it
        // carries.
        super.onResp(baseResp);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                finish();
                break;
            // Success is split by response type, because the same success code arrives for
            // payment, login and share requests.
            case BaseResp.ErrCode.ERR_OK://用户同意
                LogUtil.i("===baseResp.getType()===>"+baseResp.getType());
             if (baseResp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
                 // 支付结果不在此处处理
             }else  if (baseResp.getType()==ConstantsAPI.COMMAND_SENDAUTH){
                 // The cast relies on the type check above, since only a send-auth response
                 // carries the authorization code.
                 SendAuth.Resp command_sendauth_response = (SendAuth.Resp) baseResp;
                 String code = command_sendauth_response.code;
                 LoginEvent loginEvent = new LoginEvent();
                 loginEvent.setType("wechat_login");
                 loginEvent.setCode(code);
                 // Posting goes to the default bus, so only subscribers registered on
                 // EventBus.getDefault() get the code.
                 EventBus.getDefault().post(loginEvent); //发送eventBus广播通知
             } else if (baseResp.getType()==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                 LogUtil.i("分享成功11");
             }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT://不支持错误
                finish();
                break;
            default:
                finish();
                break;
        }
    }

}
