/*
 * Static helpers for the seller app's screens. Most methods build an explicit Intent for one
 * Activity, put extras under fixed string keys, and start it. Model objects are turned into JSON
 * strings with fastjson first, so the target screen must parse them back. Launches that expect a
 * result use a request code that is either fixed in the method or passed in, and the calling
 * Activity's result handling must use the same number. Other helpers build AlertDialogs wired to
 * listener classes, fire dial, SMS and browser intents, and answer small questions about
 * categories, items, screen size and activity state. The only shared state is a handful of static
 * fields (listeners and a refund flag); each write replaces the previous value for the whole
 * process.
 */
package com.dorsarex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.baseui.ToastUtil;
import com.dorsarex.enums.HomeItemType;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.record.model.RecordBean;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Address;
import com.dorsarex.model.Category;
import com.dorsarex.model.CategoryBrowseInitInfo;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.OrderGoodsListInfo;
import com.dorsarex.model.OrderModel.OrderRequestData;
import com.dorsarex.model.OrderModel.PaymentInfo;
import com.dorsarex.model.OrderModel.UpdateOrderInfo;
import com.dorsarex.model.SearchGoodsAndShopsParams.SearchType;
import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.model.homePageModel.HomeGoodsInfo;
import com.dorsarex.model.homePageModel.KeywordsInfo;
import com.dorsarex.net.cookie.CookieMgr;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.Order.ApplyOrderQuitRecordActivity;
import com.dorsarex.ui.Order.BuyerOrderActivity;
import com.dorsarex.ui.Order.BuyerOrderDetailActivity;
import com.dorsarex.ui.Order.BuyerOrderListActivity;
import com.dorsarex.ui.Order.BuyerRefundActivity;
import com.dorsarex.ui.Order.ComplaintReportActivity;
import com.dorsarex.ui.Order.CourierDeliveryActivity;
import com.dorsarex.ui.Order.DenyOrderActivity;
import com.dorsarex.ui.Order.EvaluationFoodActivity;
import com.dorsarex.ui.Order.OrderSubmitActivity;
import com.dorsarex.ui.Order.PreparePaymentActivity;
import com.dorsarex.ui.Order.RevokeComplaintActivity;
import com.dorsarex.ui.Order.SellerRefundActivity;
import com.dorsarex.ui.account.BoundBankCardActivity;
import com.dorsarex.ui.account.RegisterActivity;
import com.dorsarex.ui.activities.TotalActivitiesListActivity;
import com.dorsarex.ui.chef.SortShowcaseActivity;
import com.dorsarex.ui.common.MapActivity;
import com.dorsarex.ui.common.SettingAddressActivity;
import com.dorsarex.ui.common.ShippingAddressEditActivity;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.common2.ApiUrls;
import com.dorsarex.ui.custom.AboutChefActivity;
import com.dorsarex.ui.custom.AlbumListActivity;
import com.dorsarex.ui.custom.CategoryBrowseActivity;
import com.dorsarex.ui.custom.ChefMenuActivity;
import com.dorsarex.ui.custom.GoodsDetailActivity;
import com.dorsarex.ui.custom.ShopSearchActivity;
import com.dorsarex.ui.custom.WantEatActivity;
import com.dorsarex.ui.shop.ShopSupplySettingsNearByEnterActivity;

import java.net.URI;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ContextTools {

    private final static String TAG = "ContextTools";

    private static boolean enabled = true;
    
    /**
     * Scales by the display density and casts, which truncates toward zero rather than rounding:
     * 16dp at density 2.75 gives 44.0 and so 44, while 10dp at density 1.33 gives 13.3 and so 13.
     */
    public static int dpToPx(Context context, float dp) {
        return (int)(dp * context.getResources().getDisplayMetrics().density);
    }
    
    /**
     * Opens the in-app web view on the fixed URL held in ApiUrls.foodInsuranceUrl. It uses the
     * "data" key, the same key every web view launch in this class uses for its URL.
     */
    public static void goToWebView(Activity activity) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("data", ApiUrls.foodInsuranceUrl);
        activity.startActivity(intent);
    }

    /**
     * The enum goes in as a Serializable extra, so the target screen must read it back with
     * getSerializableExtra and cast it.
     */
    public static void goToActivitiesList(Activity activity, UsageScene usageScene) {
        Intent intent = new Intent(activity, TotalActivitiesListActivity.class);
        intent.putExtra("key_intent_activity_enum_type", usageScene);
        activity.startActivity(intent);
    }

    /**
     * A Long argument binds to putExtra(String, Serializable), not to the long overload, because
     * that needs no unboxing. A null shopId is therefore stored as null instead of throwing.
     */
    public static void goToAlbumList(Activity activity, Long shopId) {
        Intent intent = new Intent(activity, AlbumListActivity.class);
        intent.putExtra("key_intent_almub_id", shopId);
        activity.startActivity(intent);
    }

    /**
     * Both the activity and the id must be non-null, or nothing is launched. The caller supplies
     * the request code and must match it when the result comes back.
     */
    public static void goToRevokeComplaint(Activity activity, Long orderId, int requestCode) {
        if (activity == null || orderId == null) {
            return;
        }
        Intent intent = new Intent(activity, RevokeComplaintActivity.class);
        // The order id is stored under the complaint key, so the revoke screen reads it as a
        // complaint id.
        intent.putExtra("key_intent_complaint_id", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Request code 6 is fixed here, so the caller's result handling must test for 6. A null
     * activity silently skips the launch.
     */
    public static void goToDenyOrder(final Activity activity, String orderId) {
        if (activity != null) {
            Intent intent;
            intent = new Intent(activity, DenyOrderActivity.class);
            intent.putExtra("key_intent_order_id", orderId);
            activity.startActivityForResult(intent, 6);
        }
    }

    public static void goToComplaintReport(Activity activity, String orderId, int requestCode) {
        if (activity != null) {
            Intent intent;
            intent = new Intent(activity, ComplaintReportActivity.class);
            intent.putExtra("key_intent_order_id", orderId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void goToCourierDelivery(Activity activity, String orderId, OrderActionInfo action) {
        if (activity != null) {
            Intent intent;
            intent = new Intent(activity, CourierDeliveryActivity.class);
            intent.putExtra("key_intent_order_id", orderId);
            // The action object goes across as a JSON string, not a Parcelable. The courier screen
            // must parse it with the same model class.
            intent.putExtra("key_goto_courier_delivery_action_id", JSON.toJSONString(action));
            activity.startActivityForResult(intent, 7);
        }
    }

    /**
     * Uses fixed request code 3. The boxed logisticsType is stored as a Serializable Integer, so a
     * null value travels as null.
     */
    public static void goToBuyerRefund(Activity activity, String orderId, Integer logisticsType, String orderStatus) {
        if (activity != null) {
            Intent intent;
            intent = new Intent(activity, BuyerRefundActivity.class);
            intent.putExtra("key_intent_order_id", orderId);
            intent.putExtra("key_intent_logistics_type_id", logisticsType);
            intent.putExtra("key_intent_order_status_id", orderStatus);
            activity.startActivityForResult(intent, 3);
        }
    }

    /**
     * Process-wide flag read outside the intent. It keeps the last value written by
     * goToSellerRefund until the next call.
     */
    public static boolean sellerRefundFlag = false;

    public static void goToSellerRefund(Activity activity, String orderId, Integer logisticsType, String orderStatus,
            boolean needHandle) {
        if (activity != null) {
            Intent intent;
            intent = new Intent(activity, SellerRefundActivity.class);
            intent.putExtra("key_intent_order_id", orderId);
            intent.putExtra("key_intent_logistics_type_id", logisticsType);
            intent.putExtra("key_intent_order_status_id", orderStatus);
            // The flag is written just before the launch and is not put in the intent. Opening the
            // seller refund screen twice keeps only the latest needHandle value.
            sellerRefundFlag = needHandle;
            // Fixed request code 4 distinguishes seller refunds from buyer refunds, which use 3.
            activity.startActivityForResult(intent, 4);
        }
    }

    public static void goToWantEat(Context context) {
        if (context != null) {
            Intent intent;
            intent = new Intent(context, WantEatActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Skips the toast only when the context is an Activity that is finishing. Null and
     * non-Activity contexts always go through to ToastUtil.
     */
    public static void showBaseMessage(Context context, int type, String text) {
        if (isActivityFinishing(context)) return;
        ToastUtil.showToast(context, type, text);
    }

    /**
     * The body is empty, so calls have no effect.
     */
    public static void doNothingWithShare(Context context, RecordBean rb) {

    }

    // The seller app has no instant-messaging contact list, so this does nothing.
    public static void openContactList(Context context) {

    }

    /**
     * There is no null check here, so a null context throws when the Intent is built.
     */
    public static void goToRegister(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void goToMap(Context context, Address mo) {
        if (context != null) {
            Intent intent;
            intent = new Intent(context, MapActivity.class);
            Logger.debug(TAG, "================goToMapActivity = " + JSON.toJSONString(mo));
            // The address is logged and passed as one JSON string under the address key.
            intent.putExtra("key_intent_address_id", JSON.toJSONString(mo));
            context.startActivity(intent);
        }
    }

    /**
     * info must be non-null, because the debug log reads selectedCategoryId before anything else
     * touches it.
     */
    public static void goToCategoryBrowse(Context context, CategoryBrowseInitInfo info) {
        if (context != null) {
            Intent intent = new Intent(context, CategoryBrowseActivity.class);
            Logger.debug(TAG, "=======goToCategoryBrowse  categoryId = " + info.selectedCategoryId);
            Bundle bundle = new Bundle();
            // The whole init info is passed as JSON under "data". The empty Bundle added
            // afterwards contributes no extras.
            intent.putExtra("data", JSON.toJSONString(info));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Same as goToCategoryBrowse, with the sort type added as a boxed Integer, so a null sort type
     * is carried as null.
     */
    public static void goToCategoryBrowseWithSort(Context context, CategoryBrowseInitInfo info, Integer sortType) {
        if (context != null) {
            Intent intent = new Intent(context, CategoryBrowseActivity.class);
            Logger.debug(TAG, "=======goToCategoryBrowse  categoryId = " + info.selectedCategoryId);
            Bundle bundle = new Bundle();
            intent.putExtra("data", JSON.toJSONString(info));
            intent.putExtra("key_intent_sort_type", sortType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void goToPreparePayment(Context context, PaymentInfo payment) {
        if (context != null) {
            Intent intent = new Intent(context, PreparePaymentActivity.class);
            // The payment info is serialized to JSON under the payment key for the prepare-payment
            // screen to parse.
            intent.putExtra("key_intent_goto_payment_id", JSON.toJSONString(payment));
            context.startActivity(intent);
        }
    }

    /**
     * When searchInfo is null the screen opens with no extras at all, not even the search type.
     * Only a non-null searchInfo reaches the switch, which would throw on a null type.
     */
    public static void goToShopSearch(Context context, SearchType type, KeywordsInfo searchInfo, boolean isFromCategory) {
        if (context != null) {
            Intent intent = new Intent(context, ShopSearchActivity.class);
            if (null != searchInfo) {
                // FOOD_SEARCH and SHOP_SEARCH choose which key carries the keywords. Any other
                // SearchType adds no keyword extra but still sets the category flag and the
                // numeric type.
                switch (type) {
                    case FOOD_SEARCH:
                        intent.putExtra("key_intent_food_search", JSON
                                .toJSONString(searchInfo));
                        break;
                    case SHOP_SEARCH:
                        intent.putExtra("key_intent_chef_search", JSON
                                .toJSONString(searchInfo));
                        break;
                }
                intent.putExtra("key_intent_from_category", isFromCategory);
                Logger.debug(TAG, "================isFromCategory = " + isFromCategory);
                // The type is sent as its numeric value from getValue, not as the enum, so the
                // receiver maps the number back itself.
                intent.putExtra("key_intent_type_search", type.getValue());
            }
            context.startActivity(intent);
        }
    }

    /**
     * The account and the token are each optional and added only when non-null. The screen must
     * cope with either one missing.
     */
    public static void goToBindBankCard(Context activity, ShopBankAccount boundinfo, String token) {
        Intent intent = new Intent(activity, BoundBankCardActivity.class);
        if (null != boundinfo) {
            intent.putExtra("intent_putExtra_key", JSON.toJSONString(boundinfo));
        }
        if (null != token) {
            intent.putExtra("intent_putExtra_key_token", token);
        }
        activity.startActivity(intent);
    }

    public static void goToBuyerOrderList(Context context, Integer order_type_ID, boolean isEvaSuccess) {
        if (context != null) {
            Intent intent = new Intent(context, BuyerOrderListActivity.class);
            intent.putExtra("key_intent_order_list_type_id", order_type_ID);
            intent.putExtra("key_intent_order_eva_success", isEvaSuccess);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing list screen in the task.
            // Screens above it are finished and it gets onNewIntent with the new extras, instead
            // of a fresh instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    public static void goToAboutChef(Context context, Long shopId) {
        if (context != null) {
            Intent intent = new Intent(context, AboutChefActivity.class);
            Logger.debug(TAG, "=======goToAboutChef  shopId = " + shopId);
            Bundle bundle = new Bundle();
            // Bundle.putLong takes a primitive, so a null shopId is auto-unboxed and throws
            // NullPointerException.
            bundle.putLong("key_intent_shop_id", shopId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Delegates with a null category, so the detail screen gets no category extra.
     */
    public static void goToGoodsDetail(Context context, Long goodsId, int goto_goods_detail_ID) {
        goToGoodsDetailWithCategory(context, goodsId, goto_goods_detail_ID, null);
    }

    public static void goToGoodsDetailWithCategory(Context context, Long goodsId, int goto_goods_detail_ID,
            Long categoryId) {
        if (context != null) {
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            Logger.debug(TAG, "=======goToGoodsDetail  goodId = " + goodsId);
            Bundle bundle = new Bundle();
            // goodsId must be non-null because putLong unboxes it. The category id is optional and
            // is only written when present.
            bundle.putLong("key_intent_goods_id", goodsId);
            if (categoryId != null) {
                bundle.putLong("key_intent_category_id", categoryId);
            }
            // The int tells the detail screen how it was reached. The caller chooses the value.
            bundle.putInt("key_intent_goto_goods_detail_id", goto_goods_detail_ID);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void goToOrderSubmit(Context context, Long shopId, OrderGoodsListInfo orderGoodsListObj,
            OrderRequestData goodsList) {
        if (context != null) {
            Intent intent = new Intent(context, OrderSubmitActivity.class);
            // shopId binds to the Serializable overload, while the goods header and the item list
            // each go across as separate JSON strings.
            intent.putExtra("key_intent_shop_id", shopId);
            intent.putExtra("key_intent_goto_submit_order_obj_id", JSON.toJSONString(orderGoodsListObj));
            intent.putExtra("key_intent_goto_submit_order_goods_data_id", JSON.toJSONString(goodsList));
            context.startActivity(intent);
        }
    }
    
    /**
     * shopId is required because putLong unboxes it. goodsId is optional. The fast-buy flag is
     * always written.
     */
    public static void goToChefMenu(Context context, Long shopId, Long goodsId, boolean isFastBuy) {
        if (context != null) {
            Intent intent = new Intent(context, ChefMenuActivity.class);
            Logger.debug(TAG, "=======goToChefMenu  shopId = " + shopId + " goodsId = " + goodsId);
            Bundle bundle = new Bundle();
            bundle.putLong("key_intent_shop_id", shopId);
            if (goodsId != null) {
                bundle.putLong("key_intent_goods_id", goodsId);
            }
            bundle.putBoolean("is_fast_buy", isFastBuy);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void goToEvaluationFood(Context context, Long shopId, String orderId, boolean mark) {
        if (context != null) {
            Intent intent = new Intent(context, EvaluationFoodActivity.class);
            intent.putExtra("key_intent_shop_id", shopId);
            intent.putExtra("key_intent_order_id", orderId);
            // mark is stored under the key that marks an evaluation opened from the order detail
            // screen.
            intent.putExtra("key_intent_goto_eva_goods_order_from_detail_id", mark);
            context.startActivity(intent);
        }
    }

    /**
     * Shorthand for the web view with no share payload. The cast picks out the RecordBean
     * parameter for the null argument.
     */
    public static void goToWebUrl(Context context, String url) {
        goToWebViewWithShare(context, url, (RecordBean) null);
    }

    public static void goToBuyerOrderDetail(Context context, String orderId, int goto_buyer_order_detail_ID) {
        if (context != null) {
            Intent intent = new Intent(context, BuyerOrderDetailActivity.class);
            // The caller's int is passed through unchanged under the detail id key, next to the
            // order id.
            intent.putExtra("key_intent_goto_buyer_order_detail_id", goto_buyer_order_detail_ID);
            intent.putExtra("key_intent_order_id", orderId);
            context.startActivity(intent);
        }
    }

    /**
     * The share record is serialized only when present, so the web view must treat a missing
     * "shareTemp" as having nothing to share. There is no null check on context.
     */
    public static void goToWebViewWithShare(Context context, String url, RecordBean rb) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", url);
        if (rb != null) {
            intent.putExtra("shareTemp", JSON.toJSONString(rb));
        }
        context.startActivity(intent);
    }

    public static void showVerifyPasswordDialog(final Context context, String title, String hint) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With cancelable false, only the dialog's own buttons can close it, not the back key or a
        // tap outside.
        builder.setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_verify_password, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_verify_password);
        if (hint != null) {
            editText.setHint(hint);
        }
        builder.setView(view);
        // The positive button gets a null listener here because its real handler is attached after
        // show.
        builder.setPositiveButton("确认", null);
        builder.setNegativeButton("取消", new NoOpClickListener());

        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only once the dialog is shown, so this step must follow
        // show. Setting the button's own click listener replaces the dialog's automatic dismiss.
        // The dialog then stays open until PasswordSubmitListener, which gets the field, the
        // context and the dialog, closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new PasswordSubmitListener(editText, context, dialog));
    }

    /**
     * Built the same way as the password dialog: a non-cancelable dialog with an input field. The
     * confirm handler is attached after show so it can keep the dialog open, and it is also given
     * the item id to act on.
     */
    public static void showChangeLimitNumDialog(final Context context, String title, String hint, final Long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_change_limit_num, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_change_num);
        if (hint != null) {
            editText.setHint(hint);
        }
        builder.setView(view);
        builder.setPositiveButton("确认", null);
        builder.setNegativeButton("取消", new NoOpDialogListener());
        
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The handler is created with the edit text, context, id and dialog. It reads the entered
        // value when clicked, not when the dialog is built.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new IncreaseLimitClickListener(editText, context, id, dialog));
    }

    public static void showCopyableAlert(final Context context, String title, final String copyText, String msg,
            String strNeg) {
        // The text is copied to the clipboard before the dialog appears, whatever the user does
        // next. An empty or null copyText leaves the clipboard untouched.
        if (TextUtils.isEmpty(copyText) == false) {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(copyText);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        // The strNeg argument labels the positive button. When it is null, a fixed default label
        // is used.
        builder.setPositiveButton(strNeg == null ? "确认" : strNeg, new DismissClickListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showContactDialog(final Context context, final String phone, final boolean showImHint) {
        // The listener receives a click position, so the order of these three items decides which
        // index means which action.
        String items[] = { "电话联系", "短信联系", "取消" };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        // showImHint only changes which string resource becomes the title. The items and their
        // handling stay the same.
        if (showImHint) {
            builder.setTitle(context.getString(R.string.im_disable));
        } else {
            builder.setTitle(context.getString(R.string.alert_dialog_contact));
        }
        builder.setItems(items, new PathChoiceClickListener(context, phone));
        // builder.show creates and shows the dialog in one call. That is needed before the title
        // view can be looked up below.
        Dialog dialog = builder.show();
        if (showImHint) {
            // The platform title view is found by resource name. getIdentifier returns 0 when no
            // such id exists, which the next check guards against.
            int alertTitleId = dialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
            // The instanceof test also fails when findViewById returns null, so a dialog layout
            // without a TextView title keeps its default style.
            if (alertTitleId != 0 && dialog.findViewById(alertTitleId) instanceof TextView) {
                TextView tv = (TextView) dialog.findViewById(alertTitleId);
                tv.setTextColor(context.getResources().getColor(R.color.ms_dark));
                // The hint title is shrunk to 11sp and recolored so the longer notice fits.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
        }
    }

    /**
     * Any null argument leaves the TextView unchanged.
     */
    public static void showTimeRange(TextView uiTimeRange, String from, String to) {
        if ((uiTimeRange == null) || (from == null) || (to == null)) {
            return;
        }
        try {
            Date fromDate = OrderUiUtils.parseDate(from, "yyyy-MM-dd HH:mm:ss");
            Date toDate = OrderUiUtils.parseDate(to, "yyyy-MM-dd HH:mm:ss");
            // Seconds-precision timestamps are shortened to month-day hour:minute, and the two
            // ends are joined by a fixed separator.
            uiTimeRange.setText(OrderUiUtils.formatDate(fromDate, "MM-dd HH:mm") + " 至 "
                    + OrderUiUtils.formatDate(toDate, "MM-dd HH:mm"));
        } catch (ParseException e) {
        }
    }

    /**
     * The single slot shared by setRefreshListener and setCallback for ShopBankAccountListener.
     * Whichever setter runs last wins.
     */
    static ShopBankAccountListener refreshListener = null;

    public static void setRefreshListener(ShopBankAccountListener refreshListener) {
        ContextTools.refreshListener = refreshListener;
    }

    /**
     * Same effect as setRefreshListener(ShopBankAccountListener). The argument's static type
     * decides between this overload and the StringValueListener one.
     */
    public static void setCallback(ShopBankAccountListener refreshListener) {
        ContextTools.refreshListener = refreshListener;
    }

    /**
     * Written only by setIncreaseStockListener. Each call replaces the previous listener, and
     * passing null clears it.
     */
    static IntValueListener addressListener = null;

    public static void setIncreaseStockListener(IntValueListener addressListener) {
        ContextTools.addressListener = addressListener;
    }

    /**
     * One slot written by three setters: setCookieListener and the StringValueListener overloads
     * of setCallback and setRefreshListener.
     */
    static StringValueListener cookieListener = null;

    public static void setCookieListener(StringValueListener cookieListener) {
        ContextTools.cookieListener = cookieListener;
    }

    public static void setCallback(StringValueListener cookieListener) {
        ContextTools.cookieListener = cookieListener;
    }

    /**
     * Since setRefreshListener and setCallback are each overloaded for two listener types, a bare
     * null argument does not compile without a cast.
     */
    public static void setRefreshListener(StringValueListener cookieListener) {
        ContextTools.cookieListener = cookieListener;
    }

    public static void showAlertWithNegative(String title, String msg, String strNeg, Context context) {

        // Nothing is shown when both the title and the message are empty. Only one of them needs
        // text for the dialog to appear.
        if (TextUtils.isEmpty(msg) && TextUtils.isEmpty(title)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);

        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // The dialog has only a negative button and cannot be cancelled, so that button is the
        // only way to close it. A null label leaves the dialog with no visible button.
        builder.setNegativeButton(strNeg, new CloseDialogListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static boolean canOpenIntent(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // Flags 0 ask for every matching activity, including non-default ones. Even one match
        // makes the intent launchable.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        Logger.debug(TAG, "=============intentCanOpen activities.size() = " + activities.size());
        boolean isIntentSafe = activities.size() > 0;
        return isIntentSafe;
    }

    public static boolean isSpecialCategory(Category category) {
        // When category is non-null, name must also be non-null because equals is called on it. id
        // is read only when neither name matches, and is then unboxed, so a null id throws there.
        return category != null && (category.name.equals("热门类目") || category.name.equals("热门推荐")
                || category.id.intValue() == -1);
    }

    public static boolean isGoodsItem(HomeGoodsInfo good) {
        // True only for a non-null item whose itemType equals the goods code from HomeItemType. A
        // null itemType returns false and does not throw.
        return good != null && good.itemType != null
                && good.itemType.equals(HomeItemType.ITEM_GOODS.getCode());
    }

    // On KitKat and above the page is opened in the external browser with the cookies appended as
    // query parameters; older versions use the in-app web view.
    public static void openInBrowserWithCookies(Activity activity) {
        // The trailing "?" lets every cookie be appended below as "&name=value".
        final String ACCOUNT_AMOUNT_WEB_URL = ApiUrls.safeCreditUrl + "?";
        // Cookies for this URL are synced first, so the cookie store read below, and the in-app
        // web view on older versions, see the current session.
        CookieMgr.synCookiesByUrl(ACCOUNT_AMOUNT_WEB_URL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                URI uri = new URI(ACCOUNT_AMOUNT_WEB_URL);
                final String host = uri.getHost();
                // The cookie string is looked up by host, not by full URL. When it is null,
                // nothing is opened on newer versions.
                String cookie= CookieMgr.getCookie(host);
                if (null != cookie) {
                    String []szCookies = cookie.split(";");
                    Logger.debug(TAG, "szCookies = " + szCookies);
                    if (!TextUtils.isEmpty(ACCOUNT_AMOUNT_WEB_URL) && null != szCookies && szCookies.length > 0) {
                        StringBuilder url = new StringBuilder(ACCOUNT_AMOUNT_WEB_URL);
                        for (int i = 0; i < szCookies.length; i++) {
                            // Each ";"-separated cookie is trimmed and appended. For example, a
                            // cookie string "a=1; b=2" gives the base URL followed by "?&a=1&b=2".
                            url.append("&" + szCookies[i].trim());
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url.toString()));
                        // With no component set, the system picks an app for the URL, usually the
                        // default browser.
                        activity.startActivity(intent);
                        Logger.debug(TAG, "browserUrl = " + ACCOUNT_AMOUNT_WEB_URL);
                    }
                }
            } catch (Exception e) {
                // A failing URI parse or a missing handler activity is only logged, so the user
                // sees nothing happen.
                Logger.error(TAG, "============ex = ", e);
            }
        }else{
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("data", ACCOUNT_AMOUNT_WEB_URL);
            activity.startActivity(intent);
        }
    }

    public static void goToShopWeb(Activity activity, Long shopId) {
        String couponShopUrl = ApiUrls.couponShopUrl;
        if (shopId != null) {
            // replaceFirst takes a regex, so the braces are escaped. A template
            // "shop/{shopID}/coupons" with id 42 becomes "shop/42/coupons". A null id removes the
            // placeholder and leaves an empty path segment.
            couponShopUrl = couponShopUrl.replaceFirst("\\{shopID\\}", shopId.toString());
        } else {
            couponShopUrl = couponShopUrl.replaceFirst("\\{shopID\\}", "");
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("data", couponShopUrl);
        activity.startActivity(intent);
    }

    public static void goToLogisticsWeb(Activity activity, Long orderId, int requestCode) {
        String goodsDeliverUrl = ApiUrls.goodsDeliverUrl;
        if (orderId != null) {
            // Same substitution as goToShopWeb, using the logistics placeholder. Only the first
            // occurrence is replaced.
            goodsDeliverUrl = goodsDeliverUrl.replaceFirst("\\{logisticsGoodsId\\}", orderId.toString());
        } else {
            goodsDeliverUrl = goodsDeliverUrl.replaceFirst("\\{logisticsGoodsId\\}", "");
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("data", goodsDeliverUrl);
        // The web view is started for a result with the caller's request code, so the caller is
        // told when it closes.
        activity.startActivityForResult(intent, requestCode);
    }
    
    public static void goToApplyQuitRecord(Activity activity, String orderId) {
        if (activity != null) {
            Intent intent;
            intent = new Intent(activity, ApplyOrderQuitRecordActivity.class);
            intent.putExtra("key_intent_order_id", orderId);
            // Fixed request code 2 identifies the quit-record screen's result.
            activity.startActivityForResult(intent, 2);
        }
    }
    
    public static void goToShippingAddressEdit(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ShippingAddressEditActivity.class);
            context.startActivity(intent);
        }
    }
    
    public static void goToBuyerOrder(Context context, Long shopId) {
        if (context != null) {
            Intent intent = new Intent(context, BuyerOrderActivity.class);
            // The boxed shopId goes in as a Serializable, so a null id is carried as null.
            intent.putExtra("key_intent_shop_id", shopId);
            context.startActivity(intent);
        }
    }
    
    public static void backToChefMenu(Context context, Long shopId, Long goodsId, boolean isFastBuy) {
        if (context != null) {
            Intent intent;
            intent = new Intent(context, ChefMenuActivity.class);
            // Brings an existing menu screen back to the top and finishes the screens above it.
            // The new extras then arrive through onNewIntent, not onCreate.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Logger.debug(TAG, "=======backToChefMenu  shopId = " + shopId + " goodsId = " + goodsId);
            Bundle bundle = new Bundle();
            // As in goToChefMenu, shopId must be non-null because putLong unboxes it.
            bundle.putLong("key_intent_shop_id", shopId);
            if (goodsId != null) {
                bundle.putLong("key_intent_goods_id", goodsId);
            }
            bundle.putBoolean("is_fast_buy", isFastBuy);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    
    public static void goToWebViewWithCookies(Context context, String url) {
        // Syncing first makes the session cookies available for this URL when the web view loads
        // it.
        CookieMgr.synCookiesByUrl(url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("data", url);
        context.startActivity(intent);
    }
    
    public static void goToShopSupplySettings(Activity activity) {
        Intent intent = new Intent(activity, ShopSupplySettingsNearByEnterActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a settings screen already in the task instead
        // of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
    
    public static void goToSettingAddress(Activity activity, String city) {
        Intent intent = new Intent(activity, SettingAddressActivity.class);
        intent.putExtra("city", city);
        // Fixed request code 100. The city name is sent under a plain "city" key.
        activity.startActivityForResult(intent, 100);
    }

    public static void goToMain(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            // Returns to an existing main screen and finishes everything above it in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets this start from a non-Activity context such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden using the focused view's window token. With no focused view
        // there is no token, and nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly forced it open.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void goToChefMenuTop(Context context) {
        if (context != null) {
            Intent intent;
            intent = new Intent(context, ChefMenuActivity.class);
            // Brings an existing menu screen to the top with no extras. The screen must keep the
            // shop it already had.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    public static void sendSms(Context context, String phone) {
        // The smsto scheme with ACTION_SENDTO opens a messaging app with the recipient filled in
        // and the body empty.
        Uri uri = Uri.parse("smsto:" + phone);
        context.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
    }

    /* 商品分类排序 */
    public static void goToSortShowcase(Context context) {
        if (context != null) {
            Intent intent;
            intent = new Intent(context, SortShowcaseActivity.class);
            context.startActivity(intent);
        }
    }
    
    public static void payOrder(final Context context, String orderId) {
        Logger.debug(TAG, "===========paidOrder context = " + context + " orderId = " + orderId);
        // Status 0 together with the "paidOrder" action tells the server this update marks the
        // order as paid.
        Integer status = 0;
        UpdateOrderInfo updateOrderInfo = new UpdateOrderInfo(orderId, status, "paidOrder");
        // The callback is null, so this method neither sees nor reports the server's response.
        ApiClient.updateOrder(context, updateOrderInfo, null);
    }

    public static void goToTotalActivities(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, TotalActivitiesListActivity.class);
            // Reuses an existing activities list in the task rather than stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * The context must be an Activity, or the cast throws. The result is the top edge of the
     * window's visible display frame, which lies below any system bars covering the window.
     */
    public static int getVisibleTop(Context context) {
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns the default display's width in pixels through the deprecated Display API. The
        // annotation silences that warning.
        return windowManager.getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Logs the height before returning it, reading the display twice.
        Log.i("height", windowManager.getDefaultDisplay().getHeight() + "");
        return windowManager.getDefaultDisplay().getHeight();
    }

    /**
     * The body is empty, so calls have no effect.
     */
    public static void doNothing(Context context) {

    }

    public static boolean isActivityFinishing(Context context) {
        // False for null and for any non-Activity context. Only an Activity that is finishing
        // returns true.
        return (context != null) && (context instanceof Activity) && ((Activity) context).isFinishing();
    }

    public static void fetchUserAccount(Context context) {
        // The callback is built around the same context, so it can act on that screen when the
        // account response arrives.
        ApiClient.getUserAccount(context, new PasswordValidateCallback(context));
    }

    public static void goToLogin(Context context) {
        // There is no null check and no flags, so the login screen is pushed on top of the current
        // stack.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    
}
