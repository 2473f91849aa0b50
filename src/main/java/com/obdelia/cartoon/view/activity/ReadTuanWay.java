/*
 * Lets the reader choose one of three page-turn animations and saves the choice in SPUtils under
 * "ReadTurnWay" as a ReadSettingManager page-mode constant. On start, the stored mode's marker
 * image is shown. Each row click first hides all three markers through initImageView, then shows
 * its own and writes the new mode at once, with no confirm step. The back icon closes the screen.
 */
package com.obdelia.cartoon.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.view.read.ReadSettingManager;

public class ReadTuanWay extends BaseActivity {


    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.iv_fangzhen)
    ImageView ivFangzhen;
    @BindView(R.id.iv_left_right_slip)
    ImageView ivLeftRightSlip;
    @BindView(R.id.iv_left_right_cover)
    ImageView ivLeftRightCover;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_tuan_way;
    }

    @Override
    public void initView() {

        // Every marker is hidden before the stored mode is applied, so at most one shows.
        tvNameTitleLayout.setText("翻页动画");
        initImageView();
        SPUtils sp = SPUtils.getInstance();
        // Defaults to PAGE_MODE_SIMULATION when nothing is stored. Any other value than the three
        // page modes leaves all three images hidden.
        int turnWay = sp.getInt("ReadTurnWay", ReadSettingManager.PAGE_MODE_SIMULATION);
        switch (turnWay) {
            case ReadSettingManager.PAGE_MODE_SIMULATION:
                ivFangzhen.setVisibility(View.VISIBLE);
                break;
            case ReadSettingManager.PAGE_MODE_SLIDE:
                ivLeftRightSlip.setVisibility(View.VISIBLE);
                break;
            case ReadSettingManager.PAGE_MODE_COVER:
                ivLeftRightCover.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void addOnClick() {

    }

    /**
     * Called before each marker is shown, so that after any row click exactly one of the three
     * images is visible.
     */
    private void initImageView() {
        ivFangzhen.setVisibility(View.GONE);
        ivLeftRightSlip.setVisibility(View.GONE);
        ivLeftRightCover.setVisibility(View.GONE);
    }
    @OnClick({R.id.iv_back_title_layout, R.id.rl_fangzhen, R.id.rl_left_right_cover, R.id.rl_left_right_slip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            // Each row saves its mode immediately, so the setting is stored even if the screen is
            // left by the back icon straight afterwards.
            case R.id.rl_fangzhen:
                initImageView();
                ivFangzhen.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("ReadTurnWay", ReadSettingManager.PAGE_MODE_SIMULATION);
                break;
            case R.id.rl_left_right_cover:
                initImageView();
                ivLeftRightCover.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("ReadTurnWay", ReadSettingManager.PAGE_MODE_COVER);
                break;
            case R.id.rl_left_right_slip:
                initImageView();
                ivLeftRightSlip.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("ReadTurnWay", ReadSettingManager.PAGE_MODE_SLIDE);
                break;
        }
    }
}
