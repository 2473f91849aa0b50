package com.obdelia.cartoon.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the words of a text that match, as the search screens highlight the query.
 */
public class SpanStringUtil {

    /**
     * text with every occurrence of key drawn in color.
     */
    public static SpannableString updateTextColor(String text, int color, String key) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        colorAll(spannable, color, key);
        return spannable;
    }

    /**
     * text with every occurrence of key1 and of key2 drawn in color.
     */
    public static SpannableString updateTextColor(String text, int color, String key1, String key2) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        colorAll(spannable, color, key1);
        colorAll(spannable, color, key2);
        return spannable;
    }

    private static void colorAll(SpannableString spannable, int color, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String text = spannable.toString();
        int start = text.indexOf(key);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
    }
}
