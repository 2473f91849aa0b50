/*
 * Wraps an AliListPlayer into a shared audio-book player that holds the chapter list, the current
 * chapter index and the last reported playback position. addPlayUrl loads the chapters. start,
 * reStart, moveTo and the skip methods drive playback. The player listeners set in initPlayer
 * update that state, save a listening record on start and pause, and move to the next chapter on
 * completion unless it is priced and either not bought or Constant.TOKEN is empty. Two Handler
 * loops tick each second: one counts down the sleep timer set by setCloseSetting, the other counts
 * listening time while a token is set.
 */
package com.obdelia.cartoon.view.audio;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.blankj.utilcode.util.GsonUtils;
import com.obdelia.cartoon.application.TCApplication;
import com.obdelia.cartoon.bean.AudioBookDetailBean;
import com.obdelia.cartoon.bean.AudioChapterBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.bean.PlayEvent;
import com.obdelia.cartoon.constants.Constant;
import com.obdelia.cartoon.data.db.DaoDbHelper;
import com.obdelia.cartoon.data.gen.BookReadRecordBeanDao;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.view.read.BookReadRecordBean;
import com.obdelia.cartoon.view.read.ReadTaskManagement;
import com.obdelia.cartoon.view.read.ReadTimeManagement;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayAudioManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so a fully constructed
     * object is seen by other threads.
     */
    private static volatile PlayAudioManager mAdManagement;//单例
    private AliListPlayer player;
    private AudioBookDetailBean bookDetailBean;
    /**
     * Playback position in milliseconds, cached from CurrentPosition info events or loaded from a
     * saved record in start; read by saveListenRecorder, the 15-second skips and error recovery.
     */
    private long currentPosition;
    private PlayAudioListener playAudioListener;
    private List<AudioChapterBean> chapterList;
    /**
     * Size of the list last passed to addPlayUrl, used to test whether a next chapter exists.
     */
    private int chapterListSize;
    private long bookId;
    private String bookImg;
    /**
     * Last state from OnStateChangedListener; rePlay and reStart act differently when it equals
     * IPlayer.completion.
     */
    private int playerState;
    private boolean isPlaying;
    /**
     * 0 plays the list once, 1 loops the current chapter, 2 loops the list; in onCompletion only 2
     * jumps back to chapter 0 after the last one.
     */
    private int playModel;
    //当前章节
    private int chapterPosition;
    //跳转时间标记
    private boolean isSeek;

    /**
     * Positions for setCloseSetting: 1 to 3 pause after that many chapter completions, 4 to 9
     * pause after timeClose minutes.
     */
    public static int NO_Setting = 0;
    public static int Current_Chapter = 1;
    public static int Two_Chapter = 2;
    public static int Three_Chapter = 3;
    public static int Time_10 = 4;
    public static int Time_20 = 5;
    public static int Time_30 = 6;
    public static int Time_60 = 7;
    public static int Time_90 = 8;
    public static int Time_Setting = 9;

    /**
     * Last position given to setCloseSetting, returned unchanged by getCloseSetting.
     */
    private int closeSelectPosition;
    /**
     * Completion count that pauses playback; 0 turns the count off. playNum counts completions
     * since the last setCloseSetting.
     */
    private int playNumClose;
    private int playNum;
    /**
     * Bound to the Looper of the thread that constructs the manager, so both tick runnables run on
     * that thread.
     */
    private Handler handler = new Handler();
    //播放时间
    private int audioTime;
    /**
     * Sleep-timer length in minutes, compared with audioTime in seconds; 0 means no time-based
     * stop.
     */
    private int playCloseTime;
    /**
     * Adds one second per run and posts itself again until audioTime reaches playCloseTime*60, so
     * a 10-minute setting pauses on the 600th tick. The setting is cleared and onCompletion(false,
     * false) reported only when a listener is set.
     */
    Runnable timer = new Runnable() {
        @Override
        public void run() {
            audioTime++;
            LogUtil.i("------audioTime--->" + audioTime);
            if(audioTime>=playCloseTime*60){
                pause();
                if(playAudioListener!=null){
                    setCloseSetting(NO_Setting,0);
                    playAudioListener.onCompletion(false,false);
                }
            }else{
                handler.postDelayed(this, 1000);
            }
        }
    };
    //收听时长

    private Handler handlerListenTime = new Handler();
    private int listenTime;
    /**
     * Posts itself again before doing its work, so the count keeps going. On each full minute (60,
     * 120, ...) it reports the book and current chapter display order to ReadTimeManagement, and 2
     * seconds later it calls ReadTaskManagement.doTask. It is posted only from the started state
     * when a token is set.
     */
    Runnable timerListenTime = new Runnable() {
        @Override
        public void run() {
            listenTime++;
            LogUtil.i("------listenTime--->" + listenTime);
            handlerListenTime.postDelayed(this, 1000);
            if (listenTime != 0 && listenTime % 60 == 0) {
                LogUtil.i("------同步听书时长--->" + listenTime);
                ReadTimeManagement.getInstance().setReadTime(2,bookId, chapterList.get(chapterPosition).getDisplayorder());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ReadTaskManagement.getInstance().doTask();
                    }
                }, 2000);
            }
        }
    };


    public void setPlayAudioListener(PlayAudioListener playAudioListener) {
        this.playAudioListener = playAudioListener;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookImg() {
        return bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public AudioBookDetailBean getBookDetailBean() {
        return bookDetailBean;
    }

    public void setBookDetailBean(AudioBookDetailBean bookDetailBean) {
        this.bookDetailBean = bookDetailBean;
    }

    public int getChapterPosition() {
        return chapterPosition;
    }

    public void setChapterPosition(int chapterPosition) {
        this.chapterPosition = chapterPosition;
    }

    public List<AudioChapterBean> getChapterList() {
        return chapterList;
    }

    /**
     * Sets every bought chapter (buy_status 1) back to 0. Then, only if the current chapter has a
     * price, it stops playback, clears the sleep timer and broadcasts a "BaseActivityPlayer"
     * intent with option "stop"; a free chapter keeps playing.
     */
    public void userExitLogin() {
        if (chapterList == null) {
            return;
        }
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getBuy_status() == 1) {
                chapterList.get(i).setBuy_status(0);
            }
        }

        if (chapterList.get(chapterPosition).getPrice() > 0) {
            stop();
            setCloseSetting(NO_Setting,0);
            Intent intent = new Intent("BaseActivityPlayer");
            intent.putExtra("option", "stop");
            TCApplication.getInstance().sendBroadcast(intent);
        }

    }

    public int getPlayModel() {
        return playModel;
    }

    /**
     * Only mode 1 turns the player's loop flag on; modes 0 and 2 turn it off, and mode 2 wraps the
     * list in onCompletion. Other values are stored without touching the player.
     */
    public void setPlayModel(int playModel) {
        this.playModel = playModel;
        switch (playModel) {
            case 0:
                //列表播放
                loopPlay(false);
                break;
            case 1:
                //单曲循环
                loopPlay(true);
                break;
            case 2:
                //列表循环
                loopPlay(false);
                break;
            default:
        }
    }

    /**
     * Rebuilds the player, with its listeners, after stop has released it.
     */
    public AliListPlayer getPlayer() {
        if (player == null) {
            initPlayer();
        }
        return player;
    }

    public int getPlayerState() {
        return playerState;
    }

    public static PlayAudioManager getInstance() {
        if (mAdManagement == null) {
            synchronized (PlayAudioManager.class) {
                if (mAdManagement == null) {
                    mAdManagement = new PlayAudioManager();
                }
            }
        }
        return mAdManagement;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Builds the player and attaches its listeners as soon as the manager is constructed.
     */
    public PlayAudioManager() {
        initPlayer();
    }

    /**
     * Media id of the current list item, or null once stop has released the player.
     */
    public String getCurrentUid() {
        if (player == null) {
            return null;
        }
        return player.getCurrentUid();
    }

    /**
     * Creates the player only when absent but attaches every listener on each call. The listeners
     * read and write this manager's fields, so they link player events to the chapter index,
     * position and timers.
     */
    private void initPlayer() {
        if (player == null) {
            player = AliPlayerFactory.createAliListPlayer(TCApplication.getInstance());
        }
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (playAudioListener != null) {
                    playAudioListener.onPrepared(player);
                }
                // Starts as soon as preparation ends, so each prepare call here (start, moveTo,
                // rePlay, error recovery) leads straight to playback.
                player.start();
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Position arrives only through info events, so this cache is what other methods
                // read as the current position.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    currentPosition = infoBean.getExtraValue();
                }
                if (playAudioListener != null) {
                    playAudioListener.onInfo(infoBean);
                }
            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                playerState = newState;
                LogUtil.i("==player==State==>" + newState);
                switch (newState) {
                    case IPlayer.started:
                        isPlaying = true;
                        //状态为开始时，记录播放记录
                        saveListenRecorder();
                        // The saved position found by start is applied only once playback has
                        // begun. The flag is then cleared so a later resume after pause does not
                        // jump back.
                        if (isSeek) {
                            isSeek = false;
                            player.seekTo(currentPosition);
                        }
                        if (!TextUtils.isEmpty(Constant.TOKEN)) {
                            ReadTimeManagement.getInstance().setChapterData(2,bookId, chapterList.get(chapterPosition).getDisplayorder());
                        }
                        // With no token the listening counter is cancelled and zeroed. With a
                        // token it is removed and then posted again, so repeated started events
                        // never queue two ticks. listenTime is not reset there, so minutes add up
                        // across pauses.
                        if (TextUtils.isEmpty(Constant.TOKEN)) {
                            if (handlerListenTime != null) {
                                handlerListenTime.removeCallbacks(timerListenTime);
                            }
                            listenTime = 0;

                        } else {
                            if (handlerListenTime != null) {
                                handlerListenTime.removeCallbacks(timerListenTime);
                                handlerListenTime.postDelayed(timerListenTime, 1000);
                            }
                        }
                        break;
                    case IPlayer.paused:
                        isPlaying = false;
                        //记录播放记录
                        saveListenRecorder();
                        if (handlerListenTime != null) {
                            handlerListenTime.removeCallbacks(timerListenTime);
                        }
                        break;
                    case IPlayer.stopped:
                        isPlaying = false;
                        break;
                    case IPlayer.completion:
                        isPlaying = false;
                        if (handlerListenTime != null) {
                            handlerListenTime.removeCallbacks(timerListenTime);
                        }
                        break;
                }
            }
        });

        // Every error cancels the sleep tick first. It is posted again only when recovery is tried
        // and a time setting is active; audioTime is kept, so the countdown goes on.
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtil.i("===play===error==code==>" + errorInfo.getCode());
                LogUtil.i("===play===error==msg==>" + errorInfo.getMsg());
                LogUtil.i("===play===error==extra==>" + errorInfo.getExtra());
                handler.removeCallbacks(timer);
                // A loading timeout reloads the current item through start with isReset true,
                // which seeks back to the cached position. Nothing is retried while no position
                // has been reported (0).
                if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                    //网络超时，加载失败
                    if (currentPosition != 0 && player != null && player.getCurrentUid() != null) {
                        //尝试重新加载
                        start(player.getCurrentUid(), true);
                        if (playCloseTime > 0) {
                            handler.postDelayed(timer, 1000);
                        }
                    }
                } else {
                    //其他错误，尝试重新加载到上次位置
                    if (currentPosition != 0) {
                        // Other errors re-prepare the current item and seek to the cached
                        // position; OnPrepared then starts it.
                        player.prepare();
                        player.seekTo(currentPosition);
                        if (playCloseTime > 0) {
                            handler.postDelayed(timer, 1000);
                        }
                    }
                }
            }
        });
        //单个章节播放完成
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // isToNext tells the listener whether playback moved on; isPause marks a stop
                // before a chapter that must be bought.
                boolean isToNext = true;
                boolean isPause = false;
                // Chapter-count sleep timer: with playNumClose 2, the second completion after
                // setCloseSetting pauses, clears the setting and broadcasts "pause" instead of
                // moving on. playNumClose 0 never matches, because playNum is at least 1 here.
                playNum++;
                if (playNum == playNumClose) {
                    isToNext = false;
                    pause();
                    setCloseSetting(NO_Setting,0);
                    Intent intent = new Intent("BaseActivityPlayer");
                    intent.putExtra("option", "pause");
                    TCApplication.getInstance().sendBroadcast(intent);
                }
                if (isToNext) {
                    // A next chapter exists; the index is raised first so its price and buy status
                    // are read.
                    if (chapterListSize - 1 > chapterPosition) {
                        chapterPosition++;
                        int price = chapterList.get(chapterPosition).getPrice();
                        int buyStatus = chapterList.get(chapterPosition).getBuy_status();
                        if (price > 0) {
                            // A priced chapter needs a non-empty token and a non-zero buy status.
                            // Otherwise the index steps back, so chapterPosition still names the
                            // finished chapter, and playback pauses with a "pause" broadcast.
                            if (TextUtils.isEmpty(Constant.TOKEN) || buyStatus == 0) {
                                chapterPosition--;
                                isToNext = false;
                                isPause = true;
                                pause();
                                setCloseSetting(NO_Setting,0);
                                Intent intent = new Intent("BaseActivityPlayer");
                                intent.putExtra("option", "pause");
                                TCApplication.getInstance().sendBroadcast(intent);
                            } else {
                                // Moves the list player on and posts a PlayEvent "next" carrying
                                // the new index.
                                player.moveToNext();
                                PlayEvent playEvent = new PlayEvent();
                                playEvent.setOption("next");
                                playEvent.setChapterPosition(chapterPosition);
                                EventBus.getDefault().post(playEvent);
                            }
                        } else {
                            player.moveToNext();
                            PlayEvent playEvent = new PlayEvent();
                            playEvent.setOption("next");
                            playEvent.setChapterPosition(chapterPosition);
                            EventBus.getDefault().post(playEvent);
                        }
                    } else {
                        // After the last chapter only list-loop mode selects chapter 0 and posts
                        // "next"; other modes leave the player where it is.
                        if (playModel == 2) {
                            //列表循环，移动到第一章
                            chapterPosition = 0;
                            String mediaId = chapterList.get(0).getMediaid();
                            player.moveTo(mediaId);
                            PlayEvent playEvent = new PlayEvent();
                            playEvent.setOption("next");
                            playEvent.setChapterPosition(chapterPosition);
                            EventBus.getDefault().post(playEvent);
                        }
                    }
                }
                if (playAudioListener != null) {
                    playAudioListener.onCompletion(isToNext, isPause);
                }

            }
        });
    }

    /**
     * 保存听书记录
     */
    private void saveListenRecorder() {
        // Runs only while bookId is above 0, and then needs chapterList and bookDetailBean to be
        // set. It stores the chapter display order, index, title, cached position and book JSON
        // through insertOrReplace, then posts a "refresh_bookshelf" event.
        if (bookId > 0) {
            BookReadRecordBean bookRecordBean = new BookReadRecordBean();
            bookRecordBean.setBookId(String.valueOf(bookId));
            bookRecordBean.setChapterId(chapterList.get(chapterPosition).getDisplayorder());
            bookRecordBean.setChapterPos(chapterPosition);
            bookRecordBean.setIsAudioBook(1);
            bookRecordBean.setChapterTitle(chapterList.get(chapterPosition).getSubhead());
            bookRecordBean.setPlayPosition(currentPosition);
            bookRecordBean.setBooInfo(GsonUtils.toJson(bookDetailBean));
            bookRecordBean.setInBookShelf(bookDetailBean.getIn_shelf());
            DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().insertOrReplace(bookRecordBean);
            EventBean eventBean = new EventBean();
            eventBean.setType("refresh_bookshelf");
            EventBus.getDefault().post(eventBean);
        }
    }

    /**
     * A non-empty current list is stopped first, which saves its record, releases the player and
     * zeroes bookId, so setBookId must come after this call for records to be saved. Each
     * chapter's URL is then added under its media id, the uid that start and moveTo select.
     */
    public void addPlayUrl(List<AudioChapterBean> urlList) {
        if (chapterList != null && chapterList.size() > 0) {
            stop();
        }
        if (player == null) {
            initPlayer();
        }
        player.clear();
        if (urlList != null && urlList.size() > 0) {
            chapterListSize = urlList.size();
            chapterList = urlList;
            for (int i = 0; i < chapterList.size(); i++) {
                player.addUrl(chapterList.get(i).getMediaurl(), chapterList.get(i).getMediaid());
            }
        }
    }

    /**
     * 开始播放
     */
    public void start(String uid, boolean isReset) {
        // Selects the item by uid and prepares it; OnPrepared starts it.
        if (player == null) {
            return;
        }
        player.moveTo(uid);
        player.prepare();
        // isReset seeks at once to the cached position. Otherwise the saved audio record for
        // bookId is used only when its chapterId equals chapterPosition + 1.
        if (isReset) {
            player.seekTo(currentPosition);
        } else {
            //获取播放记录
            BookReadRecordBean record = DaoDbHelper.getInstance().getSession().getBookReadRecordBeanDao().queryBuilder()
                    .where(BookReadRecordBeanDao.Properties.BookId.eq(String.valueOf(bookId)), BookReadRecordBeanDao.Properties.IsAudioBook.eq(1))
                    .unique();
            if (record != null && record.getIsAudioBook() == 1 && record.getChapterId() == (chapterPosition + 1)) {
                long playPosition = record.getPlayPosition();
                // Resumes one second early past 2 s: a saved 65000 ms gives 64000, while 1500
                // stays 1500. The seek itself waits for the started state through isSeek.
                if (playPosition > 2000) {
                    this.currentPosition = playPosition - 1000;
                } else {
                    this.currentPosition = playPosition;
                }
                LogUtil.i("==========bookId=============>" + bookId);
                LogUtil.i("==========mBookRecord=============>" + record.getBookId());
                LogUtil.i("==========playPosition=============>" + currentPosition);
                if (currentPosition > 0) {
                    isSeek = true;
                }
            }
        }
    }

    /**
     * Acts only in the completion state, where it selects and prepares the current item again so
     * OnPrepared starts it; in any other state it does nothing.
     */
    public void rePlay() {
        if (player == null) {
            return;
        }
        if (playerState == IPlayer.completion) {
            String uid = player.getCurrentUid();
            player.moveTo(uid);
            player.prepare();
        }
    }

    /**
     * After completion it moves on as onCompletion does, but reports through the listener:
     * onNeedBuyChapter with the blocked index, which is then restored, or onClickPlay with the new
     * index. From the last chapter it returns to chapter 0 in every play mode. In any other state
     * it just resumes. It returns false only with no player or a chapter that must be bought.
     */
    public boolean reStart() {
        if (player == null) {
            return false;
        }
        if (playerState == IPlayer.completion) {
            if (chapterListSize - 1 > chapterPosition) {
                chapterPosition++;
                int price = chapterList.get(chapterPosition).getPrice();
                int buyStatus = chapterList.get(chapterPosition).getBuy_status();
                if (price > 0) {
                    if (TextUtils.isEmpty(Constant.TOKEN) || buyStatus == 0) {
                        if (playAudioListener != null) {
                            playAudioListener.onNeedBuyChapter(chapterPosition);
                        }
                        chapterPosition--;
                        return false;
                    } else {
                        player.moveToNext();
                        if (playAudioListener != null) {
                            playAudioListener.onClickPlay(chapterPosition);
                        }
                    }
                } else {
                    player.moveToNext();
                    if (playAudioListener != null) {
                        playAudioListener.onClickPlay(chapterPosition);
                    }
                }
            } else {
                //已是最后一章，移动到第一章
                chapterPosition = 0;
                String mediaId = chapterList.get(0).getMediaid();
                player.moveTo(mediaId);
                PlayEvent playEvent = new PlayEvent();
                playEvent.setOption("next");
                playEvent.setChapterPosition(chapterPosition);
                EventBus.getDefault().post(playEvent);
                if (playAudioListener != null) {
                    playAudioListener.onClickPlay(chapterPosition);
                }
            }
        } else {
            player.start();
        }

        // Resuming with a time-based setting posts the tick again. pause zeroed audioTime, so a
        // 30-minute timer paused after 10 minutes counts a full 30 again.
        if (playNumClose == 0 && playCloseTime > 0) {
            handler.removeCallbacks(timer);
            handler.postDelayed(timer, 1000);
        }
        return true;
    }

    /**
     * Saves the record first, while bookId and chapterPosition are still set. It then releases the
     * player and resets book, chapter, sleep-timer, play-mode and listening-time state;
     * chapterList is kept.
     */
    public void stop() {
        if (player == null) {
            return;
        }
        saveListenRecorder();
        player.stop();
        player.release();
        player = null;
        bookId = 0;
        chapterPosition = 0;
        playNumClose = 0;
        playNum = 0;
        playCloseTime = 0;
        playModel = 0;
        handler.removeCallbacks(timer);
        audioTime = 0;
        if (handlerListenTime != null) {
            handlerListenTime.removeCallbacks(timerListenTime);
        }
        listenTime = 0;
    }

    /**
     * Also cancels the sleep tick and zeroes its elapsed seconds; the paused state handler cancels
     * the listening tick.
     */
    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
        handler.removeCallbacks(timer);
        audioTime = 0;
    }

    /**
     * Only while playing: skips 15 s past the cached position, capped at the duration, so 50000 of
     * 60000 ms seeks to 60000.
     */
    public void playFast() {
        if (player == null) {
            return;
        }
        if (isPlaying) {
            long position = currentPosition + 15 * 1000;
            long duration = player.getDuration();
            if (position >= duration) {
                position = duration;
            }
            player.seekTo(position);
        }
    }

    /**
     * Only while playing: goes back 15 s, floored at 0, so 9000 ms seeks to 0.
     */
    public void playSlow() {
        if (player == null) {
            return;
        }
        if (isPlaying) {
            long position = currentPosition - 15 * 1000;
            if (position < 0) {
                position = 0;
            }
            player.seekTo(position);
        }
    }

    /**
     * Moves without calling prepare, unlike moveTo, and leaves chapterPosition unchanged;
     * moveToPrev behaves the same way.
     */
    public void moveToNext() {
        if (player == null) {
            return;
        }
        player.moveToNext();
    }

    public void moveToPrev() {
        if (player == null) {
            return;
        }
        player.moveToPrev();
    }

    /**
     * Selects and prepares the item so OnPrepared starts it; chapterPosition is not updated.
     */
    public void moveTo(String mediaId) {
        if (player == null) {
            return;
        }
        player.moveTo(mediaId);
        player.prepare();
    }

    public void setSpeed(float speed) {
        if (player == null) {
            return;
        }
        player.setSpeed(speed);
    }

    public void loopPlay(boolean isLoop) {
        if (player == null) {
            return;
        }
        player.setLoop(isLoop);
    }

    public boolean isLoop() {
        if (player == null) {
            return false;
        }
        return player.isLoop();
    }

    public int getCloseSetting() {
        return closeSelectPosition;
    }

    /**
     * Each case cancels any pending tick before setting the new limits, so at most one sleep tick
     * is queued. Cases 4 to 9 post it with timeClose minutes. Unknown positions change only
     * closeSelectPosition and audioTime.
     */
    public void setCloseSetting(int position,int timeClose) {
        closeSelectPosition = position;
        // A new setting counts from now, as the player screen's countdown does.
        audioTime = 0;
        switch (position) {
            case 0:
                //不设置定时关闭
                playNumClose = 0;
                playNum = 0;
                handler.removeCallbacks(timer);
                playCloseTime = 0;
                break;
            case 1:
                //当前章节播放完成后关闭
                playNumClose = 1;
                playNum = 0;
                handler.removeCallbacks(timer);
                playCloseTime = 0;
                break;
            case 2:
                //再播放两集关闭
                playNumClose = 2;
                playNum = 0;
                handler.removeCallbacks(timer);
                playCloseTime = 0;
                break;
            case 3:
                //再播放三集关闭
                playNumClose = 3;
                playNum = 0;
                handler.removeCallbacks(timer);
                playCloseTime = 0;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                //按时间关闭
                playNumClose = 0;
                playNum = 0;
                handler.removeCallbacks(timer);
                playCloseTime = timeClose;
                handler.postDelayed(timer, 1000);
                break;
            case 9:
                playNumClose = 0;
                playNum = 0;
                handler.removeCallbacks(timer);
                playCloseTime = timeClose;
                handler.postDelayed(timer, 1000);
                break;
            default:
        }
    }

    /**
     * Remaining sleep seconds: a 30-minute timer after 125 ticks gives 1800 - 125 = 1675.
     */
    public int getCloseTime() {
        return playCloseTime * 60 - audioTime;
    }


}
