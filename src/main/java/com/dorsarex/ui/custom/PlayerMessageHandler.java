/*
 * Runs FullScreenPlayerActivity's UI updates on the handler's thread, keyed by msg.what. Message 0
 * sets the video URI. Message 1 updates the seek bar and current time, then schedules itself again
 * every 500 ms while the duration is positive. Message 2 shows a dragged position from arg1.
 * Message 3 rewinds and pauses at the end of playback. Messages 4 and 5 hide or show the control
 * panel.
 */
package com.dorsarex.ui.custom;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.OrderUiUtils;

// 视频播放:UI更新
class PlayerMessageHandler extends Handler {
	final FullScreenPlayerActivity activity;

	PlayerMessageHandler (FullScreenPlayerActivity act) {
		// 构造函数传入外部activity对象，用于各种操作
		this.activity = act;
	}

	@Override
	public void handleMessage (Message msg) {
		switch (msg.what) {
			case 0:// 设置视频地址
				Logger.debug("FullScreenPlayerActivity", "====================MSG_SET_URI mVideoPathUri = "
					+ this.activity.videoUrl);
				if (null != this.activity.videoView) {
					this.activity.videoView.setVideoURI(Uri.parse(this.activity.videoUrl));
				}
				break;
			case 1:// 更新进度条
				// While miDuration is 0 the update loop does not reschedule itself, so it stops
				// until message 1 is sent again.
				if (this.activity.miDuration > 0) {
					// Clearing any pending update first keeps only one refresh cycle queued at a
					// time.
					this.activity.handler.removeMessages(1);
					int position = this.activity.getCurrentPosition();
					// Progress is a 0–100 percentage; e.g. position 30000 with miDuration 120000
					// gives 25.
					int progress = position * 100 / this.activity.miDuration;
					this.activity.seekBar.setProgress(progress);
					this.activity.tvCurTime.setText(OrderUiUtils.formatCountdown(position, 0));
					int secondaryProgress = this.activity.getBufferPercentage() * 100 / this.activity.miDuration;
					this.activity.seekBar.setSecondaryProgress(secondaryProgress);
					// 隔一段时间更新一次进度条
					this.activity.handler
						.sendEmptyMessageDelayed(1, 500);
				}
				break;
			case 2:// 拖动进度条
				this.activity.handler.removeMessages(2);
				// arg1 carries the dragged position and is only displayed; seeking is not done
				// here.
				this.activity.tvCurTime.setText(OrderUiUtils.formatCountdown(msg.arg1, 0));
				break;
			case 3:// 播放完成,恢复初始状态
				this.activity.tvCurTime.setText(OrderUiUtils.formatCountdown(0, 0));
				if (this.activity.miPrepared) {
					// Seeking is skipped until the player is prepared; seekTo(1) puts the video
					// back at its start.
					this.activity.videoView.seekTo(1);
				}
				this.activity.seekBar.setProgress(0);
				this.activity.handler.removeMessages(3);
				this.activity.pausePlayback();
				this.activity.showPlaytool();
				break;
			case 4:// 隐藏控制面板
				this.activity.handler.removeMessages(4);
				this.activity.hidePlaytool();
				break;
			case 5:// 显示控制面板
				this.activity.handler.removeMessages(5);
				this.activity.showPlaytool();
				break;
			default:
				break;
		}
	}
}
