/*
 * Lets a seller view and edit the shop's settings: name, address, chef nickname, schedule, photos
 * and open or closed status. loadShopInfo requests the base info on each resume, using a callback
 * that holds this activity, and fillShopInfo copies whatever shopBaseInfo holds into the views.
 * Most edits start another activity with a request code, and onActivityResult applies the result
 * to shopBaseInfo, to the views or to the server. Photos return from the picker or the image
 * editor through request code 112, where a local image is uploaded and a remote one is modified or
 * deleted.
 */
package com.dorsarex.ui.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.upload.ApiUploadProxy;
import com.dorsarex.api.upload.entity.ApiUploadParams;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.baseui.widget.SwitchButton;
import com.dorsarex.enums.PictureType;
import com.dorsarex.event.ShopInfoChangedEvent;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Address;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.LunchShopBaseInfo;
import com.dorsarex.model.MimeModel.BuyerAddress;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.model.ShopInfoEnum;
import com.dorsarex.model.ShopStatus;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.authentication.ChefAuthenticationActivity;
import com.dorsarex.ui.common.ImageEditActivity;
import com.dorsarex.ui.common.SettingAddressActivity;
import com.dorsarex.ui.common2.PhotoPicker;
import com.dorsarex.ui.setting.DeliverSettingActivity;
import com.dorsarex.util.BitmapUtil;
import com.dorsarex.util.FileUtils;
import com.dorsarex.widget.ImageActionListener;
import com.dorsarex.widget.ImageEditContainer;
import com.dorsarex.widget.ImageType;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopSettingsActivity extends BaseActivity implements
        View.OnClickListener, ImageActionListener {

    @InjectView(R.id.ui_tv_ss_shop_name) TextView tvShopName;
    @InjectView(R.id.ui_tv_ss_shop_address) TextView tvShopAddress;
    @InjectView(R.id.ui_component_ss_image_edit) ImageEditContainer imageEditContainer;
    @InjectView(R.id.ui_tv_sbis_chefNickname) TextView tvNickName;
    @InjectView(R.id.ui_tv_ss_per_capita_price) TextView tvPerCapitaPrice;
    @InjectView(R.id.ui_tv_ss_deliver_type) TextView tvDeliverType;
    @InjectView(R.id.ui_tv_ss_shop_certification) TextView tvCertification;
    @InjectView(R.id.ui_tv_ss_chef_info) TextView tvChefInfo;
    @InjectView(R.id.ui_sw_ss_open_status) SwitchButton swOpenStatus;
    @InjectView(R.id.ui_tv_ss_shop_schedule) TextView tvShopSchedule;

    /**
     * Null until loaded. While it is null, onClick opens nothing, the status switch is ignored,
     * and the name and schedule results are not applied.
     */
    LunchShopBaseInfo shopBaseInfo;

    /**
     * Reset to 0 in onResume and incremented by each fillShopInfo, so zero means no fill has
     * happened since the last resume; onShopOpenStatusChanged ignores the switch while it is zero.
     */
    private int refreshCount = 0;
    private boolean initialized = true;
    /**
     * Set when a name or schedule result is applied locally; finish returns it to the caller under
     * "intent_putExtra_key".
     */
    boolean shopInfoDirty = false;
    /**
     * While this is true, every onResume reloads the shop info.
     */
    boolean refreshOnResume = true;
    /**
     * Set by shopInfoChanged when a ShopInfoChangedEvent arrives.
     */
    boolean shopInfoChangedReceived = false;

    /**
     * Opens the editor on a local path with modification turned off. Request code 112 sends the
     * edited result through the upload branch of onActivityResult.
     */
    void openImageEditor(String imagePath) {
        ImageItem imageItem = new ImageItem(imagePath);

        Intent imageEditIntent = new Intent(this, ImageEditActivity.class);
        imageEditIntent.putExtra("data", JSON.toJSONString(imageItem));
        imageEditIntent.putExtra("support_modify", false);
        startActivityForResult(imageEditIntent, 112);
    }

    private void bindClickListeners() {
        findViewById(R.id.ui_btn_ss_shop_name).setOnClickListener(this);
        findViewById(R.id.ui_btn_ss_shop_address).setOnClickListener(this);
        findViewById(R.id.ui_btn_ss_shop_certification).setOnClickListener(this);
        findViewById(R.id.ui_rl_ss_deliver_setting).setOnClickListener(this);
        findViewById(R.id.ui_btn_ss_shop_info).setOnClickListener(this);
        findViewById(R.id.ui_rl_sbis_chefNickname).setOnClickListener(this);
        findViewById(R.id.ui_btn_ss_shop_schedule).setOnClickListener(this);
        // The per-capita price row is hidden instead of being given a click handler.
        findViewById(R.id.ui_btn_ss_per_capita_price).setVisibility(View.GONE);
    }

    final void loadShopInfo(){
    	AccountService accountService = AccountService.getInstance(null);
        if(accountService.hasShop()){
        	// The request is sent only for accounts that have a shop; otherwise shopBaseInfo keeps
        	// its previous value and the screen is not filled.
        	ApiClient.getLunchShopBaseInfo(ShopSettingsActivity.this, new ShopBaseInfoLoadCallback(this,this));
        }
    }
    
    private void pickImage(){
        // Starts the photo picker and passes it capture and pick callbacks that hold this
        // activity.
        PhotoPicker.startPicker(this, 1, new ShopPhotoCaptureCallback(this), new ShopPhotoPickCallback(this));
    }
    
    final void fillShopInfo(){
        if (shopBaseInfo != null) {
            tvShopName.setText(shopBaseInfo.shopName);
            tvShopAddress.setText(shopBaseInfo.addr);
            tvNickName.setText(shopBaseInfo.chefNickname);
            tvShopSchedule.setText(shopBaseInfo.schedule);
            tvDeliverType.setText(shopBaseInfo.deliveryInfo);
            tvChefInfo.setText(shopBaseInfo.chefInfo);
            tvCertification.setText(shopBaseInfo.kitchenCertInfo);
            // The switch is checked when the shop is closed, so it shows the inverse of isOpen. If
            // this call fires onShopOpenStatusChanged on the first fill after a resume,
            // refreshCount is still zero at that point, so no status request is sent.
            swOpenStatus.setChecked(!shopBaseInfo.isOpen);
            refreshCount++;

            // 不可修改时显示为灰色
            if (!shopBaseInfo.addrCanModify) {
                // Fields the server marks as not modifiable are grayed out, and onClick also
                // refuses to open their editors.
                findViewById(R.id.ui_btn_ss_shop_address).setBackgroundColor(
                        getResources().getColor(R.color.ms_alpha_light_gray2));
            }
            if (!shopBaseInfo.shopNameCanModify) {
                findViewById(R.id.ui_btn_ss_shop_name).setBackgroundColor(
                        getResources().getColor(R.color.ms_alpha_light_gray2));
            }
            // Remote photos are added only to an empty container, so reloading on every resume
            // does not add the same photos a second time.
            if (imageEditContainer.getAllImageItems().size() <= 0
                    && shopBaseInfo.picList != null) {
                for (int i = 0; i < shopBaseInfo.picList.size(); i++) {
                	RemoteImageItem remoteImageItem = shopBaseInfo.picList.get(i);
                	imageEditContainer.addRemoteImage(remoteImageItem);
                }
            }
        }
    }
    
    final void toggleShopStatus(){
    	// Sends OPEN or CLOSE according to shopBaseInfo.isOpen, which onShopOpenStatusChanged has
    	// already set from the switch before this runs.
    	ApiClient.changeShopStatus(ShopSettingsActivity.this, shopBaseInfo.isOpen?ShopStatus.OPEN:ShopStatus.CLOSE
				, new OpenShopCallback2(this,this));
    }

    public void showCloseConfirmDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        b.setCancelable(false);
        b.setMessage(getString(R.string.shop_schedule_title_alert_dialog));
        b.setTitle(getString(R.string.shop_schedule_alert_dialog_title));
        b.setPositiveButton("确认歇业", new ShopSettingsDialogAction(
                this));
        b.setNegativeButton("取消", new OpenShopConfirmListener2(this));
        // 创建
        AlertDialog dl = b.create();
        // 展现
        dl.show();
    }
    
    void deleteRemotePhoto(RemoteImageItem remoteItem) {
        // The photo is deleted by its server id, and the item itself is passed along with the
        // request.
        ApiClient.deleteShopPhotoById(this, remoteItem, remoteItem.id, new ShopImageLoadCallback(this,this));
    }

    void modifyRemotePhoto(RemoteImageItem remoteItem) {
    	AccountService paccountService = AccountService.getInstance(null);
        // The modify request carries the photo's id, the shop id as bizId, and the isMain and desc
        // values as they came back from the editor.
        Map<String, Object> remoteParams = new HashMap<String, Object>();
        remoteParams.put("id", remoteItem.id);
        remoteParams.put("bizId", paccountService.getShopId());
        remoteParams.put("isMain", remoteItem.isMain);
        remoteParams.put("desc", remoteItem.desc);
        ApiClient.modifyShopPhoto(this.getApplicationContext(), remoteItem, remoteParams, new ShopImageAddCallback(this,this));
    	
    }

    void addImageItem(RemoteImageItem remoteItem) {
        Logger.debug("app.ui.shop.ShopSettingsActivity", JSON.toJSONString(remoteItem));
        List<Object> imageItems = imageEditContainer.getAllImageItems();
        // The first photo added to an empty container becomes the main photo.
        if (imageItems.size() == 0) {
            remoteItem.isMain = true;
        }
        imageEditContainer.updateRemoteImage(remoteItem);
    }

    @Override
    public void doAddImage() {
        this.pickImage();
    }

    @Override
    public void doEditLocalImage(ImageItem item) {
        // Unlike the other editor launches, this one sets no support_modify extra; its result
        // still returns through request code 112.
        Intent itt = new Intent(this.getApplicationContext(),
                ImageEditActivity.class);
        String value = JSON.toJSONString(item);
        Logger.debug("app.ui.shop.ShopSettingsActivity", value);
        itt.putExtra("data", value);
        startActivityForResult(itt, 112);
    }

    @Override
    public void doEditRemoteImage(RemoteImageItem remoteItem) {
        Logger.debug("app.ui.shop.ShopSettingsActivity","doEditRemoteImage" + remoteItem.id.toString() + " "
                + remoteItem.url);
        Intent imageEditIntent = new Intent(this, ImageEditActivity.class);
        // Sent under "remote_data" instead of "data"; onActivityResult uses this key to tell a
        // remote edit from a local one.
        imageEditIntent.putExtra("remote_data", JSON.toJSONString(remoteItem));
        imageEditIntent.putExtra("support_modify", false);
        startActivityForResult(imageEditIntent,
                112);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("intent_putExtra_key", shopInfoDirty);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored entirely.
        if (resultCode == RESULT_OK) {
            // Request codes used here are 105 for the shop name, 104 for the address, 108 for the
            // schedule, 111 for a picked image, 112 for the image editor, 113 for the chef
            // nickname and 110 for the per-capita price.
            if (requestCode == 105) {
                // 修改店铺后
                String shopName = data.getStringExtra("data");
                // The name is applied only once shop info has loaded, and applying it marks the
                // info as dirty.
                if (shopName != null && shopBaseInfo != null) {
                	shopInfoDirty = true;
                    shopBaseInfo.shopName = shopName;
                    tvShopName.setText(shopName);
                }
            } else {
                // This check is not chained to the else-if below, so a 104 result also runs
                // through that chain but matches none of its codes.
                if (requestCode == 104) {
                    String value = data.getStringExtra("value");
                    if(value!=null){
                        // The JSON value is parsed as a BuyerAddress and sent straight to the
                        // server as the address field; unlike the name and schedule branches, no
                        // local field changes here.
                        Address address = JSON.parseObject(value, BuyerAddress.class);
                    	AccountService accountService = AccountService.getInstance(null);
                    	ApiClient.modifyShopInfo(ShopSettingsActivity.this, accountService.getShopId(), ShopInfoEnum.SHOP_INFO_ENUM_ADDRESS, address, new ShopAddressSaveCallback(this, this));
                    }
                }
                if (requestCode == 108) {
                    // This text comes from ShopScheduleActivity.finishWithResult, which puts the
                    // schedule view's string under "data".
                    String shopSchedule = data.getStringExtra("data");
                    if(shopBaseInfo!=null){
                    	shopInfoDirty = true;
                    	shopBaseInfo.schedule=shopSchedule;
                        tvShopSchedule.setText(shopSchedule);
                    }
                } else if (requestCode == 111) {// 添加图片后
                    // The picked content URI is turned into a file path and handed to the editor,
                    // whose result comes back as request 112.
                    String imagePath = getRealPathFromURI(data.getData());
                    Logger.debug("app.ui.shop.ShopSettingsActivity", imagePath);
                    ImageItem imageItem = new ImageItem(imagePath);

                    Intent imageEditIntent = new Intent(this,
                            ImageEditActivity.class);
                    imageEditIntent.putExtra("data",
                            JSON.toJSONString(imageItem));
                    startActivityForResult(imageEditIntent,
                            112);
                } else if (requestCode == 112) {// 图片编辑完成，上传服务器
                    // A local edit arrives under "data"; when that extra is absent, the result is
                    // treated as a remote edit under "remote_data".
                    String localImageItem = data.getExtras().getString("data");
                    if (localImageItem != null) {
                        ImageItem localFile = JSON.parseObject(
                                localImageItem, ImageItem.class);
                        // Images the editor marked as deleted are not uploaded.
                        if (localFile != null && !localFile.isDeleted()) {
                            ApiUploadParams remoteParams = new ApiUploadParams();
                            remoteParams.bizType = PictureType.SHOPLUNCHPIC.getCode();
                            remoteParams.bizId = AccountService.getInstance(null)
                                    .getShopId();
                            remoteParams.description = localFile.desc;
                            remoteParams.isMain = localFile.isMain;
                            this.showLoadingDialog();
                            String path = localFile.storedPath;
                            // An uncropped image is compressed into a new JPEG under the app's
                            // image store path with a fresh shop file name. storedPath is then
                            // updated, so the ImageItem sent with the upload points at that copy.
                            if (!localFile.isCropped) {
                                path = ((DorsarexSellerApp) getApplication())
                                        .getImageStorePath()
                                        + "/"
                                        + FileUtils.newShopFileName();
                                Bitmap bm = BitmapUtil.loadCompressedBitmap(localFile.storedPath);
                                BitmapUtil.saveJpeg(bm, path);
                                // The bitmap is recycled as soon as it is saved, because from here
                                // on only the file is needed.
                                BitmapUtil.recycleBitmap(bm);
                                localFile.storedPath = path;
                            }
                            File file = new File(path);
                            // localFile goes with the upload as its request context, and the
                            // upload listener holds this activity.
                            ApiUploadProxy.build(this, remoteParams)
                                    .reqContext(localFile)
                                    .addListener(
                                            new ShopImageUploadListener(
                                                    this)).uploadFile(file);
                        }
                    } else {
                        String remote_data = data.getExtras().getString(
                                "remote_data");
                        if (remote_data != null) {// 远程图片修改
                            Logger.debug("app.ui.shop.ShopSettingsActivity", "change remote data -- " + remote_data);
                            RemoteImageItem remoteItem = JSON.parseObject(
                                    remote_data, RemoteImageItem.class);
                            // The editor's deleted flag decides whether the remote photo is
                            // deleted or has its changed fields saved.
                            if (remoteItem.isDeleted()) {// 删除远程图片
                                this.deleteRemotePhoto(remoteItem);
                            } else {
                                this.modifyRemotePhoto(remoteItem);
                            }
                        }
                    }
                } else if (requestCode == 113) {
                    String chefNickName = data.getStringExtra("data");
                    // Unlike the name branch, this shows the nickname even before shop info has
                    // loaded, and it does not set shopInfoDirty.
                    tvNickName.setText(chefNickName);
                    if (shopBaseInfo != null) {
                        shopBaseInfo.chefNickname = chefNickName;
                    }
                } else if (requestCode == 110) {
                	String value =  data.getStringExtra("value");
                	tvPerCapitaPrice.setText(value);
                	AccountService accountService = AccountService.getInstance(null);
					showSuccessMessage("未接入api");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // No editor opens until shop info has loaded, because most of them read values from it.
        if (shopBaseInfo != null) {
            Intent itt = new Intent();
            switch (view.getId()) {
                case R.id.ui_btn_ss_shop_name:// 设置店铺名字
                    if (shopBaseInfo.shopNameCanModify) {
                        itt.setClass(this, ShopNameEditActivity.class);
                        itt.putExtra("value", shopBaseInfo.shopName);
                        // The remaining modify count is sent as a string, built by concatenating
                        // it with "".
                        itt.putExtra("restModifyCount", shopBaseInfo.remainModifyCount + "");
                        startActivityForResult(itt,
                                105);
                    }
                    break;
                case R.id.ui_btn_ss_shop_address:// 设置地址

                    if (shopBaseInfo.addrCanModify) {
                        Intent intent = new Intent(this, SettingAddressActivity.class);
                        intent.putExtra("shippingAddressEdit", true);
                        intent.putExtra("shopSetting", true);
                        intent.putExtra("allow_custom_address", true);
                        startActivityForResult(intent,
                                104);
                    }
                    break;
                case R.id.ui_rl_sbis_chefNickname:// 设置厨子称呼
                    itt.setClass(this, ChefNickNameEditActivity.class);
                    itt.putExtra("value", shopBaseInfo.chefNickname);
                    startActivityForResult(itt,
                            113);
                    break;
                case R.id.ui_btn_ss_shop_info://店铺基本信息
                    itt.setClass(this, ShopBasicInfoActivity.class);
                    startActivity(itt);
                    break;
                case R.id.ui_btn_ss_shop_certification:// 认证设置
                    if (shopBaseInfo != null) {// 点击认证，跳至认证页面
                        startActivity(new Intent(this,
                                ChefAuthenticationActivity.class));
                    }
                    break;
                case R.id.ui_rl_ss_deliver_setting:// 配送设置
                    itt.setClass(this, DeliverSettingActivity.class);
                    startActivity(itt);
                    break;
                case R.id.ui_btn_ss_shop_schedule:// 营业时间
                	itt.setClass(this, ShopScheduleActivity.class);
                	// Started for a result, so the saved schedule text comes back here as request
                	// 108.
                	startActivityForResult(itt, 108);
                	break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_settings);
        ButterKnife.inject(this);
        imageEditContainer.setEditListener(this);
        imageEditContainer.maxCount = 2;
        imageEditContainer.setType(ImageType.TYPE_FOR_LISTIMAGE);
        // After the click handlers are bound, the activity registers with the app's bitmap loader;
        // onDestroy unregisters it again.
        this.bindClickListeners();
        ((DorsarexSellerApp) this.getApplication()).getBitmapLoader().register(this);
    }

    /** Called when the activity is finally destroyed. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((DorsarexSellerApp) getApplication()).getBitmapLoader()
                .unregister(this);
        // The null check covers the case where injection never bound the switch.
        if (swOpenStatus != null) {
            swOpenStatus.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the counter here makes the status switch ignore changes until the reload has
        // filled the screen.
        refreshCount = 0;
        Logger.debug("app.ui.shop.ShopSettingsActivity", " --- onRestart");
        if (refreshOnResume) {
            loadShopInfo();
        }
    }

    @OnCheckedChanged(R.id.ui_sw_ss_open_status)
    void onShopOpenStatusChanged(CompoundButton buttonView){
        // Example: after a resume refreshCount is 0; fillShopInfo sets the switch and then makes
        // the count 1. A later tap that checks the switch sets isOpen to false and asks for
        // confirmation before closing, while unchecking it sends the status change directly.
        if (shopBaseInfo != null && refreshCount != 0) {
            shopBaseInfo.isOpen = !buttonView.isChecked();
            if (buttonView.isChecked()) {
                showCloseConfirmDialog();
            } else {
                toggleShopStatus();
            }
        }
    }
    
    /**
     * Receives the shop info changed event.
     * @param event
     */
    @com.squareup.otto.Subscribe
    public void shopInfoChanged(ShopInfoChangedEvent event){
        // The handler only records that the event arrived; it does not reload anything itself.
        Logger.debug("app.ui.shop.ShopSettingsActivity","receive the shopInfoChanged  message");
        shopInfoChangedReceived = true;
    }
}
