/*
 * Shows a bottom popup listing stop-playback options and reports the tapped row's index to
 * OnSelectExitListener. The constructor keeps the currently chosen index, inflates the layout,
 * requests or hides the ad area, and configures the window. It then builds the list and marks the
 * row at selectPosition through setType(1). A tap reports its position and dismisses the popup,
 * and dismissing restores the host window's alpha to 1.
 */
package com.obdelia.cartoon.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.OperationBean;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.adapter.SelectSpeedAdapter;
import com.obdelia.cartoon.view.viewutil.NormalDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectPlayExitWindow extends PopupWindow {

    private Context context;
    private Activity activity;
    private View inflate;
    private OnSelectExitListener listener;
    private int selectPosition;
    private RelativeLayout rlAd;
    private FrameLayout flAd;
    private ImageView ivAd;

    public SelectPlayExitWindow(Context context, int selectPosition, OnSelectExitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.selectPosition = selectPosition;
        // The context must be an Activity, because backgroundAlpha changes its window; any other
        // Context makes this cast throw ClassCastException.
        activity = (Activity) context;
        initWindow();
    }

    private void initWindow() {
        inflate = LayoutInflater.from(context).inflate(R.layout.pop_play_speed_select_layout, null);

        // The ad views are taken from the inflated layout before it becomes the content view,
        // which is enough for initAdSdk because it only needs the view references.
        rlAd = inflate.findViewById(R.id.rl_ad);
        flAd = inflate.findViewById(R.id.fl_ad);
        ivAd = inflate.findViewById(R.id.iv_ad);

        initAdSdk();

        setContentView(inflate);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        initView();
    }

    private void initAdSdk(){
        // When StaticUtil.isCheck is true, no ad is requested and the ad container is hidden.
        if (!StaticUtil.isCheck){
            AdManagement.getInstance().getAdData(context, 7, rlAd, flAd, ivAd);
        }else {
            rlAd.setVisibility(View.GONE);
        }
    }

    private void initView() {
        RecyclerView rvPlaySpeed = inflate.findViewById(R.id.rv_play_speed);

        NormalDecoration itemDecoration = new NormalDecoration(context, 1);
        Drawable drawable = context.getResources().getDrawable(R.drawable.shape_rv_item_decoration_line);
        itemDecoration.setDrawable(drawable);
        rvPlaySpeed.addItemDecoration(itemDecoration);

        // The row order defines the codes passed to onSelectExit: 0 off, 1 after the current
        // audio, 2 after two episodes, 3 after three, 4 to 8 after 10, 20, 30, 60 and 90 minutes,
        // and 9 custom. The numbers in the beanN names do not follow this order, so only the order
        // of the add calls counts when inserting or moving a row.
        List<OperationBean> data = new ArrayList<>();
        OperationBean bean1 = new OperationBean();
        bean1.setTitle("不开启");
        data.add(bean1);

        OperationBean bean2 = new OperationBean();
        bean2.setTitle("播放完当前声音");
        data.add(bean2);

        OperationBean bean8 = new OperationBean();
        bean8.setTitle("播放两集声音");
        data.add(bean8);

        OperationBean bean9 = new OperationBean();
        bean9.setTitle("播放三集声音");
        data.add(bean9);

        OperationBean bean3 = new OperationBean();
        bean3.setTitle("10分钟后");
        data.add(bean3);

        OperationBean bean4 = new OperationBean();
        bean4.setTitle("20分钟后");
        data.add(bean4);

        OperationBean bean5 = new OperationBean();
        bean5.setTitle("30分钟后");
        data.add(bean5);

        OperationBean bean6 = new OperationBean();
        bean6.setTitle("60分钟后");
        data.add(bean6);

        OperationBean bean7 = new OperationBean();
        bean7.setTitle("90分钟后");
        data.add(bean7);

        OperationBean bean10 = new OperationBean();
        bean10.setTitle("自定义");
        data.add(bean10);

        // Marks the current choice. selectPosition must be 0 to 9, otherwise get throws
        // IndexOutOfBoundsException.
        data.get(selectPosition).setType(1);

        SelectSpeedAdapter adapter = new SelectSpeedAdapter(data);
        rvPlaySpeed.setLayoutManager(new LinearLayoutManager(context));
        rvPlaySpeed.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the raw row position with no mapping, so it matches the codes of the row
                // order above.
                listener.onSelectExit(position);
                dismiss();
            }
        });
    }

    /**
     * Sets the host window's alpha and adds FLAG_DIM_BEHIND; the dismiss listener calls it with
     * 1.0f.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    public interface OnSelectExitListener {
        /**
         * type is the tapped row index, from 0 to 9.
         */
        void onSelectExit(int type);
    }

}
