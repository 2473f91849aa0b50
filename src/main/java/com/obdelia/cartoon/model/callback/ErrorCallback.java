/*
 * LoadSir error-state page that supplies only R.layout.loading_error and keeps LoadSir's default
 * onReloadEvent.
 */
package com.obdelia.cartoon.model.callback;

import com.kingja.loadsir.callback.Callback;
import com.obdelia.cartoon.R;

public class ErrorCallback extends Callback {
    @Override protected int onCreateView() {
        return R.layout.loading_error;
    }
}
