/*
 * Callbacks a player screen implements to hear about AliListPlayer preparation, info, completion,
 * errors, play-button clicks and chapters needing purchase.
 */
package com.obdelia.cartoon.view.audio;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.bean.InfoBean;

public interface PlayAudioListener {
    void onPrepared(AliListPlayer aliListPlayer);
    void onInfo(InfoBean infoBean);
    void onCompletion(boolean isLastChapter,boolean isExceptError);
    void onError();
    void onClickPlay(int clickPlayState);
    void onNeedBuyChapter(int mNumber);
}
