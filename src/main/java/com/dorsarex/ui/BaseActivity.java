/*
 * Base for the app's screens: it installs a custom action-bar view whose title follows the
 * activity title, drops rapid repeat taps, runs one shared loading dialog and routes short
 * messages through ContextTools. onCreate must run setupActionBar before anything touches
 * titleView or baseTitleView. The resume and stop hooks share the static
 * ForegroundChecker.loginStatus with every subclass, so the server hears about a foreground or
 * background switch once, not once per screen. Subclasses opt into the save menu with
 * enableSaveActionButton and getOptionsMenuRes and react through actionBarSaveAction and
 * onNavBack.
 */
package com.dorsarex.ui;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.app.ForegroundChecker;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.baseui.ClickGuard;
import com.dorsarex.baseui.ToastUtil;
import com.dorsarex.enums.AppLifecycleState;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

public class BaseActivity extends FragmentActivity {

	private static final String TAG = "App.UI.BaseActivity";

	private View mActionBarCustomView;

	protected boolean isDevMode = false;
	protected boolean shouldFinished = true;

	/**
	 * Text given to a newly built loading dialog; hideLoadingDialog restores the default, so a
	 * custom message lasts only until the next hide.
	 */
	public String mToastMsg = "载入中";

	protected Dialog mWaitDialog = null;

	protected boolean enableSaveActionButton() {
		return false;
	}

	// 主题设置相关
	private void prepareTheme() {
		ContextWrapper context = new ContextWrapper(this);
	}

	/**
	 * Needs the window's action bar, so it can only run after super.onCreate; it is the only place
	 * titleView and baseTitleView get set.
	 */
	private void setupActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		mActionBarCustomView = getLayoutInflater().inflate(
				R.layout.actionbar_custome_view, null);
		titleView = (TextView) mActionBarCustomView
				.findViewById(android.R.id.title);
		baseTitleView = mActionBarCustomView
				.findViewById(R.id.menu_base_info);

		android.app.ActionBar.LayoutParams layoutParams = new android.app.ActionBar.LayoutParams(
				android.app.ActionBar.LayoutParams.WRAP_CONTENT,
				android.app.ActionBar.LayoutParams.MATCH_PARENT);
		// Clears the horizontal gravity bits and sets START, so the custom view sits at the
		// leading edge whatever gravity the params started with.
		layoutParams.gravity &= (~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
		layoutParams.gravity |= (Gravity.START);
		actionBar.setCustomView(mActionBarCustomView, layoutParams);
	}

	/**
	 * Only an ACTION_DOWN that ClickGuard judges a fast repeat is consumed by returning true, so
	 * no child sees that gesture; every other event passes through.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			boolean isFast = ClickGuard.isFastDoubleClick();
			if (isFast) {
				Logger.debug(TAG, "============isFastDoubleClick");
				return true;
			}
			break;
		}
		}
		return super.dispatchTouchEvent(ev);
	}

	protected int getOptionsMenuRes() {
		return R.menu.base_menu;
	}

	/**
	 * Reads the DATA column of the first row for the URI and returns null when the query yields no
	 * rows; the cursor is closed before returning.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null,
				null, null);
		String path = null;
		if (cursor.moveToFirst()) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(column_index);

		}

		cursor.close();
		return path;
	}

	/**
	 * Skipped while finishing; otherwise the dialog is dismissed but kept, so the next unforced
	 * show reuses it.
	 */
	public void hideLoadingDialog() {
		if (!ContextTools.isActivityFinishing(BaseActivity.this)) {
			mToastMsg = "载入中";
			if (mWaitDialog != null) {
				mWaitDialog.dismiss();
			}
		}
	}

	protected void hidenSearchView() {
		baseTitleView.setVisibility(View.VISIBLE);
	}

	/**
	 * Portrait is requested before super.onCreate, and mContext is set before the action bar is
	 * built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isDevMode = true;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);

		mContext = BaseActivity.this;

		setupActionBar();

		int saveLabelId = android.R.id.home;
		ImageView v = (ImageView) this.findViewById(saveLabelId);
		v.setPadding(18, 0, 20, 0);
		prepareTheme();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * The menu from getOptionsMenuRes is inflated only when a subclass returns true from
	 * enableSaveActionButton.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (this.enableSaveActionButton()) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(getOptionsMenuRes(), menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		hideLoadingDialog();
	}

	public Context mContext;

	private View baseTitleView;

	private TextView titleView;

	// 返回按钮执行
	protected void onNavBack() {
	}

	protected void actionBarSaveAction() {
	}

	/**
	 * Home pops a fragment back-stack entry if one exists; with an empty stack it finishes, or
	 * calls onNavBack when shouldFinished is false. Every item counts as handled because true is
	 * always returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Logger.debug(TAG, "home as up --- ");
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				getSupportFragmentManager().popBackStack();
			} else {
				if (shouldFinished) {
					finish();
				} else {
					this.onNavBack();
				}
			}
			break;
		case R.id.action_save:
			actionBarSaveAction();
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * The state flips to active and the code is sent only when it was background, so resuming
	 * another screen while already active sends nothing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		titleView.setText(getTitle());
		Logger.debug(TAG, "==========onResume");
		if (AppLifecycleState.APP_STATUS_BACKGROUND == ForegroundChecker.loginStatus) {
			Logger.debug("AppStatusActivity", "==========onResume APP_STATUS_ACTIVE");
			ForegroundChecker.loginStatus = AppLifecycleState.APP_STATUS_ACTIVE;
			ApiClient.updateUserAppStatus(this, ForegroundChecker.loginStatus.getCode(), null);
		}
	}

	/**
	 * When no screen of the app is in front after this stop, the state becomes background, its
	 * code is sent and the application's onReserved hook runs.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Logger.debug(TAG, "==========onStop");
		if (!ForegroundChecker.isAppForeground(this)) {
			Logger.debug("AppStatusActivity", "==========onStop APP_STATUS_BACKGROUND");
			ForegroundChecker.loginStatus = AppLifecycleState.APP_STATUS_BACKGROUND;
			ApiClient.updateUserAppStatus(this, ForegroundChecker.loginStatus.getCode(), null);
			DorsarexSellerApp app = (DorsarexSellerApp) getApplication();
			app.onReserved();
		}

	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		titleView.setText(title);
	}

	public void showDebugMessage(String message) {
		Toast.makeText(DorsarexSellerApp.appContext, message, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * These wrappers pass showBaseMessage the kind codes 0 success, 1 failure, 2 warning and 3
	 * network.
	 */
	public void showFailedMessage(String message) {
		ContextTools.showBaseMessage(this, 1, message);
	}

	public void showLoadingDialog() {
		showLoadingDialog(false);
	}

	/**
	 * Forced: any current dialog is dismissed and a new one built, so a changed mToastMsg takes
	 * effect. Unforced: an existing dialog keeps its old message. Either way show runs only if it
	 * isn't already showing.
	 */
	public void showLoadingDialog(boolean isForce) {
		if (!ContextTools.isActivityFinishing(BaseActivity.this)) {
			if (isForce) {
				if (mWaitDialog != null) {
					mWaitDialog.dismiss();
				}
				mWaitDialog = ToastUtil.createLoadingDialog(BaseActivity.this,
						mToastMsg);
			} else if (mWaitDialog == null) {
				mWaitDialog = ToastUtil.createLoadingDialog(BaseActivity.this,
						mToastMsg);
			}
			if (mWaitDialog != null && !mWaitDialog.isShowing()) {
				mWaitDialog.show();
			}
		}
	}

	public void showNetworkMessage(String message) {
		ContextTools.showBaseMessage(this, 3, message);
	}

	protected void showSearchView() {
		baseTitleView.setVisibility(View.INVISIBLE);
	}

	public void showSuccessMessage(String message) {
		ContextTools.showBaseMessage(this, 0, message);
	}

	public void showWarningMessage(int message) {
		ContextTools.showBaseMessage(this, 2,
				getString(message));
	}

	public void showWarningMessage(String message) {
		ContextTools.showBaseMessage(this, 2, message);
	}

}
