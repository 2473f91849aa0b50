/*
 * Shows a full-screen popup with two pickers for choosing an hour and a minute, used to set a
 * custom stop-playback time. The constructor splits an incoming minute count into hour and minute
 * strings, inflates the layout, and registers this object as value and scroll listener on both
 * pickers. It then loads the initial values into the pickers and hands the confirm and cancel
 * buttons to the caller's listeners. As the user scrolls, onValueChange rewrites hourdata and
 * minutedata, which the caller reads back through the getters. initAdSdk is separate and runs only
 * when the caller invokes it.
 */
package com.obdelia.cartoon.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.viewutil.NumberPickerView;

public class AutoSettingPlayExitWindow extends PopupWindow implements NumberPickerView.OnValueChangeListener, NumberPickerView.OnScrollListener, NumberPicker.Formatter {

    private View view;
   //小时和分钟
    private NumberPickerView hours, minute;
    private TextView confrim, cancel;
  //默认小时和分钟
    private String hourdata = "0", minutedata = "5";

    private Context context;
    private Activity activity;

    private RelativeLayout rlAd;
    private FrameLayout flAd;
    private ImageView ivAd;

    public AutoSettingPlayExitWindow(final Activity context, int minute, View.OnClickListener confimListener, View.OnClickListener cancelListener) {
        super(context);
        this.context = context;
        this.activity = context;
        // A zero keeps the defaults; otherwise, for example, 95 minutes becomes hour "1" and
        // minute "35".
        if (minute != 0) {
            int hour = minute / 60;
            minute = minute % 60;
            this.hourdata = String.valueOf(hour);
            this.minutedata = String.valueOf(minute);
        }
        // Inflated without a parent, and every later findViewById call, including those in
        // initAdSdk, searches this view, so it must exist before initView and initcontrols run.
        view = LayoutInflater.from(context).inflate(R.layout.pop_time_exit, null);
        initView();
        initcontrols();
        // Runs after initcontrols because it needs the picker fields that call assigns.
        initPicker();
        confrim.setOnClickListener(confimListener);
        cancel.setOnClickListener(cancelListener);

    }

    /**
     * Looks up each ad view only once and reuses it on later calls. When StaticUtil.isCheck is
     * true, no ad is requested and the ad container is hidden instead.
     */
    public void initAdSdk(){
        if (rlAd == null) {
            rlAd = view.findViewById(R.id.rl_ad);
        }
        if (flAd == null) {
            flAd = view.findViewById(R.id.fl_ad);
        }
        if (ivAd == null) {
            ivAd = view.findViewById(R.id.iv_ad);
        }

        if (!StaticUtil.isCheck){
            AdManagement.getInstance().getAdData(context, 7, rlAd, flAd, ivAd);
        }else {
            rlAd.setVisibility(View.GONE);
        }
    }

    private void initPicker() {

        hours.setMinValue(0);
        hours.setMaxValue(23);
        hours.setValue(Integer.parseInt(this.hourdata));
        minute.setMinValue(1);
        minute.setMaxValue(11);
        // The minute picker counts in steps of five, so the stored minutes are divided by 5: "35"
        // gives 7, and the default "5" gives 1, the picker's minimum. Integer division drops any
        // remainder, so 37 also gives 7.
        minute.setValue(Integer.parseInt(this.minutedata) / 5);
    }

    private void initView() {
        setContentView(view);
        //设置Popwindow的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置Popwindow的高
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // A partly transparent black backdrop fills the rest of the full-screen window.
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        //点击弹窗内容上方的区域时关闭
        view.setOnTouchListener((v, event) -> {
            // Tapping above the top edge of the content panel closes the popup. The check runs
            // only on ACTION_UP, and returning true consumes every touch on the root view.
            int height = view.findViewById(R.id.tixingpop_layout).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });
    }

    private void initcontrols() {

        hours = view.findViewById(R.id.hour_tixingpicker);
        minute = view.findViewById(R.id.minute_tixingpicker);
        confrim = view.findViewById(R.id.numberpicker_confirm_health);
        cancel = view.findViewById(R.id.numberpicker_cancel_health);
        hours.setOnValueChangedListener(this);
        minute.setOnValueChangedListener(this);
        hours.setOnScrollListener(this);
        minute.setOnScrollListener(this);


    }

    /**
     * Pads single-digit values with a leading zero, so 7 becomes "07" while 12 stays "12".
     */
    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    public String getHourdata() {
        return hourdata;
    }

    public void setHourdata(String hourdata) {
        this.hourdata = hourdata;
    }

    public String getMinutedata() {
        return minutedata;
    }

    public void setMinutedata(String minutedata) {
        this.minutedata = minutedata;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        switch (picker.getId()){
            case R.id.hour_tixingpicker:
                // Finds the label for the new value by subtracting the picker's minimum from it,
                // then drops the label's last two characters and stores the rest. For the minute
                // picker, value 7 with minimum 1 reads label index 6.
                String text =picker.getDisplayedValues()[newVal - picker.getMinValue()];
                setHourdata(text.substring(0,text.length()-2));
                break;
            case R.id.minute_tixingpicker:
                String text1 =picker.getDisplayedValues()[newVal - picker.getMinValue()];
                setMinutedata(text1.substring(0,text1.length()-2));
                break;
        }
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
        // Only logs the scroll state; scrolling by itself changes no stored data.
        Log.e("TAG","TixingDatePickPopupWindow"+scrollState);
    }
}
