/*
 * Receives WeChat payment results. onCreate builds the API object with Constant.WX_APP_ID and
 * passes it the launching intent. onNewIntent passes later intents, and both routes end in onResp.
 * Only pay-type responses are handled: code 0 posts a PaySuccess event typed "wxPay", while -1 and
 * -2 show an error or cancel toast, and each of these closes the activity. Every lifecycle
 * callback is forwarded to DotActivityLifeCycleManager after its superclass call.
 */
package com.obdelia.cartoon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.dot.DotActivityLifeCycleManager;
import com.obdelia.cartoon.bean.BaseEvent;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    int _talking_data_codeless_plugin_modified;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        
    	// The api field must be set here before onNewIntent runs, because that method uses it
    	// without a null check.
    	api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);

		api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Storing the new intent keeps later getIntent() calls in step with the one being handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Requests coming from WeChat are ignored, since this screen only handles payment responses.
	 */
	@Override
	public void onReq(BaseReq req)
	{
	}

	@Override
	public void onResp(BaseResp resp)
	{
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The code is turned into a string and compared with literals. For example, errCode -2
            // becomes "-2" and takes the cancel branch. Any other value, such as -3, matches no
            // branch, so no toast is shown and finish() is not called.
            String errCodeStr =String .valueOf(resp.errCode);
            LogUtils.i("resp.errCode--->"+resp.errCode);
		    if ("-1".equals(errCodeStr)) {
                ToastUtil.showToast(WXPayEntryActivity.this,"支付错误");
                finish();
            }else if("0".equals(errCodeStr)){
                BaseEvent.PaySuccess paySuccess = new BaseEvent.PaySuccess();
                paySuccess.setType("wxPay");
                // The event is posted before finish(), so subscribers learn of the payment even
                // though this screen then closes.
                EventBus.getDefault().post(paySuccess);
                finish();
            }else if("-2".equals(errCodeStr)){
                ToastUtil.showToast(WXPayEntryActivity.this,"取消支付");
                finish();
            }
		}
	}

	/**
	 * The five lifecycle overrides below all call super first and then forward the same event to
	 * DotActivityLifeCycleManager.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
	}
	}
