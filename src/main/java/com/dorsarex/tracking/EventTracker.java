/*
 * Appends analytics lines to a single file under a dorsarex/tracks folder on external storage,
 * named from the first write time in seconds and the device id. trackPage and trackEvent each
 * build a '1|' content line; writeLine then calls flushAndGetLastTime, which rewrites the file
 * without its '0|' header lines and returns the time of its first content line. The new content
 * line is appended, followed, once setUserId has created trackInfo, by a fresh header spanning
 * that first time to now, so one header always sits last. Session keys come from a start time in
 * SharedPreferences that is renewed after 20 minutes.
 */
package com.dorsarex.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.dorsarex.xstate.phoneinfo.PhoneInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public enum EventTracker {
	INSTANCE;

	// 区分不同的文件
	private long fileTimestamp = -1;
	private File tracksDir;
	private SourceType source;
	private TrackInfo trackInfo;
	private String pageName;
	private String referrer;
	/**
	 * Filled on first use by getDeviceId; an empty result is fetched again on the next call.
	 */
	private String cachedDeviceId;

	private File getTracksDir() {
		if (tracksDir == null) {
			String home = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// Ensures one separator before the subfolder, e.g. "/sdcard" becomes "/sdcard/".
			if (home.charAt(home.length() - 1) != '/') {
				home = home + "/";
			}
			String tracksDirPath = home + "dorsarex/tracks/";
			tracksDir = new File(tracksDirPath);
			if (!tracksDir.exists()) {
				tracksDir.mkdirs();
			}
		}
		return tracksDir;
	}

	private String buildPageEventLine(Context context, long eventTime,
			PageType pageType, String extra) {
		// A null page type leaves the event id column empty.
		return buildEventLine(context, eventTime, pageType == null ? ""
				: pageType.getPath(), extra);
	}

	/**
	 * Empty or null fields leave their columns blank but keep the separators, so every content
	 * line has seven columns; e.g. event "buy" at 5000 with no source, referrer or extra gives
	 * "1|key|||buy||5000".
	 */
	private String buildEventLine(Context context, long eventTime,
			String eventId, String extra) {
		// 1|sessionKey|source|referrer|eventId|extra|eventTime
		StringBuilder sb = new StringBuilder();
		sb.append(LogLineType.CONTENT_ITEM.code).append('|');
		sb.append(buildSessionKey(context)).append('|');

		if (source != null) {
			sb.append(source.code);
		}
		sb.append('|');

		if (!TextUtils.isEmpty(referrer)) {
			sb.append(referrer);
		}
		sb.append('|');

		if (!TextUtils.isEmpty(eventId)) {
			sb.append(eventId);
		}
		sb.append('|');

		if (!TextUtils.isEmpty(extra)) {
			sb.append(extra);
		}
		sb.append('|');

		// The last column is the event time in seconds, which flushAndGetLastTime later parses
		// back from after the final '|'.
		sb.append(eventTime);
		sb.append('\n');
		return sb.toString();
	}

	private String buildHeaderLine(Context context, TrackInfo trackInfo,
			long pageEnterTime, long pageLeaveTime) {
		if (trackInfo == null) {
			return "";
		}
		// 0|sessionKey|userId|android|brand - model|deviceId|pageName|
		// trackInfo pageName|channel|pageEnterTime|duration|extra
		StringBuilder sb = new StringBuilder();
		sb.append(LogLineType.HEADER.code).append('|');
		sb.append(buildSessionKey(context)).append('|');

		if (!TextUtils.isEmpty(trackInfo.userId)) {
			sb.append(trackInfo.userId);
		}
		sb.append('|');

		sb.append("android");
		sb.append('|');

		if (!TextUtils.isEmpty(android.os.Build.BRAND)) {
			sb.append(android.os.Build.BRAND).append(" - ");
		}
		if (!TextUtils.isEmpty(android.os.Build.MODEL)) {
			sb.append(android.os.Build.MODEL);
		}

		sb.append('|');

		sb.append(getDeviceId(context));
		sb.append('|');

		// The tracker's own page name wins; trackInfo.fallbackId is used only when that is unset
		// or empty.
		if (TextUtils.isEmpty(pageName)) {
			if (!TextUtils.isEmpty(trackInfo.fallbackId)) {
				sb.append(trackInfo.fallbackId);
			}
		} else {
			sb.append(pageName);
		}
		sb.append('|');

		if (!TextUtils.isEmpty(trackInfo.pageName)) {
			sb.append(trackInfo.pageName);
		}
		sb.append('|');

		if (!TextUtils.isEmpty(trackInfo.channel)) {
			sb.append(trackInfo.channel);
		}
		sb.append('|');

		sb.append(pageEnterTime);
		sb.append('|');

		// Duration in seconds, e.g. enter 5000 and leave 5090 give 90; writeLine passes the file's
		// first content time as enter, so this grows over the file's life.
		sb.append(pageLeaveTime - pageEnterTime);
		sb.append('|');

		if (!TextUtils.isEmpty(trackInfo.extra)) {
			sb.append(trackInfo.extra);
		}
		// Unlike content lines, the header ends with extra and has no trailing time column.
		sb.append('\n');
		return sb.toString();
	}

	private void writeLine(Context context, long eventTime, String content) {
		// Must run before anything is appended: it strips the old header so only the newest
		// remains, and returns the span's start.
		long lastTime = flushAndGetLastTime(context);
		// -1 means no readable file or no timed content line yet, so the span starts at this event
		// and the duration is 0.
		if (lastTime == -1) {
			lastTime = eventTime;
		}

		// Content line first and header after it, which keeps the header as the file's last line.
		final StringBuilder log = new StringBuilder(content);
		if (trackInfo != null) {
			String header = buildHeaderLine(context, trackInfo, lastTime,
					eventTime);
			if (!TextUtils.isEmpty(header)) {
				log.append(header);
			}
		}
		persist(context, log.toString());
	}

	/**
	 * Write errors are swallowed, so a failed write loses its lines without notice.
	 */
	private void persist(final Context context, final String content) {
		try {
			// true appends to the lines already in the file.
			FileWriter fileWriter = new FileWriter(getLogFile(context), true);
			fileWriter.write(content);
			fileWriter.close();
		} catch (IOException e) {
		}
	}

	private String getDeviceId(Context context) {
		if (TextUtils.isEmpty(cachedDeviceId)) {
			cachedDeviceId = PhoneInfo.getImei(context);
		}
		return cachedDeviceId;
	}

	/**
	 * Gives sessionStart_deviceId, e.g. "4000_abc"; each call may also renew the stored session
	 * time.
	 */
	private String buildSessionKey(Context context) {
		StringBuilder sb = new StringBuilder();
		sb.append(refreshSessionTime(context)).append('_')
				.append(getDeviceId(context));
		return sb.toString();
	}

	private File getLogFile(Context context) {
		// Fixed on first use, so every later write from this instance goes to the same file, e.g.
		// "5000_abc".
		if (fileTimestamp == -1) {
			fileTimestamp = System.currentTimeMillis() / 1000;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(fileTimestamp).append('_').append(getDeviceId(context));
		return new File(getTracksDir(), sb.toString());
	}

	public long refreshSessionTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"ms_event_config", Context.MODE_PRIVATE);
		long now = System.currentTimeMillis() / 1000;
		long sessionTime = prefs.getLong("session_time_seconds", now);
		boolean needReset = true;
		// When the stored value equals now, including the first call where the default is now, the
		// value is simply saved again below.
		if (sessionTime != now) {
			// Example: stored 1000 is kept at 2100 (1100 s later); at 2201 (1201 s later) a new
			// session starts at 2201 and is saved.
			if ((now - sessionTime) > (60 * 20)) {
				sessionTime = now;
			} else {
				needReset = false;
			}
		}
		if (needReset) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("session_time_seconds", sessionTime);
			editor.commit();
		}
		return sessionTime;
	}

	public void trackPage(Context context, PageType pageType, String extra) {
		// Whole seconds, matching the session and file-name timestamps.
		long eventTime = System.currentTimeMillis() / 1000;
		writeLine(context, eventTime,
				buildPageEventLine(context, eventTime, pageType, extra));
	}

	public void trackEvent(Context context, String eventId, String extra) {
		long eventTime = System.currentTimeMillis() / 1000;
		writeLine(context, eventTime,
				buildEventLine(context, eventTime, eventId, extra));
	}

	/**
	 * Its code goes into the source column of later content lines; null leaves the column empty.
	 */
	public void setSource(SourceType source) {
		this.source = source;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	/**
	 * Returns -1 when the file is missing, a read fails (file left unchanged) or the rewrite
	 * fails.
	 */
	public long flushAndGetLastTime(Context context) {
		File logFile = getLogFile(context);
		long lastTime = -1l;
		BufferedReader reader = null;
		try {
			// 如果FileNotFoundException则返回，不创建FileWriter
			reader = new BufferedReader(new FileReader(
					logFile.getAbsoluteFile()));
		} catch (FileNotFoundException e) {
			return lastTime;
		}

		String ln = null;
		StringBuilder remainingLog = new StringBuilder();
		try {
			ln = reader.readLine();
			while (ln != null) {
				// 去掉旧的header行，保留content行
				if (!ln.startsWith("0|")) {
					// Only the first content line whose last column parses sets lastTime; lines
					// that fail to parse are still kept.
					if (lastTime == -1 && ln.startsWith("1|")) {
						// 取第一条content的时间
						int pos = ln.lastIndexOf('|');
						if (pos != -1)
							try {
								lastTime = Long.valueOf(ln.substring(pos + 1));
							} catch (NumberFormatException e) {
							}
					}
					remainingLog.append(ln).append('\n');
				}
				ln = reader.readLine();
			}
		} catch (IOException e) {
			return -1l;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}

		try {
			// false truncates, leaving only the kept content lines; the caller then appends the
			// new line and header.
			FileWriter fileWriter = new FileWriter(logFile, false);
			fileWriter.write(remainingLog.toString());
			fileWriter.close();
		} catch (IOException e) {
			return -1l;
		}
		return lastTime;
	}

	/**
	 * Used in the header's page column from the next write on.
	 */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * The first user id starts the header lines.
	 */
	public void setUserId(String userId) {
		// Created once and then reused, so later calls replace userId alone.
		if (trackInfo == null) {
			trackInfo = new TrackInfo();
		}
		trackInfo.userId = userId;
	}
}
