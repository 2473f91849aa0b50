/*
 * Supplies a guide overlay with the task guide image and constant placement values that the guide
 * code reads through the Component interface.
 */
package com.obdelia.cartoon.view.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.view.viewutil.guide.Component;

public class TaskComponent implements Component {


    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(layoutParams);
        ImageView iv = new ImageView(inflater.getContext());
        iv.setImageResource(R.mipmap.guide_task);
        //设置引导图
        ll.removeAllViews();
        ll.addView(iv);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return 220;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

}
