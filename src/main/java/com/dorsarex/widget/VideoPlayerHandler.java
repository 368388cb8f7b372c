/*
 * Does VideoViewPlayer's UI work on the handler's thread, chosen by message code. Code 0 loads the
 * url, 1 refreshes progress and schedules itself again, 2 shows a given time, 3 resets to the
 * start, 4 hides the controls and 5 shows them. It reads and writes the player's fields directly,
 * so the player's views must exist before these messages arrive.
 */
package com.dorsarex.widget;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.OrderUiUtils;

class VideoPlayerHandler extends Handler {

    final VideoViewPlayer player;

    VideoPlayerHandler(VideoViewPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Set the video URI
            case 0:
                Logger.debug("VideoViewPlayer",
                        "====================MSG_SET_URI mVideoPathUri = "
                                + player.url);
                if (player.videoView != null) {
                    player.videoView.setVideoURI(Uri.parse(player.url));
                }
                break;
            // Periodic progress update
            case 1:
                // With no positive duration nothing is rescheduled, which ends the progress loop.
                if (player.duration > 0) {
                    // Removing queued progress messages first keeps only one update loop running,
                    // even if code 1 is sent several times.
                    player.handler.removeMessages(1);

                    // Get current position
                    int curPos = player.getCurrentPosition();
                    // Converts the position to a percent of the duration: position 30000 of
                    // duration 120000 gives 25.
                    int value = (int) (curPos * 100 / player.duration);
                    player.seekBar.setProgress(value);
                    player.curTimeView.setText(OrderUiUtils.formatCountdown(curPos, 0));

                    // Get cache progress
                    int cachePos = player.getCurrentSecondPosition();
                    // The buffered position becomes the secondary progress in the same way, and
                    // the next refresh is queued 500 ms later.
                    value = (int) (cachePos * 100 / player.duration);
                    player.seekBar.setSecondaryProgress(value);

                    // update position
                    player.handler.sendEmptyMessageDelayed(1, 500);
                }
                break;

            // Time text update with a given position
            case 2:
                player.handler.removeMessages(2);
                // arg1 carries the position to show.
                player.curTimeView.setText(OrderUiUtils.formatCountdown(msg.arg1, 0));
                break;

            // Reset to the start and show the controls
            case 3:
                player.curTimeView.setText(OrderUiUtils.formatCountdown(0, 0));

                if (player.prepared) {
                    // Seeking is only attempted once the video is prepared; otherwise only the
                    // text and bar are reset.
                    player.videoView.seekTo(1);
                }

                player.seekBar.setProgress(0);
                player.handler.removeMessages(3);
                // The player state is set to 1 before the controls are shown again.
                player.setPlayerState(1);
                player.showControls();
                break;

            case 4:
                // Pending hide messages are removed first, so an earlier queued hide does not fire
                // again later.
                player.handler.removeMessages(4);
                player.hideControls();
                break;

            case 5:
                // Pending show messages are dropped before showing, in the same way as for hiding.
                player.handler.removeMessages(5);
                player.showControls();
                break;
        }
    }
}
