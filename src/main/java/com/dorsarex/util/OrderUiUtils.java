/*
 * Static helpers for a seller app's order and goods screens. They turn integer fen amounts into
 * yuan strings and styled spans, check promotion activities to pick price colors, purchase caps
 * and struck-through prices, format phone and grouped card numbers, and wrap date, version,
 * location and payment calls. Most of the activity-driven helpers share one test built from the
 * activity status equalling the BEGIN code, the type equalling the FOR_EAT code, isActivityOnSale
 * and, in some variants, !isSoldOut. handleOrderAction either dispatches an order action at once
 * or first shows a confirmation dialog whose positive button gets a ConfirmClickListener carrying
 * the same arguments. dispatchOrderAction maps the action string to an ApiClient request or to a
 * screen started for result.
 */
package com.dorsarex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.ActivityStatus;
import com.dorsarex.enums.PaymentChannel;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.Address;
import com.dorsarex.model.LunchOrderAction;
import com.dorsarex.model.Money;
import com.dorsarex.model.OrderModel.OrderGoodsInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.model.homePageModel.AlbumGoodsInfo;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.GoodsEvaInfo.GoodsEvaEnum;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.model.homePageModel.HomeGoodsInfo;
import com.dorsarex.model.homePageModel.ShopEvalInfo.ShopEvaEnum;
import com.dorsarex.pay.MSAllPayInfo;
import com.dorsarex.pay.PayService;
import com.dorsarex.service.LocationService;
import com.dorsarex.tracking.EventTracker;
import com.dorsarex.ui.Order.RefuseLunchOrderActivity;
import com.dorsarex.ui.Order.SellerRefundActivity;
import com.dorsarex.ui.OrderResultCallback;
import com.dorsarex.widget.CustomCountAddDeleteView;
import com.dorsarex.widget.TopAlignSuperscriptSpan;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no state; every member is static, so calls can come from any screen in any order.
 */
public class OrderUiUtils {

	/**
	 * Returns ms_activity_eat only for a FOR_EAT activity that is on sale and not sold out, and
	 * ms_money_green otherwise; the color is also returned so callers can tint more views than the
	 * one given.
	 */
	public static int setPriceColor(Context context, ActivityGoodsShowInfo activityGoodsShowInfo, TextView foretasePriceTv){
		int priceColor;
		if (activityGoodsShowInfo != null && activityGoodsShowInfo.activityStatus != null && !isSoldOut(activityGoodsShowInfo)
				&& isActivityOnSale(activityGoodsShowInfo)
				&& activityGoodsShowInfo.activityType.equals(UsageScene.FOR_EAT.getCode())) {
			priceColor = context.getResources().getColor(R.color.ms_activity_eat);
		} else {
			priceColor = context.getResources().getColor(R.color.ms_money_green);
		}
		if (foretasePriceTv != null) {
			foretasePriceTv.setTextColor(priceColor);
		}
		return priceColor;
	}

	/**
	 * Same color rule as the single-view overload, applied to both text views; either view may be
	 * null and is then skipped.
	 */
	public static int setPriceColor(Context context, ActivityGoodsShowInfo activityGoodsShowInfo, TextView foretasePriceTv, TextView foretastePriceTv){
		int priceColor;
		if (activityGoodsShowInfo != null && activityGoodsShowInfo.activityStatus != null && !isSoldOut(activityGoodsShowInfo)
				&& isActivityOnSale(activityGoodsShowInfo)
				&& activityGoodsShowInfo.activityType.equals(UsageScene.FOR_EAT.getCode())) {
			priceColor = context.getResources().getColor(R.color.ms_activity_eat);
		} else {
			priceColor = context.getResources().getColor(R.color.ms_money_green);
		}
		if (foretasePriceTv != null) {
			foretasePriceTv.setTextColor(priceColor);
		}
		if (foretastePriceTv != null) {
			foretastePriceTv.setTextColor(priceColor);
		}
		return priceColor;
	}

	// 活动进行中，并且不限量或者仍有剩余
	public static boolean isActivityOnSale(ActivityGoodsShowInfo activityGoodsShowInfo) {
		// A null remainingTotal counts as stock left. For example, limitOrNot true with
		// remainingTotal 0 gives false, and limitOrNot false gives true whatever remainingTotal
		// holds.
		return activityGoodsShowInfo != null && activityGoodsShowInfo.activityStatus != null
				&& activityGoodsShowInfo.activityStatus.equals(ActivityStatus.BEGIN.getCode())
				&& (!activityGoodsShowInfo.limitOrNot || activityGoodsShowInfo.limitOrNot && (activityGoodsShowInfo.remainingTotal == null || activityGoodsShowInfo.remainingTotal > 0));
	}

	/**
	 * Requires a positive count and a check code of 0, or of 12 with count within limitCount;
	 * checkCode 12, count 3, limitCount 2 gives false.
	 */
	public static boolean canSubmitGoods(OrderGoodsInfo goodsInfo) {
		return goodsInfo.count > 0 &&
				(goodsInfo.checkCode == 0 ||
						(12 == goodsInfo.checkCode && goodsInfo.count <= goodsInfo.limitCount));
	}

	/**
	 * Same code test as canSubmitGoods but without the positive count, so count 0 with checkCode 0
	 * passes here and fails there.
	 */
	public static boolean isCheckPassed(OrderGoodsInfo goodsInfo) {
		return goodsInfo.checkCode == 0
				|| (12 == goodsInfo.checkCode
					&& goodsInfo.count <= goodsInfo.limitCount);
	}

	/**
	 * Clamps buyCount by the activity caps only while a FOR_EAT activity is running, on sale and
	 * not sold out; minCount plays no part in the result.
	 */
	public static int limitBuyCount(int minCount, int buyCount, ActivityGoodsShowInfo activityGoodsShowInfo) {

		if (activityGoodsShowInfo != null &&
				activityGoodsShowInfo.activityStatus.equals(ActivityStatus.BEGIN.getCode())
						&& !isSoldOut(activityGoodsShowInfo)
						&& isActivityOnSale(activityGoodsShowInfo)
						&& activityGoodsShowInfo.activityType.equals(UsageScene.FOR_EAT.getCode())) {
			// Limited: buyCount 5, ableBuyNubmer 3, remainingTotal 2 gives 2. If either cap is
			// null the request is returned unchanged.
			if (activityGoodsShowInfo.limitOrNot) {
				if (activityGoodsShowInfo.remainingTotal != null && activityGoodsShowInfo.ableBuyNubmer != null) {
					return Math.min(Math.min(buyCount, activityGoodsShowInfo.ableBuyNubmer), activityGoodsShowInfo.remainingTotal);
				}
			} else if (activityGoodsShowInfo.ableBuyNubmer != null){
				return Math.min(buyCount, activityGoodsShowInfo.ableBuyNubmer);
			}
		}

		return buyCount;
	}

	public static Bitmap captureView(View v) {
		// The drawing cache stays enabled after this returns, and the bitmap comes from the view's
		// own cache.
		v.setDrawingCacheEnabled(true);
		return v.getDrawingCache();
	}

	/**
	 * 格式化价钱(如"￥5"、"￥5.5"、"￥5.55")
	 *
	 * @param priceFen
	 *            价钱的分
	 * @return 价钱的字符串
	 */
	public static String formatPriceWithSymbol(int priceFen) {
		// The pattern is chosen by trailing zeros in fen: 500 gives "￥5", 550 gives "￥5.5", 555
		// gives "￥5.55". The three branches cover every int, so a pattern is always set.
		DecimalFormat decimalFormat = null;
		if (priceFen % 100 == 0) {
			decimalFormat = new DecimalFormat("0");
		} else if (priceFen % 100 != 0 && priceFen % 10 == 0) {
			decimalFormat = new DecimalFormat("0.0");
		} else if (priceFen % 10 != 0) {
			decimalFormat = new DecimalFormat("0.00");
		}

		return new StringBuilder("￥").append(decimalFormat.format(priceFen / 100.00)).toString();

	}



	/**
	 * 构建人民币符号和价钱，符号使用等宽字体
	 *
	 * @param fen
	 */
	public static SpannableString buildMoneySpan(int fen) {
		// Money builds the text; the monospace span covers only its first character.
		Money money = new Money(fen);
		SpannableString ss = new SpannableString(money.toString());
		ss.setSpan(new TypefaceSpan("monospace"), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 格式化总价（如12.5、12.35），小数部分上标显示
	 */
	public static SpannableString buildPriceSpan(Float price, int mainSize,int minSize) {
		// formatFloatWithDecimal appends ".0" when no dot is present, so the string used below
		// always contains a dot.
		String priceStr = formatFloatWithDecimal(price);
		SpannableString ss = new SpannableString(priceStr);

		// Bold and the absolute size (mainSize, in dip because the flag is true) cover the whole
		// price.
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, priceStr.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(mainSize, true), 0, priceStr.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		if(priceStr.contains(".")){
			// The superscript runs from the dot to the end: for "12.5", temp[0] is "12", so ".5"
			// (indexes 2 to 4) is raised.
			String[] temp = priceStr.split("\\.");
			TopAlignSuperscriptSpan topAlignSuperscriptSpan = new TopAlignSuperscriptSpan((float) 0.65, (float)0.2);
			ss.setSpan(topAlignSuperscriptSpan, temp[0].length(), priceStr.length(),
			        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		return ss;
	}

	/**
	 * 将高德定位结果转换为地址
	 *
	 * @param loc
	 */
	public static Address toAddress(AMapLocation loc) {
		// Copies the location fields one by one into a new Address.
		Address addr = new Address();
		addr.lat = loc.getLatitude();
		addr.lon = loc.getLongitude();
		// Longitude goes to both lon and lng, so readers of either field get the same value.
		addr.lng = loc.getLongitude();
		addr.city = loc.getCity();
		addr.cityCode = loc.getCityCode();
		addr.province = loc.getProvince();
		addr.district = loc.getDistrict();
		addr.street = loc.getStreet();
		addr.poiName = loc.getPoiName();
		return addr;
	}

	/***
	 * 转换成元价格
	 * 
	 * @param priceFen
	 */
	public static String formatYuan(int priceFen) {

		// Same trailing-zero rule as formatPriceWithSymbol without the symbol: 1230 gives "12.3",
		// 1200 gives "12".
		DecimalFormat decimalFormat = null;
		if (priceFen % 100 == 0) {
			decimalFormat = new DecimalFormat("0");
		} else if (priceFen % 100 != 0 && priceFen % 10 == 0) {
			decimalFormat = new DecimalFormat("0.0");
		} else if (priceFen % 10 != 0) {
			decimalFormat = new DecimalFormat("0.00");
		}

		return decimalFormat.format(priceFen / 100.00);
	}

	/**
	 * 格式化倒计时
	 * 
	 * @param transTimes
	 *            倒计时剩余时间
	 * @param minAvailableTime
	 *            倒计时可用时间最小值
	 * @return （例如 08:30）
	 */
	public static String formatCountdown(int transTimes, int minAvailableTime) {
		// Adding 500 before the division by 1000 rounds to the nearest second. The value is then
		// raised to at least minAvailableTime.
		transTimes += 500;
		int resultTime = transTimes >= minAvailableTime ? transTimes : minAvailableTime;
		resultTime /= 1000;

		int totalSeconds = resultTime;
		int hours = totalSeconds / 3600;
		int lessMinutes = totalSeconds % 3600;
		int minutes = lessMinutes / 60;
		int seconds = lessMinutes % 60;

		// Only minutes and seconds within the hour are printed: 89,600 gives 90 seconds and
		// "01:30", while 3,725,000 gives 3725 seconds and "02:05".
		return String.format("%02d:%02d", minutes, seconds);

	}

	/**
	 * 以指定的alpha,原来的颜色,返回新的颜色。
	 * 
	 * @param alpha
	 *            透明度　0.0　～　１.0
	 * @param originalColor
	 */
	public static int applyAlpha(float alpha, int originalColor) {
		// alpha from 0 to 1 is scaled to 0–255 by truncation: 0.5 gives 127. Red, green and blue
		// are kept and the original alpha is dropped.
		int alphaInt = (int) (alpha * 0xff);

		int red = Color.red(originalColor);
		int green = Color.green(originalColor);
		int blue = Color.blue(originalColor);

		int newColor = Color.argb(alphaInt, red, green, blue);

		return newColor;
	}

	public static List<RemoteImageItem> filterRemoteImages(List<Object> mDetailItemList) {
		List<RemoteImageItem> items = new ArrayList<RemoteImageItem>();

		// Keeps the RemoteImageItem entries in their list order and skips every other object; the
		// result is empty when none match.
		for (int i = 0; i < mDetailItemList.size(); i++) {
			Object imageItem = mDetailItemList.get(i);

			if (imageItem instanceof RemoteImageItem) {
				items.add((RemoteImageItem) imageItem);
			}
		}

		return items;

	}

	/**
	 * 格式化时间描述：如果过了几小时，就返回几小时，如果过了几分钟就返回几分钟，如果过了几秒就返回几秒
	 * （例如.........1小时35分15秒）(如果有几小时的时间，返回几小时，否则不返回)
	 * 
	 * @param time
	 */
	public static String formatElapsedTime(long time) {

		long hours = -1;
		long minutes = -1;
		long seconds = 0;
		// time is an epoch-millisecond timestamp; the gap to now becomes whole seconds. A
		// timestamp now or in the future leaves time at or below 0, giving "0秒".
		time = (System.currentTimeMillis() - time) / 1000;
		if (time > 0) {
			if (time < 60) {
				seconds = time;
			} else {
				// With 5,715 seconds: seconds 15, then 95 minutes, which splits into minutes 35
				// and hours 1, giving "1小时35分15秒".
				seconds = time % 60;
				time = time / 60;
				if (time < 60) {
					minutes = time;
				} else {
					minutes = time % 60;
					time = time / 60;
					hours = time;
				}
			}
		}

		StringBuilder timeDescSB = new StringBuilder("");

		// The -1 sentinels leave out hours or minutes that were never reached; 3,600 seconds gives
		// "1小时0分0秒", and 59 seconds gives "59秒".
		if (hours != -1) {
			timeDescSB.append(hours).append("小时");
		}

		if (minutes != -1) {
			timeDescSB.append(minutes).append('分');
		}
		timeDescSB.append(seconds).append('秒');

		return timeDescSB.toString();
	}

	public static void reportToken() {
		LocationService locationService = LocationService.getInstance(null);
		String usertoken = locationService.getUserToken();

		// The user token becomes the tracker's page name only when it is non-empty; otherwise the
		// tracker is left as it was.
		if (!TextUtils.isEmpty(usertoken)) {
			EventTracker.INSTANCE.setPageName(usertoken);
		}
	}

	public static boolean isMobileNumber(String mobile) {
		// Requires the whole string to start with '1' and then have two class characters and
		// exactly eight digits; the pattern is compiled on every call.
		Pattern pattern = Pattern.compile("^((1[0,1-9][0,1-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(mobile);
		return matcher.matches();
	}

	public static boolean isMajorCityPhone(String phone) {
		// Requires one of the listed three-character prefixes and then exactly eight digits,
		// eleven characters in all.
		Pattern pattern = Pattern.compile("^(010|021|022|023|024|025|026|027|028|029|852)\\d{8}");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	public static boolean isRegionalPhone(String phone) {
		// Requires '0', a digit 3–9, two digits 1–9, then seven or eight digits, so valid input
		// has eleven or twelve characters.
		Pattern pattern = Pattern.compile("^(0[3-9][1-9]{2})\\d{7,8}");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * 是否为手机或者固定电话号码
	 */
	public static boolean isPhoneNumber(String number) {
		// True when any one of the three patterns matches the whole string.
		return isMobileNumber(number) || isMajorCityPhone(number) || isRegionalPhone(number);
	}

	/**
	 * 输入的字符串转换成金额的分
	 */
	public static Integer parseYuanToFen(String pennyString) {
		// An empty input gives null here, while parseWholeYuanToFen gives 0 for the same input.
		if (TextUtils.isEmpty(pennyString))
			return null;

		// A leading dot gets a zero, so ".5" is parsed as 0.5 and returns 50.
		if (pennyString.substring(0, 1).equals(".")) {
			pennyString = "0" + pennyString;
		}

		pennyString = pennyString.substring(pennyString.length() - 1, pennyString.length() - 1).equals(".") ? pennyString
				+ "0"
				: pennyString;

		// Non-numeric text makes Double.valueOf throw NumberFormatException. Otherwise the yuan
		// value times 100 is rounded, so "12.3" gives 1230.
		Double yuanDouble = Double.valueOf(pennyString);

		return (int) Math.round(yuanDouble * 100);
	}
	
	/**
	 * 输入的字符串转换成金额的分（整数元转化）
	 */
	public static Long parseWholeYuanToFen(String pennyString) {
		// Accepts whole yuan only: "12" gives 1200, while "1.5" makes Long.valueOf throw.
		if (TextUtils.isEmpty(pennyString))
			return (long) 0;
		
		Long yuanLong = Long.valueOf(pennyString);
		
		return Long.valueOf(yuanLong * 100);
	}
	

	/**
	 * 格式化手机电话号码(123 4567 8910)
	 *
	 * @param phoneNumber
	 */
	public static String formatPhoneNumber(String phoneNumber) {
		// Returns "" for empty input and the input unchanged when no pattern matches. The three
		// patterns begin with different leading digits, so at most one branch rewrites the number.
		String number = phoneNumber;
		if (TextUtils.isEmpty(phoneNumber)) {
			number = "";
		} else {
			if (phoneNumber.length() >= 3) {
				if (isMobileNumber(phoneNumber)) {
					// Mobile split 3-4-4: "13812345678" becomes "138 1234 5678".
					number = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " "
							+ phoneNumber.substring(7, phoneNumber.length());
				}

				if (isMajorCityPhone(phoneNumber)) {
					// A major-city number splits after the three-character prefix, so
					// "02112345678" becomes "021 12345678". A regional number splits after four
					// characters.
					number = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, phoneNumber.length());
				}

				if (isRegionalPhone(phoneNumber)) {
					number = phoneNumber.substring(0, 4) + " " + phoneNumber.substring(4, phoneNumber.length());
				}

			}
		}

		return number;
	}

	/**
	 * 格式化手机电话号码（与formatPhoneNumber相同）
	 * 
	 * @param phoneNumber
	 */
	public static String formatPhoneNumber2(String phoneNumber) {
		// Same steps and results as formatPhoneNumber; a change to either one does not reach the
		// other.
		String number = phoneNumber;
		if (TextUtils.isEmpty(phoneNumber)) {
			number = "";
		} else {
			if (phoneNumber.length() >= 3) {
				if (isMobileNumber(phoneNumber)) {
					number = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " "
							+ phoneNumber.substring(7, phoneNumber.length());
				}

				if (isMajorCityPhone(phoneNumber)) {
					number = phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, phoneNumber.length());
				}

				if (isRegionalPhone(phoneNumber)) {
					number = phoneNumber.substring(0, 4) + " " + phoneNumber.substring(4, phoneNumber.length());
				}

			}
		}

		return number;
	}

	/**
	 * 将数字进行分组，并用空格隔开（例如 1234 5678 0000 1111 ）
	 * 
	 * @param cardId
	 */
	public static String formatGroupedNumber(String cardId) {
		StringBuffer printCardIdSB;
		String printCardId;
		if (TextUtils.isEmpty(cardId)) {
			printCardId = "";
		} else {

			printCardIdSB = new StringBuffer("");
			// Full blocks of four each get a space after them, then the remainder: "1234567890"
			// gives "1234 5678 90", and "12345678" gives "1234 5678 " with a trailing space.
			int integerPart = cardId.length() / 4;
			int remainderPart = cardId.length() % 4;

			if (integerPart != 0) {
				for (int i = 0; i < integerPart; i++) {
					printCardIdSB.append(cardId.substring(i * 4, i * 4 + 4));
					printCardIdSB.append(" ");
				}

				if (remainderPart != 0) {
					printCardIdSB.append(cardId.substring(integerPart * 4, cardId.length()));
				}
			} else {
				// Input shorter than four characters is returned as it is.
				printCardIdSB = new StringBuffer(cardId);
			}
			printCardId = printCardIdSB.toString();

		}
		return printCardId;
	}

	/**
	 * 对数字进行分组，注意：只显示最后一组
	 * 
	 * (例如 **** **** **** 1111 ）
	 * 
	 * @param cardId
	 */
	public static String maskGroupedNumber(String cardId) {

		StringBuffer printCardIdSB;
		String printCardId;
		if (TextUtils.isEmpty(cardId)) {
			printCardId = "";
		} else {
			printCardIdSB = new StringBuffer("");
			int integerPart = cardId.length() / 4;

			if (integerPart != 0) {
				// When the length is a multiple of four, the last block shows without a trailing
				// space: "1234567812345678" gives "**** **** **** 5678".
				if (cardId.length() % 4 == 0) {
					for (int i = 0; i < integerPart; i++) {
						if (i == integerPart - 1) {
							printCardIdSB.append(cardId.substring(i * 4, i * 4 + 4));
						} else {
							printCardIdSB.append("**** ");
						}
					}
				} else {
					// Otherwise every full block is masked and only the remainder shows:
					// "1234567890" gives "**** **** 90".
					for (int i = 0; i < integerPart; i++) {
						printCardIdSB.append("**** ");
					}
					printCardIdSB.append(cardId.substring(integerPart * 4, cardId.length()));
				}
			} else {
				// Input shorter than four characters is not masked at all.
				printCardIdSB = new StringBuffer(cardId);
			}

			printCardId = printCardIdSB.toString();

		}
		return printCardId;
	}

	/**
	 * 获取应用版本标识（版本名称.版本号）
	 */
	public static String getAppVersionTag(Context ctx) {
		// Joins versionName and versionCode with a dot; if the package lookup fails, both
		// fallbacks apply and the tag is "unknown.0".
		return new StringBuilder().append(getVersionName(ctx)).append(".")
				.append(getVersionCode(ctx)).toString();
	}

	/**
	 * 获取应用版本号
	 */
	public static int getVersionCode(Context ctx) {
		PackageInfo pInfo;
		int versionCode = 0;
		// A failed lookup prints the stack trace and returns 0.
		try {
			pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * 获取应用版本名称
	 */
	public static String getVersionName(Context ctx) {
		PackageInfo pInfo;
		String versionName = "unknown";
		// A failed lookup prints the stack trace and returns "unknown".
		try {
			pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * 通过URI找到文件路径
	 */
	public static String getPathFromUri(Context context, Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// Queries only the media DATA column. The path stays null when the cursor has no first
		// row, and the cursor is closed on both paths.
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		int columnIndex;
		String path = null;
		if (cursor.moveToFirst()) {
			columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.getString(columnIndex);
		}
		cursor.close();
		return path;
	}

	/**
	 * 将字符串转换为日期
	 */
	public static Date parseDate(String dateString, String dateFormat) throws ParseException {
		// A new formatter is built per call with the default locale; a ParseException goes to the
		// caller.
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		return format.parse(dateString);
	}

	/**
	 * 将日期按指定格式转换为字符串
	 */
	public static String formatDate(Date date, String format) {
		// Formats with a fresh SimpleDateFormat built from the given pattern.
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * 格式化浮点数（保留到小数后一位 如：12 -> 12.0）
	 */
	public static String formatFloatWithDecimal(Float data) {
		// Float.toString already writes finite values with a dot (12f gives "12.0"), so ".0" is
		// appended only to text without one.
		String price = data.toString();
		if (!price.contains(".")) {
			price += ".0";
		}
		return price;
	}

	/**
	 * 获取某个控件在整个窗体中的Y坐标值
	 */
	public static int getViewYInWindow(Activity activity, View view) {
		int location = 0;
		if (view != null && activity != null) {
			Rect rectgle = new Rect();
			// The visible display frame's top sits below any window decoration, so subtracting it
			// from the on-screen Y gives a Y inside the visible area; the result is 0 when either
			// argument is null.
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectgle);
			int[] amountArray = new int[2];
			view.getLocationOnScreen(amountArray);

			location = amountArray[1] - rectgle.top;
		}
		return location;
	}

	public static SpannableString strikethroughText(String text) {
		SpannableString text2insert = new SpannableString(text);
		// The strikethrough covers the whole text, and both of its ends are inclusive.
		text2insert.setSpan(new StrikethroughSpan(), 0, text2insert.length(),
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		return text2insert;
	}

	/**
	 * 格式化日期成yyyy年MM月
	 */
	public static String formatYearMonth(String date) {

		// Parses the input as yyyy-MM-dd and then reformats it as year and month; a parse failure
		// prints only the message.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date d2 = null;
		try {
			d2 = format.parse(date);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		return new SimpleDateFormat("yyyy年MM月").format(new Date(d2.getTime()));
	}

	public static boolean isToday(String date) {
		Date d1 = null;
		// The input must be yyyy-MM-dd. Year, month and day of month are compared with now in the
		// default time zone, so the time of day is ignored.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			d1 = format.parse(date);
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		}
		Date d2 = new Date();
		boolean output = true;
		// The non-short-circuit & evaluates all three comparisons; each one must hold.
		output = output & d1.getYear() == d2.getYear();
		output = output & d1.getMonth() == d2.getMonth();
		output = output & d1.getDate() == d2.getDate();
		return output;
	}

	public static Bitmap decodeBase64Bitmap(String encoded) {
		try {
			// Any exception during Base64 decoding or bitmap decoding gives null; BitmapFactory
			// also returns null for bytes that are not an image.
			byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * 处理订单操作，有提示标题时先弹出确认对话框
	 */
	public static void handleOrderAction(Activity activity, Fragment fragment, String orderId, String orderStatus,
			LunchOrderAction action, OrderResultCallback requestCallback, boolean isAll, String parentOrderId) {
		// With no alert title the action runs at once, with no dialog.
		if (TextUtils.isEmpty(action.alertTitle)) {
			dispatchOrderAction(activity, fragment, orderId, orderStatus, action, requestCallback, isAll, parentOrderId);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Not cancelable, so only the buttons close the dialog.
			builder.setCancelable(false);
			// A title alone is shown as the message; a title with a message fills both title and
			// message.
			if (TextUtils.isEmpty(action.alertMsg)) {
				builder.setMessage(action.alertTitle);
			} else {
				builder.setTitle(action.alertTitle);
				builder.setMessage(action.alertMsg);
			}
			// action.action must be non-null here and in dispatchOrderAction. Only
			// cancelPlatformDelivery gets its own button labels.
			boolean isCancelDelivery = action.action.equals("cancelPlatformDelivery");
			builder.setNegativeButton(isCancelDelivery ? "再等等" : "取消", null);
			// The negative button has no listener and only closes the dialog; the positive
			// button's listener receives every argument of this call.
			builder.setPositiveButton(isCancelDelivery ? "取消呼叫" : "确定",
					new ConfirmClickListener(activity, fragment, orderId, orderStatus, action, requestCallback, isAll,
							parentOrderId));
			builder.show();
		}
	}

	static void dispatchOrderAction(Activity activity, Fragment fragment,
			String orderId, String orderStatus, LunchOrderAction action, OrderResultCallback requestCallback, boolean isAll,
			String parentOrderId) {
		// Actions are matched by exact string in order; any other string falls through to the
		// generic updateOrder request at the end.
		if (action.action.equals("platformDeliver")) {
			// This request always passes false for isAll, whatever the isAll argument holds.
			platformDeliverRequest(activity, orderId, false, requestCallback);
		} else if (action.action.equals("denyOrder")) {
			// Deny and refund open screens through the fragment, so with a null fragment nothing
			// happens. Request codes 8 and 4 are what the fragment's onActivityResult receives.
			if (fragment != null) {
				Intent intent = new Intent(activity, RefuseLunchOrderActivity.class);
				intent.putExtra("order_id", orderId);
				fragment.startActivityForResult(intent, 8);
			}
		} else if (action.action.equals("disposeRefund")) {
			if (fragment != null) {
				// The logistics type sent to the refund screen is always -1.
				int orderLogisticsTypeId = -1;
				Intent intent = new Intent(activity, SellerRefundActivity.class);
				intent.putExtra("key_intent_order_id", orderId);
				intent.putExtra("key_intent_logistics_type_id", orderLogisticsTypeId);
				intent.putExtra("key_intent_order_status_id", orderStatus);
				fragment.startActivityForResult(intent, 4);
			}
		} else if (action.action.equals("cancelPlatformDelivery")) {
			cancelDeliveryRequest(activity, orderId, requestCallback);
		} else if (action.action.equals("appendOrder")) {
			appendOrderRequest(activity, parentOrderId, orderId, requestCallback);
		} else if (action.action.equals("cancelAppendOrder")) {
			cancelAppendOrderRequest(activity, orderId, requestCallback);
		} else {
			// Generic status change: the action string is sent as-is with userType 1, and the
			// result goes to an UpdateOrderCallback that carries isAll and requestCallback.
			UpdateOrderInfo orderInfo = new UpdateOrderInfo();
			orderInfo.orderId = orderId;
			orderInfo.userType = 1;
			orderInfo.action = action.action;
			ApiClient.updateOrder(activity, orderInfo, new UpdateOrderCallback(activity,
					activity, isAll, requestCallback));
		}
	}

	/**
	 * Each of these private wrappers sends one ApiClient request with its own callback type
	 * wrapping requestCallback.
	 */
	private static void platformDeliverRequest(Activity activity, String orderId, boolean isAll,
			OrderResultCallback requestCallback) {
		ApiClient.platformDeliver(activity, orderId, isAll,
				new PlatformDeliverCallback(activity, activity, orderId, requestCallback));
	}

	private static void cancelDeliveryRequest(Activity activity, String orderId, OrderResultCallback requestCallback) {
		ApiClient.cancelDelivery(activity, orderId, new CancelDeliveryCallback(activity, activity,
				requestCallback));
	}

	/**
	 * The parent order id and the child order id are both passed to the append request.
	 */
	private static void appendOrderRequest(Activity activity, String parentOrderId, String childOrderId, OrderResultCallback requestCallback) {
		ApiClient.appendOrder(activity, parentOrderId, childOrderId, new TrackOrderCallback(activity, activity,
				requestCallback));
	}

	private static void cancelAppendOrderRequest(Activity activity, String childOrderId, OrderResultCallback requestCallback) {
		ApiClient.cancelAppendOrder(activity, childOrderId,
				new CancelTrackCallback(activity, activity, requestCallback));
	}

	/**
	 * Same as the two-view setPriceColor but without the sold-out test: an on-sale activity with
	 * ableBuyNubmer 0 and stock left gets ms_activity_eat here and ms_money_green there.
	 */
	public static int setPriceColor2(Context context, ActivityGoodsShowInfo activityGoodsShowInfo, TextView foretasePriceTv, TextView foretastePriceTv){
		int priceColor;
		if (activityGoodsShowInfo != null && activityGoodsShowInfo.activityStatus != null && isActivityOnSale(activityGoodsShowInfo)
				&& activityGoodsShowInfo.activityType.equals(UsageScene.FOR_EAT.getCode())) {
			priceColor = context.getResources().getColor(R.color.ms_activity_eat);
		} else {
			priceColor = context.getResources().getColor(R.color.ms_money_green);
		}
		if (foretasePriceTv != null) {
			foretasePriceTv.setTextColor(priceColor);
		}
		if (foretastePriceTv != null) {
			foretastePriceTv.setTextColor(priceColor);
		}
		return priceColor;
	}

	/**
	 * 将文本中的“配送”替换为关键字，并高亮方括号中的内容
	 * @param textView
	 * @param original
	 * @param keyWord
	 */
	public static void setHighlightedText(TextView textView, String original, String keyWord) {
		// Empty text or a null view leaves the view untouched; an empty keyword shows the original
		// text verbatim.
		if (TextUtils.isEmpty(original) || null == textView) {
			return;
		}
		if(TextUtils.isEmpty(keyWord)){
			textView.setText(original);
			return;
		}
		int startFlag = 0;
		int endFlag = 0;
		SpannableString spannableString = null;
		// Text without "配送" keeps its brackets and gets no highlight.
		if(original.contains("配送")){
			original = original.replace("配送", keyWord);
			// Positions are measured after each removal so they fit the final text: "免[配送]费" with
			// keyword "XY" gives startFlag 1, then "免XY]费" gives endFlag 3, and the final "免XY费"
			// is highlighted over indexes 1–3.
			startFlag = original.indexOf("[");
			original = original.replace("[", "");
			endFlag = original.indexOf("]");
			original = original.replace("]", "");
		}
		// No closing bracket gives endFlag -1, and a bracket at index 0 gives 0; neither case gets
		// a span.
		if(endFlag>0){
			spannableString = new SpannableString(original);
			spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffaa30")), startFlag, endFlag,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		if(null!=spannableString){
			textView.setText(spannableString);
		}else{
			textView.setText(original);
		}
	}

	public static void setCountForGoods(CustomCountAddDeleteView customCountAddDeleteView, int goodsCount, GoodsDetailInfo goodsDetail) {
		// The goods' daily limit becomes the base limit, and its activity refines it.
		setCountWithLimit(customCountAddDeleteView, goodsCount, goodsDetail.dayLimit, goodsDetail.activityGoodsVO);
	}

	public static void setCountWithLimit(CustomCountAddDeleteView customCountAddDeleteView, int goodsCount, int limit, ActivityGoodsShowInfo activityGoodsShowInfo) {
		// A limit of 0 or less is passed on unchanged and the activity is ignored.
		if(limit <= 0){
			customCountAddDeleteView.setCountAndLimit(goodsCount, limit);
		}else{
			if(activityGoodsShowInfo != null
					&& activityGoodsShowInfo.activityStatus.equals(ActivityStatus.BEGIN.getCode())
					&& !isSoldOut(activityGoodsShowInfo)
					&& isActivityOnSale(activityGoodsShowInfo)
					&& activityGoodsShowInfo.activityType.equals(UsageScene.FOR_EAT.getCode())){
				if(activityGoodsShowInfo.limitOrNot){
					if(activityGoodsShowInfo.remainingTotal != null && activityGoodsShowInfo.ableBuyNubmer != null){
						// Limit 10, ableBuyNubmer 3, remainingTotal 5 gives 3, and the toast flag
						// is true because ableBuyNubmer equals the result; limit 2 gives 2 with
						// the flag false.
						limit = Math.min(Math.min(limit, activityGoodsShowInfo.ableBuyNubmer), activityGoodsShowInfo.remainingTotal);
						customCountAddDeleteView.setActivityToast(activityGoodsShowInfo.remainingTotal == limit || activityGoodsShowInfo.ableBuyNubmer == limit);
					}
				}else{
					if(activityGoodsShowInfo.ableBuyNubmer != null){
						limit = Math.min(limit, activityGoodsShowInfo.ableBuyNubmer);
						customCountAddDeleteView.setActivityToast(activityGoodsShowInfo.ableBuyNubmer == limit);
					}
				}
			}
			// When the activity checks fail, setActivityToast is not called and the view keeps its
			// earlier flag.
			customCountAddDeleteView.setCountAndLimit(goodsCount, limit);
		}
	}

	public static void setForetastePrice(ActivityGoodsShowInfo activityGoodsShowInfo, View orginPriceLine, TextView priceTV, TextView foretastePriceTV, int goodsPrice) {
		// Without a running, on-sale FOR_EAT activity, the original-price views are hidden and
		// foretastePriceTV shows the plain price; foretastePriceTV must not be null.
		if(activityGoodsShowInfo == null || activityGoodsShowInfo.activityType == null
				||!activityGoodsShowInfo.activityType.equals(UsageScene.FOR_EAT.getCode())
				|| activityGoodsShowInfo.activityStatus == null
				|| !activityGoodsShowInfo.activityStatus.equals(ActivityStatus.BEGIN.getCode())
				|| !isActivityOnSale(activityGoodsShowInfo)){
			if(priceTV != null){
				priceTV.setVisibility(View.GONE);
			}
			if(orginPriceLine != null){
				orginPriceLine.setVisibility(View.GONE);
			}
			foretastePriceTV.setText(formatPriceWithSymbol(goodsPrice));
		}else{
			// Otherwise the original price shows struck through. foretastePriceTV changes only
			// when foretastePrice is non-null; otherwise it keeps its earlier text.
			if(priceTV != null) {
				priceTV.setVisibility(View.VISIBLE);
				priceTV.setText(OrderUiUtils.
						strikethroughText(OrderUiUtils.formatPriceWithSymbol(goodsPrice)));
			}
			if(orginPriceLine != null){
				orginPriceLine.setVisibility(View.VISIBLE);
			}
			if(activityGoodsShowInfo.foretastePrice != null){
				foretastePriceTV.setText(formatPriceWithSymbol(activityGoodsShowInfo.foretastePrice));
			}
		}
	}

	public static void setForetastePrice2(ActivityGoodsShowInfo activityGoodsShowInfo, View orginPriceLine, TextView priceTV, TextView foretastePriceTV, int goodsPrice) {
		// Same as setForetastePrice, except a sold-out activity also falls back to the plain
		// price.
		if(activityGoodsShowInfo == null || activityGoodsShowInfo.activityType == null
				||!activityGoodsShowInfo.activityType.equals(UsageScene.FOR_EAT.getCode())
				|| activityGoodsShowInfo.activityStatus == null
				|| !activityGoodsShowInfo.activityStatus.equals(ActivityStatus.BEGIN.getCode())
				|| !isActivityOnSale(activityGoodsShowInfo)
				|| isSoldOut(activityGoodsShowInfo)){
			if(priceTV != null){
				priceTV.setVisibility(View.GONE);
			}
			if(orginPriceLine != null){
				orginPriceLine.setVisibility(View.GONE);
			}
			foretastePriceTV.setText(formatPriceWithSymbol(goodsPrice));
		}else{
			if(priceTV != null) {
				priceTV.setVisibility(View.VISIBLE);
				priceTV.setText(OrderUiUtils.
						strikethroughText(OrderUiUtils.formatPriceWithSymbol(goodsPrice)));
			}
			if(orginPriceLine != null){
				orginPriceLine.setVisibility(View.VISIBLE);
			}
			if(activityGoodsShowInfo.foretastePrice != null){
				foretastePriceTV.setText(formatPriceWithSymbol(activityGoodsShowInfo.foretastePrice));
			}
		}
	}

	public static void updateFavoriteNum(List<HomeGoodsInfo> goodsList,ListView lv_home_goods_list,GoodsfavorNumInfo goodsfavorNumInfo){
		// Goods id and favorite count must both be present and non-negative, or nothing changes.
		if(goodsList !=null && lv_home_goods_list !=null && goodsfavorNumInfo !=null  && goodsfavorNumInfo.goodsId !=null
				&& goodsfavorNumInfo.goodsId >=0 && goodsfavorNumInfo.favoriteNum !=null && goodsfavorNumInfo.favoriteNum >= 0){
			int goodsCount = goodsList.size();
			Long newGoodsId = null;
			int newGoodsFavorNum = 0;
			for(int i=0; i<goodsCount; i++){
				// Entries that ContextTools.isGoodsItem rejects are skipped before the id is
				// compared.
				if(!ContextTools.isGoodsItem(goodsList.get(i))){
					continue;
				}
				newGoodsId = goodsfavorNumInfo.goodsId;
				newGoodsFavorNum = goodsfavorNumInfo.favoriteNum;
				if(newGoodsId.equals(goodsList.get(i).goodsItem.goodsId)){
					// Maps the list index to a child of the ListView, offset by one: with the
					// first visible position at 4, index 6 maps to child 3. Rows off screen give
					// null and are skipped, and the data list itself is not updated.
					int singleGoodsPosition = i - lv_home_goods_list.getFirstVisiblePosition()+1;
					View singleGoodsView = lv_home_goods_list.getChildAt(singleGoodsPosition);
					if(null != singleGoodsView){
						TextView tv_favour_num = (TextView)singleGoodsView.findViewById(R.id.tv_favour_num);
						if(null != tv_favour_num){
							tv_favour_num.setText(newGoodsFavorNum+"");
						}
					}
				}

			}

		}

	}

	/**
	 * Same visible-row update as updateFavoriteNum but for album goods: there is no item-type
	 * filter, and each entry's goodsId is compared directly. Every matching row is updated.
	 */
	public static void updateFavoriteNum2(List<AlbumGoodsInfo> goodsList,ListView lv_home_goods_list,GoodsfavorNumInfo goodsfavorNumInfo){
		if(goodsList !=null && lv_home_goods_list !=null && goodsfavorNumInfo !=null  && goodsfavorNumInfo.goodsId !=null
				&& goodsfavorNumInfo.goodsId >=0 && goodsfavorNumInfo.favoriteNum !=null && goodsfavorNumInfo.favoriteNum >= 0){
			int goodsCount = goodsList.size();
			Long newGoodsId = null;
			int newGoodsFavorNum = 0;
			for(int i=0; i<goodsCount; i++){
				newGoodsId = goodsfavorNumInfo.goodsId;
				newGoodsFavorNum = goodsfavorNumInfo.favoriteNum;
				if(newGoodsId.equals(goodsList.get(i).goodsId)){
					int singleGoodsPosition = i - lv_home_goods_list.getFirstVisiblePosition()+1;
					View singleGoodsView = lv_home_goods_list.getChildAt(singleGoodsPosition);
					if(null != singleGoodsView){
						TextView tv_favour_num = (TextView)singleGoodsView.findViewById(R.id.tv_favour_num);
						if(null != tv_favour_num){
							tv_favour_num.setText(newGoodsFavorNum+"");
						}
					}
				}

			}

		}

	}

	public static boolean updateGiveawayCount(Context context, ActivityGoodsShowInfo activityGoodsShowInfo, int count, boolean isShowMessage, boolean needReport){
		boolean isSoldOut = false;
		// Without a running activity, false is returned and giveawayCount is not touched.
		if(activityGoodsShowInfo == null
				|| activityGoodsShowInfo.activityStatus == null
				|| !activityGoodsShowInfo.activityStatus.equals(ActivityStatus.BEGIN.getCode())){
			return isSoldOut;
		}
		// Integer division: with a giveawayCondition of 3, a count of 7 earns 2.
		int giveawayCount = count/activityGoodsShowInfo.giveawayCondition;
		if(activityGoodsShowInfo.limitOrNot){
			if(activityGoodsShowInfo.remainingTotal != null && activityGoodsShowInfo.ableBuyNubmer != null){
				// With remainingTotal 5 and ableBuyNubmer 2, count 6 stores 2 and returns true.
				// Count 9 earns 3 but stores 2 and returns false, because the flag needs an exact
				// match with the cap.
				activityGoodsShowInfo.giveawayCount = Math.min(Math.min(activityGoodsShowInfo.remainingTotal, activityGoodsShowInfo.ableBuyNubmer), giveawayCount);
				if(Math.min(activityGoodsShowInfo.remainingTotal, activityGoodsShowInfo.ableBuyNubmer) == giveawayCount){
					isSoldOut = true;
				}
				// The "most N free" message appears only on an exact multiple of the condition:
				// count 6 shows it, while count 7 also returns true but shows nothing.
				if (isShowMessage && needReport && isSoldOut && count % activityGoodsShowInfo.giveawayCondition == 0) {
					ContextTools.showBaseMessage(context, 2, "最多赠"+activityGoodsShowInfo.giveawayCount+"份");
				}
			}
		}else{
			if(activityGoodsShowInfo.ableBuyNubmer != null){
				// Unlimited activities are capped by ableBuyNubmer alone; a null ableBuyNubmer
				// leaves giveawayCount unchanged and returns false.
				activityGoodsShowInfo.giveawayCount = Math.min(activityGoodsShowInfo.ableBuyNubmer, giveawayCount);
				if(activityGoodsShowInfo.ableBuyNubmer == giveawayCount){
					isSoldOut = true;
				}
				if (isShowMessage && needReport && isSoldOut && count % activityGoodsShowInfo.giveawayCondition == 0) {
					ContextTools.showBaseMessage(context, 2, "最多赠"+activityGoodsShowInfo.giveawayCount+"份");
				}
			}

		}
		return isSoldOut;
	}

	public static boolean isSoldOut(ActivityGoodsShowInfo activityGoodsShowInfo) {
		// Sold out means a running activity whose ableBuyNubmer is exactly 0. A null ableBuyNubmer
		// counts as not sold out, and remainingTotal is not consulted.
		return activityGoodsShowInfo != null && activityGoodsShowInfo.activityStatus != null
				&& activityGoodsShowInfo.activityStatus.equals(ActivityStatus.BEGIN.getCode())
				&& activityGoodsShowInfo.ableBuyNubmer != null && activityGoodsShowInfo.ableBuyNubmer == 0;
	}

	/**
	 * 显示商品的评价级别
	 * @param context
	 * @param tv_level
	 * @param level
	 */
	public static void setGoodsLevelBadge(Context context,TextView tv_level, GoodsEvaEnum level){
		Resources res = context.getResources();
		// level must not be null, because a switch on a null enum throws. Unlisted values fall
		// back to the YB text and background.
		switch (level) {
			case LEVEL_GOODS_YB:
				tv_level.setText(res.getString(R.string.goods_level_yb));
				tv_level.setBackgroundResource(R.drawable.bg_circular_goods_level_yb);
				break;
			case LEVEL_GOODS_BC:
				tv_level.setText(res.getString(R.string.level_bc));
				tv_level.setBackgroundResource(R.drawable.bg_circular_goods_level_bc);
				break;
			case LEVEL_GOODS_HC:
				tv_level.setText(res.getString(R.string.level_hc));
				tv_level.setBackgroundResource(R.drawable.bg_circular_goods_level_hc);
				break;
			case LEVEL_GOODS_SZ:
				tv_level.setText(res.getString(R.string.level_sz));
				tv_level.setBackgroundResource(R.drawable.bg_circular_goods_level_sz);
				break;

			default:
				tv_level.setText(res.getString(R.string.goods_level_yb));
				tv_level.setBackgroundResource(R.drawable.bg_circular_goods_level_yb);
				break;
		}
	}

	/**
	 * 显示服务的评价级别
	 * @param context
	 * @param tv_level
	 * @param level
	 */
	public static void setServiceLevelBadge(Context context, TextView tv_level, ShopEvaEnum level){
		Resources res = context.getResources();

		// level must not be null; unlisted values fall back to the YB service text and background.
		switch (level) {
			case LEVEL_GOODS_BMY:
				tv_level.setText(res.getString(R.string.service_level_bmy));
				tv_level.setBackgroundResource(R.drawable.bg_circular_service_level_bmy);
				break;
			case LEVEL_GOODS_YB:
				tv_level.setText(res.getString(R.string.service_level_yb));
				tv_level.setBackgroundResource(R.drawable.bg_circular_service_level_yb);
				break;
			case LEVEL_GOODS_MY:
				tv_level.setText(res.getString(R.string.service_level_my));
				tv_level.setBackgroundResource(R.drawable.bg_circular_service_level_my);
				break;
			case LEVEL_GOODS_GD:
				tv_level.setText(res.getString(R.string.service_level_gd));
				tv_level.setBackgroundResource(R.drawable.bg_circular_service_level_gd);
				break;

			default:
				tv_level.setText(res.getString(R.string.service_level_yb));
				tv_level.setBackgroundResource(R.drawable.bg_circular_service_level_yb);
				break;
		}

	}

	public static void setPriceColorAll(Context context, ActivityGoodsShowInfo activityGoodsShowInfo, TextView priceNowTV, TextView originTV, TextView numberTV) {
		// Uses setPriceColor2, which ignores sold-out; the third view gets the same color.
		int priceColor = setPriceColor2(context, activityGoodsShowInfo, priceNowTV, originTV);
		if (numberTV != null) {
			numberTV.setTextColor(priceColor);
		}
	}

	public static void setPriceColorAll2(Context context, ActivityGoodsShowInfo activityGoodsShowInfo, TextView priceNowTV, TextView originTV, TextView numberTV) {
		// Uses setPriceColor, which turns sold-out activities green; the third view gets the same
		// color.
		int priceColor = setPriceColor(context, activityGoodsShowInfo, priceNowTV, originTV);
		if (numberTV != null) {
			numberTV.setTextColor(priceColor);
		}
	}

	/**
	 * 开始平台支付
	 */
	public static void startPlatformPay(PayService.OnPayListener listener, MSAllPayInfo msAllPayInfo) {
		// A null payment info does nothing. The listener is set on the shared PayService before
		// each payment starts, and channels other than Alipay and WeChat are only logged.
		if (msAllPayInfo != null) {
			PaymentChannel paymentChannel = PaymentChannel.fromCode(msAllPayInfo.platformType);
			switch (paymentChannel) {
				case ALIPAY:
					Logger.debug("test", "============PlatformPay ALIPAY");
					PayService.getInstance().setOnPayListener(listener);
					PayService.getInstance().payWithAlipay(msAllPayInfo.alipayInfoBo);
					break;
				case WECHAT:
					Logger.debug("test", "============PlatformPay WECHAT");
					PayService.getInstance().setOnPayListener(listener);
					PayService.getInstance().payWithWechat(msAllPayInfo.wechatPayInfoBO);
					break;
				default:
					Logger.debug("test", "============PlatformPay other");
					break;
			}
		}
	}



	/**
	 * 获取订单状态相关的颜色ID
	 */
	public static int getOrderStatusColor(String orderStatus, String reason) {
		// Returns a color resource id, not a resolved color. Orange is chosen for a DISPATCHING or
		// DISTRIBUTING status, or for either timeout reason, compared case-insensitively:
		// ("dispatching", null) gives ms_orange, and any other status with another reason gives
		// ms_green2.
		return !"DISPATCHING".equalsIgnoreCase(orderStatus) && !"timeoutReceiveAnnulOrder".equalsIgnoreCase(reason) && !"timeoutDenyOrder".equalsIgnoreCase(reason) && !"DISTRIBUTING".equalsIgnoreCase(orderStatus) ? R.color.ms_green2 : R.color.ms_orange;
	}

}
