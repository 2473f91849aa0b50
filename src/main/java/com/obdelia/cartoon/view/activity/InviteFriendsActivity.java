/*
 * Runs the invite-friends screen, which shows balance, invite count, invite code, rolling
 * broadcast lines, task progress and a shareable poster. initView sets the title and progress
 * grid, then creates the presenter and fires four independent requests. Each request has its own
 * onGet callback that fills its views. The poster shared by the WX buttons is a bitmap captured
 * from the poster layout and cached in mPosterBitmap. The user-info and poster callbacks reset
 * that cache because they change the poster's content. Returning from withdrawal with RESULT_OK
 * reloads the user info so the balance refreshes.
 */
package com.obdelia.cartoon.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.noober.background.view.BLTextView;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.bean.InviteFriendsActiveDetailBean;
import com.obdelia.cartoon.bean.UserBean;
import com.obdelia.cartoon.contract.InviteFriendsContract;
import com.obdelia.cartoon.presenter.InviteFriendsPresenter;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.utils.ToastUtil;
import com.obdelia.cartoon.utils.WXUtils;
import com.obdelia.cartoon.view.adapter.InviteProgressAdapter;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class InviteFriendsActivity extends BaseMvpActivity<InviteFriendsPresenter> implements InviteFriendsContract.View{

    @BindView(R.id.tv_invite_money)
    TextView tvInviteMoney;
    @BindView(R.id.tv_invite_sum)
    TextView tvInviteSum;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.vf)
    ViewFlipper vf;
    @BindView(R.id.view_invite_poster)
    RelativeLayout viewInvitePoster;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rv_invite_progress)
    RecyclerView rvInvitePro;
    @BindView(R.id.tv_poster_code)
    TextView tvPosterCode;
    @BindView(R.id.iv_poster_qr_code)
    ImageView ivPosterQrCode;
    @BindView(R.id.v_title_line)
    View vTitleLine;
    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.tv_rule_info)
    TextView tv_rule_info;
    @BindView(R.id.tv_popy)
    BLTextView tvPopy;
    @BindView(R.id.tv_share_friends_circle)
    TextView tvShareFriendsCircle;
    @BindView(R.id.tv_share_friends)
    TextView tvShareFriends;

    /**
     * Cached capture of viewInvitePoster. Null means the next share captures the layout again.
     */
    private Bitmap mPosterBitmap;
    /**
     * Matched in onActivityResult to know the result came from WithdrawalActivity.
     */
    private static final int REQUEST_CODE=1;
    private InviteProgressAdapter inviteProgressAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends_layoutq;
    }

    @Override
    public void onClick(View v) {
    }



    private void initData() {
        // The presenter is attached before the four requests below, since their results come back
        // through this view.
        mPresenter=new InviteFriendsPresenter();
        mPresenter.attachView(this);

        mPresenter.getUserInfo();
        mPresenter.getRollADList();
        mPresenter.getActiveDetail();
        mPresenter.getPoster();


    }

    private void initUI() {
        tv_rule_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_rule_info.getPaint().setAntiAlias(true);
        // The grid has three columns. The adapter starts with a null list and gets its data from
        // onGetActiveDetail through setList.
        rvInvitePro.setLayoutManager(new GridLayoutManager(this,3));
        inviteProgressAdapter=new InviteProgressAdapter(null);
        rvInvitePro.setAdapter(inviteProgressAdapter);
    }


    @Override
    public void initView() {
        tvTitle.setText("邀请好友");
        vTitleLine.setVisibility(View.GONE);
        // initUI runs first so that inviteProgressAdapter exists before any result can call
        // setList on it.
        initUI();
        initData();
    }

    /**
     * Adds one flipper child per string and never removes old ones, so a repeated callback appends
     * to the existing lines. An empty list adds nothing but still starts flipping.
     */
    private void initBroadCastAD(List<String> list ) {
        for (int i = 0; i < list.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.view_viewflipper_layout, null);
            TextView textView = view.findViewById(R.id.tv);
            textView.setText(list.get(i));
            vf.addView(view);
        }
        //设置翻页的时间间隔
        vf.setFlipInterval(2000);
        //进入Activity时是否自动开始翻页
        vf.setAnimateFirstView(false);
        //开始翻页
        vf.startFlipping();
    }

    @Override
    protected void onDestroy() {
        // Flipping is stopped before super.onDestroy. The null check covers a flipper that was
        // never bound.
        if(vf!=null&&vf.isFlipping()){
            vf.stopFlipping();
        }
        super.onDestroy();
    }

    @OnClick({R.id.bltv_look_friends, R.id.bltv_now_withdraw, R.id.iv_back_title_layout, R.id.tv_now_invite_friend,R.id.tv_popy,R.id.tv_rule_info,
            R.id.tv_share_friends_circle, R.id.tv_share_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bltv_look_friends:
                startActivity(InviteFriendsListActivity.class);
                break;
            case R.id.bltv_now_withdraw:
                // The result comes back in onActivityResult, which refreshes the balance.
                startActivityForResult(WithdrawalActivity.class, REQUEST_CODE);
                break;
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.tv_rule_info:
                Bundle bundle=new Bundle();
                // AboutActivity picks its content from this "type" value.
                bundle.putString("type","invite_rule");
                startActivity(AboutActivity.class, bundle);
                break;
            case R.id.tv_share_friends_circle:
                // Shares to the friends circle only when the WX check passes. Otherwise it just
                // shows a toast.
                if (WXUtils.getInstance(this).isWeixinAvilible(InviteFriendsActivity.this)) {
                    // The poster is captured from the on-screen layout on the first share and then
                    // reused until the invite code or QR code callback arrives and clears it.
                    if (mPosterBitmap == null) {
                        mPosterBitmap = ImageUtils.view2Bitmap(viewInvitePoster);
                    }
                    WXUtils.getInstance(InviteFriendsActivity.this).shareImg(mPosterBitmap, WXUtils.SHARE_WX_CIRCLE);
                } else {
                    showToast(this,"请先安装微信后重试");
                }
                break;
            case R.id.tv_share_friends:
            // Both buttons share the same image to friends, using the same cache rule as the
            // circle share.
            case R.id.tv_now_invite_friend:
                if (WXUtils.getInstance(this).isWeixinAvilible(InviteFriendsActivity.this)) {
                    if (mPosterBitmap == null) {
                        mPosterBitmap = ImageUtils.view2Bitmap(viewInvitePoster);
                    }
                    WXUtils.getInstance(InviteFriendsActivity.this).shareImg(mPosterBitmap, WXUtils.SHARE_WX_FRIENDS);
                } else {
                    showToast(this,"请先安装微信后重试");
                }
                break;
            case R.id.tv_popy:
                // Copies whatever the code view shows now. Before onGetUserInfo arrives, that is
                // the layout's own text.
                String code=tvInviteCode.getText().toString();
                ClipboardManager cm = (ClipboardManager) InviteFriendsActivity.this.getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, code));
                ToastUtil.showToast(InviteFriendsActivity.this, "邀请码复制成功");
                break;

        }
    }

    @Override
    public void onGetUserInfo(UserBean bean) {
        StaticUtil.setUserBean(bean);
        tvInviteMoney.setText(bean.getBalance());
        // Wrapped in String.valueOf so the count is shown as text and not read by setText as a
        // resource id.
        tvInviteSum.setText(String.valueOf(bean.getInvit_count()));
        tvInviteCode.setText(bean.getInviter_code());
        // The poster shows the same code as the page. Its text has just changed, so the cached
        // capture is dropped.
        tvPosterCode.setText(bean.getInviter_code());
        mPosterBitmap = null;
    }

    @Override
    public void onGetRollADList(List<String> list) {
        initBroadCastAD(list);
    }

    @Override
    public void onGetActiveDetail(InviteFriendsActiveDetailBean bean) {
        tvShow.setText(bean.getTask_info().getName());
        tvRule.setText(bean.getRule());
        List<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean> list=bean.getTask_info().getSub_task();
        inviteProgressAdapter.setList(list);
    }

    @Override
    public void onGetPoster(InviteFriendPosterBean bean) {
        // Encodes the share URL as a 114 dp square QR image, with the logo bitmap passed in as the
        // overlay. The poster changed, so the cache below is cleared.
        Bitmap bitmap= CodeUtils.createImage(bean.getUser_share_url(), SizeUtils.dp2px(114), SizeUtils.dp2px(114), BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        ivPosterQrCode.setImageBitmap(bitmap);
        mPosterBitmap = null;
    }

    @Override
    public void onError(int code, String message) {
        dismissProgressDialog();
        showToast(InviteFriendsActivity.this, message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a RESULT_OK from the withdrawal request reloads the user info. A cancelled
        // withdrawal leaves the values shown as they are.
        if(requestCode==REQUEST_CODE&&resultCode== Activity.RESULT_OK){
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void addOnClick() {

    }

}
