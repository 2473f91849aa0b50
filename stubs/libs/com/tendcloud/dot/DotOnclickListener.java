/*
 * Stand-in for the TalkingData click tracking wrapper: no analytics are sent, so the app's own
 * listener is handed back and every click still reaches the app (null stays null).
 */
package com.tendcloud.dot;

import android.view.View;

public class DotOnclickListener {

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return listener;
    }
}
