/*
 * Plays one video full screen in a VideoView, with a play/pause button, a seek bar and time labels
 * over it. onCreate builds the UI, reads the "url" and "playtime" extras and passes the URL to
 * initPlayerByUrl, which stores it and posts MESSAGE_INITPLAYER to the handler after 500 ms. When
 * the VideoView reports it is prepared, onPrepared records the duration, seeks to the saved offset
 * and starts playback. From then on, taps, the buttons and the seek bar drive startPlayback and
 * pausePlayback. These two share the miPrepared and isPlaytoolShow flags and schedule or cancel
 * the handler's UPDATEUI and HIDECONTROL messages.
 */
package com.dorsarex.ui.custom;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.OrderUiUtils;

/**
 * activity class, play the video from the given URI.
 */
public class FullScreenPlayerActivity  extends AppBaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        View.OnClickListener,
        View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener{

	// Handler message codes
	static final int MESSAGE_INITPLAYER = 0;
	static final int MESSAGE_UPDATEUI = 1;
	static final int MESSAGE_UPDATE = 2;
	static final int MESSAGE_STOP = 3;
	static final int MESSAGE_HIDECONTROL = 4;
	/**
	 * Delay in milliseconds before MESSAGE_HIDECONTROL is sent after a tap while playing;
	 * startPlayback uses the literal 3000, which equals this value.
	 */
	static final long FILE_CONTROL_MENU_TIME_OUT = 3000L;

	VideoView videoView = null;
	SeekBar seekBar = null;
	private ImageButton imbPlay = null;
	private View playToolLayout = null;
	TextView tvCurTime = null;
	private TextView tvTotalTime = null;
    private ImageButton smallScreenButton = null;
	String videoUrl = null;
	/**
	 * Start offset in milliseconds, taken from the "playtime" extra; 0 or any value not below the
	 * duration means playback starts from the beginning.
	 */
	private int miPlayTime = 0;
	int miDuration = 0;
	/**
	 * Set only in onPrepared; until then startPlayback does nothing and the position and buffer
	 * getters return 0.
	 */
	boolean miPrepared = false;
	/**
	 * Lets showPlaytool and hidePlaytool run their animations only when the visibility actually
	 * changes.
	 */
	private boolean isPlaytoolShow = false;
	private long lastTouchTime = 0;

	/**
	 * Receives the MESSAGE_* codes posted by this activity, either immediately or with delays.
	 */
	final Handler handler = new PlayerMessageHandler(this);

	/**
	 * Looks up the views and registers this activity as their listener; each optional view is
	 * null-checked, except smallScreenButton.
	 */
	private void initUI() {

		videoView = (VideoView) findViewById(R.id.videoView_player);
		imbPlay = (ImageButton) findViewById(R.id.btn_player_state);
		playToolLayout = findViewById(R.id.player_tools);
		tvCurTime = (TextView) findViewById(R.id.tv_cur_time);
		tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
		seekBar = (SeekBar) findViewById(R.id.seekbar_player);
        smallScreenButton = (ImageButton) findViewById(R.id.imb_small_screen);

        smallScreenButton.setOnClickListener(this);

		if (seekBar != null) {
			Logger.debug("FullScreenPlayerActivity", "==========initUI 11");
			seekBar.setOnSeekBarChangeListener(this);
		}

		if (imbPlay != null) {
			Logger.debug("FullScreenPlayerActivity", "==========initUI 22");
			imbPlay.setOnClickListener(this);
			imbPlay.setVisibility(View.INVISIBLE);
		}

		if (tvCurTime != null) {
			Logger.debug("FullScreenPlayerActivity", "==========initUI 33");
			// Both time labels show the zero value until onPrepared fills in the total.
			tvCurTime.setText(OrderUiUtils.formatCountdown(0, 0));
		}

		if (tvTotalTime != null) {
			Logger.debug("FullScreenPlayerActivity", "==========initUI 44");
			tvTotalTime.setText(OrderUiUtils.formatCountdown(0, 0));
		}

		if (videoView != null) {
			Logger.debug("FullScreenPlayerActivity", "==========initUI 55");
			videoView.setOnTouchListener(this);
			videoView.setOnPreparedListener(this);
			videoView.setOnCompletionListener(this);
			videoView.setOnErrorListener(this);
		}
	
		// isPlaytoolShow starts false, so this call makes the play button, which was just set
		// invisible, and the tool bar appear through their show animations.
		showPlaytool();
	}

	/**
	 * Pause the playback.
	 */
	final void pausePlayback() {

		// Removing the pending UPDATEUI and HIDECONTROL messages stops progress updates and keeps
		// the controls on screen while paused.
		if (videoView != null) {
			handler.removeMessages(MESSAGE_UPDATEUI);
			handler.removeMessages(MESSAGE_HIDECONTROL);
			videoView.setKeepScreenOn(false);
			if (videoView.isPlaying()) {
				videoView.pause();
			}

			imbPlay.clearAnimation();
			imbPlay.setBackgroundResource(R.drawable.player_play);
		}

	}

	/**
	 * Start or resume the playback.
	 */
	private void startPlayback() {
		// Calls made before onPrepared are ignored, so playback cannot start on an unprepared
		// VideoView.
		if (videoView != null && miPrepared) {
			videoView.setKeepScreenOn(true);
			if (!videoView.isPlaying()) {
				videoView.start();
			}
			imbPlay.setBackgroundResource(R.drawable.player_pause);
			// Progress updates start at once, and the controls are scheduled to hide after 3000
			// ms.
			handler.sendEmptyMessage(MESSAGE_UPDATEUI);
			handler.sendEmptyMessageDelayed(MESSAGE_HIDECONTROL, 3000);
		}

	}

	/**
	 * Get the current position.
	 * 
	 * @return the current position in milliseconds
	 */
	final int getCurrentPosition() {
		// Returns 0 until the player is prepared or after releasePlayer has nulled videoView.
		if (miPrepared && videoView != null)
			return videoView.getCurrentPosition();
		return 0;
	}
	
	final int getBufferPercentage() {
		if (miPrepared && videoView != null)
			return videoView.getBufferPercentage();
		return 0;
	}
	
	
	
    private void showPlayButton() {

		imbPlay.setVisibility(View.VISIBLE);
		Animation animation = null;
		animation = AnimationUtils.loadAnimation(this, R.anim.playbtn_show);
		// Clearing first cancels any hide animation still running, so the show animation starts
		// from its own first frame.
		imbPlay.clearAnimation();
		imbPlay.startAnimation(animation);
	}
    
    private void hidePlayButton() {

		imbPlay.setVisibility(View.INVISIBLE);
		Animation animation = null;
		animation = AnimationUtils.loadAnimation(this, R.anim.playbtn_hide);
		imbPlay.clearAnimation();
		imbPlay.startAnimation(animation);
	}

	/**
	 * Show playtool bar with animation.
	 */
	private void showToolbar() {
		playToolLayout.setVisibility(View.VISIBLE);
		Animation animation = null;
		animation = AnimationUtils.loadAnimation(this, R.anim.playtool_show);
        playToolLayout.clearAnimation();
        playToolLayout.startAnimation(animation);
	}

	/**
	 * Hide playtool bar with animation.
	 */
	private void hideToolbar() {
		playToolLayout.setVisibility(View.INVISIBLE);
		Animation animation = null;
		animation = AnimationUtils.loadAnimation(this, R.anim.playtool_hide);
        playToolLayout.clearAnimation();
        playToolLayout.startAnimation(animation);
	}

	
	/**
	 * The flag is set before the animations run, so repeated calls while the controls are shown do
	 * nothing.
	 */
	final void showPlaytool() {
		if (!isPlaytoolShow) {
			isPlaytoolShow = true;
			showPlayButton();
			showToolbar();
		}
	}

	final void hidePlaytool() {
		if (isPlaytoolShow) {
			isPlaytoolShow = false;
			hidePlayButton();
			hideToolbar();
		}
	}

	/*
	 * Release the player.
	 */
	public void releasePlayer() {
		if (videoView != null) {
			videoView.stopPlayback();
			// After this, videoView is null, so the pause, start and toggle paths that check it
			// become no-ops.
			videoView = null;
		}
	}

	public void togglePlayback() {
		if (videoView != null) {
			// The choice follows the VideoView's live playing state, not the play button's icon.
			if (videoView.isPlaying()) {
				pausePlayback();
			} else {
				startPlayback();
			}
		}
	}


	public void initPlayerByUrl(String uri) {
		Logger.debug("FullScreenPlayerActivity", "==========initPlayerByUrl path = " + uri);
		if (uri == null) {
			Logger.debug("FullScreenPlayerActivity", "==========initPlayerByUrl uri is null");
			return;
		}
		
		videoUrl = uri;
		// Player initialisation is deferred by 500 ms through the handler rather than done inline.
		handler.sendEmptyMessageDelayed(MESSAGE_INITPLAYER, 500);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.imb_small_screen:
            finish();
            break;
		// A click on the video itself follows the same branch logic as onTouch.
		case R.id.videoView_player:
			Logger.debug("FullScreenPlayerActivity", "==========onClick videoView_player");
			if (isPlaytoolShow) {
				togglePlayback();
			} else {
				showPlaytool();
				// The auto-hide timer is restarted only while playing, so the controls stay up
				// while paused.
				if (videoView.isPlaying()) {
					handler.removeMessages(MESSAGE_HIDECONTROL);
					handler.sendEmptyMessageDelayed(MESSAGE_HIDECONTROL,
							FILE_CONTROL_MENU_TIME_OUT);
				}
			}
			break;
		case R.id.btn_player_state:
			togglePlayback();
			break;
		}
	}

	/**
	 * On the complete of playing, set the UI and show the full bar.
	 * 
	 * @param arg0
	 *            MediaPlayer object.
	 */
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Fills the bar to its 0–100 maximum and shows the full duration, then stops progress
		// updates and posts MESSAGE_STOP after 100 ms.
		seekBar.setProgress(100);
		tvCurTime.setText(OrderUiUtils.formatCountdown(miDuration, 0));
		handler.removeMessages(MESSAGE_UPDATEUI);
		handler.sendEmptyMessageDelayed(MESSAGE_STOP, 100);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_player);
		initUI();

		// get file path
		Intent intent = getIntent();

		if (intent != null) {

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Read through the untyped get and cast, so a missing key leaves videoUrl null;
				// playtime defaults to 0.
				videoUrl = (String) bundle.get("url");
				miPlayTime = bundle.getInt("playtime", 0);
				Logger.debug("FullScreenPlayerActivity" ,"================mVideoPathUri = " + videoUrl
						+ " miPlayTime = " + miPlayTime);
			}
		}

		// play video interface
		initPlayerByUrl(videoUrl
				);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.debug("FullScreenPlayerActivity","====================onError what = " + what + " extra = " + extra);
		// Returning false marks the error as unhandled, which under the MediaPlayer contract makes
		// the completion listener run, so onCompletion still resets the UI.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		miPrepared = true;
		if (videoView != null) {
			miDuration = videoView.getDuration();
			tvTotalTime.setText(OrderUiUtils.formatCountdown(miDuration, 0));
			// Example: playtime 30000 with a duration of 120000 seeks to 30000, while playtime
			// 150000 falls back to 0.
			if (miPlayTime > 0 && miPlayTime < videoView.getDuration()) {
				videoView.seekTo(miPlayTime);
			} else {
				videoView.seekTo(0);
			}
			startPlayback();
			Logger.debug("FullScreenPlayerActivity","====================onPrepared seekTo miPlayTime = " + miPlayTime + " miDuration = "
					+ miDuration);
		}
        StatisticsHelper.trackDevice("chef_play");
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
		int progress = seekBar.getProgress();
		// The seek bar counts in percent: with progress 25 and miDuration 120000, position is 25 *
		// 120000 / 100 = 30000 ms. The product stays within int range only while miDuration is
		// below 21,474,836 ms.
		int position = progress * miDuration / 100;
		if (videoView != null) {
			videoView.seekTo(position);

		}
		// Passes the new position in arg1 so the handler can update the UI from it.
		Message msg = handler.obtainMessage();
		msg.what = MESSAGE_UPDATE;
		msg.arg1 = position;
		handler.sendMessage(msg);
	}

	/**
	 * On the click of the screen, show or hide the full bar.
	 * 
	 * @param v
	 *            View object.
	 * @param event
	 * @return true if the listener has consumed the event; false otherwise.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Logger.debug("FullScreenPlayerActivity" ,"==========onTouch videoView_player isPlaytoolShow = "
				+ isPlaytoolShow);
		if (isPlaytoolShow) {
			togglePlayback();
		} else {
			showPlaytool();
			if (videoView.isPlaying()) {
				handler.removeMessages(MESSAGE_HIDECONTROL);
				handler.sendEmptyMessageDelayed(MESSAGE_HIDECONTROL,
						FILE_CONTROL_MENU_TIME_OUT);
			}
		}
		// Returning false leaves the touch event unconsumed.
		return false;
	}

}
