/*
 * Binds the four views that AudioRecommendFragment marks with @BindView. The constructor looks up
 * each one by id in the source view and casts it to the field's type. unbind, which may be called
 * once, sets those fields back to null.
 */
package com.obdelia.cartoon.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdelia.cartoon.R;

public class AudioRecommendFragment_ViewBinding implements Unbinder {
  private AudioRecommendFragment target;

  public AudioRecommendFragment_ViewBinding(AudioRecommendFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_audio_recommend, "field 'recyclerView'", RecyclerView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioRecommendFragment target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlAd = null;
    target.flAd = null;
    target.ivAd = null;
  }
}
