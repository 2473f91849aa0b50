/*
 * Decides what to show in an ad slot and reports ad events to the server. getAdData sends the slot
 * index to the server, and showAd acts on the reply in one of three ways: it hands the slot's
 * containers to a per-slot SDK loader, shows a server-supplied image banner, or hides the
 * container. commitData posts an ad event; the SDK loaders call it when an ad renders and when it
 * is clicked. One shared instance comes from getInstance. It keeps no other state, so each call
 * works only on the views passed to it.
 */
package com.obdelia.cartoon.view.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AdDataBean;
import com.obdelia.cartoon.retrofit.HttpObserverNew;
import com.obdelia.cartoon.retrofit.RetrofitUtilsNew;
import com.obdelia.cartoon.retrofit.RxScheduler;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.view.activity.TCJsActivity;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.HashMap;
import java.util.Map;

public class AdManagement {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AdManagement mAdManagement=null;

    /**
     * The first null check runs without the lock to keep later calls cheap. The second check,
     * inside the lock, makes sure two racing threads still create only one instance.
     */
    public static AdManagement getInstance() {
        if (mAdManagement == null) {
            synchronized (AdManagement.class) {
                if (mAdManagement == null) {
                    mAdManagement = new AdManagement();
                }
            }
        }
        return mAdManagement;
    }

    //广告数据打点
    public void commitData(String ad_id,int ad_type,int form){
        Map<String,Object> params=new HashMap<>();
        params.put("ad_id",ad_id);
        params.put("ad_type",ad_type);
        params.put("form",form);
        RetrofitUtilsNew.getApiService().tdCount(params)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<Object>() {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    public void onSuccess(Object o, String desc, int code) {
                        super.onSuccess(o, desc, code);

                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        LogUtil.i("-----广告数据打点失败-------->"+msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    //请求数据
    public void getAdData(Context context,int type, RelativeLayout rlAd, FrameLayout flAd, ImageView ivAd){
        Map<String,Object> params=new HashMap<>();
        params.put("ad_index",type);
        RetrofitUtilsNew.getApiService().getAdDatas(params)
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new HttpObserverNew<AdDataBean>() {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    public void onSuccess(AdDataBean adDataBean, String desc, int code) {
                        super.onSuccess(adDataBean, desc, code);
                        LogUtil.i("-----获取广告类型及数据成功-------->"+adDataBean);
                        if (adDataBean==null){
                            rlAd.setVisibility(View.GONE);
                        }else {
                        showAd(adDataBean,context,type,rlAd,flAd,ivAd);

                        }
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        LogUtil.i("-----获取广告类型及数据失败-------->"+msg);
                        rlAd.setVisibility(View.GONE);


                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    private void showAd(AdDataBean bean, Context context, int type, RelativeLayout rlAd, FrameLayout flAd, ImageView ivAd){
        // ad_platform 1 loads an SDK ad into flAd, 2 shows an image banner in ivAd, and any other
        // value hides rlAd.
        switch (bean.getAd_platform()){
            case 1:
                // rlAd is shown before the SDK load starts. Several loaders hide it again if the
                // load fails.
                if (rlAd.getVisibility()!=View.VISIBLE){
                    rlAd.setVisibility(View.VISIBLE);
                }
                // For example, type 4 goes to DetailsAd and type 14 to VipBuyAd. A type with no
                // case, such as 2, leaves rlAd visible but starts no load.
                switch (type){
                    case 1:
                        BookShelfAd.initAdSdk(context, rlAd, flAd);
                        break;
                    case 4:
                        DetailsAd.initAdSdk(context,rlAd,flAd);

                        break;
                    case 5:
                        AudioDetailsAd.initAdSdk(context,rlAd,flAd);

                        break;
                    case 6:
                        AudioCoinBuyAd.initAdSdk(context,rlAd,flAd);

                        break;
                    case 7:
                        AudioPlayDetailsAd.initAdSdk(context,rlAd,flAd);

                        break;
                    case 14:
                        VipBuyAd.initAdSdk(context,rlAd,flAd);

                        break;
                    default:

                        break;
                }
                break;
            case 2:
                if (rlAd.getVisibility()!=View.VISIBLE){
                    rlAd.setVisibility(View.VISIBLE);
                }
                // Hides the SDK host so that only the image banner shows in this slot.
                flAd.setVisibility(View.GONE);
                ivAd.setVisibility(View.VISIBLE);
                GlideSingleton.getInstance().loadImageview(context,bean.getAd_img(),ivAd,R.mipmap.ic_banner);
                // DotOnclickListener wraps the listener. A click opens TCJsActivity with the ad's
                // link under the key "link". The listener captures bean and context, so ivAd keeps
                // both alive for as long as it holds the listener.
                ivAd.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.i("===其他广告被点击===");
                        Bundle bundle=new Bundle();
                        bundle.putString("link",bean.getAd_link());
                        Intent intent=new Intent(context,TCJsActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }));
                break;
            default:
                if (rlAd.getVisibility()!=View.GONE){
                    rlAd.setVisibility(View.GONE);
                }
                break;
        }

    }



}
