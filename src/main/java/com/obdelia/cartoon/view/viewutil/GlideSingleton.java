/*
 * Loads images into ImageViews through Glide, with one shared instance handed out by getInstance.
 * Three methods build a Glide RequestOptions and pass a URL or resource id straight to Glide, each
 * with its own caching and transforms. The blur method instead downloads the bitmap itself through
 * HttpsUtils, blurs it with BlurUtils and sets it on the view from an RxJava chain whose threads
 * come from SchedulersCompat. The downloaded bitmap is passed between the stages of that chain in
 * a one-element array, so the final consumer can recycle it.
 */
package com.obdelia.cartoon.view.viewutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.cartoon.application.GlideApp;
import com.obdelia.cartoon.utils.BlurUtils;
import com.obdelia.cartoon.utils.HttpsUtils;
import com.obdelia.cartoon.utils.SchedulersCompat;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class GlideSingleton {

    private GlideSingleton() {
    }

    public static GlideSingleton getInstance() {
        return GlideSingleton.SingletonHolder.instance;
    }

    /**
     * The JVM creates instance when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static final GlideSingleton instance = new GlideSingleton();
    }

    /**
     * errosImage is shown while loading, on failure, and as the fallback when url is null.
     * CenterCrop fills the view and crops whatever overflows.
     */
    public void loadImageview(Context context, String url, ImageView imageView,int errosImage){
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//硬盘缓存
                .error(errosImage)
                .placeholder(errosImage)
                .fallback(errosImage)
                .transforms(new CenterCrop());
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * The transforms run in order: FitCenter first, then GlideRoundTransform with argument 2. The
     * request goes through GlideApp rather than Glide.
     */
    public void loadNormalImageview(Context context, String url, ImageView imageView, int errosImage){
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//硬盘缓存
                .error(errosImage)
                .placeholder(errosImage)  //加载成功之前占位图
                .fallback(errosImage)
                .transforms(new FitCenter(),new GlideRoundTransform(2));

        GlideApp.with(context).load(url).apply(options).into(imageView);
    }
    /**
     * redId is a resource id, not a URL. RESOURCE caches only the decoded resource on disk.
     */
    public void loadGif(Context context, ImageView imageView,int redId){
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(redId)
                .apply(options)
                .into(imageView);
    }

    public void loadVagueImage(final Context context, String url, final ImageView mIv_background){
        // With any null argument the method returns without changing the view.
        if (context==null ||url==null ||mIv_background==null){
            return;
        }
        mIv_background.setTag(null);
        // Holds the downloaded source bitmap so it can be recycled once the blurred copy is shown
        final Bitmap[] bitmap = {null};
        Observable.just(url)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) {
                        InputStream inputStream;
                        try {
                            // If fetching the stream throws, null is returned. If only decoding
                            // throws, bitmap[0] stays null and is returned.
                            inputStream = HttpsUtils.getInputStreamFromUrl(s);
                            try {
                                bitmap[0] = HttpsUtils.getFitSampleBitmap(inputStream);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return bitmap[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) {
                        // The blur gets the application context in a WeakReference rather than the
                        // caller's context, and uses a radius of 14.
                        return BlurUtils.with(new WeakReference<>(context.getApplicationContext())).bitmap(bitmap).radius(14).blur();
                    }
                })
                .compose(SchedulersCompat.<Bitmap>applyIoSchedulers())
                .subscribe(new Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap blurredBitmap) throws Exception {
                                   mIv_background.setImageBitmap(blurredBitmap);
                                   // Setting bitmap[0] to null after recycling means the same
                                   // source bitmap is not recycled a second time.
                                   if (bitmap[0]!=null){
                                       if (!bitmap[0].isRecycled()){
                                           bitmap[0].recycle();
                                       }
                                       bitmap[0] = null;
                                   }
                               }
                           }, new Consumer<Throwable>() {
                    // Any error, including one from a null bitmap in the map stages, is dropped
                    // here and the view keeps its current image.
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

}
