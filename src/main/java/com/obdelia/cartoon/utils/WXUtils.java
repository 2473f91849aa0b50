package com.obdelia.cartoon.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.obdelia.cartoon.constants.Constant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * WeChat login, sharing and payment through the WeChat OpenSDK. Results come back to
 * wxapi.WXEntryActivity (login, share) and wxapi.WXPayEntryActivity (pay).
 */
public class WXUtils {
    /**
     * Share scene: a chat with a friend.
     */
    public static final int SHARE_WX_FRIENDS = 1009;
    /**
     * Share scene: the moments feed.
     */
    public static final int SHARE_WX_CIRCLE = 1010;
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * WeChat refuses thumbnails over 32 KB; 150 px wide JPEGs stay well below that.
     */
    private static final int THUMB_SIZE = 150;

    private static WXUtils sInstance;
    private final IWXAPI mApi;

    private WXUtils(Context context) {
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constant.WX_APP_ID, true);
        mApi.registerApp(Constant.WX_APP_ID);
    }

    public static synchronized WXUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WXUtils(context);
        }
        return sInstance;
    }

    /**
     * Whether the WeChat app is installed.
     */
    public boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens WeChat to pay an order. dataStr is the order's data_str: a JSON object with WeChat's
     * pay fields appid, partnerid, prepayid, package, noncestr, timestamp and sign.
     */
    public void wechatPay(String dataStr) {
        try {
            JSONObject json = new JSONObject(dataStr);
            PayReq req = new PayReq();
            req.appId = json.optString("appid", Constant.WX_APP_ID);
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            mApi.sendReq(req);
        } catch (JSONException e) {
            LogUtil.i("wechatPay: bad pay data " + dataStr);
        }
    }

    /**
     * Asks WeChat for a login authorisation; the auth code arrives as a LoginEvent "wechat_login".
     */
    public void wechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        mApi.sendReq(req);
    }

    /**
     * Shares a web page link with title, description and thumb as its card picture. imageUrl is the
     * address of the picture the thumb was drawn from; WeChat takes the picture itself, so it is
     * not sent.
     */
    public void shareLink(Bitmap thumb, String url, String title, String description, String imageUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.thumbData = thumbBytes(thumb);
        }
        send(msg, "webpage", scene);
    }

    /**
     * Shares bitmap as a picture.
     */
    public void shareImg(Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbBytes(bitmap);
        send(msg, "img", scene);
    }

    private void send(WXMediaMessage msg, String kind, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == SHARE_WX_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mApi.sendReq(req);
    }

    /**
     * A small JPEG copy of bitmap; the bitmap itself is left alone, since callers keep and recycle
     * it themselves.
     */
    private static byte[] thumbBytes(Bitmap bitmap) {
        int height = Math.max(1, bitmap.getHeight() * THUMB_SIZE / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return out.toByteArray();
    }
}
