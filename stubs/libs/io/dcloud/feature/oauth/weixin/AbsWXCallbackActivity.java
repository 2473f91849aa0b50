/*
 * Stand-in for the DCloud WeChat callback activity: a plain Activity that hands the intent WeChat
 * starts it with to the WeChat SDK, which answers through onResp. An intent that is not from
 * WeChat leaves nothing to do, so the activity finishes.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWXIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWXIntent(intent);
    }

    private void handleWXIntent(Intent intent) {
        boolean handled = WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * The subclass reads the response after this; the callback screen has no content of its own, so
     * it closes once WeChat's answer is in.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        finish();
    }
}
