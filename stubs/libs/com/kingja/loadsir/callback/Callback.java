/*
 * Small working replacement of LoadSir: one state view (loading, empty, error, ...) a LoadService
 * can show over its target. The subclass names the layout in onCreateView(); the view is inflated
 * once per callback and reused.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    private View rootView;

    /** The layout of this state's view. */
    protected abstract int onCreateView();

    /**
     * Called when the state's view is tapped. Returning true consumes the tap, so the reload
     * listener is not called.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** The state's view was shown. */
    public void onAttach(Context context, View view) {
    }

    /** The state's view was taken away. */
    public void onDetach() {
    }

    /** The state's view, inflated from onCreateView() on first use. */
    public View obtainRootView(Context context, ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        }
        return rootView;
    }

    /** Lets the LoadService ask whether a tap reaches its reload listener. */
    public boolean handleReloadEvent(Context context, View view) {
        return onReloadEvent(context, view);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
