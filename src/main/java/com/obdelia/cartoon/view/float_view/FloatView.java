/*
 * Implements the floating player card as a FrameLayout that holds one inflated child and places
 * that child itself. A drag changes the shared FloatViewParams and requests a layout. onLayout
 * then clamps the card inside the frame and writes the clamped place back into params. The touch
 * listener uses the system touch slop to tell a tap from a drag. It reports onMoved on each drag
 * step, and onDragged or onClick on release. The play button hands back the last state given to
 * playOption.
 */
package com.obdelia.cartoon.view.float_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.view.audio.PlayAudioManager;

/**
 * The floating audio player: a small card over the screen with the book's title, a play / pause
 * button and a close button. It fills the content frame but takes touches only on the card,
 * which can be dragged; a tap on the card reports onClick, the buttons onOption(state) and
 * onClose. params.x / y are the card's place in the content frame.
 */
public class FloatView extends FrameLayout implements IFloatView {

    /** playOption states. */
    private static final int PLAY_OPTION_PLAYING = 0;

    /**
     * getParams returns this same object, so a holder of it sees the moves and clamping done here.
     */
    private final FloatViewParams params;
    private final View content;
    private final ImageView ivPlay;
    private final TextView tvTitle;
    private final int touchSlop;
    private FloatViewListener floatViewListener;
    /**
     * Starts as 1, the paused value, until playOption is called.
     */
    private int playOption = 1;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public FloatView(Context context, FloatViewParams params) {
        super(context);
        this.params = params;
        // How far, in pixels, a finger may travel from the down point before the press counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Inflated without attaching so it can be added with the params' width and height instead
        // of the layout's own size.
        content = LayoutInflater.from(context).inflate(R.layout.view_float_player, this, false);
        addView(content, new LayoutParams(params.width, params.height));
        ivPlay = content.findViewById(R.id.iv_float_play);
        tvTitle = content.findViewById(R.id.tv_float_title);
        // The title is read once, at construction, from the player's current book.
        AudioBookDetailBean book = PlayAudioManager.getInstance().getBookDetailBean();
        if (book != null && book.getTitle() != null) {
            tvTitle.setText(book.getTitle());
        }
        ivPlay.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatViewListener != null) {
                    floatViewListener.onOption(playOption);
                }
            }
        }));
        content.findViewById(R.id.tv_float_close).setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatViewListener != null) {
                    floatViewListener.onClose();
                }
            }
        }));
        content.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onCardTouch(event);
            }
        });
    }

    private boolean onCardTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // The slop is measured from the down point, so several small moves still add up to
                // a drag.
                if (!dragging && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    // Only whole pixels are applied, and lastX / lastY advance by the same
                    // amounts, so the remainder carries into the next event. For example, a move
                    // of 3.7 px shifts the card by 3 and leaves 0.7 for the next event.
                    int dx = (int) (x - lastX);
                    int dy = (int) (y - lastY);
                    params.x += dx;
                    params.y += dy;
                    lastX += dx;
                    lastY += dy;
                    requestLayout();
                    if (floatViewListener != null) {
                        floatViewListener.onMoved();
                    }
                } else {
                    // Below the slop the anchor follows the finger. The distance covered before
                    // the drag starts is therefore never applied to the card; only the step in
                    // which the drag begins is applied.
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_CANCEL falls to default, so dragging stays as it is until the next down
                // resets it.
                if (floatViewListener != null) {
                    if (dragging) {
                        floatViewListener.onDragged();
                    } else {
                        floatViewListener.onClick();
                    }
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true for every event, including down, keeps the following move and up events
        // coming to this listener.
        return true;
    }

    /**
     * Keeps the card inside this view and puts it at params.x / y.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Measured sizes are used because the child gets its frame only in this method.
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        // For a frame 1080 wide and a card 300 wide, x is kept in 0..780, so 900 becomes 780. A
        // card wider than the frame is pinned at 0.
        params.x = Math.max(0, Math.min(params.x, getWidth() - w));
        params.y = Math.max(0, Math.min(params.y, getHeight() - h));
        content.layout(params.x, params.y, params.x + w, params.y + h);
    }

    /**
     * 0 playing, 1 paused.
     */
    @Override
    public void playOption(int playOption) {
        this.playOption = playOption;
        if (playOption == PLAY_OPTION_PLAYING) {
            ivPlay.setImageResource(R.mipmap.ic_start_listener);
        } else {
            ivPlay.setImageResource(R.mipmap.ic_stop_listener);
        }
    }

    @Override
    public void setFloatViewListener(FloatViewListener floatViewListener) {
        this.floatViewListener = floatViewListener;
    }

    @Override
    public FloatViewParams getParams() {
        // Reports the laid-out size once there is one. Before the first layout the width and
        // height are 0, and the values from the constructor are kept.
        params.width = content.getWidth() > 0 ? content.getWidth() : params.width;
        params.height = content.getHeight() > 0 ? content.getHeight() : params.height;
        return params;
    }
}
