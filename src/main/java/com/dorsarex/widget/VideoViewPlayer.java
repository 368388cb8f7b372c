/*
 * Shows a VideoView with a play/pause button, seek bar, time labels and a full-screen button, all
 * inflated from one layout into this LinearLayout. initPlayerByUrl stores the URL and posts
 * message 0 to the handler after 500 ms. From then on, VideoView callbacks drive the player.
 * onPrepared sets the prepared flag that setPlayerState, togglePlayState and the position getters
 * check, pauses at the start or at the saved position, and posts message 1. Touches toggle play
 * and pause or bring the controls back, and a seek-bar release seeks and posts message 2. release
 * and state 2 stop playback and drop the VideoView reference, after which the null checks skip
 * playback calls.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.ui.custom.FullScreenPlayerActivity;
import com.dorsarex.util.OrderUiUtils;

public class VideoViewPlayer extends LinearLayout implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		android.view.View.OnClickListener, View.OnTouchListener, 
		SeekBar.OnSeekBarChangeListener {

	private static final String TAG = "VideoViewPlayer";	
	private Context context = null;
	private LinearLayout playerLayout = null;
	
	/**
	 * Set to null by release and by setPlayerState(2).
	 */
	VideoView videoView = null;
	
	SeekBar seekBar = null;
	private ImageButton playButton = null;
	TextView curTimeView = null;
	private TextView totalTimeView = null;
	private ImageButton fullScreenButton = null;
	String url = null;
	// 播放时间
	private int playTime = 0;
	/**
	 * Length in ms, read in onPrepared. It stays 0 before that, so a seek-bar release before
	 * preparation seeks to 0.
	 */
	int duration = 0;
	private boolean unusedFlag = false;
	// 视频是否准备好
	boolean prepared = false;
	// 播放控件是否显示
	private boolean controlsVisible = false;

	/**
	 * Receives the messages this class posts: 0 after initPlayerByUrl, 1 after preparation, 2 with
	 * a seek position, and 4 after a 3 s delay.
	 */
	final Handler handler = new VideoPlayerHandler(this);

	/**
	 * Does not inflate the layout, so every view field stays null with this constructor.
	 */
	public VideoViewPlayer(Context context) {
		super(context);
	}

	public VideoViewPlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoViewPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	/**
	 * @Title: initViews
	 * @Description: 初始化多媒体播放控件
	 * @return void
	 */
	private void initViews() {
		// Inflating with this as root attaches the layout's views under this LinearLayout and
		// returns this same layout, so the lookups below search it.
		playerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_player, this);
		videoView = (VideoView) playerLayout.findViewById(R.id.videoView_player);
		playButton = (ImageButton) playerLayout.findViewById(R.id.btn_player_state);
		curTimeView = (TextView) playerLayout.findViewById(R.id.tv_cur_time);
		totalTimeView = (TextView) playerLayout.findViewById(R.id.tv_total_time);
		seekBar = (SeekBar) playerLayout.findViewById(R.id.seekbar_player);
		fullScreenButton = (ImageButton) playerLayout.findViewById(R.id.imb_full_screen);

		if (fullScreenButton != null) {
			fullScreenButton.setOnClickListener(this);
		}

		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(this);
		}
		
		if (playButton != null) {
			playButton.setOnClickListener(this);
		}
		
		if (curTimeView != null) {
			curTimeView.setText(OrderUiUtils.formatCountdown(0, 0));
		}
		
		if (totalTimeView != null) {
			totalTimeView.setText(OrderUiUtils.formatCountdown(0, 0));
		}
		
		if (videoView != null) {
			videoView.setOnTouchListener(this);
			videoView.setOnPreparedListener(this);
			videoView.setOnCompletionListener(this);
			videoView.setOnErrorListener(this);
		}
		
		// controlsVisible starts false, so this shows the play button with its animation when the
		// player is created.
		showControls();
	}
	
	private void showPlayButton() {
		playButton.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);				
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.playbtn_show);
		playButton.clearAnimation();
		playButton.startAnimation(animation);
	}

	private void hidePlayButton() {
		playButton.setVisibility(View.INVISIBLE);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.playbtn_hide);
		playButton.clearAnimation();
		playButton.startAnimation(animation);
	}


	final void showControls() {
		if(!controlsVisible) {
			controlsVisible = true;
			showPlayButton();
		}
	}
	
	final void hideControls() {
		if(controlsVisible) {			
			controlsVisible = false;
			hidePlayButton();
		}
	}

	final int getCurrentPosition() {
		return (this.prepared && videoView != null)?videoView.getCurrentPosition():0;
	}
	
	final int getCurrentSecondPosition() {
		// Gives VideoView's buffer percentage from 0 to 100, or 0 before preparation or after
		// release.
		return (this.prepared && videoView != null)?videoView.getBufferPercentage():0;
	}
	
	/**
	 * @Title: setPlayerState
	 * @Description: 设置播放状态 0 播放； 1 暂停; 2 停止
	 * @param state
	 * @return void
	 */
	final void setPlayerState(int state) {
		// Calls made before onPrepared or after release are ignored.
		if (videoView == null)
			return;
		
		if (!this.prepared)
			return;
		
		switch (state) {
		case 0:
			videoView.start();
			playButton.setImageResource(R.drawable.player_pause);
			playButton.setVisibility(View.INVISIBLE);			
			break;
		case 1:
			videoView.pause();
			playButton.setImageResource(R.drawable.player_play);
			playButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			videoView.stopPlayback();
			playButton.setImageResource(R.drawable.player_play);
			// Dropping the reference turns later calls here, in togglePlayState and in
			// getCurrentPosition into no-ops.
			videoView = null;
			break;
		default:
			break;
		}
	}

	/**
	 * @Title: release
	 * @Description: 停止播放
	 * @return void
	 */
	public void release() {
		if (videoView != null) {
			videoView.stopPlayback();
			videoView = null;
		}
	}

	/**
	 * @Title: initPlayerByUrl
	 * @Description: 初始化播放
	 * @param url
	 * @return void
	 */
	public void initPlayerByUrl(String url) {
		Logger.debug(TAG, "==========initPlayerByUrl path = " + url);
		if (url == null) {
			Logger.debug(TAG, "==========initPlayerByUrl uri is null");
			return;
		} else {
			this.url = url;
			// Playback is not started here; message 0 reaches the handler after 500 ms. A null URL
			// is only logged and keeps the previous URL.
			handler.sendEmptyMessageDelayed(0, 500);
		}
	}

	/**
	 * Does nothing until prepared; after that it pauses (state 1) if isPlaying is true, else plays
	 * (state 0).
	 */
	public void togglePlayState() {
		if(videoView != null && prepared) {
			if(videoView.isPlaying()) {
				// 暂停
				setPlayerState(1);
			} else {
				// 播放
				setPlayerState(0);
			}	
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.videoView_player:
			Logger.debug(TAG, "==========onClick videoView_player");
			if (controlsVisible) {
				togglePlayState();
			} else {
				showControls();
				if (videoView.isPlaying()) {
					handler.removeMessages(4);
					handler.sendEmptyMessageDelayed(4, 3000);
				}
			}
			break;
		case R.id.btn_player_state:
			togglePlayState();
			break;
		case R.id.imb_full_screen:
			Intent intent = new Intent(context, FullScreenPlayerActivity.class);
			intent.putExtra("url", url);
			// Passes the position in ms as playtime only when it is above 0, so an unstarted video
			// carries only the URL.
			if (this.videoView != null && this.videoView.getCurrentPosition() > 0) {
				intent.putExtra("playtime", this.videoView.getCurrentPosition());
			}
			context.startActivity(intent);			
			break;
		default:
			break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// 播放完成
		if (playButton != null) {
			playButton.setVisibility(View.VISIBLE);		
			playButton.setImageResource(R.drawable.player_pause);		
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.debug(TAG, "====================onError what = " + what
				+ " extra = " + extra);
		// Returning false reports the error as unhandled, so VideoView's own error handling still
		// runs.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// 准备就绪
		prepared = true;
		// prepared has to be set first, or setPlayerState would ignore this call. The video is
		// left paused with the play icon showing rather than starting by itself.
		setPlayerState(1);		
		if (videoView != null && prepared) {
			duration = videoView.getDuration();
			Logger.debug(TAG, "====================onPrepared seekTo miPlayTime = " + playTime + " miDuration = " + duration);
			// Resumes at playTime only when it lies strictly between 0 and the duration, otherwise
			// starts at 0. With a duration of 60000, playTime 5000 seeks to 5000 and playTime
			// 70000 seeks to 0.
			if (this.playTime > 0 && this.playTime < videoView.getDuration()) {
				videoView.seekTo(playTime);
			} else {
				videoView.seekTo(0);
			}
			
			totalTimeView.setText(OrderUiUtils.formatCountdown(duration, 0));
			handler.sendEmptyMessage(1);			
			StatisticsHelper.trackDevice("chef_play");
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Maps the bar to ms on a 0 to 100 scale: duration 120000 and progress 25 give
		// 120000*25/100 = 30000. Multiplying before dividing keeps the precision that integer
		// division would otherwise drop.
		int position = duration * seekBar.getProgress() / 100;
		if (videoView != null) {
			videoView.seekTo(position);
		}
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.arg1 = position;
		// The handler gets the same position in arg1.
		handler.sendMessage(msg);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.debug(TAG, "==========onTouch videoView_player");
		if (controlsVisible) {
			togglePlayState();
		} else {
			showControls();
			// While the video plays, a 3 s timer (message 4) is started. Removing pending ones
			// first keeps a single timer, and each touch restarts it.
			if (videoView != null && videoView.isPlaying()) {
				handler.removeMessages(4);
				handler.sendEmptyMessageDelayed(4, 3000);
			}
		}
		// Returning false leaves the event unconsumed, so the VideoView still handles the touch
		// itself.
		return false;
	}	
}
