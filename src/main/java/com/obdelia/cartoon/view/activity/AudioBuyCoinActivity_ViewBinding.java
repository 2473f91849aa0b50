/*
 * Binds AudioBuyCoinActivity's eight view fields to the layout under a root view. It wires three
 * clickable views to the activity's single onViewClicked, which tells them apart by view id: the
 * next-title text, the back icon and the buy button. unbind nulls the fields and detaches those
 * three listeners. It works only once; a second call throws.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class AudioBuyCoinActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private AudioBuyCoinActivity target;

  /**
   * These three fields keep the clickable views so unbind can still reach them after the
   * activity's own fields are nulled.
   */
  private View view7f0904cd;

  private View view7f090192;

  private View view7f09050a;

  public AudioBuyCoinActivity_ViewBinding(AudioBuyCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioBuyCoinActivity_ViewBinding(final AudioBuyCoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    // The next-title view is both a bound field and a click source. It is looked up once and then
    // cast, rather than fetched with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_next_title_layout, "field 'tvNextTitleLayout' and method 'onViewClicked'");
    target.tvNextTitleLayout = Utils.castView(view, R.id.tv_next_title_layout, "field 'tvNextTitleLayout'", TextView.class);
    view7f0904cd = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSetmeal = Utils.findRequiredViewAsType(source, R.id.rv_setmeal, "field 'rvSetmeal'", RecyclerView.class);
    target.tvHintInfo = Utils.findRequiredViewAsType(source, R.id.tv_hint_info, "field 'tvHintInfo'", TextView.class);
    target.tvMyAudioCoin = Utils.findRequiredViewAsType(source, R.id.tv_my_audio_coin, "field 'tvMyAudioCoin'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad_buy_audio, "field 'ivAd'", ImageView.class);
    target.adFrameBuyAudio = Utils.findRequiredViewAsType(source, R.id.ad_frame_buy_audio, "field 'adFrameBuyAudio'", FrameLayout.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the buy button's click is bound here, with no field; onViewClicked recognises it by id.
    view = Utils.findRequiredView(source, R.id.tv_to_buy, "method 'onViewClicked'");
    view7f09050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioBuyCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the guard above.
    this.target = null;

    target.tvNameTitleLayout = null;
    target.tvNextTitleLayout = null;
    target.rvSetmeal = null;
    target.tvHintInfo = null;
    target.tvMyAudioCoin = null;
    target.ivAd = null;
    target.adFrameBuyAudio = null;
    target.rlAd = null;

    // Each click listener is replaced with what DotOnclickListener returns for null. The reference
    // is then dropped so the binding no longer holds the view.
    view7f0904cd.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f0904cd = null;
    view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090192 = null;
    view7f09050a.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f09050a = null;
  }
}
