package com.obdelia.cartoon.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * Blurs a bitmap: BlurUtils.with(context).bitmap(b).radius(r).blur(). The blur is done in plain
 * Java (three box blur passes, close to a Gaussian blur), so it runs on any thread and needs
 * nothing from the context.
 */
public class BlurUtils {
    private Bitmap mBitmap;
    private int mRadius = 1;

    private BlurUtils() {
    }

    public static BlurUtils with(WeakReference<Context> context) {
        return new BlurUtils();
    }

    public BlurUtils bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public BlurUtils radius(int radius) {
        mRadius = Math.max(1, radius);
        return this;
    }

    /**
     * Returns a new blurred bitmap; the source bitmap is left as it is.
     */
    public Bitmap blur() {
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        mBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Three passes of radius r/3 spread about as far as one Gaussian of radius r.
        int passRadius = Math.max(1, mRadius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, passRadius, true);
            boxBlur(temp, pixels, w, h, passRadius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * One box blur pass along rows (horizontal) or columns, with a running sum per channel; pixels
     * past the edge repeat the edge pixel.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = ((sa / window) << 24) | ((sr / window) << 16)
                        | ((sg / window) << 8) | (sb / window);
                int add = in[start + clamp(i + r + 1, length) * step];
                int remove = in[start + clamp(i - r, length) * step];
                sa += (add >>> 24) - (remove >>> 24);
                sr += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                sg += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                sb += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
