/*
 * Small working replacement of the willy ScaleRatingBar: a horizontal row of five stars showing a
 * rating from 0 to 5; each star is filled in proportion to the part of the rating it covers.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Unlike the library's bar, which reads its star count, rating, star size, padding and drawables
 * from XML attributes and lets the user tap or drag to change the rating, this stub reads no
 * attributes of its own. It always shows five 14dp stars, 2dp apart, drawn as paths in fixed
 * colours, and the rating changes only through setRating.
 */
public class ScaleRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;
    private static final int STAR_DP = 14;
    private static final int GAP_DP = 2;

    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round(STAR_DP * density);
        int gap = Math.round(GAP_DP * density);
        for (int i = 0; i < NUM_STARS; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = i < NUM_STARS - 1 ? gap : 0;
            addView(new StarView(context), params);
        }
    }

    /** Clamped to 0..5. */
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        for (int i = 0; i < NUM_STARS; i++) {
            ((StarView) getChildAt(i)).setFill(Math.max(0, Math.min(1, this.rating - i)));
        }
    }

    public float getRating() {
        return rating;
    }

    /** One star: grey outline area, gold up to the filled fraction of its width. */
    private static final class StarView extends View {

        private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float fill;

        StarView(Context context) {
            super(context);
            emptyPaint.setColor(Color.parseColor("#DDDDDD"));
            fillPaint.setColor(Color.parseColor("#FFB400"));
        }

        void setFill(float fill) {
            this.fill = fill;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            path.reset();
            float cx = w / 2f;
            float cy = h / 2f;
            float outer = Math.min(w, h) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float r = i % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, emptyPaint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(0, 0, getWidth() * fill, getHeight());
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
        }
    }
}
