/*
 * Stand-in for the Aliyun player SDK: a simulated player. No media is decoded; it keeps the
 * player's state (source, position, duration, speed, loop, started/paused) and lets the position
 * run on a main-looper clock while started, reporting prepared, the position
 * (InfoCode.CurrentPosition), completion and errors through the listeners the app sets, so the
 * app's own player logic runs. A source's duration is its URL's "duration" query parameter in ms,
 * or 60000 ms when there is none.
 */
package com.aliyun.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.util.ArrayList;
import java.util.List;

class StandInPlayer implements AliPlayer, AliListPlayer {

    private static final long DEFAULT_DURATION = 60000;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnInfoListener onInfoListener;
    private IPlayer.OnStateChangedListener onStateChangedListener;
    private IPlayer.OnErrorListener onErrorListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;

    /** The list player's entries, in the order added: {url, uid}. */
    private final List<String[]> items = new ArrayList<>();
    private String currentUid;
    private String url;

    private int state = IPlayer.idle;
    private long duration;
    private long position;
    private float speed = 1f;
    private boolean loop;
    private boolean released;
    private long lastTickAt;

    private IPlayer.ScaleMode scaleMode;
    private SurfaceHolder display;

    private final Runnable prepareDone = new Runnable() {
        @Override
        public void run() {
            changeState(IPlayer.prepared);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Position comes from elapsed clock time scaled by speed, not from decoded media as in
            // the real player: 1000 ms elapsed at speed 1.5 adds 1500 ms, so a 60000 ms source
            // completes after about 40 s of clock time.
            position += (long) ((now - lastTickAt) * speed);
            lastTickAt = now;
            if (position < duration) {
                reportPosition();
                handler.postDelayed(this, TICK_MS);
                return;
            }
            position = duration;
            reportPosition();
            if (loop) {
                position = 0;
                handler.postDelayed(this, TICK_MS);
                return;
            }
            changeState(IPlayer.completion);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    // ---- source ----

    @Override
    public void setDataSource(UrlSource source) {
        cancelPending();
        url = source == null ? null : source.getUri();
        currentUid = null;
        position = 0;
        duration = 0;
    }

    @Override
    public void addUrl(String url, String uid) {
        items.add(new String[]{url, uid});
    }

    @Override
    public void clear() {
        cancelPending();
        items.clear();
        currentUid = null;
        url = null;
        position = 0;
        duration = 0;
    }

    /** Moving to an entry selects it and prepares it; onPrepared follows. */
    @Override
    public void moveTo(String uid) {
        int index = indexOf(uid);
        cancelPending();
        if (index < 0) {
            currentUid = null;
            url = null;
            reportError("no entry with uid " + uid, uid);
            return;
        }
        currentUid = uid;
        url = items.get(index)[0];
        prepare();
    }

    @Override
    public void moveToNext() {
        int index = indexOf(currentUid);
        if (index >= 0 && index + 1 < items.size()) {
            moveTo(items.get(index + 1)[1]);
        }
    }

    @Override
    public void moveToPrev() {
        int index = indexOf(currentUid);
        if (index > 0) {
            moveTo(items.get(index - 1)[1]);
        }
    }

    @Override
    public String getCurrentUid() {
        return currentUid;
    }

    private int indexOf(String uid) {
        if (uid == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (uid.equals(items.get(i)[1])) {
                return i;
            }
        }
        return -1;
    }

    // ---- playback ----

    /**
     * Reads the source at once (duration, position back to 0, so a seekTo right after it holds)
     * and reports prepared asynchronously, as a real player does once the media is loaded.
     */
    @Override
    public void prepare() {
        if (released) {
            return;
        }
        cancelPending();
        position = 0;
        if (TextUtils.isEmpty(url)) {
            duration = 0;
            reportError("no source set", url);
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || !uri.isHierarchical()) {
            duration = 0;
            reportError("not a playable url: " + url, url);
            return;
        }
        duration = durationOf(uri);
        handler.post(prepareDone);
    }

    private static long durationOf(Uri uri) {
        String value = uri.getQueryParameter("duration");
        if (value != null) {
            try {
                long parsed = Long.parseLong(value.trim());
                if (parsed > 0) {
                    return parsed;
                }
            } catch (NumberFormatException ignored) {
                // not a number: the default applies
            }
        }
        return DEFAULT_DURATION;
    }

    @Override
    public void start() {
        if (released || (state != IPlayer.prepared && state != IPlayer.paused)) {
            return;
        }
        changeState(IPlayer.started);
        lastTickAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void pause() {
        if (state != IPlayer.started) {
            return;
        }
        handler.removeCallbacks(tick);
        long now = SystemClock.uptimeMillis();
        position = Math.min(duration, position + (long) ((now - lastTickAt) * speed));
        changeState(IPlayer.paused);
    }

    @Override
    public void stop() {
        cancelPending();
        if (state != IPlayer.idle && state != IPlayer.stopped) {
            changeState(IPlayer.stopped);
        }
    }

    /** Ends the player: no event is reported after it. */
    @Override
    public void release() {
        cancelPending();
        released = true;
        items.clear();
        display = null;
        onPreparedListener = null;
        onInfoListener = null;
        onStateChangedListener = null;
        onErrorListener = null;
        onCompletionListener = null;
        onVideoSizeChangedListener = null;
        onRenderingStartListener = null;
    }

    @Override
    public void seekTo(long position) {
        this.position = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        lastTickAt = SystemClock.uptimeMillis();
        if (state == IPlayer.started || state == IPlayer.paused) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportPosition();
                }
            });
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    // ---- display: nothing is drawn, since no video is decoded ----

    @Override
    public void setScaleMode(IPlayer.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    @Override
    public void redraw() {
    }

    // ---- listeners ----

    @Override
    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    // ---- reporting ----

    private void cancelPending() {
        handler.removeCallbacks(prepareDone);
        handler.removeCallbacks(tick);
    }

    private void changeState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void reportPosition() {
        if (onInfoListener != null) {
            InfoBean infoBean = new InfoBean();
            infoBean.setCode(InfoCode.CurrentPosition);
            infoBean.setExtraValue(position);
            onInfoListener.onInfo(infoBean);
        }
    }

    /** Errors arrive asynchronously, like every other report. */
    private void reportError(final String msg, final String extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                changeState(IPlayer.error);
                if (onErrorListener != null) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    // Every failure gets this one code here, whatever its cause, while the real
                    // player reports distinct codes for distinct causes.
                    errorInfo.setCode(ErrorCode.ERROR_INVALID_SOURCE);
                    errorInfo.setMsg(msg);
                    errorInfo.setExtra(extra);
                    onErrorListener.onError(errorInfo);
                }
            }
        });
    }
}
