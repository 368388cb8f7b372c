/*
 * Two-tab home screen whose first tab holds either a placeholder or the real private-chef
 * fragment. setupTabs builds the tabs from three parallel arrays and picks the placeholder for
 * accounts lacking a password or shop, or for retail shops. applyPendingTabSwitch runs on every
 * onResumeFragments. Once a password exists, it swaps in the real fragment and applies any queued
 * tab. onCreate starts location, favorites and cart services and registers with EventBus and the
 * bitmap loader; onDestroy and onDetachedFromWindow undo these. The static instance lets
 * LogoutReceiver close the screen.
 */
package com.dorsarex.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.app.EnvResolver;
import com.dorsarex.app.EnvType;
import com.dorsarex.app.ForegroundChecker;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.baseui.ClickGuard;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.AppLifecycleState;
import com.dorsarex.model.Address;
import com.dorsarex.model.mine.Coupon;
import com.dorsarex.model.mine.UserStat;
import com.dorsarex.service.AccountService;
import com.dorsarex.service.AddressSelectionCallback;
import com.dorsarex.service.FavorService;
import com.dorsarex.service.LocationService;
import com.dorsarex.service.ShopCarService;
import com.dorsarex.ui.fragment.AccountSettingsFragment;
import com.dorsarex.ui.fragment.PrivateChefFragment;
import com.dorsarex.ui.fragment.PrivateChefFragmentNotLogin;
import com.dorsarex.util.ContextTools;

import java.util.List;

public class OldMainActivity extends FragmentActivity implements AddressSelectionCallback {

  private LayoutInflater inflater;
  private FragmentTabHost tabHost;
  private DorsarexSellerApp app;
  protected NotificationManager notificationManager;
  private long lastBackPressTime;
  /**
   * Index i of fragmentClasses, tabTitles and tabIcons together describes tab i, so all three must
   * keep the same length. setupTabs may overwrite fragmentClasses[0].
   */
  private Class<?> fragmentClasses[] = {PrivateChefFragment.class, AccountSettingsFragment.class};
  private int tabTitles[] = { R.string.tab_private_chef, R.string.tab_profile};
  private int tabIcons[] = { R.drawable.tab_private_chef_selector, R.drawable.tab_profile_selector };
  /**
   * tabCountView belongs to tab 0, while orderCountView and underwayOrderView belong to tab 1. All
   * three stay null until createTabView builds those tabs.
   */
  private TextView tabCountView = null;
  private TextView orderCountView = null;
  private View underwayOrderView = null;
  /**
   * Queued tab switch that applyPendingTabSwitch consumes. pendingTabIndex is used when a password
   * exists, and pendingTabTag when one does not.
   */
  private boolean pendingTabSwitch = false;
  private int pendingTabIndex = -1;
  private String pendingTabTag = null;
  private Coupon coupon = null;
  private UserStat userStat = null;
  static OldMainActivity instance = null;

  /**
   * Inflates one tab indicator from the icon and title at tabIndex. It also captures the badge
   * views for tabs 0 and 1.
   */
  private View createTabView(final int tabIndex) {
    final View view = inflater.inflate(R.layout.tab_item_view, null);
    final ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
    imageView.setImageResource(tabIcons[tabIndex]);

    final TextView textView = (TextView) view.findViewById(R.id.textview);
    textView.setText(getString(tabTitles[tabIndex]));

    if (tabIndex == 0) {
      tabCountView = (TextView) view.findViewById(R.id.fragment_count);
    }

    if (tabIndex == 1) {
      orderCountView = (TextView) view.findViewById(R.id.fragment_count);
      underwayOrderView = view.findViewById(R.id.fragment_has_underway_order);
    }

    return view;
  }

  private void setupTabs(final boolean hasIntent) {
    final AccountService accountService = AccountService.getInstance(null);

    // Any one of the three conditions selects the placeholder; for example, a retail shop with a
    // password still gets it.
    if (!accountService.hasPassword() || !accountService.hasShop() || accountService.isRetailShop()) {
      fragmentClasses[0] = PrivateChefFragmentNotLogin.class;
    }

    inflater = LayoutInflater.from(this);

    tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    tabHost.setup(this, this.getSupportFragmentManager(), R.id.realtabcontent);

    tabHost.getTabWidget().setDividerDrawable(R.color.ms_white);

    for (int i = 0; i < fragmentClasses.length; i++) {
      // Each tab's tag is its title string, which is how the pending switch and the fragment swap
      // find tab 0 again.
      TabHost.TabSpec tabSpec = tabHost.newTabSpec(getString(this.tabTitles[i])).setIndicator(createTabView(i));
      tabHost.addTab(tabSpec, fragmentClasses[i], null);
    }
    tabHost.setCurrentTab(0);
    // The listener is attached after setCurrentTab(0), so the initial selection is not logged
    // through it.
    tabHost.setOnTabChangedListener(new TabChangeListener(this));
  }

  private void applyPendingTabSwitch() {
    final boolean hasPassword = AccountService.getInstance(null).hasPassword();
    // The placeholder is replaced first, but switchToPrivateChefFragment returns early for
    // accounts without a shop or with a retail shop.
    if (hasPassword) {
      switchToPrivateChefFragment();
    }
    // With a password, the tag is derived from tabTitles[pendingTabIndex]; without one,
    // pendingTabTag is used as stored. For example, index 1 selects the tab tagged with the
    // profile title.
    if (pendingTabSwitch && hasPassword && pendingTabIndex >= 0) {
      tabHost.setCurrentTabByTag(getString(tabTitles[pendingTabIndex]));
    }
    if (pendingTabSwitch && !hasPassword && pendingTabTag != null) {
      tabHost.setCurrentTabByTag(pendingTabTag);
    }
    // Cleared unconditionally, so a queued switch is tried at most once even when neither branch
    // matched.
    pendingTabIndex = -1;
    pendingTabTag = null;
    pendingTabSwitch = false;
  }

  /**
   * Debug helper called on each tab change; it returns quietly when the manager holds no
   * fragments.
   */
  final void logFragments() {
    final FragmentManager fm = getSupportFragmentManager();
    final List<Fragment> fragments = fm.getFragments();
    if (fragments == null || fragments.size() == 0) {
      return;
    }
    for (int i = 0; i < fragments.size(); i++) {
      final Fragment fragment = fragments.get(i);
      Logger.debug("MainActivity", "****************===============testLog" + "::fragment = " + fragment);
    }
  }

  private void switchToPrivateChefFragment() {
    final AccountService accountService = AccountService.getInstance(null);
    if (!accountService.hasShop() || accountService.isRetailShop()) {
      return;
    }
    final FragmentManager fm = getSupportFragmentManager();
    final FragmentTransaction transaction = fm.beginTransaction();
    final List<Fragment> fragments = fm.getFragments();
    if (fragments == null || fragments.size() == 0) {
      return;
    }
    // The transaction is begun before the loop but committed only when a placeholder is found. The
    // first placeholder is replaced with a new PrivateChefFragment tagged with tab 0's title.
    // commitAllowingStateLoss avoids the exception a normal commit throws after state has been
    // saved.
    for (int i = 0; i < fragments.size(); i++) {
      Fragment fragment = fragments.get(i);
      Logger.debug("MainActivity", "==========================" + "changeToPrivateChefFragment::fragment = " + fragment);
      if (fragment instanceof PrivateChefFragmentNotLogin) {
        transaction.replace(R.id.realtabcontent, new PrivateChefFragment(), getString(tabTitles[0]));
        fragments.remove(i);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        break;
      }
    }
  }

  private void onResumeTasks() {
  }

  @Override
  public void onAddressSelected(final Address address) {
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public void onRequestStart() {
  }

  @Override
  public void onRequestEnd() {
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Consumes a touch-down that ClickGuard flags as a fast double click, so that down event never
    // reaches the views.
    if (event.getAction() == MotionEvent.ACTION_DOWN && ClickGuard.isFastDoubleClick()) {
      return true;
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.debug("MainActivity", "================onCreate");
    setContentView(R.layout.bottom_tabs);

    // Each of these services gets its matching stop, release or save call in onDestroy.
    LocationService.getInstance(null).start();
    FavorService.getInstance(null).init();
    ShopCarService.getInstance(null).ensureLoaded();

    instance = this;
    notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
    app = (DorsarexSellerApp)getApplication();
    setupTabs(false);
    // This registration is undone in onDetachedFromWindow, not in onDestroy.
    app.getBitmapLoader().register(this);

    if (EnvResolver.resolveEnv() == EnvType.ONLINE) {

    }
    de.greenrobot.event.EventBus.getDefault().register(this);

    // A location request is made only when no current address is known. It passes this activity,
    // whose AddressSelectionCallback methods are empty and whose isCancelled always returns false.
    if (LocationService.getInstance(null).getCurrentAddress() == null) {
      Logger.debug("MainActivity", "=========== getCurrentLocal");
      LocationService.getInstance(null).requestLocation(this, true, true);
    }
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the EventBus register call in onCreate for this same activity.
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    LocationService.getInstance(null).stop();
    FavorService.getInstance(null).release();
    ShopCarService.getInstance(null).saveIfLoaded();
    Logger.debug("MainActivity", "================onDestroy");
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    app.getBitmapLoader().unregister(this);
  }

  /**
   * EventBus requires a subscriber to declare an onEvent method; this one accepts every event type
   * on the main thread but does nothing.
   */
  public void onEventMainThread(Object event) {

  }

  /**
   * Finishes the home screen only when the from extra is exactly AccountSettingsdActivity. Other
   * senders and a missing extra are ignored.
   */
  public static class LogoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      final String from = intent.getStringExtra("from");
      if (!TextUtils.isEmpty(from) && from.equals("AccountSettingsdActivity")) {
        Logger.debug("test", "=================LogoutReceiver logout");
        if (instance != null) {
          instance.finish();
          instance = null;
        }
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key code 4 is KeyEvent.KEYCODE_BACK. A press more than 2000 ms after the last prompt shows
    // the prompt and restarts the window. A press within 2000 ms calls System.exit(0). For
    // example, presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 only prompt twice.
    if (keyCode == 4) {
      final long currentTime = System.currentTimeMillis();
      if (currentTime - lastBackPressTime > 2000) {
        ContextTools.showBaseMessage(getApplicationContext(), 2, "再按一次退出觅食");
        lastBackPressTime = System.currentTimeMillis();
      }
      else {
        Logger.debug("MainActivity", "===============app exit");
        System.exit(0);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    Logger.debug("MainActivity", "================onNewIntent");
    // Each new intent is stored with setIntent, so getIntent returns it, and the screen resets to
    // tab 0.
    tabHost.setCurrentTab(0);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    if (itemId == R.id.action_add_goods) {
      UiNavigator.openAddGoodsScreen(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    onResumeTasks();
  }

  @Override
  protected void onResumeFragments() {
    super.onResumeFragments();
    // Pending tab work runs here, after fragments resume; onResume only calls the empty
    // onResumeTasks.
    applyPendingTabSwitch();
    // The same background-to-active reporting as AppBaseActivity, which this class does not
    // extend, so onStop repeats the other half.
    if (AppLifecycleState.APP_STATUS_BACKGROUND == ForegroundChecker.loginStatus) {
      ForegroundChecker.loginStatus = AppLifecycleState.APP_STATUS_ACTIVE;
      ApiClient.updateUserAppStatus(this, ForegroundChecker.loginStatus.getCode(), null);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    Logger.debug("MainActivity", "==========onStop");
    if (!ForegroundChecker.isAppForeground(this)) {
      Logger.debug("MainActivity", "==========onStop APP_STATUS_BACKGROUND");
      ForegroundChecker.loginStatus = AppLifecycleState.APP_STATUS_BACKGROUND;
      ApiClient.updateUserAppStatus(this, ForegroundChecker.loginStatus.getCode(), null);
      final DorsarexSellerApp app = (DorsarexSellerApp) getApplication();
      app.onReserved();
    }
  }

}
