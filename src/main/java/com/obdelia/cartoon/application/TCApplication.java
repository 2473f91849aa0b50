package com.obdelia.cartoon.application;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.audio.PlayAudioManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class TCApplication extends Application {

    public static Context context;

    private static TCApplication instance;

    /**
     * Distribution channel, sent as "platform" with every request and as channel_type to the
     * version check.
     */
    public String channel = "official";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        Utils.init(this);
        initFresco();
        File cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = getCacheDir();
        }
        Constant.BOOK_CACHE_PATH = cacheDir.getAbsolutePath() + File.separator + "book" + File.separator;
    }

    /**
     * Fresco with its native code; where that code cannot be loaded, the Java-only pipeline.
     */
    private void initFresco() {
        try {
            Fresco.initialize(this);
        } catch (Throwable e) {
            LogUtil.i("Fresco native code not available, using the Java pipeline: " + e);
            ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
            builder.experiment().setNativeCodeDisabled(true);
            Fresco.initialize(this, builder.build(), null, false);
        }
    }

    public static TCApplication getInstance() {
        return instance;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Keeps the user token for this run (Constant.TOKEN) and for the next ones (SP "token").
     */
    public void loginSuccess(String token) {
        Constant.TOKEN = token;
        SPUtils.getInstance().put("token", token);
    }

    /**
     * Logs the user out: the token and the stored user are cleared, bought audio chapters are
     * locked again, and the bookshelf reloads as a guest's.
     */
    public void exitLogin() {
        Constant.TOKEN = "";
        SPUtils.getInstance().remove("token");
        StaticUtil.setUserBean(null);
        SPUtils.getInstance().remove("UserInfo");
        PlayAudioManager.getInstance().userExitLogin();
        EventBean eventBean = new EventBean();
        eventBean.setType("refresh_bookshelf");
        EventBus.getDefault().post(eventBean);
    }
}
