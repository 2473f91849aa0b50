/*
 * Binds task rows with a name, description, reward and status button. When the first row is an
 * unfinished type-"1" task, it also shows a highlight guide over that row. showTimes limits that
 * guide to one scheduling per adapter instance, and the "guide_task_app_new" preference, written
 * on dismiss, stops it on later launches. showGuideView builds the guide and keeps it in builder
 * so dismissGuide can close it, and it reports show and dismiss to the listener passed in.
 */
package com.obdelia.cartoon.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.TaskBean;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.guide.TaskComponent;
import com.obdelia.cartoon.view.viewutil.MyGuide;
import com.obdelia.cartoon.view.viewutil.guide.GuideBuilder;

import java.util.List;

public class MyTaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {


    /**
     * Counts guide schedulings. convert raises it to 1 before posting, so later binds of the first
     * row do not schedule another guide.
     */
    private int showTimes=0;
    /**
     * May be null, and every callback checks it before calling.
     */
    private OnGuideStatusListener listener;
    public MyTaskAdapter(List<TaskBean> list,OnGuideStatusListener listener) {
        super(R.layout.adapter_benefit_my_task_layout, list);
        this.listener = listener;

        // Registers bltv_withdraw for child-click events, which are delivered to whatever child
        // click listener is set on the adapter.
        addChildClickViewIds(R.id.bltv_withdraw);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.tv_task_name, item.getName())
                .setText(R.id.tv_task_desc, item.getDesc())
                .setText(R.id.tv_gold_sum,"+"+item.getAmount());
         TextView bltv_withdraw = helper.getView(R.id.bltv_withdraw);
        // Any status other than the exact string "unfinished", including null, falls to the
        // completed styling.
        if ("unfinished".equals(item.getTask_status())) {
            bltv_withdraw.setBackgroundResource(R.drawable.shape_task_open);
            bltv_withdraw.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FC8308));
            bltv_withdraw.setText("去完成");

            // All five conditions must hold: isCheck false, type "1", the preference not yet set,
            // the item at index 0 of the data, and no earlier scheduling. A null type would throw
            // here.
            if (!StaticUtil.isCheck && item.getType().equals("1") && !SPUtils.getInstance().getBoolean("guide_task_app_new",false)
                    && getData().indexOf(item)==0 &&showTimes==0){
                showTimes++;
                RelativeLayout rl_task = helper.getView(R.id.rl_task);
                // The guide is shown one second after this bind returns, so the row has been laid
                // out and attached when the guide reads its location.
                rl_task.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuideView(rl_task);
                    }
                },1000);
            }
        } else {
            bltv_withdraw.setBackgroundResource(R.drawable.shape_task_close);
            bltv_withdraw.setTextColor(ContextCompat.getColor(getContext(),R.color.color_CBCBCB));
            bltv_withdraw.setText("已完成");
        }

    }
  /**
   * Holds the most recently built guide, and stays null until showGuideView runs.
   */
  private   GuideBuilder builder;
    /**
     * Acts only once a guide has been both scheduled and built. Within the one-second delay,
     * showTimes is 1 but builder is still null, so nothing is dismissed.
     */
    public void dismissGuide(){
       if (showTimes>0 && builder!=null) {
           builder.dismissGuide();
       }
    }
    /**
     * The highlight uses alpha 150 with no corner radius or padding, and outside touches and
     * auto-dismiss are off. The highlight-tap listener and dismissGuide are the ways shown here to
     * close it.
     */
    public  void showGuideView(View viewById) {
        builder = new GuideBuilder();
        builder.setTargetView(viewById)
                .setAlpha(150)
                .setHighTargetCorner(0)
                .setHighTargetPadding(0)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                if (listener!=null){
                    listener.onGuideShow();
                }
            }

            @Override
            public void onDismiss() {
                LogUtil.i("==onDismiss==");
                // The flag is written on dismiss, not on show, so a guide that was displayed and
                // closed counts as seen. A guide that was never shown leaves the flag false for
                // the next launch.
                SPUtils.getInstance().put("guide_task_app_new",true);
                if (listener!=null){
                    listener.onGuideDismiss();
                }
            }
        });
        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                builder.dismissGuide();
            }
        });

        builder.addComponent(new TaskComponent());
        MyGuide guide = builder.createGuide();
         guide.setShouldCheckLocInWindow(true);
         // getContext() is cast to Activity, so the adapter must be attached to a RecyclerView
         // whose context is an Activity, or a ClassCastException follows.
         guide.show(((Activity)(getContext())));
    }

    /**
     * Implemented by the host to react when the guide appears and after it is dismissed.
     */
    public  interface OnGuideStatusListener{
        void onGuideShow();
        void onGuideDismiss();
    }
}
