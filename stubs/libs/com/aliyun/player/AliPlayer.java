/*
 * Stand-in for the Aliyun player SDK: a player of one URL source, as the app's video and
 * preview pages use it. AliPlayerFactory hands out the working stand-in.
 */
package com.aliyun.player;

import android.view.SurfaceHolder;

import com.aliyun.player.source.UrlSource;

public interface AliPlayer {

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void setScaleMode(IPlayer.ScaleMode scaleMode);

    void setDisplay(SurfaceHolder holder);

    void redraw();

    void setOnPreparedListener(IPlayer.OnPreparedListener listener);

    void setOnInfoListener(IPlayer.OnInfoListener listener);

    void setOnStateChangedListener(IPlayer.OnStateChangedListener listener);

    void setOnErrorListener(IPlayer.OnErrorListener listener);

    void setOnCompletionListener(IPlayer.OnCompletionListener listener);

    void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener);

    void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener);
}
