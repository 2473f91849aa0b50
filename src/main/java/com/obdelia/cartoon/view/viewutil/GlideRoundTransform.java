/*
 * Rounds the corners of a bitmap Glide loads, converting the dp radius to pixels once and handing
 * it to TransformationUtils.roundedCorners. The pixel radius also feeds the disk cache key, equals
 * and hashCode, so instances with the same pixel radius share cached results.
 */
package com.obdelia.cartoon.view.viewutil;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角图片，radius 单位 dp。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.obdelia.cartoon.view.viewutil.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public GlideRoundTransform(int dp) {
        // Scales by the system density and truncates: at density 1.5, 3 dp gives 4.5 and becomes 4
        // px.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight go unused; only the corners change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    /**
     * The radius is part of the cache key, so images rounded differently are cached apart.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since both rest on the radius alone.
        return ID.hashCode() * 31 + radius;
    }
}
