/*
 * Runs the system settings screen. initView loads two switches from SharedPreferences and saves
 * each change back; the notification switch also resumes or stops push delivery. It also starts a
 * background thread that measures the data folder. onResume refreshes the page-turn label each
 * time the screen shows, so a change made in ReadTuanWay appears on return. The measuring and
 * clearing threads report through one Handler: what 0 carries the folder size in bytes to format,
 * and what 1 signals that clearing is done. onViewClicked routes the row clicks to closing,
 * page-turn settings, cache clearing, account removal, rating and the privacy page.
 */
package com.obdelia.cartoon.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.suke.widget.SwitchButton;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseActivity;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.utils.DecimalUtil;
import com.obdelia.cartoon.utils.StringUtil;
import com.obdelia.cartoon.view.read.ReadSettingManager;

import java.io.File;

public class SettingActivity extends BaseActivity{
    int _talking_data_codeless_plugin_modified;
    @BindView(R.id.tv_name_title_layout)
    TextView tvNameTitleLayout;
    @BindView(R.id.switch_button_auto_lock)
    SwitchButton switch_button_auto_lock;
    @BindView(R.id.switch_button_receive_notice)
    SwitchButton switch_button_receive_notice;
    @BindView(R.id.cach_size_tv)
    TextView cachSizeTv;
    @BindView(R.id.evalu_rl)
    RelativeLayout evaluRl;
    @BindView(R.id.tuan_current_way)
    TextView tuanCurrentWay;
    @BindView(R.id.rl_yinse)
    RelativeLayout rlYinse;


    @Override
    protected void onResume() {
        super.onResume();
        // An unset value defaults to simulation mode; any value other than simulation or slide
        // shows the cover label.
        int pageWay = SPUtils.getInstance().getInt("ReadTurnWay", ReadSettingManager.PAGE_MODE_SIMULATION);
        if (pageWay == ReadSettingManager.PAGE_MODE_SIMULATION){
            tuanCurrentWay.setText("仿真翻页");
        }else if (pageWay == ReadSettingManager.PAGE_MODE_SLIDE){
            tuanCurrentWay.setText("左右滑动");
        }else {
            tuanCurrentWay.setText("左右覆盖");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    /**
     * Adds up file lengths recursively through subdirectories. Example: files of 100 and 200 bytes
     * plus a subfolder holding 50 bytes give 350.
     */
    public long getFolderSize(String dir) throws Exception {
        File file = new File(dir);
        long size = 0;
        // If listing fails, for example because listFiles returns null for a missing folder, the
        // exception is caught and the total so far is returned.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i].getAbsolutePath());
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void initView() {
        tvNameTitleLayout.setText("系统设置");
        // Both switches default to off when no value was stored.
        boolean screen = SPUtils.getInstance().getBoolean("ReadScreen", false);
        if (screen){
            switch_button_auto_lock.setChecked(true);
        }else {
            switch_button_auto_lock.setChecked(false);
        }

        boolean notify = SPUtils.getInstance().getBoolean("Notify", false);
        if (notify){
            switch_button_receive_notice.setChecked(true);
        }else {
            switch_button_receive_notice.setChecked(false);
        }

        switch_button_auto_lock.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    SPUtils.getInstance().put("ReadScreen",true);
                }else {
                    SPUtils.getInstance().put("ReadScreen",false);
                }
            }
        });
        switch_button_receive_notice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    // The saved flag and the push service are changed together, so the switch
                    // reflects the push state the next time it loads.
                    JPushInterface.resumePush(SettingActivity.this);
                    SPUtils.getInstance().put("Notify",true);
                }else {
                    JPushInterface.stopPush(SettingActivity.this);
                    SPUtils.getInstance().put("Notify",false);
                }
            }
        });

        // The folder is walked off the main thread; the result reaches the UI only through the
        // handler.
        new Thread(){
            @Override
            public void run() {
                try {
                    long folderSize = getFolderSize(Constant.getPathData(SettingActivity.this));
                    Message message =new Message();
                    // what 0 tells the handler that obj holds a long byte count.
                    message.what = 0;
                    message.obj = folderSize;
                    handler.sendMessage(message);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    public void showDialog(){
        showProgressDialog();
    }

    public void dismissDialog(){
        dismissProgressDialog();
    }


    @Override
    public void addOnClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private void evalu() {

        try {
            // Opens this app's page through the market URI; with no app to handle it,
            // startActivity throws and the toast below shows.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            showToast(SettingActivity.this,"没有应用市场");
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and may update views sent from the
     * worker threads.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // what 1 comes from the clearing thread after deletion has finished.
                case 1:
                    //清理成功
                    dismissDialog();
                    showToast(SettingActivity.this,"清理成功");
                    cachSizeTv.setText("0B");
                    break;
                case 0:
                    // obj is autoboxed to Long by the sender, so the cast back to long holds.
                    long size = (long) msg.obj;
                    // Above 1 MiB the size is shown in M, above 1 KiB in K, both divided as double.
                    if (size > 1024*1024){
                        double v = DecimalUtil.getTwoDouble(size / 1024d / 1024);
                        cachSizeTv.setText(v+"M");
                    }else if (size>1024){
                        double v = DecimalUtil.getTwoDouble(size / 1024d);
                        cachSizeTv.setText(v+"K");
                    }else {
                        // The comparisons are strict: exactly 1024 bytes shows "1024B", and
                        // exactly 1048576 goes to the K branch as 1024.0 before rounding.
                        cachSizeTv.setText(size+"B");
                    }
                    break;
            }
        }
    };

    /**
     * One method handles every clickable row, dispatching on the view id.
     */
    @OnClick({R.id.iv_back_title_layout, R.id.rl_tuan_page,R.id.rl_yinse,R.id.rl_clean,R.id.evalu_rl, R.id.rl_destroy_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_title_layout:
                finish();
                break;
            case R.id.rl_tuan_page:
                startActivity(ReadTuanWay.class);
                break;
            case R.id.rl_clean:
                long size = 0l;
                try {
                    // Measured on the main thread, only to decide whether clearing is needed.
                    size = getFolderSize(Constant.getPathData(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or unreadable folder ends here without a dialog or toast.
                if (size==0){
                    return;
                }
                showDialog();
                new Thread(){
                    @Override
                    public void run() {
                        try {
                            // The handler's what 1 branch closes the dialog that showDialog opened
                            // above.
                            StringUtil.deleteFolderFile(Constant.getPathData(SettingActivity.this),true);
                            Message message =new Message();
                            message.what = 1;
                            handler.sendMessage(message);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

                break;
            case R.id.rl_destroy_account:
                // Without a token the user is sent to log in instead of to account removal.
                if (TextUtils.isEmpty(Constant.TOKEN)){
                    startActivity(LoginActivity.class);
                    return;
                }

                startActivity(DestroyAccountActivity.class);

                break;
            case R.id.evalu_rl:
                evalu();
                break;
            case R.id.rl_yinse:
                Bundle bundle = new Bundle();
                // AboutActivity gets type "privacy" in its bundle.
                bundle.putString("type", "privacy");
                startActivity(AboutActivity.class, bundle);
                break;
        }
    }

}
