/*
 * Mirrors a hidden EditText into four one-character TextViews from the view_phone_code layout.
 * Each text change rewrites every box, filling box i with character i of the text and blanking the
 * rest. Then the listener hears onSucess when the text is exactly as long as the number of boxes,
 * and onInput otherwise.
 */
package com.obdelia.cartoon.view.viewutil;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelia.cartoon.R;

/**
 * SMS code input: the digits typed into a hidden EditText show one per box. A full code reports
 * onSucess(code); any other change reports onInput().
 */
public class PhoneCode extends RelativeLayout {

    private final EditText mEditText;
    private final TextView[] mBoxes;
    private OnInputListener onInputListener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_phone_code, this, true);
        // The number of boxes here is the code length showCode checks for.
        mBoxes = new TextView[]{
                findViewById(R.id.tv_phone_code_0),
                findViewById(R.id.tv_phone_code_1),
                findViewById(R.id.tv_phone_code_2),
                findViewById(R.id.tv_phone_code_3)};
        mEditText = findViewById(R.id.edt_phone_code_input);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so boxes empty as characters are
                // removed.
                showCode(s.toString());
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < mBoxes.length; i++) {
            // e.g. the text 12 fills boxes 0 and 1 and empties 2 and 3.
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // The boxes are updated even with no listener set.
        if (onInputListener == null) {
            return;
        }
        // Only an exact length of four reports onSucess; a longer text reports onInput and shows
        // just its first four characters.
        if (code.length() == mBoxes.length) {
            onInputListener.onSucess(code);
        } else {
            onInputListener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * The digits typed so far.
     */
    public String getPhoneCode() {
        return mEditText.getText().toString();
    }

    public interface OnInputListener {
        /**
         * All boxes are filled.
         */
        void onSucess(String code);

        /**
         * The code changed and is not complete.
         */
        void onInput();
    }
}
