/*
 * LoadSir loading page whose image plays a frame animation while the page is shown. The animation
 * starts on every attach and stops on detach.
 */
package com.obdelia.cartoon.model.callback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;

public class LoadingCallback extends Callback {

    /**
     * Created on the first attach and reused by later attaches of this callback instance.
     */
    private AnimationDrawable frameAnim;

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // Only the first attach looks up iv_img and binds the drawable as its background. Later
        // attaches just restart the same drawable.
        if(frameAnim == null) {
            ImageView iv_img = view.findViewById(R.id.iv_img);
            frameAnim = (AnimationDrawable) TCApplication.getInstance().getResources().getDrawable(R.drawable.lottery_animlist);
            iv_img.setBackgroundDrawable(frameAnim);
        }
        frameAnim.start();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Covers a detach that arrives before any attach has created the drawable.
        if(frameAnim != null){
            frameAnim.stop();
        }
    }

    @Override protected int onCreateView() {
        return R.layout.loading;
    }
}
