/*
 * Supplies a guide overlay that shows a guide image and passes taps on it to a listener given at
 * construction. It also returns fixed placement values for the guide code. The owner reacts to the
 * tap through OnGuideClickListener, for example to move on or close the guide.
 */
package com.obdelia.cartoon.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.view.viewutil.guide.Component;

public class BookShelfComponent implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(layoutParams);
        ImageView iv = new ImageView(inflater.getContext());
        iv.setImageResource(R.mipmap.guide_isee);
        ll.removeAllViews();
        ll.addView(iv);
        ll.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the constructor was given a null listener, a tap here throws a
                // NullPointerException.
                guideClickListener.onGuideClick();
            }
        }));
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 100;
    }

    @Override
    public int getYOffset() {
        return -50;
    }

    private OnGuideClickListener guideClickListener;

    /**
     * The listener is stored once here and read on each tap.
     */
    public BookShelfComponent(OnGuideClickListener guideClickListener) {
        this.guideClickListener = guideClickListener;
    }

    public interface OnGuideClickListener {
        void onGuideClick();
    }
}
