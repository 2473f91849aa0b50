/*
 * Keeps at most one Dialog at a time in a lazily created shared instance. Every display overload
 * ends in one of two builder methods that dismiss any current dialog, build a new one from the
 * given view and make it full screen width, but do not show it. showDialog then shows it, and
 * setKeyBack and setCancle act on whichever dialog was built last, so call them after a display
 * method.
 */
package com.obdelia.cartoon.view.cartoon.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdelia.cartoon.R;

public class DialogUtils {
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static DialogUtils mInstance;
    /**
     * The only dialog this class tracks; each new display call replaces the reference.
     */
    private Dialog mDialog;

    public static DialogUtils getInstance() {
        if (mInstance == null)
            mInstance = new DialogUtils();
        return mInstance;
    }

    /**
     * Defaults to bottom gravity, transparent background, animation on and cancel on outside
     * touch.
     */
    public void displayDialog(Context activity, View view) {
        displayDialog(activity, view, Gravity.BOTTOM, 0, true);
    }

    public void displayDialog(Context activity, View view, int gravity) {
        displayDialog(activity, view, gravity, 0, true);
    }
    /**
     * Turns off animation and outside-touch cancel.
     */
    public void displayDialogNormal(Context activity, View view, int gravity) {
        displayDialogNormal(activity, view, gravity, 0, false, false);
    }
    /**
     * Like displayDialogNormal, but the caller decides whether an outside touch cancels.
     */
    public void displayDialogNormalCancle(Context activity, View view, int gravity, boolean isCancle) {
        displayDialogNormal(activity, view, gravity, 0, false, isCancle);
    }

    /**
     * Passes background 0, which ColorDrawable draws as fully transparent.
     */
    public void displayDialog(Context activity, View view, int gravity, boolean animation, boolean isCanel) {
        displayDialog(activity, view, gravity, 0, animation, isCanel);
    }


    public void displayDialog(Context activity, View view, int gravity, boolean animation) {
        displayDialog(activity, view, gravity, 0, animation);
    }

    /**
     * Cancel on outside touch defaults to true.
     */
    public void displayDialog(Context activity, View view, int gravity, int background, boolean animation) {
        displayDialog(activity, view, gravity, background, animation, true);
    }

    /**
     * Same as the six-argument displayDialog, under a name that makes the cancel flag explicit.
     */
    public void displayDialogIsCancel(Context activity, View view, int gravity, int background, boolean animation, boolean isCancel) {
        displayDialog(activity, view, gravity, background, animation, isCancel);
    }



    /**
     * Runs the same steps as the six-argument displayDialog.
     */
    public void displayDialogNormal(Context activity, View view, int gravity, int background, boolean animation, boolean isCancel) {
        // A finishing Activity returns before anything changes, so the previous dialog and its
        // reference stay as they were.
        if (activity instanceof Activity && ((Activity)activity).isFinishing()){
            return;
        }
        // Dismissing first keeps the old dialog from staying on screen once its reference is
        // overwritten.
        dismissDialog();
        mDialog = new Dialog(activity, R.style.MenuDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(isCancel);
        Window window = mDialog.getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(background));
        if (animation)
            window.setWindowAnimations(R.style.PopMenuAnimation);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        Display display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Multiplying by 1.0 keeps the full display width, so 1080 px gives a 1080 px wide dialog.
        params.width = (int) (display.getWidth() * 1.0);
        mDialog.getWindow().setAttributes(params);
    }

    public void displayDialog(Context activity, View view, int gravity, int background, boolean animation, boolean isCancel) {
        if (activity instanceof Activity && ((Activity)activity).isFinishing()){
            return;
        }
        dismissDialog();
        mDialog = new Dialog(activity, R.style.MenuDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(isCancel);
        Window window = mDialog.getWindow();
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(background));
        if (animation)
            window.setWindowAnimations(R.style.PopMenuAnimation);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        Display display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        params.width = (int) (display.getWidth() * 1.0);
        mDialog.getWindow().setAttributes(params);
    }
    /**
     * Does nothing when no dialog has been built yet.
     */
    public void setKeyBack(DialogInterface.OnKeyListener listener){
        if (mDialog != null)
            mDialog.setOnKeyListener(listener);
    }

    /**
     * Skips show when the dialog is already visible, so repeated calls do not stack.
     */
    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing())
            mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Returns false when no dialog has been built.
     */
    public boolean isShowing() {
        if (mDialog != null)
            return mDialog.isShowing();
        return false;
    }

    /**
     * Call only after a display method has built the dialog, since mDialog is used directly.
     */
    public void setCancle(DialogInterface.OnCancelListener onCancelListener){
        mDialog.setOnCancelListener(onCancelListener);
    }

}
