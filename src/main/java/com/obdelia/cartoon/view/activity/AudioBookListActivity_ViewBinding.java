/*
 * Binds an AudioBookListActivity's title text, list and refresh layout to views found under a root
 * view, and sends back-button clicks to the activity's onViewClicked. unbind nulls those fields
 * and detaches the click listener. The one-argument constructor searches the window's decor view,
 * so the activity's content must already be set or the required lookups fail. A binding can be
 * unbound only once.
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

public class AudioBookListActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private AudioBookListActivity target;

  /**
   * Holds the back button only so that unbind can detach its click listener after the activity's
   * fields are cleared.
   */
  private View view7f090192;

  public AudioBookListActivity_ViewBinding(AudioBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioBookListActivity_ViewBinding(final AudioBookListActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameTitleLayout = Utils.findRequiredViewAsType(source, R.id.tv_name_title_layout, "field 'tvNameTitleLayout'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_audio_book_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeAudioBookList = Utils.findRequiredViewAsType(source, R.id.swipe_audio_book_list, "field 'swipeAudioBookList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_title_layout, "method 'onViewClicked'");
    view7f090192 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioBookListActivity target = this.target;
    // A second unbind call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTitleLayout = null;
    target.recyclerView = null;
    target.swipeAudioBookList = null;

    view7f090192.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f090192 = null;
  }
}
