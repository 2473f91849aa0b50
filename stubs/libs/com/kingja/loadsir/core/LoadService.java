/*
 * Small working replacement of LoadSir: switches one registered container between its original
 * view (showSuccess) and the view of a Callback class (showCallback). Each Callback class is
 * created once per service, from its no-argument constructor. A tap on a state view reaches the
 * reload listener unless the callback's onReloadEvent consumes it. Calls from other threads are
 * carried out on the main thread.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Any Callback class with an accessible no-argument constructor is created on its first
 * showCallback and then kept in callbacks; LoadSir's own LoadService shows only callbacks added
 * through its builder and throws IllegalArgumentException for any other.
 */
public class LoadService<T> {

    private final FrameLayout container;
    private final View target;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<?>, Callback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback current;
    private View currentView;

    LoadService(FrameLayout container, View target, Callback.OnReloadListener onReloadListener) {
        this.container = container;
        this.target = target;
        this.onReloadListener = onReloadListener;
    }

    public void showCallback(final Class<?> callbackClass) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showCallback(callbackClass);
                }
            });
            return;
        }
        final Callback callback = obtain(callbackClass);
        if (callback == current) {
            return;
        }
        detachCurrent();
        final Context context = container.getContext();
        final View view = callback.obtainRootView(context, container);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!callback.handleReloadEvent(context, v) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        target.setVisibility(View.INVISIBLE);
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = callback;
        currentView = view;
        callback.onAttach(context, view);
    }

    /** Shows the original view again. */
    public void showSuccess() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showSuccess();
                }
            });
            return;
        }
        detachCurrent();
        target.setVisibility(View.VISIBLE);
    }

    private void detachCurrent() {
        if (current == null) {
            return;
        }
        container.removeView(currentView);
        Callback old = current;
        current = null;
        currentView = null;
        old.onDetach();
    }

    private Callback obtain(Class<?> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            try {
                callback = (Callback) callbackClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + callbackClass.getName(), e);
            }
            callbacks.put(callbackClass, callback);
        }
        return callback;
    }
}
