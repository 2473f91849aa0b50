/*
 * Holds app-wide state in static fields: the signed-in user, cached in memory and saved as JSON
 * under the "UserInfo" preference key, plus promotion data and two update flags. getUserBean fills
 * the cache from the stored JSON on first read, and setUserBean updates both the cache and the
 * preference. When a non-null user is set while nothing is stored yet, setUserBean also registers
 * a push alias from that user's id.
 */
package com.obdelia.cartoon.utils;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.bean.PromoteListBean;
import com.obdelia.cartoon.bean.UserBean;

import java.util.List;

public class StaticUtil {
    public static PromoteListBean h5dialogBean_MinePage;
    public static boolean isCheck;
    public static List<PromoteListBean> promoteList;
    private static boolean Update,isRemmondUpdate;
    public static UserBean getUserBean() {
        // The cache is filled only while it is null, so later reads return the memory copy. An
        // empty stored string leaves the result null.
        if(userBean==null){
            String UserInfo = SPUtils.getInstance().getString("UserInfo");
            if(!TextUtils.isEmpty(UserInfo)){
                userBean = new Gson().fromJson(UserInfo,UserBean.class);
            }
        }
        return userBean;
    }
    public static void setUserBean(UserBean userBean) {
        // This read happens before the put below, so it tests whether a user was already saved.
        // Only then is the alias replaced with the new id.
        if(userBean!=null && TextUtils.isEmpty(SPUtils.getInstance().getString("UserInfo"))){
            JPushInterface.deleteAlias(TCApplication.context, 1);
            JPushInterface.setAlias(TCApplication.context, 1,String.valueOf(userBean.getId()));
        }
        StaticUtil.userBean = userBean;
        // A null user is written as the JSON text "null", which Gson parses back to null on the
        // next read.
        String json = new Gson().toJson(userBean);
        SPUtils.getInstance().put("UserInfo",json);
    }
    private static UserBean userBean;

    public static boolean isUpdate() {
        return Update;
    }

    public static void setUpdate(boolean update) {
        Update = update;
    }

    public static boolean isIsRemmondUpdate() {
        return isRemmondUpdate;
    }

    public static void setIsRemmondUpdate(boolean isRemmondUpdate) {
        StaticUtil.isRemmondUpdate = isRemmondUpdate;
    }
}
