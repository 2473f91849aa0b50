/*
 * Connects AudioCoinBuyRecordActivity to its layout. The constructor finds the title text, the
 * history list and its refresh container under the source root and stores them on the activity. It
 * also wires the back button to the activity's no-argument onViewClicked. unbind may run only
 * once; after it, the activity fields are null and the back button's old listener is dropped.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;

public class AudioCoinBuyRecordActivity_ViewBinding implements Unbinder {
  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public AudioCoinBuyRecordActivity_ViewBinding(AudioCoinBuyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioCoinBuyRecordActivity_ViewBinding(final AudioCoinBuyRecordActivity target, View source) {
    this.target = target;

    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_buy_audio_coin_history_activity, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout_buy_audio_coin_history_activity, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back view is kept only in this binding, not on the activity, so that unbind can later
    // replace its listener.
    View view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  int _talking_data_codeless_plugin_modified;

  private AudioCoinBuyRecordActivity target;

  private View viewBack;

  @Override
  public void unbind() {
    AudioCoinBuyRecordActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Replacing the listener drops the old one, which held a reference to the activity.
    viewBack.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBack = null;
  }
}
