/*
 * Holds app-wide homepage order statistics and plays the dispatch-failure sound, both through one
 * enum singleton. The setters create the statistics object on first use, and playback reuses a
 * single MediaPlayer across calls.
 */
package com.dorsarex.model;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.OrderOverviewType;

import java.io.IOException;

public enum DataController {
    INSTANCE;
    private HomepageStatistics mStatistics;
    MediaPlayer mMP;

    /**
     * When nothing is stored yet, returns a new empty object without keeping it, so changes made
     * to that result are lost.
     */
    public HomepageStatistics getStatistics() {
        return mStatistics == null ? new HomepageStatistics() : mStatistics;
    }

    private void stopPlay() {
        if (mMP != null) {
            if (mMP.isPlaying()) {
                mMP.stop();
            }
        }
    }

    /**
     * Stops any sound already playing, resets the shared player and loads the raw resource; if
     * loading or preparing throws an IOException, nothing plays.
     */
    public void playDispatchFail(Context context) {
        if (mMP == null) {
            mMP = new MediaPlayer();
        } else {
            stopPlay();
        }
        mMP.reset();
        AssetFileDescriptor fd = context.getResources().openRawResourceFd(R.raw.dispatch_failed);
        if (fd != null) {
            try {
                mMP.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                mMP.prepare();
                fd.close();
            } catch (IOException e) {
                return;
            }
            // play the sound three times in total
            mMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                private int mCount = 0;

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each call installs a fresh listener whose count starts at 0: completions 1
                    // and 2 rewind and restart, and completion 3 stops.
                    mCount++;
                    if (mCount < 3) {
                        mMP.seekTo(0);
                        mMP.start();
                    }
                }
            });
            // Looping stays off so that each playback ends and reaches the completion listener
            // that counts it.
            mMP.setLooping(false);
            mMP.start();
        }
    }

    public void setStatistics(HomepageStatistics statistics) {
        this.mStatistics = statistics;
    }

    /**
     * Creates the statistics object if needed, then writes count to the single field that matches
     * overviewType; a null overviewType throws a NullPointerException at the switch.
     */
    public void setStatisticsByType(int count, OrderOverviewType overviewType) {
        if (mStatistics == null) {
            mStatistics = new HomepageStatistics();
        }
        switch (overviewType) {
        case TO_DO_TODAY:
            mStatistics.todayToComplete = count;
            break;
        case COMPLETED_TODAY:
            mStatistics.todayCompleted = count;
            break;
        case REFUSE_TODAY:
            mStatistics.todayReject = count;
            break;
        case REFUND_TODAY:
            mStatistics.todayRefunded = count;
            break;
        case COMPLETED:
            mStatistics.hisCompleted = count;
            break;
        case REFUSED:
            mStatistics.hisDeny = count;
            break;
        case REFUNDING:
            mStatistics.refundApply = count;
            break;
        case REFUND:
            mStatistics.hisRefunded = count;
            break;
        case TOMORROW:
            mStatistics.preOrder = count;
            break;
        }
    }

    /**
     * Creates the statistics object first, as setStatisticsByType does, so the write is kept.
     */
    public void setWaitConfirm(int waitConfirm) {
        if (mStatistics == null) {
            mStatistics = new HomepageStatistics();
        }
        mStatistics.waitConfirm = waitConfirm;
    }
}
