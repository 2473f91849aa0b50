/*
 * Stand-in for the Aliyun player SDK: a player of a list of URLs, each under a uid, as the app's
 * audiobook player uses it. Moving to an entry prepares it; AliPlayerFactory hands out the working
 * stand-in.
 */
package com.aliyun.player;

public interface AliListPlayer {

    void addUrl(String url, String uid);

    void clear();

    void moveTo(String uid);

    void moveToNext();

    void moveToPrev();

    String getCurrentUid();

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    long getDuration();

    void setSpeed(float speed);

    float getSpeed();

    void setLoop(boolean loop);

    boolean isLoop();

    void setOnPreparedListener(IPlayer.OnPreparedListener listener);

    void setOnInfoListener(IPlayer.OnInfoListener listener);

    void setOnStateChangedListener(IPlayer.OnStateChangedListener listener);

    void setOnErrorListener(IPlayer.OnErrorListener listener);

    void setOnCompletionListener(IPlayer.OnCompletionListener listener);
}
