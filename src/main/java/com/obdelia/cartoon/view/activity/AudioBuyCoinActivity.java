/*
 * Screen for buying audiobook coins. On start it asks the presenter for the user's wallet, the
 * coin packages and the rule text, shows the packages in a three-column grid and tracks the tapped
 * one. Tapping buy while logged in opens a pay-method popup. Its onSelectPay callback requests pay
 * info for the selected package, and onPayInfoSuccess starts WeChat or Alipay and stores the order
 * id. Both pay paths end in the same polling loop: runnableQuery, posted on handlerCheck, counts
 * the attempt and checks the order, and onCheckOrderSuccess either refreshes the wallet or
 * schedules another check.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.BaseEvent;
import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.RuleBean;
import com.obdelia.cartoon.bean.UserWalletBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.contract.AudioBuyCoinContract;
import com.obdelia.cartoon.presenter.AudioBuyCoinPresenter;
import com.obdelia.cartoon.utils.PayResult;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.StringUtil;
import com.obdelia.cartoon.utils.WXUtils;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.adapter.SetmealAudioCoinAdapter;
import com.obdelia.cartoon.view.popwindow.SelectPayPopWindow;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnSelectPayListener so the pay popup created in onViewClicked reports the chosen pay
 * type back to onSelectPay.
 */
public class AudioBuyCoinActivity extends BaseMvpActivity<AudioBuyCoinPresenter> implements AudioBuyCoinContract.View, SelectPayPopWindow.OnSelectPayListener {

    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.tv_next_title_layout)
    TextView tvNextTitleLayout;
    @BindView(R.id.rv_setmeal)
    RecyclerView rvSetmeal;
    @BindView(R.id.tv_hint_info)
    TextView tvHintInfo;
    @BindView(R.id.tv_my_audio_coin)
    TextView tvMyAudioCoin;

    @BindView(R.id.iv_ad_buy_audio)
    ImageView ivAd;
    @BindView(R.id.ad_frame_buy_audio)
    FrameLayout adFrameBuyAudio;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;


    private SetmealAudioCoinAdapter setmealAdapter;

    private SelectPayPopWindow payPopWindow;

    /**
     * Message code sent by the Alipay worker thread; mHandler acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Set from the pay info response before a pay flow starts, and read by runnableQuery on every
     * order check.
     */
    private String orderId;
    /**
     * Number of order checks made in the current poll; reset to 0 when a payment reports back and
     * after polling gives up.
     */
    private int checkNum;
    /**
     * Index into the adapter's data that onSelectPay buys; only item taps change it.
     */
    private int mSelectPosition = 0;//默认选中第一个套餐


    @Override
    public void initView() {

        // The presenter is created and attached before initData sends its requests, so their
        // callbacks reach this view.
        mPresenter = new AudioBuyCoinPresenter();

        mPresenter.attachView(this);

        // Paired with unregister in onDestroy; without this, paySuccess never receives the WeChat
        // pay event.
        EventBus.getDefault().register(this);

        tvNameTitleLayout.setText("购买听书币");
        tvNextTitleLayout.setText("购买记录");
        tvNextTitleLayout.setVisibility(View.VISIBLE);

        initRecyclerView();

        initAdSdk();

        initData();
    }

    private void initAdSdk(){
        // When StaticUtil.isCheck is set, no ad is requested and the ad container is hidden.
        // Otherwise AdManagement fills rlAd, the frame and the image, with the argument 6.
        if(!StaticUtil.isCheck){
            AdManagement.getInstance().getAdData(this,6,rlAd,adFrameBuyAudio,ivAd);
        }else {
            rlAd.setVisibility(View.GONE);

        }
    }

    private void initRecyclerView() {
        rvSetmeal.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with no data; onGetPackagesSuccess fills it.
        setmealAdapter = new SetmealAudioCoinAdapter(null);
        setmealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mSelectPosition = position;
                setmealAdapter.setSelectPosition(position);
                // A full refresh redraws the previously selected item as well as the new one.
                setmealAdapter.notifyDataSetChanged();
            }
        });
        rvSetmeal.setAdapter(setmealAdapter);
    }

    private void initData() {
        mPresenter.getUserWallet();
        mPresenter.getPackages();
        mPresenter.getRules();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_buy_coin;
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes any queued order check so that runnableQuery does not call the presenter after
        // the screen is destroyed.
        handlerCheck.removeCallbacks(runnableQuery);
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.iv_back_title_layout, R.id.tv_next_title_layout, R.id.tv_to_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_next_title_layout:
                // Both the records link and the buy button send a user without a token to login
                // first.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(AudioCoinBuyRecordActivity.class);
                }
                break;
            case R.id.tv_to_buy:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivity(LoginActivity.class);
                } else {
                    // The popup is created on the first tap and reused on later taps.
                    if (payPopWindow == null) {
                        payPopWindow = new SelectPayPopWindow(this, this);
                    }
                    payPopWindow.backgroundAlpha(0.5f);
                    payPopWindow.showAtLocation((View) findViewById(R.id.ll_buy_audio_coin), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;

        }
    }


    @Override
    public void onGetPackagesSuccess(List<VipPackageBean> packages) {
        setmealAdapter.setList(packages);
    }

    @Override
    public void onPayInfoSuccess(PayBean info, int payType) {
        // A payType of 1 takes the WeChat branch and 2 the Alipay branch; any other value does
        // nothing.
        switch (payType) {
            case 1://微信
                // The order id is stored only when WeChat is installed, so a missing app leaves no
                // order to poll.
                if (WXUtils.getInstance(this).isWeixinAvilible(this)) {
                    orderId = info.getOrder_sn();
                    goWeiXinPay(info.getData_str());
                } else {
                    showToast(this, "请先安装微信后重试");
                }
                break;
            case 2://支付宝
                orderId = info.getOrder_sn();
                goAlipay(info.getData_str());
                break;
        }
    }

    @Override
    public void onCheckOrderSuccess(PayStatusBean info) {
        // checkNum is incremented before each check, so the checks are numbered 1 to 5. The first
        // check is posted after 1 s and each retry after 2 s, so a still-unpaid order is checked
        // at about 1, 3, 5, 7 and 9 s. After the fifth result checkNum is 5, which is not below 5,
        // so polling stops with an error toast.
        if (info.getPay_status() == 1) {
            showToast(this, "支付成功");
            dismissProgressDialog();
            mPresenter.getUserWallet();
        } else {
            if (checkNum < 5) {
                showProgressDialog();
                handlerCheck.postDelayed(runnableQuery, 2000);
            } else {
                dismissProgressDialog();
                handlerCheck.removeCallbacks(runnableQuery);
                checkNum = 0;
                showToast(this, "支付异常");
            }
        }
    }

    @Override
    public void onGetUserWalletSuccess(UserWalletBean bean) {
        if (bean != null) {
            // Shows book_coin; a null wallet shows 0.
            int coin = bean.getBook_coin();
            tvMyAudioCoin.setText(String.valueOf(coin));
        } else {
            tvMyAudioCoin.setText("0");
        }
    }

    @Override
    public void onGetRuleBeanSuccess(RuleBean bean) {
        if (bean != null) {
            tvHintInfo.setText(bean.getRule_text());
        }
    }

    @Override
    public void onError(int code, String msg) {
        // A failed order check ends polling too, because only onCheckOrderSuccess posts the next
        // check.
        dismissProgressDialog();
        showToast(this, msg);
    }

    //----------微信支付回调------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess paySuccess) {
        String type = StringUtil.isStringEmpty(paySuccess.getType());
        LogUtils.i("----paySuccess----type---->" + type);
        // Only an event of type "wxPay" starts polling. The subscriber runs on the main thread
        // because it shows a dialog and posts to handlerCheck.
        if (!TextUtils.isEmpty(type) && "wxPay".equals(type)) {
            showProgressDialog();
            checkNum = 0;
            handlerCheck.postDelayed(runnableQuery, 1000);
        }
    }

    //------------------去微信支付---------------------
    private void goWeiXinPay(String data_str) {
        WXUtils.getInstance(this).wechatPay(data_str);
    }

    //-----------------------去支付宝支付--------------------------------
    private void goAlipay(String data_str) {
        // Parses data_str as a JSON string value to get the order info that is handed to PayTask.
        final String orderInfo = GsonUtils.fromJson(data_str, String.class);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AudioBuyCoinActivity.this);
                // payV2 blocks until the payment screen returns, which is why it runs on a new
                // thread rather than the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is passed to mHandler so it is handled on the main thread, where
                // the UI may be touched.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handler() with no Looper binds to the thread that creates the activity, because this field
     * initializer runs during construction.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" starts order polling; any other status shows a
                    // failure toast without checking the order.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showProgressDialog();
                        checkNum = 0;
                        handlerCheck.postDelayed(runnableQuery, 1000);
                    } else {
                        showToast(AudioBuyCoinActivity.this, "支付失败");
                    }
                    break;
                }

            }
        }
    };


    /**
     * handlerCheck and runnableQuery form the poll loop. Reusing one Runnable instance lets
     * removeCallbacks cancel a queued check.
     */
    private Handler handlerCheck = new Handler();
    private Runnable runnableQuery = new Runnable() {
        @Override
        public void run() {
            checkNum = checkNum + 1;//记录订单查询次数
            mPresenter.checkOrder(orderId);
        }
    };

    //支付方式选择回调
    @Override
    public void onSelectPay(int type) {
        // Assumes onGetPackagesSuccess has filled the adapter with more than mSelectPosition
        // items.
        long vipId = setmealAdapter.getData().get(mSelectPosition).getId();
        mPresenter.getPayInfo(vipId, type);
    }
}
