package com.obdelia.cartoon.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Keyboard and compound drawable helpers.
 */
public class SystemUtil {

    /**
     * Hides the soft keyboard when a touch goes down outside the focused input field.
     */
    public static void keyboardPackUp(MotionEvent event, Activity activity) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows drawable at its own size left of the text, replacing the other compound drawables.
     */
    public static void setTextViewLeftDrawable(TextView textView, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows the drawable resource drawableRes above the text.
     */
    public static void setTextViewTopDrawable(TextView textView, int drawableRes) {
        setTextViewTopDrawable(textView, ContextCompat.getDrawable(textView.getContext(), drawableRes));
    }

    /**
     * Shows drawable at its own size above the text, replacing the other compound drawables.
     */
    public static void setTextViewTopDrawable(TextView textView, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
