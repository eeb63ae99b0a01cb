/*
 * Stand-in for dou361 ijkplayer's PlayerView, in the form the video screen calls it (constructor
 * (Activity, int), OnPauseClickListener, isShowControlPanl, syncProgress, updatePausePlay) (com.dou361
 * .ijkplayer, not served). No video is decoded or drawn: it holds the source, title and play state,
 * and shows them in a small panel (title, thumbnail, 播放/暂停 button, 返回) that it puts into the
 * screen's ViewGroup with id app_video_box when the layout has one. While "playing" the position
 * follows the clock. With a charged trial (setChargeTie) play stops when the position reaches the
 * trial length and a row with 重新试看 / 开通VIP / 购买 appears; those report 0 / 1 / 2 to the
 * OnPauseClickListener.
 */
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;

public class PlayerView {

    /** No control panel with a progress bar is shown, so the screen's progress loop stays off. */
    public boolean isShowControlPanl;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mTitle;
    private final ImageView mThumbnail;
    private final TextView mPlayButton;
    private final LinearLayout mChargeRow;
    private String mSource;
    private boolean mPlaying;
    private boolean mResumeOnReturn;
    private long mPosition;
    private long mStartedAt;
    private boolean mCharge;
    private int mTrialSeconds;
    private boolean mPortrait = true;
    private OnPauseClickListener mPauseClickListener;
    private OnPlayerBackListener mBackListener;

    private final Runnable mTrialEnd = new Runnable() {
        @Override
        public void run() {
            pause();
            mPosition = mTrialSeconds * 1000L;
            mChargeRow.setVisibility(View.VISIBLE);
            mPlayButton.setText("试看结束");
        }
    };

    public PlayerView(Activity activity, int type) {
        mActivity = activity;
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(activity);
        TextView back = button("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBackListener != null) {
                    mBackListener.onPlayerBack();
                }
            }
        });
        top.addView(back);
        mTitle = button("");
        top.addView(mTitle);
        panel.addView(top);
        mThumbnail = new ImageView(activity);
        mThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        panel.addView(mThumbnail, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mPlayButton = button("播放");
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaying) {
                    pause();
                } else if (mChargeRow.getVisibility() != View.VISIBLE) {
                    startPlay();
                }
            }
        });
        panel.addView(mPlayButton);
        mChargeRow = new LinearLayout(activity);
        String[] choices = {"重新试看", "开通VIP", "购买"};
        for (int i = 0; i < choices.length; i++) {
            final int choice = i;
            TextView button = button(choices[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPauseClickListener != null) {
                        mPauseClickListener.pauseClick(choice);
                    }
                }
            });
            mChargeRow.addView(button);
        }
        mChargeRow.setVisibility(View.GONE);
        panel.addView(mChargeRow);

        int boxId = activity.getResources().getIdentifier("app_video_box", "id", activity.getPackageName());
        View box = boxId == 0 ? null : activity.findViewById(boxId);
        if (box instanceof ViewGroup) {
            ((ViewGroup) box).addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private TextView button(String text) {
        TextView view = new TextView(mActivity);
        int padding = (int) (8 * mActivity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    public PlayerView setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public PlayerView setPlaySource(String source) {
        mSource = source;
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        // nothing is drawn to scale
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        return this;
    }

    public PlayerView hideMenu(boolean hide) {
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        listener.onShowThumbnail(mThumbnail);
        return this;
    }

    public PlayerView setPlayerBackListener(OnPlayerBackListener listener) {
        mBackListener = listener;
        return this;
    }

    public PlayerView setOnPauseClickListener(OnPauseClickListener listener) {
        mPauseClickListener = listener;
        return this;
    }

    /** isCharge: only the first trialSeconds can be watched. */
    public PlayerView setChargeTie(boolean isCharge, int trialSeconds) {
        mCharge = isCharge;
        mTrialSeconds = trialSeconds;
        return this;
    }

    public PlayerView startPlay() {
        if (mSource == null || mPlaying) {
            return this;
        }
        mChargeRow.setVisibility(View.GONE);
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        if (mCharge) {
            mHandler.postDelayed(mTrialEnd, Math.max(0, mTrialSeconds * 1000L - mPosition));
        }
        updatePausePlay();
        return this;
    }

    public PlayerView seekTo(int position) {
        boolean playing = mPlaying;
        pause();
        mPosition = position;
        if (playing) {
            startPlay();
        }
        return this;
    }

    /** The current position in milliseconds. */
    public long syncProgress() {
        return mPlaying ? mPosition + SystemClock.uptimeMillis() - mStartedAt : mPosition;
    }

    public void updatePausePlay() {
        mPlayButton.setText(mPlaying ? "暂停" : "播放");
    }

    private void pause() {
        if (mPlaying) {
            mPosition = syncProgress();
            mPlaying = false;
            mHandler.removeCallbacks(mTrialEnd);
            updatePausePlay();
        }
    }

    public void onPause() {
        mResumeOnReturn = mPlaying;
        pause();
    }

    public void onResume() {
        if (mResumeOnReturn) {
            mResumeOnReturn = false;
            startPlay();
        }
    }

    public void onDestroy() {
        pause();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        doOnConfigurationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    public void doOnConfigurationChanged(boolean portrait) {
        mPortrait = portrait;
    }

    /** Back from full screen (landscape) turns to portrait and is used up; otherwise it is not. */
    public boolean onBackPressed() {
        if (mPortrait) {
            return false;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mPortrait = true;
        return true;
    }

    public interface OnPauseClickListener {
        void pauseClick(int sucess);
    }
}
