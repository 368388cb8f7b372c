/*
 * Sets up the seller app process at startup. It may point the API base URLs at a host read from a
 * content provider, then creates the service singletons and configures the API SDK's version,
 * channel and environment. It also installs a Picasso singleton backed by an LRU memory cache and
 * deletes temporary files on external storage. The static useDefaultEnv and providerHost written
 * by the provider step are read back through EnvResolver while the SDK is configured, so that step
 * must come first in onCreate. The memory cache is later emptied when the UI is hidden and on
 * logout.
 */
package com.dorsarex.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.squareup.otto.Bus;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.dorsarex.api.constants.ApiConstant;
import com.dorsarex.api.constants.EnvModeEnum;
import com.dorsarex.api.global.ApiSDK;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.pay.PayService;
import com.dorsarex.service.AccountService;
import com.dorsarex.service.CategoryService;
import com.dorsarex.service.FavorService;
import com.dorsarex.service.LocationService;
import com.dorsarex.service.ShopCarService;
import com.dorsarex.ui.UiNavigator;
import com.dorsarex.util.AppConfig;
import com.dorsarex.util.FileUtils;
import com.dorsarex.util.OrderUiUtils;

import java.io.File;

public class DorsarexSellerApp extends MultiDexApplication {

	private Bus bitmapLoader;
	
	/**
	 * Set in onCreate and null until then, so static users must not read it earlier.
	 */
	public static Context appContext = null;
	private boolean firstLaunch = true;
	
	private static boolean useDefaultEnv = true;
	private static String providerHost = null;
	
	private Picasso imageCache = null;
	private LruCache memoryCache = null;

	public Bitmap[] bitmaps = null;

	/**
	 * Sizes the cache as one seventh of the per-app heap class in megabytes, switching to the
	 * large class when the manifest requests a large heap. For a memory class of 64: 1024 * 1024 *
	 * 64 / 7 = 9586980 bytes, about 9.1 MB. The first log always shows the standard class, even
	 * when the large one is used.
	 */
	static int calculateMemoryCacheSize(Context context) {
		ActivityManager am = getSystemService(context, Context.ACTIVITY_SERVICE);
		boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
		int memoryClass = am.getMemoryClass();
		Logger.debug("DorsarexApp", "===============calculateMemoryCacheSize = " + memoryClass / 7.0 + " M");
		if (largeHeap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			memoryClass = am.getLargeMemoryClass();
		}
		Logger.debug("DorsarexApp", "===============calculateMemoryCacheSize large = " + memoryClass / 7.0 + " M");
		// Use about 1/7 of the available heap.
		return 1024 * 1024 * memoryClass / 7;
	}

	/**
	 * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
	 * assignment, not here.
	 */
	@SuppressWarnings("unchecked")
	static <T> T getSystemService(Context context, String name) {
		return (T) context.getSystemService(name);
	}
	
	/**
	 * True until the provider step supplies a non-empty host.
	 */
	public static boolean isDefaultEnv(){
		return useDefaultEnv;
	}
	
	
	public static String getProviderHost(){
		return providerHost;
	}
	
	/**
	 * Only a provider whose package has the same signature as this app can change the hosts. If no
	 * provider resolves or the signatures differ, the built-in base URLs stay.
	 */
	private void changeServerHostFromProvider(){
		final String  SERVER_HOST_CONFIG ="content://com.dorsarex.urlprovider/seller" ;
		final Uri uri = Uri.parse(SERVER_HOST_CONFIG);
		final PackageManager pm = getPackageManager();
		final ProviderInfo providerInfo = pm.resolveContentProvider(uri.getAuthority(), 0);
		if (providerInfo == null
				|| pm.checkSignatures(getPackageName(), providerInfo.packageName) != PackageManager.SIGNATURE_MATCH) {
			return;
		}
        final Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
        	// Only the first column of the first row is read, and an empty value changes nothing.
        	// All three environments get the same host, and each gateway variant adds "/gw", so a
        	// path "x" gives "x/gw".
        	if(cursor.moveToNext()){
        		String path = cursor.getString(0);
        		if(!TextUtils.isEmpty(path)){
        			Logger.debug("DorsarexApp", "===========changeServerHostFromProvider::path = " + path);
        			ApiConstant.BASE_URL_ENV_ONLINE= path;
        			ApiConstant.BASE_URL_ENV_PREPARE= path;
        			ApiConstant.BASE_URL_ENV_TEST = path;
        			ApiConstant.BASE_URL_ENV_ONLINE_FOR_NEW = path + "/gw";
        			ApiConstant.BASE_URL_ENV_PREPARE_FOR_NEW = path + "/gw";
        			ApiConstant.BASE_URL_ENV_TEST_FOR_NEW = path + "/gw";
        			// These two statics drive EnvResolver, which treats a non-empty providerHost
        			// as the source of the environment.
        			useDefaultEnv = false;
        			providerHost = path;
        		}
        	}
        }
	}

	private void initServices() {
		AccountService.getInstance(getApplicationContext());
		PayService.getInstance().init();
		CategoryService.getInstance(getApplicationContext());
		LocationService.getInstance(getApplicationContext());
		FavorService.getInstance(getApplicationContext());
		ShopCarService.getInstance(getApplicationContext());
	}

	/**
	 * 接口SDK初始化
	 */
	private void initApiSdk() {
		ApiSDK.asyncInit(getApplicationContext());
		ApiSDK.setAppVersion(OrderUiUtils.getAppVersionTag(getApplicationContext()));
		
		try {
			// The channel meta-data value is kept in AppConfig.imagePath. If the package lookup
			// fails, that field keeps its previous value and is still passed on as the channel.
			AppConfig.imagePath = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
			Logger.debug("DorsarexApp", "=========UMENG_CHANNEL = " + AppConfig.imagePath);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error("DorsarexApp", "=========meta not found========");
		}
		ApiSDK.setAppChannel(AppConfig.imagePath);

		// The result depends on providerHost, which onCreate sets before this method runs.
		EnvType type = EnvResolver.resolveEnv();
		switch (type){
			case ONLINE:
				ApiSDK.setGlobalEnvMode(EnvModeEnum.ONLINE);
				break;
			case PREPARE:
				ApiSDK.setGlobalEnvMode(EnvModeEnum.PREPARE);
				break;
			case ADHOC:
				ApiSDK.setGlobalEnvMode(EnvModeEnum.TEST);
				break;
			case DEBUG:
				ApiSDK.setGlobalEnvMode(EnvModeEnum.TEST);
				break;
		}
				
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Must precede initApiSdk, because the environment choice reads the host this sets.
		changeServerHostFromProvider();
		
		Logger.debug("DorsarexApp", "==================onCreate");

		appContext = getApplicationContext();
		bitmapLoader = new Bus();

		//初始化服务
		initServices();

		//初始化API
		initApiSdk();
		
		int maxSize = calculateMemoryCacheSize(getApplicationContext());
		memoryCache = new LruCache(maxSize);
		Picasso.Builder builder = new Picasso.Builder(getApplicationContext());
		imageCache = builder.memoryCache(memoryCache).build();
		// Picasso allows the singleton to be set only once; a second call throws
		// IllegalStateException.
		Picasso.setSingletonInstance(imageCache);

		// Any exception from this call is ignored, so startup continues.
		try {
			com.a.a.a_2.a(getApplicationContext(), AppConfig.maxCacheSize);
		}catch (Exception e){

		}
		// Runs on every launch. It deletes the temp folder and APK, JPG and PNG files under the
		// dorsarex folder.
		clearTemp();
	}
	public void onReserved(){
	}

	@Override
	public void onLowMemory() {

		super.onLowMemory();
		Logger.debug("DorsarexApp", "================onLowMemory");
	}
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		Logger.debug("DorsarexApp", "================onTrimMemory level = " + level);
		switch (level){
			case TRIM_MEMORY_RUNNING_MODERATE:
				Logger.debug("DorsarexApp", "内存不足(后台进程超过5个)，并且该进程优先级比较高，需要清理内存");
				break;
			case TRIM_MEMORY_RUNNING_LOW:
				Logger.debug("DorsarexApp", "内存不足(后台进程不足5个)，并且该进程优先级比较高，需要清理内存");
				break;
			case TRIM_MEMORY_RUNNING_CRITICAL:
				Logger.debug("DorsarexApp", "内存不足(后台进程不足3个)，并且该进程优先级比较高，需要清理内存");
				break;
			// Of the levels handled here, only this one frees memory; the others just log.
			case TRIM_MEMORY_UI_HIDDEN:
				Logger.debug("DorsarexApp", "内存不足，并且该进程的UI已经不可见了,4.0增加");
				clearImageCache();
				break;
			case TRIM_MEMORY_BACKGROUND:
				Logger.debug("DorsarexApp", "内存不足，并且该进程是后台进程,4.0增加");
				break;
			case TRIM_MEMORY_MODERATE:
				Logger.debug("DorsarexApp", "内存不足，并且该进程在后台进程列表的中部,4.0增加");
				break;
			case TRIM_MEMORY_COMPLETE:
				Logger.debug("DorsarexApp", "内存不足，并且该进程在后台进程列表最后一个，马上就要被清理,4.0增加");
				break;
			default:
				break;
		}
	}

	/**
	 * Evicting the LruCache empties the memory cache of the Picasso singleton built in onCreate;
	 * System.gc is only a request to the VM.
	 */
	public void clearImageCache(){
		if(memoryCache != null) {
			memoryCache.evictAll();
		}
		System.gc();
	}

	/**
	 * Clears cached images and the stored password before navigating to the login screen.
	 */
	public void doUserLogout(){
		Logger.debug("DorsarexApp", "doUserLogout clearPicassoCache");
		clearImageCache();
		AccountService.getInstance(null).clearPassword();
		UiNavigator.popLoginFromLogout(this, false, 0);

	}

	public Bus getBitmapLoader() {
		return bitmapLoader;
	}

	/**
	 * Returns null when the resolver gives no cursor or the cursor has no rows. A cursor without
	 * the DATA column throws IllegalArgumentException, and any opened cursor is closed.
	 */
	public String getFilePathFromUri(Uri uri){
		String filePath = null;
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			if (cursor.moveToFirst()) {
				int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				filePath = cursor.getString(columnIndex);
			}
		} finally {
			cursor.close();
		}
		return filePath;
	}

	/**
	 * Creates the directory if it is missing; a failed mkdirs is only logged, and the path is
	 * still returned.
	 */
	public String getImageStorePath() {
		String imageStorePath = getSdcardRoot() + "/dorsarex/temp/";
		File dir = new File(imageStorePath);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				Logger.debug("DorsarexApp", "failed to mkdir");
			}
		}
		Logger.debug("DorsarexApp", "imageStorePath = " +  imageStorePath);
		return imageStorePath;
	}

	/**
	 * Skipped when external storage is not mounted. The temp folder deleted here is the one
	 * getImageStorePath returns, so images saved there are gone after the next launch.
	 */
	public void clearTemp() {
		Logger.debug("DorsarexApp", "================clearTemp");
		if (getSdcardRoot() == null) {
			return;
		}
		FileUtils.deleteDirectoryRecursive(getSdcardRoot() + "/dorsarex/temp");
		FileUtils.deleteFilesWithExtension(getSdcardRoot()+"/dorsarex", "APK");
		FileUtils.deleteFilesWithExtension(getSdcardRoot()+"/dorsarex", "JPG");
		FileUtils.deleteFilesWithExtension(getSdcardRoot()+"/dorsarex", "PNG");
	}

	private String getSdcardRoot() {
		File sdDir = null;
		// Any storage state other than MEDIA_MOUNTED, such as read-only or removed, makes the root
		// null.
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}

		return	sdDir == null ? null : sdDir.getAbsolutePath();
	}
}
