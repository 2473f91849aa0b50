package com.obdelia.cartoon.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.AppManager;
import com.obdelia.cartoon.bean.PlayEvent;
import com.obdelia.cartoon.utils.ToastUtil;
import com.obdelia.cartoon.view.activity.AudioDetailActivity;
import com.obdelia.cartoon.view.activity.DetailsActivity;
import com.obdelia.cartoon.view.audio.PlayAudioActivity;
import com.obdelia.cartoon.view.audio.PlayAudioManager;
import com.obdelia.cartoon.view.cartoon.CartoonDetailsActivity;
import com.obdelia.cartoon.view.dialog.NewUserGiftDialog;
import com.obdelia.cartoon.view.float_view.FloatViewListener;
import com.obdelia.cartoon.view.float_view.FloatWindowManager;
import com.obdelia.cartoon.view.float_view.IFloatView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout of getLayoutId(), binds the views, then calls initView and
 * addOnClick. It also hosts the floating audio player while an audiobook is loaded.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The broadcast PlayAudioManager sends with "option" = "pause" or "stop".
     */
    private static final String ACTION_PLAYER = "BaseActivityPlayer";

    /**
     * States shown by the floating player (IFloatView.playOption).
     */
    private static final int PLAY_OPTION_PLAYING = 0;
    private static final int PLAY_OPTION_PAUSE = 1;

    /**
     * Set by screens that must not show the floating player.
     */
    public boolean isHideFlow;

    private Dialog progressDialog;
    private FloatWindowManager floatWindowManager;
    private boolean playerReceiverRegistered;

    private final BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String option = intent.getStringExtra("option");
            if ("pause".equals(option)) {
                playOptions(PLAY_OPTION_PAUSE);
            } else if ("stop".equals(option)) {
                dismissFloatPlayer();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        addOnClick();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void addOnClick() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerPlayerReceiver();
        showFloatPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterPlayerReceiver();
        dismissFloatPlayer();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.CoreProgressDialog);
            progressDialog.setContentView(R.layout.core_progress_dialog);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shown to a new user once the login is done.
     */
    public void showNewUserDialog() {
        new NewUserGiftDialog(this, new NewUserGiftDialog.OnNextListener() {
            @Override
            public void onNext() {
                // already logged in: nothing follows the gift
            }
        }).show();
    }

    public void showToast(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the detail screen of a book by its type: "audio" an audiobook, "cartoon" a comic,
     * anything else a novel. index is the source of the visit (1 search, 0 elsewhere) that the
     * novel and comic details report.
     */
    public void toDetailActivity(String type, long articleId, int index) {
        Bundle bundle = new Bundle();
        if ("audio".equals(type)) {
            bundle.putLong(AudioDetailActivity.BOOKID, articleId);
            startActivity(AudioDetailActivity.class, bundle);
        } else if ("cartoon".equals(type)) {
            bundle.putLong(CartoonDetailsActivity.BOOKID, articleId);
            bundle.putInt(CartoonDetailsActivity.SOUSE, index);
            startActivity(CartoonDetailsActivity.class, bundle);
        } else {
            bundle.putLong(DetailsActivity.BOOKID, articleId);
            bundle.putInt(DetailsActivity.SOUSE, index);
            startActivity(DetailsActivity.class, bundle);
        }
    }

    /**
     * Shows a playing state on the floating player: 0 playing, 1 paused. The player is opened
     * first when an audiobook is loaded and this screen shows it.
     */
    public void playOptions(int option) {
        showFloatPlayer();
        if (floatWindowManager != null && floatWindowManager.getFloatView() != null) {
            floatWindowManager.getFloatView().playOption(option);
        }
    }

    /**
     * The floating player appears while an audiobook is loaded (playing or paused), except on
     * screens with isHideFlow.
     */
    private void showFloatPlayer() {
        if (isHideFlow || floatWindowManager != null) {
            return;
        }
        PlayAudioManager manager = PlayAudioManager.getInstance();
        if (manager.getBookId() <= 0) {
            return;
        }
        floatWindowManager = new FloatWindowManager();
        floatWindowManager.showFloatWindow(this, FloatWindowManager.FW_TYPE_ROOT_VIEW);
        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) {
            return;
        }
        floatView.setFloatViewListener(new FloatViewListener() {
            @Override
            public void onClick() {
                openPlayer();
            }

            @Override
            public void onOption(int type) {
                switchPlay();
            }

            @Override
            public void onClose() {
                closePlayer();
            }
        });
        floatView.playOption(manager.isPlaying() ? PLAY_OPTION_PLAYING : PLAY_OPTION_PAUSE);
    }

    private void dismissFloatPlayer() {
        if (floatWindowManager != null) {
            floatWindowManager.dismissFloatWindow();
            floatWindowManager = null;
        }
    }

    /**
     * Back to the player screen of the loaded book.
     */
    private void openPlayer() {
        PlayAudioManager manager = PlayAudioManager.getInstance();
        Bundle bundle = new Bundle();
        if (manager.getBookDetailBean() != null) {
            bundle.putParcelable(PlayAudioActivity.BOOK_DETAIL, manager.getBookDetailBean());
        }
        bundle.putLong(PlayAudioActivity.BOOKID, manager.getBookId());
        bundle.putInt(PlayAudioActivity.PLAY_CHAPTER_POSITION, manager.getChapterPosition());
        if (AppManager.getAppManager().isHaveActivity(PlayAudioActivity.class)) {
            AppManager.getAppManager().finishActivity(PlayAudioActivity.class);
        }
        startActivity(PlayAudioActivity.class, bundle);
    }

    /**
     * Play / pause from the floating player. The PlayEvent tells the chapter lists. A chapter that
     * must be bought first opens the player screen instead.
     */
    private void switchPlay() {
        PlayAudioManager manager = PlayAudioManager.getInstance();
        PlayEvent playEvent = new PlayEvent();
        if (manager.isPlaying()) {
            manager.pause();
            playOptions(PLAY_OPTION_PAUSE);
            playEvent.setOption("pause");
        } else {
            if (!manager.reStart()) {
                openPlayer();
                return;
            }
            playOptions(PLAY_OPTION_PLAYING);
            playEvent.setOption("restart");
        }
        playEvent.setChapterPosition(manager.getChapterPosition());
        EventBus.getDefault().post(playEvent);
    }

    /**
     * Closing the floating player stops the playback. The event goes out first, while the
     * manager still knows the book.
     */
    private void closePlayer() {
        PlayEvent playEvent = new PlayEvent();
        playEvent.setOption("stop");
        playEvent.setChapterPosition(PlayAudioManager.getInstance().getChapterPosition());
        EventBus.getDefault().post(playEvent);
        PlayAudioManager.getInstance().stop();
        dismissFloatPlayer();
    }

    private void registerPlayerReceiver() {
        if (playerReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION_PLAYER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playerReceiver, filter);
        }
        playerReceiverRegistered = true;
    }

    private void unregisterPlayerReceiver() {
        if (playerReceiverRegistered) {
            unregisterReceiver(playerReceiver);
            playerReceiverRegistered = false;
        }
    }
}
