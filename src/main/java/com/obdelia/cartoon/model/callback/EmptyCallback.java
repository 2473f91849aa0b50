/*
 * LoadSir empty-state page that inflates R.layout.loading_empty; returning true from onReloadEvent
 * consumes taps, so the reload listener does not fire.
 */
package com.obdelia.cartoon.model.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.obdelia.cartoon.R;

public class EmptyCallback extends Callback {
    @Override protected int onCreateView() {
        return R.layout.loading_empty;
    }

    @Override protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
