/*
 * Small working replacement of FlycoDialog: the action of one dialog button.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {

    void onBtnClick();
}
