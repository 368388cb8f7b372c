/*
 * Builds and sends each backend request of the seller app through one static method per endpoint.
 * Each method creates an ApiInfo from a path and an API version and sets the HTTP method and the
 * needLogin, needSign and response-type flags. It then gathers parameters in a HashMap, or passes
 * a model object as the whole body, and hands both to ApiProxy.build. The chain goes on with
 * setOutClass, addListener and sometimes reqContext or setDisplayMetrics, and asyncRequest is
 * always the last call. Paths with ${} segments get one value per segment, in order, through
 * setReplaceValues. The methods share no state except TAG, and encryptPassword is the one helper
 * shared by every method that sends a password.
 */
package com.dorsarex.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dorsarex.api.constants.MethodEnum;
import com.dorsarex.api.constants.ResponseTypeEnum;
import com.dorsarex.api.entity.ApiInfo;
import com.dorsarex.api.entity.ApiResult;
import com.dorsarex.api.listener.ApiCallback;
import com.dorsarex.api.model.ShopApplyStatus;
import com.dorsarex.api.model.UserLoginResult;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.enums.OrderOverviewType;
import com.dorsarex.crypto.util.EncryptorProvider;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.BitmapUtil;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.util.AppConfig;
import com.dorsarex.xstate.XState;
import com.dorsarex.model.ActivityModel.ActivityConfig;
import com.dorsarex.model.ActivityModel.ActivityDefinition;
import com.dorsarex.model.ActivityModel.ActivityGoodsDetail;
import com.dorsarex.model.ActivityModel.ActivityGoodsListInfo;
import com.dorsarex.model.ActivityModel.AuditStatusResponse;
import com.dorsarex.model.ActivityModel.LimitIncreaseInfo;
import com.dorsarex.model.ActivityModel.PlatformActivtiesListInfo;
import com.dorsarex.model.ActivityModel.SelectGoodsListInfo;
import com.dorsarex.model.ActivityModel.SimpleResponse;
import com.dorsarex.model.ActivityModel.UpdateActivityResponse;
import com.dorsarex.model.Address;
import com.dorsarex.model.AppStatus;
import com.dorsarex.model.BankListItem;
import com.dorsarex.model.CancelDeliveryResult;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryInfo;
import com.dorsarex.model.ChefGuide;
import com.dorsarex.model.ChefModel.CheckDrawMoney;
import com.dorsarex.model.ChefModel.QueryGoodsListInfo;
import com.dorsarex.model.ChefModel.ShopMgrHomeBO;
import com.dorsarex.model.ConfigModel.AliOssInfo;
import com.dorsarex.model.ConfigModel.ConfigCenterInfo;
import com.dorsarex.model.ConfigModel.GuidePageInfo;
import com.dorsarex.model.DeliveryInfo;
import com.dorsarex.model.GoodsCreateBean;
import com.dorsarex.model.HomepageStatistics;
import com.dorsarex.model.ImageToken;
import com.dorsarex.model.LunchCreateBean;
import com.dorsarex.model.LunchDeliveryInfo;
import com.dorsarex.model.LunchEvaListInfo;
import com.dorsarex.model.LunchShopBaseInfo;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.model.MimeModel.UserInfoEnum;
import com.dorsarex.model.MyIncome;
import com.dorsarex.model.OpenCheckInfo;
import com.dorsarex.model.OpenShop;
import com.dorsarex.model.OrderModel.ComplaintReasonInfo;
import com.dorsarex.model.OrderModel.ComplaintResult;
import com.dorsarex.model.OrderModel.CouponInfo;
import com.dorsarex.model.OrderModel.DenyOrderInfo;
import com.dorsarex.model.OrderModel.EvaScoreListBO;
import com.dorsarex.model.OrderModel.LogisticAddressListInfo;
import com.dorsarex.model.OrderModel.LogisticsInfo;
import com.dorsarex.model.OrderModel.LogsiticsListPager;
import com.dorsarex.model.OrderModel.LunchOrderBrief;
import com.dorsarex.model.OrderModel.LunchOrderDetail;
import com.dorsarex.model.OrderModel.OrderDetailInfo;
import com.dorsarex.model.OrderModel.OrderEvaInfo;
import com.dorsarex.model.OrderModel.OrderFee;
import com.dorsarex.model.OrderModel.OrderGoodsListInfo;
import com.dorsarex.model.OrderModel.OrderInfo;
import com.dorsarex.model.OrderModel.OrderListInfo;
import com.dorsarex.model.OrderModel.OrderQuitRecordInfo;
import com.dorsarex.model.OrderModel.OrderRequestData;
import com.dorsarex.model.OrderModel.OrderSettingTemp;
import com.dorsarex.model.OrderModel.OriginalLunchOrderList;
import com.dorsarex.model.OrderModel.PlatformDeliverResult;
import com.dorsarex.model.OrderModel.ScoreBO;
import com.dorsarex.model.OrderModel.TimePeriods;
import com.dorsarex.model.OrderModel.ToBeConfirmedLunchOrderDetail;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.model.OrderModel.UpdateOrderResultInfo;
import com.dorsarex.model.PhoneAuth;
import com.dorsarex.model.PollingController;
import com.dorsarex.model.Province;
import com.dorsarex.model.PushShareTemp;
import com.dorsarex.model.SearchGoodsAndShopsParams;
import com.dorsarex.model.Shop;
import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.model.ShopBasicInfoRO;
import com.dorsarex.model.ShopBrief;
import com.dorsarex.model.ShopInfoEnum;
import com.dorsarex.model.ShopScheduleBO;
import com.dorsarex.model.ShopStatus;
import com.dorsarex.model.ShopSupplySettings;
import com.dorsarex.model.ShopTask;
import com.dorsarex.model.SmsCaptchaToken;
import com.dorsarex.model.homePageModel.AlbumDetailInfo;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.model.homePageModel.GoodsEvaListInfo;
import com.dorsarex.model.homePageModel.GoodsListInfo;
import com.dorsarex.model.homePageModel.GoodsfavorNumInfo;
import com.dorsarex.model.homePageModel.HomeGoodsListInfo;
import com.dorsarex.model.homePageModel.ScheduleBo;
import com.dorsarex.model.homePageModel.SearchGoodsAndShopsResult;
import com.dorsarex.model.homePageModel.ShopDetailInfo;
import com.dorsarex.model.homePageModel.ShopDetailSummaryInfo;
import com.dorsarex.model.homePageModel.ShopEvaListInfo;
import com.dorsarex.model.mine.Coupon;
import com.dorsarex.model.mine.UserStat;
import com.dorsarex.model.searchModel.SearchConfig;
import com.dorsarex.service.LocationService;
import com.dorsarex.ui.authentication.AuthBriefInfo;
import com.dorsarex.ui.authentication.AuthSubTypeInfo;
import com.dorsarex.ui.authentication.AuthSubTypeSetInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {

	/**
	 * Log tag for the two failures this class catches itself: reading screen metrics and
	 * encrypting a password.
	 */
	private static final String TAG = "ApiClient";

	/**
	 * Turns SearchGoodsAndShopsParams into query values and sends each filter only when it holds a
	 * real value. Unset coordinates, empty text and null enums are left out instead of going out
	 * as zero or blank. pageSize is the one field that is always sent, even when it is 0.
	 */
	public static void indexSearchGoodsAndShops(Context context,
			SearchGoodsAndShopsParams params, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/index/search", "2.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		Map<String, Object> dataMap = new HashMap<String, Object>();

		// Double.compare tells -0.0 apart from 0.0, and it treats NaN as unequal to 0.0. So only
		// an exact positive zero drops the coordinate: 116.4 goes out as "116.4", 0.0 is left out,
		// and NaN would go out as "NaN".
		if (Double.compare(params.mLongitude, 0.0) != 0) {
			dataMap.put("lng", String.valueOf(params.mLongitude));
		}
		if (Double.compare(params.mLatitude, 0.0) != 0) {
			dataMap.put("lat", String.valueOf(params.mLatitude));
		}
		// TextUtils.isEmpty is true for both null and "", so either one leaves city out, and
		// cityCode below works the same way.
		if (!TextUtils.isEmpty(params.mCity)) {
			dataMap.put("city", params.mCity);
		}
		if (!TextUtils.isEmpty(params.mCityCode)) {
			dataMap.put("cityCode", params.mCityCode);
		}
		// A currentPage of 0 or below is not sent at all, so the first page must be asked for as 1
		// or higher.
		if (params.mCurrentPage > 0) {
			dataMap.put("currentPage", String.valueOf(params.mCurrentPage));
		}
		dataMap.put("pageSize", String.valueOf(params.mPageSize));
		// Enums are sent as their getValue() number turned into text, not by name, so renaming an
		// enum constant does not change the request.
		if (params.mSortType != null) {
			dataMap.put("sortType", String.valueOf(params.mSortType
					.getValue()));
		}
		if (!TextUtils.isEmpty(params.mSearchKeyword)) {
			dataMap.put("keywords", params.mSearchKeyword);
		}
		if (params.mSearchType != null) {
			dataMap.put("searchType",
					String.valueOf(params.mSearchType.getValue()));
		}
		// Long.MIN_VALUE means no category filter
		if (params.mCategoryId != Long.MIN_VALUE) {
			dataMap.put("categoryId", String.valueOf(params.mCategoryId));
		}

		// The reply is parsed into SearchGoodsAndShopsResult. Every value in this map is already a
		// String, unlike callers such as queryOrders that put boxed numbers in.
		ApiProxy.build(context, apiInfo, dataMap)
				.setOutClass(SearchGoodsAndShopsResult.class)
				.addListener(callback).asyncRequest();
	}

	/**
	 * Takes no parameters. It asks for JSON_ORIGINAL_DATA_ARRAY handling with ChefGuide as the out
	 * class, the same pairing that findAllCategory and queryDistrictByCityId use.
	 */
	public static void getChefGuide(Context context, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/chef/guide", "2.0");
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		apiInfo.setRequestMethod(MethodEnum.GET);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(ChefGuide.class).addListener(callback)
				.asyncRequest();
	}

	/**
	 * 产品收集接口
	 */
	public static void competingProductsCollector(final Context context,
			String input, List<String> information, ApiUICallback callback) {
		// Needs both a login and a signature. input goes under appInstall, and information goes in
		// as the List object itself under values, not joined into one string.
		ApiInfo apiInfo = new ApiInfo("/dorsarex.shop.info.collect/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("appInstall", input);
		dataMap.put("values", information);
		ApiProxy.build(context, apiInfo, dataMap).addListener(callback)
				.setOutClass(Boolean.class).asyncRequest();
	}

	/**
	 * orderId fills the ${} segment of the path and shopId is sent as a parameter.
	 * shopId.toString() throws NullPointerException on null, so callers must always pass a shop.
	 */
	public static void getOrderEvaScoreList(final Context context,
			String orderId, Long shopId, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/${}/eva", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { orderId });
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("shopId", shopId.toString());
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(EvaScoreListBO.class).asyncRequest();
	}

	/**
	 * Uses the same path and version as getOrderEvaScoreList but with POST, so one resource serves
	 * both reading and adding evaluations. The shop score and the per-goods score list go in as
	 * objects.
	 */
	public static void addEva(Context context, String orderId,
			ScoreBO evaShop, List<ScoreBO> evaGoodsList, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/${}/eva", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setReplaceValues(new String[] { orderId });
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("evaShop", evaShop);
		dataMap.put("evaGoodsList", evaGoodsList);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(OrderEvaInfo.class).asyncRequest();
	}

	public static void getShopScheduleVOByShopId(Context context,
			Integer shopId, ApiUICallback listener) {
		// A signed GET with no parameter map and no login flag. The reply is parsed into
		// ShopScheduleBO.
		ApiInfo apiInfo = new ApiInfo("/dorsarex.shop.schedule.get/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).setOutClass(ShopScheduleBO.class)
				.addListener(listener).asyncRequest();
	}

	/**
	 * pageSize and currentPage are required because their toString() calls throw on null. status
	 * is the only optional filter and is left out when null.
	 */
	public static void queryMgrGoods(final Context context,
			final Integer status, final Integer pageSize,
			final Integer currentPage, final ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.goods.my.list/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);

		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("pageSize", pageSize.toString());
		dataMap.put("currentPage", currentPage.toString());
		if (status != null) {
			dataMap.put("status", status.toString());
		}
		ApiProxy.build(context, apiInfo, dataMap).addListener(callback)
				.setOutClass(QueryGoodsListInfo.class).asyncRequest();
	}

	public static void deleteGoods(final Context context, final Integer goodsId,
			final ApiUICallback callback) {
		// String.valueOf turns a null goodsId into the path text "null" instead of throwing. The
		// same id is also attached through reqContext, next to the path value.
		ApiInfo apiInfo = new ApiInfo("/goods/${}", "1.0");
		apiInfo.setRequestMethod(MethodEnum.DELETE);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { String.valueOf(goodsId) });

		ApiProxy.build(context, apiInfo, null).addListener(callback)
				.reqContext(goodsId).asyncRequest();
	}

	/**
	 * PUTs the whole GoodsCreateBean to the same /goods path and version 2.1 that addGoods POSTs
	 * to. No out class and no response type are set here.
	 */
	public static void modifyGoods(final Context context,
			GoodsCreateBean pojo, final ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/goods", "2.1");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, pojo).addListener(callback)
				.asyncRequest();
	}

	public static void addGoods(final Context context,
			GoodsCreateBean requestData, final ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/goods", "2.1");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		// The reply is kept as a plain STRING instead of being parsed into a model class, as
		// addShop also does.
		apiInfo.setResponseType(ResponseTypeEnum.STRING);
		ApiProxy.build(context, apiInfo, requestData).addListener(callback)
				.asyncRequest();
	}

	public static void modifyGoodsStatus(final Context context,
			final Long goodsId, final Integer status,
			final ApiUICallback callback) {
		// Unlike the other goods writes it sets neither needLogin nor needSign. status.toString()
		// requires a non-null status, while String.valueOf turns a null goodsId into "null" in the
		// path.
		ApiInfo apiInfo = new ApiInfo("/goods/${}/status", "1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setReplaceValues(new String[] { String.valueOf(goodsId) });

		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("status", status.toString());

		ApiProxy.build(context, apiInfo, requestData).addListener(callback)
				.asyncRequest();
	}

	public static void ipToCity(Context context, final ApiUICallback callback) {
		// Sets no request method and no parameters, so ApiInfo's own defaults decide how this
		// request goes out.
		ApiInfo apiInfo = new ApiInfo("/address/city/currentPosition", "1.0");
		ApiProxy.build(context, apiInfo, null).addListener(callback)
				.asyncRequest();
	}

	/**
	 * Sends the screen width and height with the request through setDisplayMetrics, together with
	 * the login and signature flags.
	 */
	public static void getShopBaseInfoByShopId(final Context context,
			final ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.shop.baseInfo.get/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);

		// Starts from an empty DisplayMetrics, whose pixel sizes are zero. If the context is not
		// an Activity, the cast throws ClassCastException, which is logged, and width and height 0
		// go out instead of the request failing. findGoodsDetailLunch, findGoodsDetail,
		// findAllCategory and findAllGoodsCategory repeat this fallback.
		DisplayMetrics dm = new DisplayMetrics();
		try {
			dm = BitmapUtil.getScreenMetrics((Activity) context);
		} catch (Exception ex) {
			Logger.error(TAG, ex.toString());
		}
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(ShopBasicInfoRO.class).addListener(callback)
				.setDisplayMetrics(dm.widthPixels, dm.heightPixels)
				.asyncRequest();
	}

	/**
	 * Values go in as boxed objects, not text, and null arguments become null entries instead of
	 * being left out. The status key is the lowercase flowstatus, which findSingleOrderInList also
	 * uses.
	 */
	public static void queryOrders(final Context context,
			final Integer flowStatus, final Integer logisticsType,
			final String logisticsTime, final Integer userType,
			final Integer pageSize, final Integer currentPage,
			final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/list", "2.0");
		apiInfo.setRequestMethod(MethodEnum.GET);

		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("flowstatus", flowStatus);
		dataMap.put("logisticsType", logisticsType);
		dataMap.put("logisticsTime", logisticsTime);
		dataMap.put("userType", userType);
		dataMap.put("pageSize", pageSize);
		dataMap.put("currentPage", currentPage);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(OrderListInfo.class).asyncRequest();
	}

	/**
	 * Copies only shopId, isSimple and goodsList from the request into a new map.
	 * checkBeforePlaceOrder, placeOrder and calculateOrderAmount send the whole OrderRequestData
	 * instead.
	 */
	public static void queryOrderInfoBeforePlaceOrder(final Context context,
			OrderRequestData requestData, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/queryPlaceOrder", "2.0");
		apiInfo.setRequestMethod(MethodEnum.POST);

		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("shopId", requestData.shopId);
		dataMap.put("isSimple", requestData.isSimple);
		dataMap.put("goodsList", requestData.goodsList);

		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(OrderGoodsListInfo.class).asyncRequest();
	}

	/**
	 * Posts the whole request at version 3.0. It parses into OrderGoodsListInfo like placeOrder,
	 * but unlike placeOrder it does not require a login.
	 */
	public static void checkBeforePlaceOrder(final Context context,
			OrderRequestData requestData, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/checkBeforePlaceOrder", "3.0");
		apiInfo.setRequestMethod(MethodEnum.POST);

		ApiProxy.build(context, apiInfo, requestData).addListener(listener)
				.setOutClass(OrderGoodsListInfo.class).asyncRequest();
	}

	/**
	 * The only order-placing call in this sequence that sets needLogin. The same OrderRequestData
	 * that was checked can be passed straight in.
	 */
	public static void placeOrder(final Context context,
			OrderRequestData requestData, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/placeOrder", "3.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);

		ApiProxy.build(context, apiInfo, requestData).addListener(listener)
				.setOutClass(OrderGoodsListInfo.class).asyncRequest();
	}

	/**
	 * Sends the whole OrderRequestData and reads the computed amounts back as OrderFee.
	 */
	public static void calculateOrderAmount(final Context context,
			OrderRequestData requestData, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/orderAmount", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);

		ApiProxy.build(context, apiInfo, requestData).addListener(listener)
				.setOutClass(OrderFee.class).asyncRequest();
	}

	/**
	 * A signed echo GET with no parameters and no out class, so the listener gets whatever
	 * ApiProxy produces when no class is given.
	 */
	public static void forTestApi(Context context, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/com.dorsarex.demo.echo/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.asyncRequest();
	}

	/**
	 * Reads delivery settings for the logged-in user as DeliveryInfo. The same class comes back
	 * from updateShopDeliverTypeFee.
	 */
	public static void getDeliverInfo(Context context, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/deliver/info", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, null).setOutClass(DeliveryInfo.class)
				.addListener(listener).asyncRequest();
	}

	/**
	 * Logged-in GET with no parameters, parsed into LogisticsInfo.
	 */
	public static void getLogisticsInfo(Context context, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/logistics/info", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, null).setOutClass(LogisticsInfo.class)
				.addListener(listener).asyncRequest();
	}

	/**
	 * The API version comes from the caller instead of being fixed, so one method can reach this
	 * path at any version. shopId fills the path, and String.valueOf gives "null" if it is
	 * missing.
	 */
	public static void updateShopDeliverTypeFee(Context context,
			Integer shopId, HashMap<String, Object> pojo, String version,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/shop/${}/deliver", version);
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setReplaceValues(new String[] { String.valueOf(shopId) });
		apiInfo.setNeedLogin(true);

		ApiProxy.build(context, apiInfo, pojo).setOutClass(DeliveryInfo.class)
				.addListener(listener).asyncRequest();
	}

	public static void findShopDeliverTypeFeeByShop(Context context,
			Integer shop, ApiUICallback listener) {
		// Sets needLogin false explicitly, unlike updateShopDeliverTypeFee and
		// modifyShopDeliverTypeFee on the same path. The reply is ShopSupplySettings.
		ApiInfo apiInfo = new ApiInfo("/shop/${}/deliver", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(false);
		apiInfo.setReplaceValues(new String[] { String.valueOf(shop) });
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(ShopSupplySettings.class).addListener(listener)
				.asyncRequest();
	}

	/**
	 * The path segment is read from the map's "shop" entry, and then the whole map, that entry
	 * included, is sent as the body. A map without "shop" produces the path segment "null".
	 */
	public static void modifyShopDeliverTypeFee(Context context,
			Map<String, Object> map, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/shop/${}/deliver", "1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { String.valueOf(map
				.get("shop")) });

		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.asyncRequest();
	}

	/**
	 * The body is a map of maps, so the caller groups fields by section name before the call.
	 */
	public static void applyOpenShop(Context context,
			Map<String, Map<String, Object>> pojo, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/shop/apply", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, pojo).addListener(listener)
				.asyncRequest();
	}

	public static void findOpenShopTaskStatus(Context context, Integer shopId,
			ApiUICallback listener) {
		// shopId fills the path, and the open-shop task state comes back as ShopTask.
		ApiInfo apiInfo = new ApiInfo("/shop/${}/taskStatus", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { String.valueOf(shopId) });
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(ShopTask.class).asyncRequest();
	}

	public static void appendEva(Context context, long evaId, String comment,
			ApiUICallback listener) {
		// evaId is a primitive long and is always sent. comment goes in under addictionalComment
		// as given, null included.
		ApiInfo apiInfo = new ApiInfo("/order/appendEva", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("evaId", evaId);
		map.put("addictionalComment", comment);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(ApiResult.class).asyncRequest();
	}

	/**
	 * Location fields are sent only when localAddress is non-null. lng, lat and cityCode come
	 * straight from the Address and city comes from LocationService.getCityName. Every
	 * location-aware method below uses the same four keys under the same rule.
	 */
	public static void getAlbumDetail(Context context, Address localAddress,
			Long albumId, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/album/${}/detail", "2.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (localAddress != null) {
			dataMap.put("lng", localAddress.lng);
			dataMap.put("lat", localAddress.lat);
			dataMap.put("city", LocationService.getCityName(localAddress));
			dataMap.put("cityCode", localAddress.cityCode);
		}
		// The album id is set on apiInfo here, before ApiProxy.build is called, so it is in place
		// when the request is built.
		apiInfo.setReplaceValues(new String[] { String.valueOf(albumId) });
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(AlbumDetailInfo.class).asyncRequest();
	}

	/**
	 * type must be non-null because its getCode() is read for queryType. pageSize and currentPage
	 * are primitives and are always sent.
	 */
	public static void getLunchOrderList(Context context,
			OrderOverviewType type, int pageSize, int currentPage,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.order.seller.list/2.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("queryType", type.getCode());
		dataMap.put("pageSize", pageSize);
		dataMap.put("currentPage", currentPage);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(OriginalLunchOrderList.class).asyncRequest();
	}

	public static void getOrderForLunchSeller(Context context, String orderId,
			ApiUICallback listener) {
		// Signed, logged-in lookup of one order by orderId, parsed into LunchOrderDetail.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.order.getChefOrder/2.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("orderId", orderId);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(LunchOrderDetail.class).asyncRequest();
	}

	public static void getPendingConfirmOrder(Context context, int shopId,
			ApiUICallback listener) {
		// shopId is a primitive int, so it is always present. The reply is
		// ToBeConfirmedLunchOrderDetail.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.order.getPendingConfirmOrder/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("shopId", shopId);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(ToBeConfirmedLunchOrderDetail.class)
				.asyncRequest();
	}

	/**
	 * Same endpoint as findShopMgrHomeByShopId, but parsed into ShopBrief instead of
	 * ShopMgrHomeBO, so each caller reads only the fields its class declares.
	 */
	public static void getLunchShopStatus(Context context, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.shop.home/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(ShopBrief.class).asyncRequest();
	}

	public static void getHomepageStatistics(Context context,
			ApiUICallback listener) {
		// Signed, logged-in GET with no parameters, parsed into HomepageStatistics.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.order.chefOrder.stat/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(HomepageStatistics.class).asyncRequest();
	}

	public static void getSearchConfig(Context context, Integer dictType,
			Integer pageSize, Integer currentPage, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/logistics/info", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, null).setOutClass(SearchConfig.class).addListener(listener).asyncRequest();
	}

	/**
	 * dictType is a String here and goes in as given. Null page values become null entries instead
	 * of being left out.
	 */
	public static void findLogsitics(Context context, String dictType,
			Integer pageSize, Integer currentPage, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dict/logsitics", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("dictType", dictType);
		dataMap.put("pageSize", pageSize);
		dataMap.put("currentPage", currentPage);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(LogsiticsListPager.class).asyncRequest();
	}

	/**
	 * Both values go through toString(), so neither goods_id nor status may be null. Both are sent
	 * as text.
	 */
	public static void modifyGoodsStatusLunch(Context context, Long goods_id,
			Integer status, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.goods.status.update/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("status", status.toString());
		dataMap.put("goodsId", goods_id.toString());
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.asyncRequest();
	}

	/**
	 * onlyId is sent under isOnlyId. The location keys follow the optional pattern of
	 * getAlbumDetail, and the reply is GoodsListInfo.
	 */
	public static void findFavourList(Context context, Boolean onlyId,
			Address localAddress, Integer pageSize, Integer currentPage,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/favorite/user", "2.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("isOnlyId", onlyId);
		dataMap.put("pageSize", pageSize);
		dataMap.put("currentPage", currentPage);
		if (localAddress != null) {
			dataMap.put("lng", localAddress.lng);
			dataMap.put("lat", localAddress.lat);
			dataMap.put("city", LocationService.getCityName(localAddress));
			dataMap.put("cityCode", localAddress.cityCode);
		}
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(GoodsListInfo.class).asyncRequest();
	}

	/**
	 * Takes an ApiCallback.ApiBasicListener instead of an ApiUICallback. addListener in this class
	 * is called with both kinds.
	 */
	public static void getMyIncome(Context context,
			ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.fund.lunch.income/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, null)
		.addListener(listener).setOutClass(MyIncome.class)
		.asyncRequest();
	}
	public static void deleteLunch(Context context, int goodsId,
			ApiUICallback listener) {
		// Unlike deleteGoods, the id goes in the parameter map instead of the path. Because it is
		// a primitive int, it is always set.
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.goods.delete/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.DELETE);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("goodsId", goodsId);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.asyncRequest();
	}

	/**
	 * PUTs the whole LunchCreateBean to the update path. No out class is set, just as in addLunch.
	 */
	public static void modifyLunch(Context context, LunchCreateBean requestData,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.goods.update/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, requestData).addListener(listener)
				.asyncRequest();
	}

	/**
	 * POSTs the whole LunchCreateBean to the add path with login and signature. No out class is
	 * set.
	 */
	public static void addLunch(Context context, LunchCreateBean requestData,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.goods.add/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);

		ApiProxy.build(context, apiInfo, requestData).addListener(listener)
				.asyncRequest();
	}

	/**
	 * The ids go as one List under goodsIds, in the order the caller passes them.
	 */
	public static void sortGoods(Context context, List<Long> goodsIds,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.goods.sort/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("goodsIds", goodsIds);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.asyncRequest();
	}

	public static void findGoodsDetailLunch(final Context context,
			final Integer goodsId, final ApiUICallback listener) {
		// Reads one lunch item by goodsId into LunchCreateBean, the class addLunch and modifyLunch
		// send. goodsId.toString() requires a non-null id.
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.goods.detail.get/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);
		DisplayMetrics dm = new DisplayMetrics();
		try {
			dm = BitmapUtil.getScreenMetrics((Activity) context);
		} catch (Exception ex) {
			Logger.error(TAG, ex.toString());
		}
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("goodsId", goodsId.toString());
		ApiProxy.build(context, apiInfo, dataMap)
				.addListener(listener).setOutClass(LunchCreateBean.class)
				.setDisplayMetrics(dm.widthPixels, dm.heightPixels)
				.asyncRequest();
	}

	public static void findShopDetailInfo(final Context context,
			Long shopId, final ApiUICallback callback) {
		// shopId fills the path, and the reply is ShopDetailInfo.
		ApiInfo apiInfo = new ApiInfo("/shop/${}/detailShow",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { String.valueOf(shopId) });
		ApiProxy.build(context, apiInfo, null).addListener(callback)
				.setOutClass(ShopDetailInfo.class).asyncRequest();
	}

	public static void findCategoriesByShopId(final Context context,
			Long shopId, final ApiUICallback callback) {
		// The out class is the raw List, so this call fixes no element type for the categories.
		ApiInfo apiInfo = new ApiInfo(
				"/shop/${}/categories", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { String.valueOf(shopId) });
		ApiProxy.build(context, apiInfo, null).addListener(callback)
				.setOutClass(List.class).asyncRequest();
	}

	/**
	 * This overload takes an Integer id and reads /detail into GoodsCreateBean, the class
	 * modifyGoods sends, along with screen metrics. The Address overload below reads /detailShow
	 * into GoodsDetailInfo.
	 */
	public static void findGoodsDetail(final Context context, Integer goodsId,
			final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/goods/${}/detail",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { String.valueOf(goodsId) });
		DisplayMetrics dm = new DisplayMetrics();
		try {
			dm = BitmapUtil.getScreenMetrics((Activity) context);
		} catch (Exception ex) {
			Logger.error(TAG, ex.toString());
		}
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(GoodsCreateBean.class)
				.setDisplayMetrics(dm.widthPixels, dm.heightPixels)
				.asyncRequest();
	}

	/**
	 * categoryId 0 and step -1 are fixed values sent on every call. The reply is handled as
	 * JSON_ORIGINAL_DATA_ARRAY with Category as the out class.
	 */
	public static void findAllCategory(final Context context,
			final ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/categories",
				"2.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("categoryId", 0);
		dataMap.put("step", -1);

		DisplayMetrics dm = new DisplayMetrics();
		try {
			dm = BitmapUtil.getScreenMetrics((Activity) context);
		} catch (Exception ex) {
			Logger.error(TAG, ex.toString());
		}
		ApiProxy.build(context, apiInfo, dataMap).setOutClass(Category.class)
				.addListener(callback)
				.setDisplayMetrics(dm.widthPixels, dm.heightPixels)
				.asyncRequest();
	}

	/**
	 * Sends the same fixed categoryId and step pair plus the caller's key as categoryKey. It
	 * parses into CategoryInfo without the array response type that findAllCategory sets.
	 */
	public static void findAllGoodsCategory(final Context context, String key,
			final ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo(
				"/categories/foreground/1_3", "3.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("categoryId", 0);
		dataMap.put("step", -1);
		dataMap.put("categoryKey", key);

		DisplayMetrics dm = new DisplayMetrics();
		try {
			dm = BitmapUtil.getScreenMetrics((Activity) context);
		} catch (Exception ex) {
			Logger.error(TAG, ex.toString());
		}
		ApiProxy.build(context, apiInfo, dataMap)
				.setOutClass(CategoryInfo.class).addListener(callback)
				.setDisplayMetrics(dm.widthPixels, dm.heightPixels)
				.asyncRequest();
	}

	/**
	 * Sets no login or signature flag. content is the only field sent and no out class is set.
	 */
	public static void addFeedback(final Context context, String content,
			final ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/feedback", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		HashMap<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("content", content);
		ApiProxy.build(context, apiInfo, requestData).addListener(callback)
				.asyncRequest();
	}

	/**
	 * compliantTypeId goes as type, the text as content and the image ids as picIds, while orderId
	 * fills the path. The reply is ComplaintResult.
	 */
	public static void addOrderComplaint(Context context, String orderId,
			Integer compliantTypeId, String compliantContent,
			List<Long> imageIds, ApiUICallback callback) {
		ApiInfo api = new ApiInfo(
				"/order/${}/complaint", "1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setReplaceValues(new String[] { orderId });
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", compliantTypeId);
		map.put("content", compliantContent);
		map.put("picIds", imageIds);
		ApiProxy.build(context, api, map).setOutClass(ComplaintResult.class).addListener(callback)
				.asyncRequest();
	}

	public static void getComplaintForm(Context context, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo(
				"/order/complaint/getComplaintForm", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(ComplaintReasonInfo.class)
				.addListener(callback).asyncRequest();
	}

	/**
	 * rejectReason is sent under revokeReason. The reply parses into ComplaintReasonInfo, the same
	 * class getComplaintForm reads.
	 */
	public static void revokeComplaint(Context context, Long id,
			String rejectReason, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/order/complaint/revokeComplaint",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		HashMap<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("complaintId", id);
		requestData.put("revokeReason", rejectReason);
		ApiProxy.build(context, apiInfo, requestData)
				.setOutClass(ComplaintReasonInfo.class)
				.addListener(callback).asyncRequest();
	}

	/**
	 * cityId is already a String, so String.valueOf only matters for null, which becomes "null" in
	 * the path. The reply is read as an array of Province.
	 */
	public static void queryDistrictByCityId(final Context context,
			String cityId, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/address/${}/baseAddresses",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		apiInfo.setReplaceValues(new String[] { String.valueOf(cityId) });
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(Province.class).asyncRequest();
	}

	/**
	 * categoryId, pageSize and currentPage are all required because each goes through toString().
	 * The location keys are optional, as in getAlbumDetail.
	 */
	public static void queryShopCategoryGoodsList(final Context context,
			Address localPoint, Long shopId, Long categoryId,
			final Integer pageSize, final Integer currentPage,
			final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/shop/${}/goods", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { String.valueOf(shopId) });
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("categoryId", categoryId.toString());
		dataMap.put("pageSize", pageSize.toString());
		dataMap.put("currentPage", currentPage.toString());
		if (localPoint != null) {
			dataMap.put("lng", localPoint.lng);
			dataMap.put("lat", localPoint.lat);
			dataMap.put("city", LocationService.getCityName(localPoint));
			dataMap.put("cityCode", localPoint.cityCode);
		}
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(GoodsListInfo.class).asyncRequest();
	}

	/**
	 * Paged evaluations for the shop named in the path. Both page values must be non-null for
	 * toString().
	 */
	public static void queryShopEva(final Context context, Long shopId,
			final Integer pageSize, final Integer currentPage,
			final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/shop/${}/eva",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);

		apiInfo.setReplaceValues(new String[] { String.valueOf(shopId) });
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("pageSize", pageSize.toString());
		dataMap.put("currentPage", currentPage.toString());
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(ShopEvaListInfo.class).asyncRequest();
	}

	/**
	 * Signed variant that puts shopId in the parameters instead of the path and puts boxed values
	 * in as-is. It parses into LunchEvaListInfo.
	 */
	public static void queryShopEvaList(final Context context, Integer shopId,
			final Integer pageSize, final Integer currentPage,
			final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.shop.eva.list/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("pageSize", pageSize);
		dataMap.put("currentPage", currentPage);
		dataMap.put("shopId", shopId);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(LunchEvaListInfo.class).asyncRequest();
	}

	/**
	 * The optional location keys go as parameters and shopId fills the path. The reply is
	 * ShopDetailSummaryInfo.
	 */
	public static void getShopSummaryInfoByShopId(final Context context,
			Address localPoint, Long shopId, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/shop/${}/summary",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);

		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (localPoint != null) {
			dataMap.put("lng", localPoint.lng);
			dataMap.put("lat", localPoint.lat);
			dataMap.put("city", LocationService.getCityName(localPoint));
			dataMap.put("cityCode", localPoint.cityCode);
		}

		apiInfo.setReplaceValues(new String[] { String.valueOf(shopId) });
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(ShopDetailSummaryInfo.class).asyncRequest();
	}

	/**
	 * pageSize, currentPage and type go in as boxed values, null included. goodsId fills the path.
	 */
	public static void queryGoodsEva(final Context context, Long goodsId,
			final Integer pageSize, final Integer currentPage, Integer type,
			final ApiUICallback listener) {

		ApiInfo apiInfo = new ApiInfo("/goods/${}/eva",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);

		apiInfo.setReplaceValues(new String[] { String.valueOf(goodsId) });
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("pageSize", pageSize);
		dataMap.put("currentPage", currentPage);
		dataMap.put("type", type);
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(GoodsEvaListInfo.class).asyncRequest();
	}

	/**
	 * Overload keyed by a Long id that reads /detailShow at version 2.0, adds the optional
	 * location keys and parses into GoodsDetailInfo.
	 */
	public static void findGoodsDetail(final Context context,
			Address localPoint, Long goodsId, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/goods/${}/detailShow",
				"2.0");
		apiInfo.setRequestMethod(MethodEnum.GET);

		Map<String, Object> dataMap = new HashMap<String, Object>();
		if (localPoint != null) {
			dataMap.put("lng", localPoint.lng);
			dataMap.put("lat", localPoint.lat);
			dataMap.put("city", LocationService.getCityName(localPoint));
			dataMap.put("cityCode", localPoint.cityCode);
		}

		apiInfo.setReplaceValues(new String[] { String.valueOf(goodsId) });
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.setOutClass(GoodsDetailInfo.class).asyncRequest();
	}

	/**
	 * The env argument is sent under the key token. The reply is parsed into ImageToken.
	 */
	public static void getImageCode(Context context, String env,
			ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.captcha.imagecode.get/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("token", env);
		ApiProxy.build(context, apiInfo, dataMap).setOutClass(ImageToken.class)
				.addListener(listener).asyncRequest();

	}

	/**
	 * Sends the phone number, the token and captcha the caller holds, and captchaType under type.
	 * The reply is parsed into SmsCaptchaToken.
	 */
	public static void sendSmsCaptcha(Context context, String phoneNumber,
			String token, String captcha, Integer captchaType,
			ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.captcha.sms.send/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("phoneNumber", phoneNumber);// 手机号码
		dataMap.put("token", token);
		dataMap.put("captcha", captcha);// 验证码
		dataMap.put("type", captchaType);
		ApiProxy.build(context, apiInfo, dataMap)
				.setOutClass(SmsCaptchaToken.class).addListener(listener)
				.asyncRequest();

	}

	public static void validatePhoneAuthForReg(Context context,
			String phoneNumber, String token, Integer captchaType,
			ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.captcha.sms.validate/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("token", phoneNumber);
		dataMap.put("captcha", token);// 验证码
		dataMap.put("type", captchaType);
		ApiProxy.build(context, apiInfo, dataMap)
				.setOutClass(SmsCaptchaToken.class).addListener(listener)
				.asyncRequest();

	}

	/**
	 * captcha is sent under token. The new password goes through encryptPassword, which in the
	 * default environment also adds needEncrypt.
	 */
	public static void findPassword(Context context, String phoneNumber,
			String captcha, String password, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.user.password.find/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("phoneNumber", phoneNumber);
		map.put("token", captcha);
		encryptPassword(context, map, "password", password);
		ApiProxy.build(context, apiInfo, map).setOutClass(PhoneAuth.class)
				.addListener(listener).asyncRequest();
	}

	/**
	 * Puts the password under the given key: encrypted in the default
	 * environment, plain otherwise or when encryption fails.
	 */
	public static HashMap<String, Object> encryptPassword(Context context,
			HashMap<String, Object> params, String key, String password) {
		// Stays null when encryption throws, and failed records that throw, because the finally
		// block below runs either way and must know which value to put.
		String encryptValue = null;
		boolean failed = false;
		try {
			// Encryption runs in every environment with the application context, but its result is
			// only used in the default environment.
			encryptValue = EncryptorProvider.getInstance(
					context.getApplicationContext()).encrypt(password);
		} catch (Exception ex) {
			Logger.error(TAG, "加密数据失败。", ex);
			failed = true;
		} finally {
			// In the default environment a successful encrypt puts the cipher text and needEncrypt
			// "true", and a throw puts the plain password and needEncrypt "false". Any other
			// environment puts the plain password and no needEncrypt key.
			if (!failed && DorsarexSellerApp.isDefaultEnv()) {
				params.put(key, encryptValue);
			} else {
				params.put(key, password);
			}
			if (DorsarexSellerApp.isDefaultEnv()) {
				// needEncrypt is one key per map. When two passwords share a map, as in
				// resetPassword, the second call's result overwrites the first's.
				params.put("needEncrypt", String.valueOf(!failed));
			}
		}
		// Returns the same map it was given, already filled. Every caller in this class ignores
		// the return value and reads the map it passed in.
		return params;
	}

	/**
	 * The body holds only the password field, plus needEncrypt in the default environment. It is
	 * sent with PUT and no out class.
	 */
	public static void validatePwd(Context context, String password,
			ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.user.validateLoginPwd/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		encryptPassword(context, map, "password", password);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.asyncRequest();
	}

	/**
	 * Creates an address with POST at version 1.3.0, with the BuyerAddress as the whole body.
	 * modifyAddress uses PUT on the same path and version.
	 */
	public static void addAddress(Context context, Long userId,
			BuyerAddress address, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/user/${}/address",
				"1.3.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setReplaceValues(new String[] { String.valueOf(userId) });
		ApiProxy.build(context, apiInfo, address).addListener(listener)
				.asyncRequest();
	}

	/**
	 * Two path segments filled in order: userId first, then addressId.
	 */
	public static void deleteAddress(Context context, Long userId,
			Long addressId, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/user/${}/address/${}", "1.0");
		apiInfo.setRequestMethod(MethodEnum.DELETE);
		apiInfo.setReplaceValues(new String[] { String.valueOf(userId),
				String.valueOf(addressId) });
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.asyncRequest();
	}

	/**
	 * Same path and version as addAddress but with PUT, sending the whole BuyerAddress.
	 */
	public static void modifyAddress(Context context, Long userId,
			BuyerAddress address, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/user/${}/address", "1.3.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setReplaceValues(new String[] { String.valueOf(userId) });
		ApiProxy.build(context, apiInfo, address).addListener(listener)
				.asyncRequest();
	}

	/**
	 * Sends the same keys as queryOrders, but for the single order named in the path. status goes
	 * as flowstatus, urgent as logisticsType, isCoupon as logisticsTime and isUser as userType.
	 */
	public static void findSingleOrderInList(Context context, String orderId,
			Integer status, Integer urgent, String isCoupon, Integer isUser,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/${}/itemInList",
				"2.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { orderId });
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("flowstatus", status);
		dataMap.put("logisticsType", urgent);
		dataMap.put("logisticsTime", isCoupon);
		dataMap.put("userType", isUser);
		ApiProxy.build(context, apiInfo, dataMap)
				.setOutClass(OrderInfo.class).addListener(listener)
				.asyncRequest();
	}

	public static void findOrder(Context context, String orderId,
			ApiUICallback listener) {
		// orderId fills the path at version 2.1, and the reply is OrderDetailInfo.
		ApiInfo apiInfo = new ApiInfo("/order/${}/detail",
				"2.1");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { orderId });
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(OrderDetailInfo.class).addListener(listener)
				.asyncRequest();
	}

	public static void forwardDenyOrder(Context context, String orderId,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/order/" + orderId + "/deny", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { String.valueOf(orderId) });
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(DenyOrderInfo.class).addListener(listener)
				.asyncRequest();
	}

	/**
	 * Copies each UpdateOrderInfo field into the map by name, so a field added to that class is
	 * not sent until it is copied here. Null fields are still put in.
	 */
	public static void updateOrder(Context context, UpdateOrderInfo requestData,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/${}", "3.1");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setReplaceValues(new String[] { requestData.orderId });
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userType", requestData.userType);
		map.put("action", requestData.action);
		map.put("channel", requestData.channel);
		map.put("trackingNo", requestData.trackingNo);
		map.put("ignoreWarn", requestData.ignoreWarn);
		map.put("remark", requestData.remark);

		map.put("orderQuitReason", requestData.orderQuitReason);
		map.put("orderQuitReasonDescription",
				requestData.orderQuitReasonDescription);
		map.put("orderQuitAmount", requestData.orderQuitAmount);
		map.put("picIds", requestData.picIds);
		map.put("rejectType", requestData.rejectType);
		map.put("rejectReason", requestData.rejectReason);
		// Passing the password through encryptPassword means that in the default environment the
		// map also gains needEncrypt.
		encryptPassword(context, map, "password", requestData.password);
		map.put("newPayableAmount", requestData.newPayableAmount);
		ApiProxy.build(context, apiInfo, map)
				.setOutClass(UpdateOrderResultInfo.class)
				.addListener(listener).asyncRequest();
	}

	/**
	 * userType and action are fixed in the body, so this method always names the same
	 * cancelPlatformDelivery operation and only the order id varies.
	 */
	public static void cancelDelivery(Context context, String orderId,
			ApiUICallback listener) {
		ApiInfo api = new ApiInfo("/dorsarex.order.operate.cancelDelivery/1.0",
				"1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", orderId);
		map.put("userType", 1);
		map.put("action", "cancelPlatformDelivery");
		ApiProxy.build(context, api, map).addListener(listener)
				.setOutClass(CancelDeliveryResult.class).asyncRequest();
	}

	public static void validateShopName(Context context, String shopName,
			ApiUICallback callback) {
		// Sets no request method, no flags and no out class, so ApiInfo's defaults apply. shopName
		// is the only parameter.
		ApiInfo apiInfo = new ApiInfo(
				"/shop/validateShopName", "1.0");
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("shopName", shopName);
		ApiProxy.build(context, apiInfo, dataMap).addListener(callback)
				.asyncRequest();
	}

	public static void addShop(Context context, Shop shop,
			ApiCallback.ApiBasicListener listener) {
		// POSTs the whole Shop and keeps the reply as a STRING, as addGoods does.
		ApiInfo apiInfo = new ApiInfo("/shop",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setResponseType(ResponseTypeEnum.STRING);
		ApiProxy.build(context, apiInfo, shop).addListener(listener)
				.asyncRequest();
	}

	public static void changeShopStatus(Context context, ShopStatus status,
			ApiUICallback listener) {
		// Sends ShopStatus.getStatus() as operType in a signed, logged-in GET with no out class.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.shop.operate/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("operType", status.getStatus());
		ApiProxy.build(context, apiInfo, dataMap).addListener(listener)
				.asyncRequest();
	}

	/**
	 * 统计平台活动
	 */
	public static void countPlatformActivity(Context context, Integer type,
			Integer hostType, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/activity/platform/count",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// Both values go through toString(), so a null type or hostType throws before any request
		// is built.
		dataMap.put("activityType", type.toString());
		dataMap.put("hostType", hostType.toString());
		ApiProxy.build(context, apiInfo, dataMap)
				.setOutClass(ActivityConfig.class).addListener(listener)
				.asyncRequest();
	}

	/**
	 * Calling to delete the image of shop
	 */
	public static void deleteShopPhotoById(Context context,
			final Object reqContext, Integer photoId, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/shop/picture/${}",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.DELETE);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { String.valueOf(photoId) });
		// reqContext carries whatever object the caller passed, which is separate from the photo
		// id used in the path.
		ApiProxy.build(context, apiInfo, null).reqContext(reqContext)
				.addListener(callback).asyncRequest();
	}

	/**
	 * bizId is used twice, in the path and again in the body next to the photo id. It is boxed
	 * there, not converted to text.
	 */
	public static void modifyUserPhoto(Context context,
			final Object reqContext, Integer bizId, Integer id,
			ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/user/${}/photo",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { String.valueOf(bizId) });
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("bizId", bizId);
		ApiProxy.build(context, apiInfo, params).reqContext(reqContext)
				.addListener(callback).asyncRequest();
	}

	/**
	 * Maps the enum to the field name sent: nickname for the nickname value and sex for gender.
	 * value goes under that key and is also attached as reqContext.
	 */
	public static void modifyUserInfo(Context context,
			UserInfoEnum ruleUserInfoEnum, Object value, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo(
				"/user/basicInfo", "1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		String key = null;
		switch (ruleUserInfoEnum) {
		case USER_INFO_ENUM_NICK_NAME:
			key = "nickname";
			break;
		case USER_INFO_ENUM_GENDER:
			key = "sex";
			break;

		default:
			break;
		}
		dataMap.put(key, value);
		ApiProxy.build(context, apiInfo, dataMap).reqContext(value)
				.addListener(callback).asyncRequest();
	}

	public static void delFavGoods(Context context, Long goodId,
			final ApiUICallback listener) {
		// goodId fills the path, and the reply is GoodsfavorNumInfo, the same class
		// addGoodsTofavour reads.
		ApiInfo apiInfo = new ApiInfo("/favorite/${}",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.DELETE);
		apiInfo.setReplaceValues(new String[] { String.valueOf(goodId) });
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(GoodsfavorNumInfo.class)
				.asyncRequest();
	}

	public static void getBuyerAddressListByUserId(Context context,
			Integer userId, final ApiUICallback callback) {
		// userId.toString() requires a non-null id, and the reply is read as a raw List.
		ApiInfo apiInfo = new ApiInfo("/user/${}/addresses",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { userId.toString() });
		ApiProxy.build(context, apiInfo, null).setOutClass(List.class).addListener(callback)
				.asyncRequest();
	}

	public static void getOrderQuitRecord(Context context, String orderId,
			final ApiUICallback callback) {
		// Same shape as applyOrderQuitRecord except for the last path segment, quit here and apply
		// there. Both are logged-in GETs parsed into OrderQuitRecordInfo.
		ApiInfo apiInfo = new ApiInfo("/order/${}/quit",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { orderId });
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(OrderQuitRecordInfo.class).addListener(callback)
				.asyncRequest();
	}

	public static void applyOrderQuitRecord(Context context, String orderId,
			final ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo(
				"/order/${}/apply", "1.0");
		// Uses GET even though the path ends in apply, and it sends no body.
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { orderId });
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(OrderQuitRecordInfo.class).addListener(callback)
				.asyncRequest();
	}

	public static void getGoodsMaxDayLimit(Context context, Integer goodsId,
			Integer shopId, final ApiUICallback listener) {
		// goodsId and shopId are both required because each goes through toString(). The reply is
		// ApiResult.
		ApiInfo apiInfo = new ApiInfo("/goods/maxDayLimit",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);

		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("goodsId", goodsId.toString());
		dataMap.put("shopId", shopId.toString());
		ApiProxy.build(context, apiInfo, dataMap).setOutClass(ApiResult.class)
				.addListener(listener).asyncRequest();
	}

	/**
	 * Takes no parameters and reads an array of LunchOrderBrief.
	 */
	public static void getAppendOrderList(Context context,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.order.seller.addable.list/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(LunchOrderBrief.class).asyncRequest();
	}

	/**
	 * The first id argument is the destination: orderId is sent as dstOrderId and srcOrderId is
	 * sent as given. The answer is a Boolean.
	 */
	public static void appendOrder(Context context, String orderId,
			String srcOrderId, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.order.seller.append.order/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("srcOrderId", srcOrderId);
		map.put("dstOrderId", orderId);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(Boolean.class).asyncRequest();
	}

	public static void checkAppendOrder(Context context, String orderId,
			ApiUICallback listener) {
		// Sends only orderId and reads a Boolean.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.order.seller.can.help/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", orderId);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(Boolean.class).asyncRequest();
	}

	public static void cancelAppendOrder(Context context, String orderId,
			ApiUICallback listener) {
		// Sends only orderId with GET, like checkAppendOrder, and reads a Boolean.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.order.cancel.append.order/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", orderId);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(Boolean.class).asyncRequest();
	}

	/**
	 * 点评回复
	 */
	public static void replyComment(Context context, Long orderId,
			String reply, ApiUICallback callback) {
		ApiInfo api = new ApiInfo("/dorsarex.lunch.eva.shop.reply/1.0",
				"1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The orderId argument is sent as evaId and the text as comment. The reply parses into the
		// nested EvaInfo.EvalReplyInfo.
		map.put("evaId", orderId);
		map.put("comment", reply);
		ApiProxy.build(context, api, map).addListener(callback)
				.setOutClass(EvaInfo.EvalReplyInfo.class)
				.asyncRequest();
	}

	public static void getShareInfo(Context context, Integer type,
			String reletiveId, ApiUICallback callback) {
		ApiInfo api = new ApiInfo("/appConfig/pushShareTemp",
				"1.0");
		api.setRequestMethod(MethodEnum.GET);
		Map<String, Object> map = new HashMap<String, Object>();
		// Both arguments go through toString(), so neither type nor reletiveId may be null.
		map.put("type", type.toString());
		map.put("reletiveId", reletiveId.toString());
		ApiProxy.build(context, api, map).setOutClass(PushShareTemp.class)
				.addListener(callback).asyncRequest();
	}

	public static void getGuidePage(Context context, ApiUICallback callback) {
		// Logged-in GET with no parameters, parsed into GuidePageInfo.
		ApiInfo api = new ApiInfo("/appConfig/guidePage", "1.0");
		api.setRequestMethod(MethodEnum.GET);
		api.setNeedLogin(true);
		ApiProxy.build(context, api, null).setOutClass(GuidePageInfo.class)
				.addListener(callback).asyncRequest();
	}

	/**
	 * The shopId argument is sent as activityGoodsId and limit_change_amount as limitChangeAmount.
	 * The reply is LimitIncreaseInfo.
	 */
	public static void increaseLimitTotal(Context context, Long shopId,
			Integer limit_change_amount, ApiUICallback callback) {
		ApiInfo api = new ApiInfo(
				"/activity/increaseLimitTotal", "1.0");
		api.setRequestMethod(MethodEnum.PUT);
		api.setNeedLogin(true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("activityGoodsId", shopId);
		map.put("limitChangeAmount", limit_change_amount);
		ApiProxy.build(context, api, map).setOutClass(LimitIncreaseInfo.class)
				.addListener(callback).asyncRequest();
	}

	/**
	 * POSTs the whole ActivityGoodsDetail. deleteActivityGoodsDetail uses DELETE on the same path
	 * with the id added as a segment.
	 */
	public static void updateGoodsActivityDetail(Context context,
			ActivityGoodsDetail detail, ApiUICallback callback) {
		ApiInfo api = new ApiInfo("/activity/activityGoodsInfo",
				"1.0");
		api.setRequestMethod(MethodEnum.POST);
		ApiProxy.build(context, api, detail)
				.setOutClass(UpdateActivityResponse.class)
				.addListener(callback).asyncRequest();
	}

	public static void deleteActivityGoodsDetail(Context context,
			Long activityGoodsId, ApiUICallback callback) {
		ApiInfo api = new ApiInfo("/activity/activityGoodsInfo/${}",
				"1.0");
		api.setRequestMethod(MethodEnum.DELETE);
		// An empty map is sent as the body, and the id travels only in the path.
		HashMap<String, Object> map = new HashMap<String, Object>();
		api.setReplaceValues(new String[] { activityGoodsId.toString() });
		ApiProxy.build(context, api, map)
				.setOutClass(SimpleResponse.class).addListener(callback)
				.asyncRequest();
	}

	/**
	 * Both ids go through toString() and must be non-null. The reply is ActivityDefinition.
	 */
	public static void getPlatformActivityDetail(Context context,
			Long activityId, Long goodsId, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo(
				"/activity/platform/detail", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activityId", activityId.toString());
		map.put("goodsId", goodsId.toString());
		ApiProxy.build(context, apiInfo, map)
				.setOutClass(ActivityDefinition.class).addListener(callback)
				.asyncRequest();
	}

	/**
	 * Sends the same two ids as getPlatformActivityDetail to the check sub-path, without
	 * needLogin. The reply is SimpleResponse.
	 */
	public static void checkGoodsForPlatform(Context context, Long activityId,
			Long goodsId, ApiUICallback callback) {
		ApiInfo api = new ApiInfo(
				"/activity/platform/detail/check", "1.0");
		api.setRequestMethod(MethodEnum.GET);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activityId", activityId.toString());
		map.put("goodsId", goodsId.toString());
		ApiProxy.build(context, api, map)
				.setOutClass(SimpleResponse.class).addListener(callback)
				.asyncRequest();
	}

	/**
	 * All four boxed arguments are required because each goes through toString().
	 */
	public static void getActivityShopGoodsList(Context context, Integer type,
			Long shopId, Integer pageSize, Integer currentPage,
			ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/activity/goodsList", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activityType", type.toString());
		map.put("shopId", shopId.toString());
		map.put("currentPage", currentPage.toString());
		map.put("pageSize", pageSize.toString());
		ApiProxy.build(context, apiInfo, map)
				.setOutClass(ActivityGoodsListInfo.class)
				.addListener(callback).asyncRequest();
	}

	/**
	 * shopId fills the path instead of the parameters, and both page values must be non-null.
	 */
	public static void getShopQualifiedGoodsList(Context context, Long shopId,
			Integer pageSize, Integer currentPage, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo(
				"/activity/${}/qualifiedGoodsList", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { shopId.toString() });
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("currentPage", currentPage.toString());
		map.put("pageSize", pageSize.toString());
		ApiProxy.build(context, apiInfo, map)
				.setOutClass(SelectGoodsListInfo.class).addListener(callback)
				.asyncRequest();
	}

	public static void findApplyOpenShopStatusByUser(Context context,
			Integer applyId, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/shop/applyStatus",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { String.valueOf(applyId) });
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// applyId is sent under userId, and toString() requires it to be non-null.
		dataMap.put("userId", applyId.toString());
		ApiProxy.build(context, apiInfo, dataMap)
				.setOutClass(ShopApplyStatus.class).addListener(callback)
				.asyncRequest();
	}

	/**
	 * Sends the version tag from OrderUiUtils, a fixed osType, the auto-upgrade flag and the value
	 * XState holds under "deviceId". The reply is ConfigCenterInfo.
	 */
	public static void findAppUpgradeStatus(final Context context,
			boolean isAutoUpgrade, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.configCenter.lunch.get/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appVersion", OrderUiUtils.getAppVersionTag(context));
		map.put("osType", "11");
		map.put("isAutoUpgrade", isAutoUpgrade);
		map.put("deviceId", XState.getInfo("deviceId"));
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(ConfigCenterInfo.class)
				.asyncRequest();
	}

	public static void getFederationToken(Context context,
			ApiUICallback listener) {
		// Signed but with needLogin set false. The reply is parsed into AliOssInfo.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.statistic.federationtoken/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(false);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(AliOssInfo.class).addListener(listener)
				.asyncRequest();
	}

	/**
	 * The arguments go out under other key names: type as logisticsTime, categoryId as logisticsId
	 * and startTime as logisticsType, with the id list as goodsIds. The reply is an array of
	 * TimePeriods.
	 */
	public static void getShopSchedule(Context context, Long shopId,
			String type, Long categoryId, Integer startTime,
			List<Long> activityGoodsIdIds, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/periods",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(false);
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shopId", shopId);
		map.put("logisticsTime", type);
		map.put("logisticsId", categoryId);
		map.put("logisticsType", startTime);
		map.put("goodsIds", activityGoodsIdIds);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(TimePeriods.class).asyncRequest();
	}

	/**
	 * POSTs at version 3.0, with the goods id list as one entry next to shopId.
	 */
	public static void getLogisticAddressHasMoreInfo(Context context,
			Long shopId, List<Long> goodsIdList, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/order/logisticAddresses", "3.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("goodsIdList", goodsIdList);
		map.put("shopId", shopId);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(LogisticAddressListInfo.class).asyncRequest();
	}

	/**
	 * type, currentPage, pageSize and shopId all go through toString() and must be non-null.
	 */
	public static void getPlatformActivityList(Context context, Integer type,
			Long shopId, Integer pageSize, Integer currentPage, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo("/activity/platform/list",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("activityType", type.toString());
		map.put("currentPage", currentPage.toString());
		map.put("pageSize", pageSize.toString());
		map.put("shopId", shopId.toString());
		ApiProxy.build(context, apiInfo, map)
				.setOutClass(PlatformActivtiesListInfo.class)
				.addListener(callback).asyncRequest();
	}

	public static void getShopAuditStatus(Context context, Long shopId,
			ApiUICallback callback) {
		// shopId fills the path, and the reply is AuditStatusResponse.
		ApiInfo apiInfo = new ApiInfo("/activity/getShopAuditStatus/${}",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setReplaceValues(new String[] { shopId.toString() });
		ApiProxy.build(context, apiInfo, null).addListener(callback)
				.setOutClass(AuditStatusResponse.class).asyncRequest();
	}

	/**
	 * The boolean goes out under the key isAllReagion. The reply is read as an array of Province,
	 * the class queryDistrictByCityId also uses.
	 */
	public static void findAllRegion(Context context, boolean req,
			ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.shop.address.region.get/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("isAllReagion", req);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(Province.class).asyncRequest();
	}

	public static void getPollingStatus(Context context, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.shop.residentTime.get/1.1", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null)
				.addListener(callback).setOutClass(PollingController.class)
				.asyncRequest();
	}

	/**
	 * platformId is sent under shopId, needLogin is set false explicitly, and the reply is an
	 * array of CouponInfo.
	 */
	public static void getCouponList(Context context, Integer buyerId,
			Long platformId, ApiUICallback callback) {
		ApiInfo api = new ApiInfo("/order/couponList",
				"1.0");
		api.setRequestMethod(MethodEnum.GET);
		api.setNeedLogin(false);
		api.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("buyerId", buyerId);
		map.put("shopId", platformId);
		ApiProxy.build(context, api, map).addListener(callback)
				.setOutClass(CouponInfo.class).asyncRequest();
	}

	public static void getBookSwitch(Context context, ApiUICallback listener) {
		// Signed, logged-in GET that reads back a single Boolean.
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.shop.reverse.get/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(Boolean.class).asyncRequest();
	}

	public static void getOrderListSetting(Context context,
			ApiUICallback listener) {
		// GET at version 2.0 with no flags, parsed into OrderSettingTemp.
		ApiInfo apiInfo = new ApiInfo("/order/list/setting",
				"2.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(OrderSettingTemp.class).addListener(listener)
				.asyncRequest();
	}

	public static void findUserStat(Context context, ApiUICallback listener) {
		// GET with no parameters or flags, parsed into UserStat.
		ApiInfo api = new ApiInfo("/stat/user",
				"1.0");
		api.setRequestMethod(MethodEnum.GET);
		ApiProxy.build(context, api, null).setOutClass(UserStat.class)
				.addListener(listener).asyncRequest();
	}

	public static void getCouponTip(Context context,
			ApiUICallback listener) {
		// Logged-in GET with no parameters, parsed into Coupon.
		ApiInfo apiInfo = new ApiInfo("/coupon/tip",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(Coupon.class).addListener(listener)
				.asyncRequest();
	}

	public static void getGoodsActivityDetail(Context context,
			Long activityGoodsId, ApiUICallback callback) {
		// The id fills the segment before activityGoodsDetail, and toString() requires it to be
		// non-null.
		ApiInfo apiInfo = new ApiInfo("/activity/${}/activityGoodsDetail", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setReplaceValues(new String[] { activityGoodsId.toString() });
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(ActivityGoodsDetail.class).addListener(callback)
				.asyncRequest();
	}

	/**
	 * The caller builds the whole body map. The reply is handled as an array with
	 * GoodsfavorNumInfo, the class delFavGoods reads without the array type.
	 */
	public static void addGoodsTofavour(Context context,
			Map<String, Object> map, ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/favorite",
				"2.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.setOutClass(GoodsfavorNumInfo.class).asyncRequest();
	}

	public static void getLunchShopBaseInfo(Context context,
			ApiUICallback listener) {
		// Signed, logged-in GET parsed into LunchShopBaseInfo.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.shop.setting.get/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(LunchShopBaseInfo.class).addListener(listener)
				.asyncRequest();

	}

	/**
	 * Sends the same fixed userType as cancelDelivery, with action platformDeliver. ingenWarm goes
	 * under ignoreWarn, the key updateOrder also sends.
	 */
	public static void platformDeliver(Context context, String orderId,
			boolean ingenWarm, ApiUICallback listener) {
		ApiInfo api = new ApiInfo("/dorsarex.order.operate.platformDeliver/1.0",
				"1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("orderId", orderId);
		map.put("userType", 1);
		map.put("action", "platformDeliver");
		map.put("ignoreWarn", ingenWarm);
		ApiProxy.build(context, api, map).addListener(listener)
				.setOutClass(PlatformDeliverResult.class).asyncRequest();
	}

	/**
	 * bankId is sent as accountId. money becomes text by string concatenation, so null becomes
	 * "null" instead of throwing, and productBiz is a fixed value.
	 */
	public static void applyDrawMoney(Context context, String bankId,
			Integer money, ApiCallback.ApiBasicListener listener) {
		ApiInfo api = new ApiInfo("/dorsarex.fund.draw.apply/1.0",
				"1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("accountId", bankId);
		map.put("amount", "" + money);
		map.put("productBiz", 2);
		ApiProxy.build(context, api, map).addListener(listener)
				.asyncRequest();
	}

	/**
	 * authId is a primitive int sent under identificateType, and the reply is AuthSubTypeInfo.
	 */
	public static void getAuthSubType(Context context,
			int authId, ApiUICallback listener) {
		ApiInfo api = new ApiInfo(
				"/dorsarex.identification.subItem.get/1.0", "1.0");
		api.setRequestMethod(MethodEnum.GET);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("identificateType", authId);
		ApiProxy.build(context, api, map).addListener(listener)
				.setOutClass(AuthSubTypeInfo.class).asyncRequest();
	}

	public static void setAuthSubType(Context context,
			AuthSubTypeSetInfo requestData, ApiUICallback listener) {
		// POSTs the whole AuthSubTypeSetInfo with no out class.
		ApiInfo api = new ApiInfo(
				"/dorsarex.identification.subItem.set/1.0", "1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		ApiProxy.build(context, api, requestData).addListener(listener)
				.asyncRequest();
	}

	public static void getAuthBrief(Context context, ApiUICallback listener) {
		// Signed, logged-in GET parsed into AuthBriefInfo.
		ApiInfo api = new ApiInfo("/dorsarex.identification.get/1.0",
				"1.0");
		api.setRequestMethod(MethodEnum.GET);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		ApiProxy.build(context, api, null).addListener(listener)
				.setOutClass(AuthBriefInfo.class).asyncRequest();
	}

	/**
	 * phoneNumber is not in the body and travels only as reqContext. newToken goes under token,
	 * the code under captcha and user_id under user.
	 */
	public static void modifyPhoneNumber(Context context, String newToken,
			String validatePinCode, Integer user_id, String phoneNumber,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.user.phone.update/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("token", newToken);
		dataMap.put("captcha", validatePinCode);// 验证码
		dataMap.put("user", user_id);
		ApiProxy.build(context, apiInfo, dataMap).reqContext(phoneNumber)
				.addListener(listener).asyncRequest();
	}

	/**
	 * 修改银行账号
	 */
	public static void modifyBankAccount(Context context, Integer shopId,
			final Integer bankId, String account, final ApiUICallback callback) {
		ApiInfo api = new ApiInfo(
				"/shop/${}/bankAccount", "1.0");
		api.setRequestMethod(MethodEnum.PUT);
		api.setNeedLogin(true);
		api.setReplaceValues(new String[] { String.valueOf(shopId) });
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// bankId must be non-null for toString(), and account goes in as given. shopId fills the
		// path.
		dataMap.put("bank", bankId.toString());
		dataMap.put("accountNumber", account);

		ApiProxy.build(context, api, dataMap).addListener(callback)
				.asyncRequest();

	}

	/**
	 * 增加或设置银行卡
	 */
	public static void addUserAccount(Context context, String bankCardNumber,
			String bankCardPass, String bankCardName, int bankId,
			final ApiCallback.ApiBasicListener callback) {
		ApiInfo api = new ApiInfo("/dorsarex.fund.account.add/1.0",
				"1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// platformType is fixed here, while the overload below takes it from the caller and posts
		// to /fund/account without a signature.
		dataMap.put("platformType", 3);
		dataMap.put("account", bankCardNumber);
		dataMap.put("token", bankCardPass);
		dataMap.put("accountName", bankCardName);
		dataMap.put("bankId", bankId);

		ApiProxy.build(context, api, dataMap).addListener(callback)
				.asyncRequest();
	}

	/**
	 * The caller supplies platformType, account and token unchanged. Login is required but no
	 * signature.
	 */
	public static void addUserAccount(Context context, String platformType,
			String account, String token,
			final ApiCallback.ApiBasicListener callback) {
		ApiInfo api = new ApiInfo("/fund/account", "1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedLogin(true);
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("platformType", platformType);
		dataMap.put("account", account);
		dataMap.put("token", token);

		ApiProxy.build(context, api, dataMap).addListener(callback)
				.asyncRequest();
	}

	/**
	 * 注册推送token
	 */
	public static void registerPushToken(Context context, String pushToken) {
		ApiInfo api = new ApiInfo(
				"/dorsarex.app.deviceInfo.set/1.0", "1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pushToken", pushToken);
		map.put("source", AppConfig.imagePath);
		// No listener and no out class are added, so the caller gets no result from this call.
		ApiProxy.build(context, api, map).asyncRequest();
	}

	public static void recordPushTag(Context context, Address localize,
			String pushTag) {
	}

	public static void modifyShopDesc(final Context context,
			final String desc, final ApiUICallback callback) {
		// Sends the description under shopDesc with PUT and no out class.
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.lunch.shop.desc.set/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.PUT);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);

		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("shopDesc", desc);

		ApiProxy.build(context, apiInfo, requestData).addListener(callback)
				.asyncRequest();
	}

	/**
	 * 获取银行列表
	 */
	public static void findAllBank(final Context context,
			final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.fund.bank.list/1.0",
				"1.0");
		// No request method is set, so ApiInfo's default applies. The reply is read as an array of
		// BankListItem.
		apiInfo.setResponseType(ResponseTypeEnum.JSON_ORIGINAL_DATA_ARRAY);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(BankListItem.class).asyncRequest();
	}

	/**
	 * 预检获取可提现金额
	 */
	public static void preCheckDrawMoney(final Context context,
			final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/fund/preCheckDrawMoney", "1.0");
		// Logged-in GET with no parameters, parsed into CheckDrawMoney.
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(CheckDrawMoney.class).addListener(listener)
				.asyncRequest();
	}

	/**
	 * 获取账户信息
	 */
	public static void getUserAccount(final Context context,
			final ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.fund.bank.account.get/1.0", "1.0");
		// Signed, logged-in GET parsed into ShopBankAccount.
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.setOutClass(ShopBankAccount.class).asyncRequest();
	}

	/**
	 * 退出登录
	 */
	public static void logout(final Context context,
			final ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.user.logout/1.0",
				"1.0");
		// Signed, logged-in POST with no body and no out class.
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).addListener(listener)
				.asyncRequest();
	}

	/**
	 * 开店检查
	 */
	public static void openCheck(Context context, ApiUICallback callback) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.shop.openCheck/1.0", "1.0");
		// POST with no body, parsed into OpenCheckInfo.
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null)
				.addListener(callback).setOutClass(OpenCheckInfo.class)
				.asyncRequest();
	}

	public static void getDeliveryInfo(final Context context,
			final ApiUICallback listener) {
		// Reads the LunchDeliveryInfo that setDeliveryInfo writes.
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.shop.delivery.get/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null)
				.setOutClass(LunchDeliveryInfo.class).addListener(listener)
				.asyncRequest();
	}

	/**
	 * Copies four LunchDeliveryInfo fields into a new map instead of sending the object. A null
	 * requestData still posts an empty map.
	 */
	public static void setDeliveryInfo(final Context context,
			LunchDeliveryInfo requestData, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.shop.delivery.set/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (requestData != null) {
			map.put("deliveryPeriod", requestData.deliveryPeriod);
			map.put("deliveryScope", requestData.deliveryScope);
			map.put("selfPick", requestData.selfPick);
			map.put("isDelivery", requestData.isDelivery);
		}
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.asyncRequest();
	}

	public static void modifyLunchShopSchedule(Context context,
			List<ScheduleBo> scheduleBOs, ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.shop.schedule.set/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// A null list leaves the key out, so an empty map is posted.
		if (scheduleBOs != null) {
			map.put("scheduleBOs", scheduleBOs);
		}
		ApiProxy.build(context, apiInfo, map).addListener(listener)
				.asyncRequest();
	}

	/**
	 * appStatus goes through toString(), so it must be non-null. It is sent by GET and the reply
	 * parses into AppStatus.
	 */
	public static void updateUserAppStatus(Context context, Integer appStatus,
			ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.user.setAppStatus/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("appStatus", appStatus.toString());
		ApiProxy.build(context, apiInfo, map).setOutClass(AppStatus.class)
				.addListener(listener).asyncRequest();
	}

	/**
	 * 是否包含非法字符
	 */
	public static void isContainSenstiveWrods(Context context, String input,
			ApiUICallback callback) {
		ApiInfo api = new ApiInfo(
				"/dorsarex.sensitiveWords.validate/1.0", "1.0");
		api.setRequestMethod(MethodEnum.GET);
		api.setNeedSign(true);
		Map<String, Object> map = new HashMap<String, Object>();
		// Sends the text under inputInfo and reads a Boolean.
		map.put("inputInfo", input);
		ApiProxy.build(context, api, map).addListener(callback)
				.setOutClass(Boolean.class).asyncRequest();
	}

	public static void modifyShopInfo(Context context, Integer shopId,
			ShopInfoEnum type, Object value, ApiUICallback callback) {
		ApiInfo api = new ApiInfo(
				"/dorsarex.shop.shopInfo.set/1.0", "1.0");
		api.setRequestMethod(MethodEnum.POST);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		Map<String, Object> map = new HashMap<String, Object>();
		// The shop id goes under shop in every call, and the switch below picks the one field name
		// value is sent under.
		map.put("shop", shopId);
		String key = null;
		switch (type) {
		case SHOP_INFO_ENUM_GENDER:
			key = "chefGender";
			break;
		case SHOP_INFO_ENUM_HOME_TOWN:
			key = "chefHometown";
			break;
		case SHOP_INFO_ENUM_CONTACT_PHONE:
			key = "contactPhone";
			break;
		case SHOP_INFO_ENUM_ADDRESS:
			key = "addr";
			break;
		case SHOP_INFO_ENUM_CHEFNICKNAME:
			key = "chefNickname";
			break;
		case SHOP_INFO_ENUM_ANNOUNCEMENT:
			key = "shopNotice";
			break;
		case SHOP_INFO_ENUM_CAREER:
			key = "chefCareer";
			break;
		default:
			break;
		}
		map.put(key, value);
		// value is also attached as reqContext, as in modifyUserInfo.
		ApiProxy.build(context, api, map).reqContext(value)
				.addListener(callback).asyncRequest();
	}

	public static void modifyShopName(Context context, String info,
			ApiUICallback callback) {
		// Sends the name under shopName with PUT and no out class.
		ApiInfo api = new ApiInfo(
				"/dorsarex.lunch.shop.shopName.set/1.0", "1.0");
		api.setRequestMethod(MethodEnum.PUT);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("shopName", info);
		ApiProxy.build(context, api, map).addListener(callback)
				.asyncRequest();
	}

	public static void modifyShopPhoto(Context context, Object reqContext,
			Map<String, Object> dataMap, ApiUICallback callback) {
		// The caller builds the whole body map and chooses the reqContext object.
		ApiInfo api = new ApiInfo(
				"/dorsarex.lunch.shop.photo.set/1.0", "1.0");
		api.setRequestMethod(MethodEnum.PUT);
		api.setNeedLogin(true);
		api.setNeedSign(true);
		ApiProxy.build(context, api, dataMap).reqContext(reqContext)
				.addListener(callback).asyncRequest();
	}

	/**
	 * 注册
	 */
	public static void register(final Context context, String token,
			String pwd, String nickname, Integer sex,
			final ApiCallback.ApiBasicListener listener) {

		ApiInfo apiInfo = new ApiInfo("/dorsarex.user.lunch.register/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("token", token);
		map.put("nickname", nickname);
		// sex becomes text by concatenation, so null becomes "null". The password goes through
		// encryptPassword, and the reply parses into UserLoginResult.
		map.put("sex", "" + sex);
		encryptPassword(context, map, "password", pwd);
		ApiProxy.build(context, apiInfo, map)
				.setOutClass(UserLoginResult.class).addListener(listener)
				.asyncRequest();

	}

	/**
	 * 登录
	 */
	public static void login(final Context context, String phoneName,
			String pwd, final ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo(
				"/dorsarex.user.lunch.login/1.0", "1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Fills the map with the password before phoneNumber, which has no effect in a HashMap.
		// The plain pwd, not the encrypted value, is attached as reqContext.
		encryptPassword(context, map, "password", pwd);
		map.put("phoneNumber", phoneName);
		ApiProxy.build(context, apiInfo, map).reqContext(pwd)
				.setOutClass(UserLoginResult.class).addListener(listener)
				.asyncRequest();

	}

	public static void findShopMgrHomeByShopId(final Context context,
			final ApiUICallback callback) {
		// Same endpoint as getLunchShopStatus, but parsed into ShopMgrHomeBO.
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.shop.home/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		ApiProxy.build(context, apiInfo, null).setOutClass(ShopMgrHomeBO.class)
				.addListener(callback).asyncRequest();
	}

	/**
	 * 查询手机号码是否已注册
	 * 
	 * @param phoneNumber
	 *            手机号码
	 */
	public static void isRegister(final Context context, String phoneNumber,
			final ApiCallback.ApiBasicListener listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.user.register.isRegister.get/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.GET);
		apiInfo.setNeedSign(true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("phoneNumber", phoneNumber);
		// Signed GET that reads back a Boolean.
		ApiProxy.build(context, apiInfo, map).setOutClass(Boolean.class)
				.addListener(listener).asyncRequest();
	}

	/**
	 * categoryId is added only when non-null. sortType, pageSize and currentPage are always put,
	 * null included, and the location keys follow the usual optional rule.
	 */
	public static void getGoodsListInHome(Context context, Address localize,
			Integer pageSize, Integer currentPage, Integer sortType,
			Long categoryId, ApiUICallback listener) {
		ApiInfo api = new ApiInfo(
				"/index/goods/home", "2.0");
		api.setRequestMethod(MethodEnum.GET);
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (localize != null) {
			map.put("lng", localize.lng);
			map.put("lat", localize.lat);
			map.put("city", LocationService.getCityName(localize));
			map.put("cityCode", localize.cityCode);
		}
		if (categoryId != null) {
			map.put("categoryId", categoryId);
		}
		map.put("sortType", sortType);
		map.put("pageSize", pageSize);
		map.put("currentPage", currentPage);

		ApiProxy.build(context, api, map).addListener(listener)
				.setOutClass(HomeGoodsListInfo.class).asyncRequest();
	}

	/**
	 * Builds the same map as getGoodsListInHome for a different path, with the id argument sent as
	 * categoryId.
	 */
	public static void getGoodsListInCategory(Context context,
			Address localize, Integer pageSize, Integer currentPage,
			Integer sortType, Long id, ApiUICallback listener) {
		ApiInfo api = new ApiInfo("/index/goods/category",
				"2.0");
		api.setRequestMethod(MethodEnum.GET);
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (localize != null) {
			map.put("lng", localize.lng);
			map.put("lat", localize.lat);
			map.put("city", LocationService.getCityName(localize));
			map.put("cityCode", localize.cityCode);
		}
		if (id != null) {
			map.put("categoryId", id);
		}
		map.put("sortType", sortType);
		map.put("pageSize", pageSize);
		map.put("currentPage", currentPage);

		ApiProxy.build(context, api, map).addListener(listener)
				.setOutClass(HomeGoodsListInfo.class).asyncRequest();
	}

	/**
	 * userId must be non-null for toString(). The two encryptPassword calls share one map, so
	 * needEncrypt reflects only the second call, for the new password.
	 */
	public static void resetPassword(final Context context, Integer userId,
			String oldPass, String pass, final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.user.password.reset/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user", userId.toString());
		encryptPassword(context, map, "oldPassword", oldPass);
		encryptPassword(context, map, "password", pass);
		// The new plain password is attached as reqContext.
		ApiProxy.build(context, apiInfo, map).reqContext(pass)
				.addListener(listener).asyncRequest();
	}

	/**
	 * The shopId argument is sent as chefName and the whole Address object as address.
	 * invitationCode is added only when it is neither null nor empty.
	 */
	public static void openShop(final Context context, String shopId,
			String invitationCode, Address localize,
			final ApiUICallback listener) {
		ApiInfo apiInfo = new ApiInfo("/dorsarex.lunch.shop.add/1.0",
				"1.0");
		apiInfo.setRequestMethod(MethodEnum.POST);
		apiInfo.setNeedLogin(true);
		apiInfo.setNeedSign(true);
		Map<String, Object> requestData = new HashMap<String, Object>();
		requestData.put("chefName", shopId);
		requestData.put("address", localize);
		if (!TextUtils.isEmpty(invitationCode)) {
			requestData.put("invitationCode", invitationCode);
		}
		ApiProxy.build(context, apiInfo, requestData)
				.setOutClass(OpenShop.class).addListener(listener)
				.asyncRequest();
	}

}
