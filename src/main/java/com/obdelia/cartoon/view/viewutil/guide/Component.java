package com.obdelia.cartoon.view.viewutil.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One picture or text of a guide, placed next to the highlighted target.
 * getAnchor: the side of the target it sits on, 1 left, 2 top, 3 right, 4 bottom, 5 over the
 * target. getFitPosition: how it lines up along that side, 16 with the target's start (left or
 * top edge), 32 with its end, 48 centred. getXOffset / getYOffset: a further shift in dp.
 */
public interface Component {

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
