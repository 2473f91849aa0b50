/*
 * Shows the user's invited friends in a vertical list, together with an invite poster view whose
 * code text and QR image come from the presenter. initView attaches a new
 * InviteFriendsListPresenter and configures the RecyclerView around the shared friendList. It then
 * asks for both the friend list and the poster. Results come back through
 * OnGetInviteFriendsListSuccess and onGetPoster. Both share actions render viewInvitePoster to a
 * bitmap and hand it to WXUtils for sharing to friends.
 */
package com.obdelia.cartoon.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.noober.background.view.BLTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.InviteFriendListBean;
import com.obdelia.cartoon.bean.InviteFriendPosterBean;
import com.obdelia.cartoon.contract.InviteFriendsListContract;
import com.obdelia.cartoon.presenter.InviteFriendsListPresenter;
import com.obdelia.cartoon.utils.WXUtils;
import com.obdelia.cartoon.view.adapter.InviteFriendsListAdapter;
import com.obdelia.cartoon.view.viewutil.MyRVItemDecoration;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsListActivity extends BaseMvpActivity<InviteFriendsListPresenter> implements InviteFriendsListContract.View {

    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.tv_poster_code)
    TextView tvPosterCode;
    @BindView(R.id.iv_poster_qr_code)
    ImageView ivPosterQrCode;
    @BindView(R.id.view_invite_poster)
    RelativeLayout viewInvitePoster;
    @BindView(R.id.tv_name_title_layout)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bltv_invite_friends)
    BLTextView blInvite;

    /**
     * The same list instance is handed to the adapter's constructor and later to setList, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<InviteFriendListBean> friendList = new ArrayList<>();
    private InviteFriendsListAdapter mAdapter;
    /**
     * Inflated on the first empty result and reused afterwards, so the listener on its invite text
     * is attached only once.
     */
    private View emptyView;

    @Override
    public void initView() {
        // The presenter must be attached before initData runs, because its results are delivered
        // back to this view.
        mPresenter = new InviteFriendsListPresenter();
        mPresenter.attachView(this);
        tvTitle.setText("我的好友");
        rv.setLayoutManager(new LinearLayoutManager(this));
        MyRVItemDecoration myRVItemDecoration = new MyRVItemDecoration(this, LinearLayoutManager.VERTICAL);
        myRVItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_rv_item_decoration_line));
        rv.addItemDecoration(myRVItemDecoration);
        mAdapter = new InviteFriendsListAdapter(friendList);
        rv.setAdapter(mAdapter);
        // Called last, so the adapter is already set when either callback arrives.
        initData();
    }


    /**
     * 获取好友列表和海报
     */
    private void initData() {
        mPresenter.getInviteFriendsList();
        mPresenter.getPoster();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friendslist_layoutq;
    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Receives clicks from the generated binding's debounced listeners for both ids; it branches
     * on the view id.
     */
    @OnClick({R.id.bltv_invite_friends, R.id.iv_back_title_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.bltv_invite_friends:
                // The poster is captured in whatever state it is drawn at click time, so sharing
                // before onGetPoster has run sends it without the code and QR image.
                Bitmap bitmap = ImageUtils.view2Bitmap(viewInvitePoster);
                WXUtils.getInstance(this).shareImg(bitmap, WXUtils.SHARE_WX_FRIENDS);
                break;
        }
    }


    @Override
    public void OnGetInviteFriendsListSuccess(List<InviteFriendListBean> list) {
        // Clearing first makes a repeated delivery replace the shown friends instead of appending
        // to them.
        friendList.clear();
        // A null list and an empty list both take the empty-state branch.
        if (list != null && list.size() > 0) {
            friendList.addAll(list);
            mAdapter.setList(friendList);
        } else {

            // The invite button is hidden because the empty view carries its own invite action.
            blInvite.setVisibility(View.GONE);
            mAdapter.setList(null);
            if (emptyView == null) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.friend_empty, null);
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有好友，快去邀请");
                TextView tv_gowho = emptyView.findViewById(R.id.tv_gowho);
                tv_gowho.setText("去邀请");
                // Repeats the bltv_invite_friends share path, so both entry points send the same
                // poster bitmap.
                tv_gowho.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = ImageUtils.view2Bitmap(viewInvitePoster);
                        WXUtils.getInstance(InviteFriendsListActivity.this).shareImg(bitmap, WXUtils.SHARE_WX_FRIENDS);
                    }
                }));
            }
            mAdapter.setEmptyView(emptyView);

        }

    }

    @Override
    public void onGetPoster(InviteFriendPosterBean posterBean) {
        //显示海报
        tvPosterCode.setText(posterBean.getInviter_code());
        // Encodes the share URL into a square QR image of 114dp converted to pixels, with the
        // R.mipmap.logo bitmap passed as the logo argument.
        Bitmap QrCodeBitmap = CodeUtils.createImage(posterBean.getUser_share_url(), SizeUtils.dp2px(114), SizeUtils.dp2px(114), BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        ivPosterQrCode.setImageBitmap(QrCodeBitmap);
    }


    /**
     * Also dismisses the progress dialog, in case showLoading opened it before the request failed.
     */
    @Override
    public void onError(int errorCode, String message) {
        dismissProgressDialog();
        showToast(this, message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }
}
