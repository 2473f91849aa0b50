/*
 * Builds a bottom popup that lets the user pick one of three play modes and returns the picked row
 * index through OnSelectModelListener. The constructor stores its arguments and calls initWindow,
 * which inflates the layout, fills or hides the ad slot, configures the popup and then calls
 * initView to build the list. Clicking a row reports its position and dismisses the popup. Every
 * dismissal, including a tap outside, runs backgroundAlpha(1f) so the host activity's window goes
 * back to full opacity.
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

import androidx.recyclerview.widget.DividerItemDecoration;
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

/***
 * 类描 述：播放模式选择
 */
public class SelectPlayModelWindow extends PopupWindow {

    int _talking_data_codeless_plugin_modified;

    private Context context;
    private View inflate;
    private OnSelectModelListener listener;
    private int selectPosition;
    private Activity activity;

    private RelativeLayout rlAd;
    private FrameLayout flAd;
    private ImageView ivAd;

    public SelectPlayModelWindow(Context context, int selectPosition, OnSelectModelListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.selectPosition = selectPosition;

        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here, before the window is built.
        activity = (Activity) context;
        initWindow();
    }

    private void initWindow() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflate = inflater.inflate(R.layout.pop_play_speed_select_layout, null);
        rlAd = inflate.findViewById(R.id.rl_ad);
        flAd = inflate.findViewById(R.id.fl_ad);
        ivAd = inflate.findViewById(R.id.iv_ad);
        // Runs only after the three ad views are looked up, since both branches of initAdSdk use
        // them; they come from the inflated view, so this works before setContentView.
        initAdSdk();
        setContentView(inflate);
        // 设置弹窗的宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Together with setOutsideTouchable(true) below, a background drawable lets touches
        // outside the popup dismiss it; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 设置popWin的显示和消失动画
        setAnimationStyle(R.style.AnimBottom);
        // 设置弹窗可以获得焦点
        setFocusable(true);
        // 设置弹窗可触摸
        setTouchable(true);
        // 设置弹窗外部可点击
        setOutsideTouchable(true);


        /**
         *设置pop关闭监听，用于改变背景透明度
         */
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        initView();
    }

    private void initAdSdk() {
        // When StaticUtil.isCheck is false an ad is requested into the three views; when true the
        // whole ad container is hidden so no empty area shows.
        if (!StaticUtil.isCheck) {
            AdManagement.getInstance().getAdData(context, 7, rlAd, flAd, ivAd);
        } else {
            rlAd.setVisibility(View.GONE);
        }
    }

    private void initView() {
        RecyclerView rvPlaySpeed = inflate.findViewById(R.id.rv_play_speed);
        NormalDecoration decoration = new NormalDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = context.getResources().getDrawable(R.drawable.shape_rv_item_decoration_line);
        decoration.setDrawable(drawable);
        rvPlaySpeed.addItemDecoration(decoration);

        // Row order fixes the index contract: 0 is sequential play, 1 single-episode loop, 2 loop
        // playback, and the same index is both the incoming selectPosition and the value passed to
        // onSelectModel.
        List<OperationBean> operationBeans = new ArrayList<>();
        OperationBean operationBean1 = new OperationBean();
        operationBean1.setTitle("顺序播放");
        operationBeans.add(operationBean1);

        OperationBean operationBean2 = new OperationBean();
        operationBean2.setTitle("单集循环");
        operationBeans.add(operationBean2);

        OperationBean operationBean3 = new OperationBean();
        operationBean3.setTitle("循环播放");
        operationBeans.add(operationBean3);

        // Marks the current mode's row with type 1; selectPosition must be 0 to 2, otherwise get
        // throws IndexOutOfBoundsException while the popup is still being constructed.
        operationBeans.get(selectPosition).setType(1);
        SelectSpeedAdapter adapter = new SelectSpeedAdapter(operationBeans);
        rvPlaySpeed.setLayoutManager(new LinearLayoutManager(context));
        rvPlaySpeed.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener is called before dismiss, so it runs while the popup is still
                // showing and before the window alpha is restored.
                listener.onSelectModel(position);
                dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @参数 bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window, not the popup, and adds
        // FLAG_DIM_BEHIND on every call; the dismiss listener passes 1f to make the window fully
        // opaque again.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 自定义回调接口
     */
    public interface OnSelectModelListener {
        void onSelectModel(int type);
    }

}
