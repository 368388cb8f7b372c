/*
 * Persists string settings as a Java properties file inside the app's private storage, shared
 * through one lazily created instance. Every read reloads the whole file, and every write loads,
 * changes and rewrites it in full, so nothing is cached between calls.
 */
package com.dorsarex.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Stores key/value settings in a properties file in the app's private "dorsarex_app_config"
 * directory.
 */
public class AppConfigStore {
	private Context context;
	private static AppConfigStore instance = null;

	/**
	 * The context is stored only on the first call; contexts passed on later calls are ignored.
	 */
	public static AppConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new AppConfigStore();
			instance.context = context;
		}
		return instance;
	}

	public String getValue(String key){
		Properties props = this.loadProperties();
		return (props != null) ? props.getProperty(key) : null;
	}

	/**
	 * A missing or unreadable file yields an empty Properties, never null; the inner catch also
	 * absorbs the close error when no stream was opened.
	 */
	public Properties loadProperties() {
		FileInputStream fis = null;
		Properties props = new Properties();
		try {
			// 从应用私有目录读取配置文件
			File dirConf = context.getDir("dorsarex_app_config", Context.MODE_PRIVATE);

			fis = new FileInputStream(dirConf.getPath() + File.separator + "dorsarex_app_config");
			props.load(fis);
		} catch (Exception e) {

		} finally {
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return props;
	}

	/**
	 * Properties rejects a null key or value with NullPointerException, which is thrown before
	 * anything is written.
	 */
	public void setValue(String key, String value) {
		Properties props = this.loadProperties();
		props.setProperty(key, value);
		this.saveProperties(props);
	}

	public void removeValues(String... key) {
		Properties props = this.loadProperties();
		for (String k : key) {
			props.remove(k);
		}
		this.saveProperties(props);
	}

	/**
	 * Overwrites the whole file; write failures are only printed, so setValue and removeValues
	 * give callers no error signal.
	 */
	private void saveProperties(Properties props) {
		FileOutputStream fos = null;
		try {
			File dirConf = context.getDir("dorsarex_app_config", Context.MODE_PRIVATE);
			File conf = new File(dirConf, "dorsarex_app_config");
			fos = new FileOutputStream(conf);

			props.store(fos, null);
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
	}

}
