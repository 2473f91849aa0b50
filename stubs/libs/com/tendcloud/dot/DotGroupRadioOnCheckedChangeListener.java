/*
 * Stand-in for the TalkingData RadioGroup tracking wrapper: no analytics are sent, so the app's own
 * listener is handed back unchanged.
 */
package com.tendcloud.dot;

import android.widget.RadioGroup;

public class DotGroupRadioOnCheckedChangeListener {

    public static RadioGroup.OnCheckedChangeListener getOnCheckChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        return listener;
    }
}
