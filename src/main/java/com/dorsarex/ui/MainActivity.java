/*
 * Hosts the home screen: it starts location, push registration, an EventBus subscription and a
 * partial wake lock, then picks a fragment from the account state. A shop that is not a retail
 * shop gets HomeFragment plus a started and bound FetchDataService; otherwise a not-logged-in
 * fragment shows, and onResume swaps in HomeFragment once the account qualifies. String commands
 * and order counts posted on the EventBus are forwarded to the bound service through alarmService.
 * onDestroy undoes each of these steps.
 */
package com.dorsarex.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.constants.ApiConstant;
import com.dorsarex.ipc.HostCallback;
import com.dorsarex.ipc.RemoteCallback;
import com.dorsarex.model.UnconfirmedOrderCount;
import com.dorsarex.net.cookie.CookieMgr;
import com.dorsarex.service.AccountService;
import com.dorsarex.service.FetchDataService;
import com.dorsarex.service.LocationService;
import com.dorsarex.service.PushManager;
import com.dorsarex.ui.fragment.HomeFragment;
import com.dorsarex.ui.fragment.PrivateChefFragmentNotLogin;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity {

	private PushManager pushManager;
	private boolean loggedIn;
	private HomeFragment homeFragment;

	/**
	 * Remote handle to the fetch service; every call here null-checks it and ignores
	 * RemoteException.
	 */
	HostCallback alarmService;
	boolean serviceBound = false;
	private ServiceConnection serviceConnection = new MainServiceConnection(this);

	// 后台任务回调对象
	final RemoteCallback alarmCallback = new HomeDataCallback(this);

	private PowerManager.WakeLock wakeLock;

	/**
	 * Started as well as bound, so the service can keep running after unbindFetchService; both
	 * intents carry the current domain and cookie.
	 */
	private void bindFetchService() {
		this.startService(createFetchIntent());
		this.bindService(createFetchIntent(), this.serviceConnection,
				Context.BIND_AUTO_CREATE);

	}

	private Intent createFetchIntent() {
		Intent intent = new Intent(this, FetchDataService.class);
		intent.putExtra("domain_name", getDomain());
		intent.putExtra("cookie", getCookie());
		return intent;
	}

	/**
	 * Domain and cookie are always taken for the online base URL, whatever environment is active.
	 */
	private final static String baseUrl = ApiConstant.BASE_URL_ENV_ONLINE;

	/**
	 * An empty string replaces a null or empty lookup, so the intent extra is never null.
	 */
	static String getDomain() {
		String domainName = CookieMgr.getDomainByHost(baseUrl);
		return TextUtils.isEmpty(domainName) ? "" : domainName;
	}

	static String getCookie() {
		String cookie = CookieMgr.getCookie(baseUrl);
		return TextUtils.isEmpty(cookie) ? "" : cookie;
	}

	/**
	 * Does nothing unless serviceBound; resets the remote state before dropping the handle and
	 * unbinding.
	 */
	final void unbindFetchService() {
		if (this.serviceBound) {
			if (this.alarmService != null) {
				try {
					alarmService.resetState();
				} catch (RemoteException e) {
				}
			}
			alarmService = null;
			this.unbindService(this.serviceConnection);
			this.serviceBound = false;
		}
	}

	/**
	 * Set in onCreate; the logout receiver finishes it and sets it back to null.
	 */
	static MainActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_main);

		LocationService locationService = LocationService.getInstance(this);
		locationService.start();

		instance = this;

		getActionBar().hide();

		pushManager = new PushManager();
		pushManager.register(MainActivity.this);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		AccountService accountService = AccountService.getInstance(this);

		// Logged in means a shop exists that is not a retail shop; only then is the fetch service
		// started.
		if (!accountService.hasShop() || accountService.isRetailShop()) {
			this.loggedIn = false;

			transaction.add(R.id.fragment_container,
					new PrivateChefFragmentNotLogin());
		} else {
			this.loggedIn = true;
			homeFragment = new HomeFragment();

			transaction.add(R.id.fragment_container, homeFragment);

			bindFetchService();
		}

		transaction.commit();
		
		// Location is requested only when no address is known yet.
		if (locationService.getCurrentAddress() == null) {
			locationService.requestLocation(null, true, true);
		}
		
		EventBus.getDefault().register(this);

		// Held from creation until onDestroy releases it.
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"MyWakelockTag");
		wakeLock.acquire();

	}

	@Override
	protected void onDestroy() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}

		EventBus.getDefault().unregister(this);

		unbindFetchService();

		pushManager.unregister();

		LocationService.getInstance(this).stop();

		super.onDestroy();
	}

	/**
	 * Does nothing while alarmService is null. "resume_alarm" refreshes data, "pause_alarm" stops
	 * the task, "logout" clears data and stops the service, and an UnconfirmedOrderCount is passed
	 * on; other objects are ignored.
	 */
	public void onEventMainThread(Object obj) {
		if (this.alarmService != null) {
			if (obj instanceof String) {
				String cmd = (String) obj;
				if (cmd.equals("resume_alarm")) {
					try {
						this.alarmService.refreshData();
					} catch (RemoteException e) {
					}
				} else if (cmd.equals("pause_alarm")) {
					try {
						this.alarmService.stopTask();
					} catch (RemoteException e) {
					}
				} else if (cmd.equals("logout")) {
					try {
						this.alarmService.clearData();
					} catch (RemoteException e) {
					}
					stopService(new Intent(this, FetchDataService.class));
				}
			} else if (obj instanceof UnconfirmedOrderCount) {
				UnconfirmedOrderCount unconfirmedOrderCount = (UnconfirmedOrderCount) obj;
				try {
					alarmService.setUnconfirmedOrderCount(unconfirmedOrderCount);
				} catch (RemoteException e) {
				}

			}
		}
	}

	@Override
	protected void onPause() {
		pushManager.handleActivityStop();
		super.onPause();
	}

	/**
	 * The first time the account qualifies, HomeFragment replaces the current fragment and the
	 * service is bound; after that, counts refresh on every resume.
	 */
	@Override
	protected void onResume() {
		if (!loggedIn) {
			AccountService accountService = AccountService.getInstance(this);
			if (accountService.hasShop() && !accountService.isRetailShop()) {// 已登录状态转换
				loggedIn = true;
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();

				homeFragment = new HomeFragment();
				transaction.replace(R.id.fragment_container, homeFragment);

				transaction.commit();

				bindFetchService();
			}
		}

		pushManager.handleActivityStart();

		if (homeFragment != null) {
			homeFragment.refreshCounts();
		}

		super.onResume();
	}
}
