/*
 * Contract for the floating view; FloatWindowManager reads getParams on dismiss to remember its
 * geometry.
 */
package com.obdelia.cartoon.view.float_view;

public interface IFloatView {

    void playOption(int playOption);

    void setFloatViewListener(FloatViewListener floatViewListener);

    FloatViewParams getParams();

}
