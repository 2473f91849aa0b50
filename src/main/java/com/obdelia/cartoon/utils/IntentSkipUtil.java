/*
 * Sends the user to one tab of the home screen. If the top activity is not HomeActivity, it starts
 * one from the given context. It then posts the tab key string on the default EventBus so a
 * subscriber can switch to that tab.
 */
package com.obdelia.cartoon.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.obdelia.cartoon.view.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 涉及跳转到底部页面的工具类
 */
public class IntentSkipUtil {

    public static final String BOOKSHELF = "bookshelf";//跳转到书架

    public static final String BOOKSTROE = "bookstore";//跳转到书城

    //intenttype跳转到的页面类型
    public static void intentSkipUtil(Context context, String intenttype) {
        // Any other intenttype does nothing, and a null intenttype throws NullPointerException
        // because a String switch calls hashCode.
        switch(intenttype){
            case BOOKSHELF:
                Class nowclass=ActivityUtils.getTopActivity().getClass();
                if(nowclass!=HomeActivity.class){
                    context.startActivity(new Intent(context, HomeActivity.class));
                }
                EventBus.getDefault().post(BOOKSHELF);
                break;
            case BOOKSTROE:
                Class nclass=ActivityUtils.getTopActivity().getClass();
                if(nclass!=HomeActivity.class){
                    context.startActivity(new Intent(context,HomeActivity.class));
                }
                EventBus.getDefault().post(BOOKSTROE);
                break;
        }
    }

}
