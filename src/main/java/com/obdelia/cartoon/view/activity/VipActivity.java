/*
 * Shows the membership screen. VipPresenter loads the packages, sign-in coupon counts, the user's
 * VIP state and a recommended audio book, and each result is drawn in its matching
 * VipContract.View callback. A purchase runs from the buy button through SelectPayPopWindow's
 * onSelectPay to getPayInfo, then to WeChat or Alipay. A reported payment success starts a short
 * order-status polling loop, and a confirmed order refreshes the user info and sets isBuyVip for
 * the result returned on back. One AliPlayer plays the recommended chapter, with its state
 * mirrored into playerState for the play button and onPause.
 */
package com.obdelia.cartoon.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioBookRecommendBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.BaseEvent;
import com.obdelia.cartoon.bean.PayBean;
import com.obdelia.cartoon.bean.PayStatusBean;
import com.obdelia.cartoon.bean.SignCouponBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.bean.VipPackageBean;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.contract.VipContract;
import com.obdelia.cartoon.presenter.VipPresenter;
import com.obdelia.cartoon.utils.PayResult;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.StringUtil;
import com.obdelia.cartoon.utils.WXUtils;
import com.obdelia.cartoon.view.ad.AdManagement;
import com.obdelia.cartoon.view.adapter.AudioRecommendListAdapter;
import com.obdelia.cartoon.view.adapter.SetmealAdapter;
import com.obdelia.cartoon.view.popwindow.SelectPayPopWindow;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipContract.View, SelectPayPopWindow.OnSelectPayListener {

    @BindView(R.id.tv_buy_user_assgenment)
    TextView tvBuyUserAssgenment;
    /**
     * The agreement sentence under the buy area; assgenment holds the bracketed title inside it,
     * which setsHintInfo turns into a link.
     */
    private String buyAssgenment = "购买即表示同意《万画筒漫画会员协议》";
    private String[] assgenment = {"《万画筒漫画会员协议》"};
    /**
     * Titles searched for in the vip_hint_info string. Their array position picks the page opened
     * on click (0 VIP agreement, 1 user agreement, 2 privacy), so this order must match the switch
     * in setsHintInfo.
     */
    private String[] hintInfos = {"《VIP会员服务协议》", "《用户协议》", "《隐私协议》"};
    @BindView(R.id.tv_hint_info)
    TextView tvHintInfo;
    @BindView(R.id.tv_to_buy)
    TextView tvToBuy;
    @BindView(R.id.rl_bottom_open_vip)
    RelativeLayout rlBottomOpen;
    @BindView(R.id.scroll_vip)
    NestedScrollView scrollView;
    @BindView(R.id.rv_setmeal)
    RecyclerView rvSetmeal;
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.rl_vip_no)
    RelativeLayout rlVipNo;
    @BindView(R.id.iv_head_vip)
    ImageView ivHeadVip;
    @BindView(R.id.iv_head_un_vip)
    ImageView ivHeadUnVip;
    @BindView(R.id.tv_user_name_vip)
    TextView tvUserNameVip;
    @BindView(R.id.tv_vip_date_vip)
    TextView tvVipDateVip;
    @BindView(R.id.tv_un_vip_hint)
    TextView tvUnVipHint;
    @BindView(R.id.tv_vip_date_un_vip)
    TextView tvVipDateUnVip;
    @BindView(R.id.tv_name_un_vip)
    TextView tvNameUnVip;
    @BindView(R.id.tv_sign_num)
    TextView tvSignNum;
    @BindView(R.id.tv_evey_month_chance)
    TextView tvEveyMonthChance;
    @BindView(R.id.rv_recommend_list)
    RecyclerView rvRecommendList;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @BindView(R.id.tv_book_desc)
    TextView tvBookDesc;
    @BindView(R.id.iv_book_img)
    ImageView ivBookImg;
    @BindView(R.id.edt_qr_code)
    EditText editText;
    @BindView(R.id.ad_frame_vip)
    FrameLayout adFrame;
    @BindView(R.id.iv_ad_vip)
    ImageView ivAd;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.ll_good_book)
    LinearLayout layoutGoodBook;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommendBook;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    private SelectPayPopWindow payPopWindow;
    /**
     * Bottom of the agreement line, read lazily on the first scroll because views are not laid out
     * yet in initView. While it reads 0 it is read again on the next scroll.
     */
    private int hintY;
    private SetmealAdapter setmealAdapter;
    /**
     * Index of the chosen package in setmealAdapter. It starts at 0 and onSelectPay checks it
     * against the list size before use.
     */
    private int mSelectPosition = 0;
    private AudioRecommendListAdapter audioRecommendAdapter;
    private UserBean userBean;
    /**
     * Set after a confirmed payment or a redeemed code, so that the back button returns RESULT_OK
     * with isVip=true.
     */
    private boolean isBuyVip;
    /**
     * Last state reported by the player's state listener; the play-button toggle and onPause both
     * branch on it.
     */
    private int playerState;
    private AudioBookRecommendBean recommendBean;
    private AliPlayer aliyunVodPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        // The presenter must be attached before the three requests at the end. EventBus must be
        // registered before a WeChat result event can arrive.
        mPresenter = new VipPresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        tvNameTitleLayout.setText("我的会员");
        initScrollView();
        setsHintInfo(buyAssgenment, tvBuyUserAssgenment, assgenment);
        setsHintInfo(getResources().getString(R.string.vip_hint_info), tvHintInfo, hintInfos);
        initLoadBefor();
        initRecyclerview();
        initAd();
        // Three independent requests; each answer comes back in its own success callback, in no
        // fixed order.
        mPresenter.getVipPackages();
        mPresenter.getSignCoupon();
        mPresenter.getRecommendAudio();
    }

    private void initScrollView() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView NestedScrollView, int x, int y, int oldx, int oldy) {
                if (hintY == 0) {
                    hintY = tvBuyUserAssgenment.getBottom();
                }
                // Once the scroll offset passes the agreement line, the fixed bottom open-VIP bar
                // appears, and scrolling back above it hides the bar again. The visibility checks
                // skip redundant setVisibility calls on every scroll tick.
                if (y > hintY) {
                    if (rlBottomOpen.getVisibility() != View.VISIBLE) {
                        rlBottomOpen.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rlBottomOpen.getVisibility() != View.GONE) {
                        rlBottomOpen.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initAd() {
        // When StaticUtil.isCheck is set, no ad is requested and the ad container is hidden.
        if (!StaticUtil.isCheck) {
            AdManagement.getInstance().getAdData(this, 14, rlAd, adFrame, ivAd);
        } else {
            rlAd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from LoginActivity with RESULT_OK and a stored token reloads the user, and
        // showUserInfo then redraws the header.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(Constant.TOKEN)) {
                mPresenter.getUserInfo();
            }
        }
    }

    /**
     * Shared by every LoginActivity launch on this screen, so any successful login lands in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    private void initLoadBefor() {
        // Both a token and a cached user are required for the user request. Otherwise the non-VIP
        // panel shows and nothing is requested.
        if (!TextUtils.isEmpty(Constant.TOKEN) && StaticUtil.getUserBean() != null) {
            mPresenter.getUserInfo();
        } else {
            rlVip.setVisibility(View.GONE);
            rlVipNo.setVisibility(View.VISIBLE);
        }
    }

    private void showUserInfo() {
        if (userBean != null) {
            // Stores the fresh user globally before drawing, so the cached copy that initLoadBefor
            // checks holds the latest VIP state.
            StaticUtil.setUserBean(userBean);
            int vip_status = userBean.getVip_status();
            String header_image = userBean.getHeader_image();
            // Status 1 shows the VIP panel, and 0 or 2 shows the non-VIP panel. Any other value
            // leaves both panels and the buy label as they were.
            switch (vip_status) {
                case 1:
                    if (rlVip.getVisibility() != View.VISIBLE) {
                        rlVip.setVisibility(View.VISIBLE);
                        rlVipNo.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(header_image)) {
                        Uri uri = Uri.parse(header_image);
                        ivHeadVip.setImageURI(uri);
                    } else {
                        ivHeadVip.setImageResource(R.mipmap.f4_head);
                    }
                    tvUserNameVip.setText(userBean.getNick_name());
                    tvVipDateVip.setText("VIP会员到期：" + userBean.getVip_due_date());
                    tvToBuy.setText("立即购买");
                    // Coupon counts are fetched again each time a VIP user is drawn, in addition
                    // to the request made in initView.
                    mPresenter.getSignCoupon();
                    break;
                case 0:
                case 2:
                    if (rlVipNo.getVisibility() != View.VISIBLE) {
                        rlVip.setVisibility(View.GONE);
                        rlVipNo.setVisibility(View.VISIBLE);
                    }
                    // The non-VIP panel shows the due-date label with no date after it.
                    tvVipDateUnVip.setText("VIP会员到期：");
                    tvUnVipHint.setText("您还未加入“万画筒漫画”VIP会员服务");
                    tvNameUnVip.setText(userBean.getNick_name());
                    tvToBuy.setText("立即开通");
                    if (!TextUtils.isEmpty(header_image)) {
                        Uri uri = Uri.parse(header_image);
                        ivHeadUnVip.setImageURI(uri);
                    } else {
                        ivHeadUnVip.setImageResource(R.mipmap.f4_head);
                    }
                    break;
            }
        }
    }

    private void initRecyclerview() {
        // Both adapters start empty and are filled later through setList from the presenter
        // callbacks.
        setmealAdapter = new SetmealAdapter(null);
        setmealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // A tap only records and highlights the package; the purchase reads this index
                // later in onSelectPay.
                mSelectPosition = i;
                setmealAdapter.setSelectPosition(mSelectPosition);
                setmealAdapter.notifyDataSetChanged();
            }
        });
        rvSetmeal.setLayoutManager(new GridLayoutManager(this, 3));
        rvSetmeal.setAdapter(setmealAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRecommendList.setLayoutManager(linearLayoutManager);
        audioRecommendAdapter = new AudioRecommendListAdapter(null);
        rvRecommendList.setAdapter(audioRecommendAdapter);
        audioRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Passes the tapped book to AudioDetailActivity both as its id and as the
                // parcelable detail. The featured book in onViewClicked uses the same bundle keys.
                AudioBookDetailBean audioBookDetailBean = audioRecommendAdapter.getData().get(i);
                Bundle bundle = new Bundle();
                bundle.putLong("bookId", audioBookDetailBean.getListenid());
                bundle.putParcelable("book_detail", audioBookDetailBean);
                startActivity(AudioDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.iv_back_title_layout, R.id.iv_play, R.id.tv_open_vip, R.id.tv_to_buy, R.id.rl_recommend, R.id.tv_commit_qrcode, R.id.ll_userinfo_un_vip})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                // setResult is called only here, carrying isVip=true when a purchase or code
                // succeeded during this visit.
                if (isBuyVip) {
                    intent = new Intent();
                    bundle = new Bundle();
                    bundle.putBoolean("isVip", true);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.tv_open_vip:
                // Scrolls back to the top of the page, which also drops the offset below hintY and
                // hides the bottom bar.
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tv_to_buy:
                // Buying needs a login. Without a token the login screen opens, and its result is
                // handled in onActivityResult.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivityForResult(LoginActivity.class, REQUEST_CODE);
                    return;
                }
                // The popup is built once and reused. The chosen payment method comes back through
                // onSelectPay.
                if (payPopWindow == null) {
                    payPopWindow = new SelectPayPopWindow(VipActivity.this, VipActivity.this);
                }
                // Dims the window behind the popup while it is shown at the bottom of the root
                // layout.
                payPopWindow.backgroundAlpha(0.5f);
                payPopWindow.showAtLocation((View) findViewById(R.id.ll_vip), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_recommend:
                if (recommendBean != null) {
                    AudioBookDetailBean bookInfo = recommendBean.getBookInfo();
                    if (bookInfo != null) {
                        bundle = new Bundle();
                        bundle.putLong("bookId", bookInfo.getListenid());
                        bundle.putParcelable("book_detail", bookInfo);
                        startActivity(AudioDetailActivity.class, bundle);
                    }
                }
                break;
            case R.id.iv_play:
                if (aliyunVodPlayer != null) {
                    // paused resumes and started pauses. Any other state calls prepare, and the
                    // OnPreparedListener starts playback once ready.
                    if (playerState == IPlayer.paused) {
                        aliyunVodPlayer.start();
                    } else if (playerState == IPlayer.started) {
                        aliyunVodPlayer.pause();
                    } else {
                        aliyunVodPlayer.prepare();
                    }
                }
                break;
            case R.id.tv_commit_qrcode:
                // Redeeming a code also requires a login first.
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    startActivityForResult(LoginActivity.class, REQUEST_CODE);
                    return;
                }
                // Trimmed so that a code made only of spaces counts as empty. A non-empty code
                // goes to vipCode, and its answer arrives in onCodeVipSuccess.
                String text = editText.getText().toString().trim();
                if (text.length() > 0) {
                    mPresenter.vipCode(text);
                } else {
                    showToast(this, "请输入兑换码");
                }
                break;
            case R.id.ll_userinfo_un_vip:
                if (TextUtils.isEmpty(Constant.TOKEN)) {
                    // Tapping the non-VIP user area only opens login when logged out; when logged
                    // in it does nothing.
                    startActivityForResult(LoginActivity.class, REQUEST_CODE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The what value of the Alipay result message that goAlipay's worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order number of the current payment, set in onPayInfoSuccess and sent with each status
     * check.
     */
    private String orderId;
    /**
     * Status checks made since the last reset; onCheckOrderSuccess stops polling once this reaches
     * five.
     */
    private int checkNum;

    /**
     * Created on the main thread while the activity is built, so the Alipay result handled here
     * runs on the UI thread even though payV2 ran on a worker thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Starts polling from a zero count; the first status check runs one second
                        // later.
                        showProgressDialog();
                        checkNum = 0;
                        handlerCheck.postDelayed(runnableQuery, 1000);
                    } else {
                        showToast(VipActivity.this, "支付失败");
                    }
                    break;
                }
            }
        }
    };
    private Handler handlerCheck = new Handler();

    /**
     * Each run counts one attempt and asks the server for the order status. onCheckOrderSuccess
     * decides whether to post the next run. A failed request reaches onError, which posts nothing,
     * so polling ends there.
     */
    private Runnable runnableQuery = new Runnable() {

        @Override
        public void run() {
            checkNum++;
            mPresenter.checkOrder(orderId);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes any pending status check so it cannot call the presenter after the screen is
        // gone.
        handlerCheck.removeCallbacks(runnableQuery);
        // Stops and releases the player and clears the field, so no later callback reuses the
        // released instance.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
            aliyunVodPlayer.release();
            aliyunVodPlayer = null;
        }
    }

    /**
     * Marks each param found in hint as a link that leaves out its first and last characters, the
     * brackets. In the first agreement sentence the title starts at index 7 and is 11 characters
     * long, so the span covers 8 to 17: the nine characters between the brackets.
     */
    private void setsHintInfo(String hint, TextView tvHint, String[] params) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(hint);
        for (int i = 0; i < params.length; i++) {
            int index = hint.indexOf(params[i]);
            // A copy of the loop index for the click handler, which cannot capture the changing
            // loop variable.
            int finalI = i;
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    switch (finalI) {
                        case 0:
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "vip_agreement");
                            startActivity(AboutActivity.class, bundle);
                            break;
                        case 1:
                            bundle = new Bundle();
                            bundle.putString("type", "agreement");
                            startActivity(AboutActivity.class, bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putString("type", "privacy");
                            startActivity(AboutActivity.class, bundle);
                            break;
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the links in the grey resource color with an underline instead of the
                    // default link style.
                    ds.setColor(getResources().getColor(R.color.color_979797));
                    ds.setUnderlineText(true);
                }
            }, index + 1, index + params[i].length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A transparent highlight stops the text from flashing a background when tapped.
        // LinkMovementMethod is what lets the ClickableSpan receive the taps.
        tvHint.setHighlightColor(0);
        tvHint.setText(stringBuilder);
        tvHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onGetVipPackagesSuccess(List<VipPackageBean> vipPackageBeans) {
        // Replaces the package list. mSelectPosition is kept as it was, and onSelectPay checks it
        // against the new size.
        setmealAdapter.setList(vipPackageBeans);
    }

    @Override
    public void onGetUserInfoSuccess(UserBean userBean) {
        this.userBean = userBean;
        showUserInfo();
    }

    @Override
    public void onGetSignCouponSuccess(SignCouponBean signCouponBean) {
        // Shows the remaining make-up coupons and the monthly allowance from the coupon bean.
        tvSignNum.setText("补签到券剩余：" + signCouponBean.getNot_use());
        tvEveyMonthChance.setText("每月补签" + signCouponBean.getCoupon_number() + "次劵");
    }

    @Override
    public void onPayInfoSuccess(PayBean bean, int payType) {
        switch (payType) {
            case 1:
                // WeChat (type 1) needs the app installed, and the order id is stored only when
                // the payment actually starts. Type 2 goes straight to Alipay. Any other type does
                // nothing.
                if (WXUtils.getInstance(this).isWeixinAvilible(this)) {
                    orderId = bean.getOrder_sn();
                    goWeiXinPay(bean.getData_str());
                } else {
                    showToast(this, "请先安装微信后重试");
                }
                break;
            case 2:
                orderId = bean.getOrder_sn();
                goAlipay(bean.getData_str());
                break;
        }

    }

    private void goWeiXinPay(String str) {
        WXUtils.getInstance(this).wechatPay(str);
    }

    private void goAlipay(String dataStr) {
        // data_str arrives as a JSON string literal, so Gson unwraps it into the plain order
        // string passed to payV2.
        String encodeStr = GsonUtils.fromJson(dataStr, String.class);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the payment flow, so it runs on this worker
                // thread. Its result map goes back to the UI thread through mHandler.
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(encodeStr, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onCheckOrderSuccess(PayStatusBean checkOrder) {
        // pay_status 1 ends polling and reloads the user. Otherwise another check is posted 2 s
        // later while fewer than five were made: check 1 runs at 1 s and checks 2 to 5 follow
        // every 2 s. After the fifth unpaid answer the dialog closes and the count resets.
        if (checkOrder.getPay_status() == 1) {
            showToast(this, "支付成功");
            isBuyVip = true;
            mPresenter.getUserInfo();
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
    public void onCodeVipSuccess(String code) {
        // A redeemed code is treated like a purchase, so the back button also returns isVip=true.
        isBuyVip = true;
        mPresenter.getUserInfo();
    }

    @Override
    public void onGetRecommendAudio(AudioBookRecommendBean recommendBean) {
        // The book card, the list and the player each handle a null bean themselves; the card and
        // list hide their layouts in that case.
        this.recommendBean = recommendBean;
        showBookInfo();
        showRecommendBookList();
        initVideo();
    }

    private void initVideo() {
        // Without a recommendation or chapter no player is created, and the play button then does
        // nothing.
        if (recommendBean == null) {
            return;
        }
        AudioChapterBean chapterInfo = recommendBean.getChapterInfo();
        if (chapterInfo != null) {
            // The player is created once and reused if the recommendation arrives again; the
            // listeners are registered again and the data source replaced.
            if (aliyunVodPlayer == null) {
                aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
            }
            aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Completion and error both switch back to the stopped icon.
                    ivPlay.setImageResource(R.mipmap.ic_stop_listener);
                }
            });
            aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    ivPlay.setImageResource(R.mipmap.ic_stop_listener);
                }
            });
            // Nothing here calls prepare. The first play-button tap prepares the player, and this
            // listener starts playback once it is ready.
            aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    aliyunVodPlayer.start();
                }
            });
            aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {

                }
            });
            // Every state change is recorded for the play button and onPause; only the started
            // state shows the playing icon.
            aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int newState) {
                    playerState = newState;
                    if (newState == IPlayer.started) {
                        ivPlay.setImageResource(R.mipmap.ic_start_listener);
                    } else {
                        ivPlay.setImageResource(R.mipmap.ic_stop_listener);
                    }
                }
            });
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(chapterInfo.getMediaurl());
            // Only sets the source. Loading begins on the first prepare from the play button.
            aliyunVodPlayer.setDataSource(urlSource);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aliyunVodPlayer != null) {
            // Pauses only a playing player. On return, playback resumes through the play button,
            // since the paused state is recorded.
            if (playerState == IPlayer.started) {
                aliyunVodPlayer.pause();
            }
        }
    }

    private void showRecommendBookList() {
        if (recommendBean != null) {
            List<AudioBookDetailBean> goodBook = recommendBean.getGoodBook();
            // A null or empty good-book list hides the whole section instead of showing an empty
            // row.
            if (goodBook != null && goodBook.size() > 0) {
                audioRecommendAdapter.setList(goodBook);
            } else {
                layoutGoodBook.setVisibility(View.GONE);
            }
        } else {
            layoutGoodBook.setVisibility(View.GONE);
        }
    }

    private void showBookInfo() {
        if (recommendBean != null) {
            AudioBookDetailBean bookInfo = recommendBean.getBookInfo();
            if (bookInfo != null) {
                tvBookTitle.setText(bookInfo.getTitle());
                tvBookAuthor.setText("作者：" + bookInfo.getAuthor());
                tvBookDesc.setText(bookInfo.getDesc());
                GlideSingleton.getInstance().loadImageview(this, bookInfo.getImagefname(), ivBookImg, R.mipmap.ic_img_bg);
            } else {
                rlRecommendBook.setVisibility(View.GONE);
            }
        } else {
            rlRecommendBook.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectPay(int payType) {
        // Returns when fewer packages are loaded than the index needs, for example a tap on a
        // payment method before any package arrived.
        if (mSelectPosition >= setmealAdapter.getData().size()) {
            return;
        }
        long id = setmealAdapter.getData().get(mSelectPosition).getId();
        mPresenter.getPayInfo(id, payType);
    }

    @Override
    public void onError(int code, String msg) {
        // Also closes the dialog left open by polling or loading before the message is shown.
        dismissProgressDialog();
        showToast(this, msg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(BaseEvent.PaySuccess event) {
        // Only a WeChat success event starts polling, with the same reset count and 1 s first
        // delay as the Alipay path. Other types are logged and ignored.
        String type = StringUtil.isStringEmpty(event.getType());
        LogUtils.i("----paySuccess----type---->" + type);
        if (!TextUtils.isEmpty(type)) {
            if ("wxPay".equals(type)) {
                showProgressDialog();
                checkNum = 0;
                handlerCheck.postDelayed(runnableQuery, 1000);
            }
        }
    }

}
