/*
 * Shows and edits the chef's basic shop profile: description, contact phone, gender, hometown and
 * profession. onCreate binds the views, makes this activity the click listener for the editable
 * rows, and requests the profile when the account has a shop. basicInfo is the shared cached
 * profile; most handlers skip their work while it is null. A row tap either opens a gender dialog
 * or starts an editor with a request code (103 hometown, 104 phone, 105 profession, 200
 * description). onActivityResult maps that code back to a field, updates the cache and, for most
 * fields, sends a modify request. Views are redrawn on resume only after a ShopInfoChangedEvent
 * has set infoChanged.
 */
package com.dorsarex.ui.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.event.ShopInfoChangedEvent;
import com.dorsarex.model.GenderEnum;
import com.dorsarex.model.HomeTown;
import com.dorsarex.model.InputParams;
import com.dorsarex.model.ShopBasicInfoRO;
import com.dorsarex.model.ShopInfoEnum;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common.HomeTownActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.util.OrderUiUtils;
import com.squareup.otto.Subscribe;

/**
 * 厨师基本信息请求和修改
 */
public class ShopBasicInfoActivity extends BaseActivity implements  View.OnClickListener{

    @InjectView(R.id.ui_tv_ss_shop_desc) TextView tvShopDesc;
    @InjectView(R.id.ui_tv_ss_shop_phone) TextView tvShopPhone;
    @InjectView(R.id.ui_tv_sbis_sex) TextView tvSex;
    @InjectView(R.id.ui_tv_sbis_hometown) TextView tvHomeTown;
    @InjectView(R.id.ui_tv_sbis_profession) TextView tvProfession;

    @InjectView(R.id.ui_rl_sbis_sex)    RelativeLayout rlSex;
    @InjectView(R.id.ui_rl_sbis_hometown)    RelativeLayout rlHomeTown;

   	/**
   	 * Latest non-empty description returned by the editor for request 200.
   	 */
   	String  shopDesc;
    /**
     * Set by shopInfoChanged and read by onResume. Nothing in this class resets it, so once it is
     * true every resume refreshes the views.
     */
    boolean infoChanged = false;
    /**
     * Items for the gender dialog in this order. The listener gets the tapped position, for
     * example 1 for the second item.
     */
    final String[] sexItems={"男", "女"};
    int sexIndex = 0;
   	/**
   	 * Parsed from the hometown picker's JSON result; only its value is sent to the server.
   	 */
   	HomeTown selectedHomeTown;

   	/**
   	 * Cached profile shown on screen. The phone, description and profession editors do not open
   	 * while it is null.
   	 */
   	ShopBasicInfoRO basicInfo;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled editor, leaves the cache and the views unchanged.
        // The request codes are the ones chosen in onClick.
        if(resultCode == RESULT_OK){
            if(requestCode == 200){
                //返回厨师简介
                String desc = data.getStringExtra("value");
                // An empty or missing value is ignored, so the description cannot be cleared from
                // this screen.
                if (desc != null && desc.length() != 0) {
                    shopDesc = desc;
                    // If the profile has not loaded yet, only the local copy is skipped; the save
                    // request is still sent.
                    if (basicInfo != null) {
                        basicInfo.desc  = desc;
                    }
                    ApiClient.modifyShopDesc(this, desc, new ShopIntroSaveCallback(this, this));
                }
            }else if(requestCode == 103){
                // 返回选择的户县
                String dto = data.getStringExtra("data");
                // The picker returns JSON under "data", not "value". An empty reply sends nothing,
                // and this branch does not update tvHomeTown itself.
                if (dto != null && dto.length() > 0) {
                    selectedHomeTown = JSON.parseObject(dto, HomeTown.class);
                    ApiClient.modifyShopInfo(this,  AccountService.getInstance(null).getShopId(), ShopInfoEnum.SHOP_INFO_ENUM_HOME_TOWN, selectedHomeTown.getValue(),
                            new ShopBasicInfoHomeTownCallback(this, this));
                }
            }else if(requestCode == 104){
                //返回厨师联系电话
                String phone = data.getStringExtra("data");
                // No request is sent here because ShopContactPhoneEditActivity already saved the
                // number. This branch only updates the cache and the label, and it also accepts an
                // empty string.
                if ( phone!= null && basicInfo!=null) {
                    basicInfo.contactPhone = phone;
                    tvShopPhone.setText(OrderUiUtils.formatPhoneNumber(basicInfo.contactPhone));
                }
            } else if(requestCode == 105){
                //返回厨师职业
                String dto = data.getStringExtra("value");
                // Same pattern as the description: a non-empty career updates the cache when
                // loaded and is always sent as the career field.
                if (dto != null && dto.length() != 0) {//调用更新职业请求
                    if (basicInfo != null) {
                        basicInfo.chefCareer = dto;
                    }
                    ApiClient.modifyShopInfo(this,  AccountService.getInstance(null).getShopId(), ShopInfoEnum.SHOP_INFO_ENUM_CAREER, dto,
                             new ShopBasicInfoUpdateCallback(this, this));
                }
            }



        }
    }


    /**
     * shop-id查询
     *
     * */
    private void loadShopInfo(){
        // With no shop, no request is made, so nothing on this path fills basicInfo.
        if (AccountService.getInstance(null).hasShop()) {
            ApiClient.getShopBaseInfoByShopId(this, new ShopBasicInfoLoadCallback(this, this));
        }
    }

    /**
     * Dereferences basicInfo without a check; refreshViews calls it only inside its own null
     * check. A null or empty career clears the label.
     */
    final void showProfession(){
        if(TextUtils.isEmpty(basicInfo.chefCareer)){
            tvProfession.setText("");
        }else{
            tvProfession.setText(basicInfo.chefCareer);
        }

    }

   	/**
   	 * Copies the cached profile into the labels. It does nothing while basicInfo is null.
   	 */
   	void refreshViews(){
   		if (basicInfo != null) {
   			// The hint is cleared only when a description exists; an empty description keeps the
   			// current text and hint.
   			if (!TextUtils.isEmpty(basicInfo.desc)) {
   				tvShopDesc.setText(basicInfo.desc);
   				tvShopDesc.setHint("");
   			}
            // A null gender leaves the label unchanged. Any non-null code other than the female
            // code is shown as male.
            if(null != basicInfo.chefGender){
            if(GenderEnum.GENDER_ENUM_FEMALE.getCode() == basicInfo.chefGender){
                tvSex.setText(GenderEnum.GENDER_ENUM_FEMALE.getValue());
            }else{
                tvSex.setText(GenderEnum.GENDER_ENUM_MALE.getValue());
            }
        }
   				String chefHometown = basicInfo.chefHometown;
   				// A null hometown keeps the current label text, unlike the phone and profession
   				// labels, which are always overwritten.
   				if(chefHometown != null){
   					tvHomeTown.setText(chefHometown);
   				}

                tvShopPhone.setText(OrderUiUtils.formatPhoneNumber(basicInfo.contactPhone));
                showProfession();


   		}
    }

    private void bindClickListeners(){
       rlSex.setOnClickListener(this);
       rlHomeTown.setOnClickListener(this);
       // These two views have no injected field, so they are looked up here; this requires
       // setContentView to have run first.
       findViewById(R.id.ui_btn_ss_shop_phone).setOnClickListener(this);
       findViewById(R.id.ui_btn_ss_shop_description).setOnClickListener(this);
       findViewById(R.id.ui_rl_sbis_profession).setOnClickListener(this);
    }


   @Override
   public void onClick(View v) {
    // One Intent is shared by the hometown, phone and nickname branches. The description and
    // profession branches replace it with an explicit one.
    Intent intent=new Intent();

    switch(v.getId()){
    case R.id.ui_rl_sbis_chefNickname://厨师昵称修改
    	intent.setClass(this, ChefNickNameEditActivity.class);
        intent.putExtra("value", basicInfo.chefNickname);
        startActivityForResult(intent, 101);
        break;

    case R.id.ui_rl_sbis_sex: //厨师性别选择
         AlertDialog.Builder builder = new AlertDialog.Builder(ShopBasicInfoActivity.this);
         builder.setTitle("请选择性别");
         // setItems reports the tapped index to this listener, and the dialog closes after a pick.
         builder.setItems(sexItems,new ShopBasicInfoGenderDialogListener(this));
         builder.create().show();
         break;

    // Unlike the other editors, the hometown picker opens even before the profile has loaded.
    case R.id.ui_rl_sbis_hometown:  //户县的信息
    	intent.setClass(this, HomeTownActivity.class);
        startActivityForResult(intent, 103);
        break;

    case R.id.ui_btn_ss_shop_phone:
       // 当从商户基本信息过去的情况下
        if (basicInfo != null) {
            intent.setClass(this, ShopContactPhoneEditActivity.class);
            intent.putExtra("value", basicInfo.contactPhone);
            startActivityForResult(intent, 104);
        }
    	break;
    case R.id.ui_btn_ss_shop_description: //厨师简介
        if(basicInfo != null){
            intent = new Intent(this, ValueInputActivity.class);
            // The inner null check on basicInfo repeats the outer one. Only the desc check
            // matters, and it leaves the editor empty when there is no description.
            if(basicInfo!=null && basicInfo.desc!=null){
                intent.putExtra("value", basicInfo.desc);
            }
            intent.putExtra("title","家厨介绍");
            InputParams params = new InputParams("填写10-500字的家厨介绍，让大家喜欢你","小提示：可以介绍你和美食相关的生活经历、烹饪擅长领域、美食理念等，让顾客能更好的了解并喜欢你");
            // The editor is told to accept 10 to 500 characters. The limits travel as JSON under
            // "input_params".
            params.minLength = 10;
            params.maxLength = 500;
            intent.putExtra("input_params", JSON.toJSONString(params));
            startActivityForResult(intent, 200);
        }
    	break;
        case R.id.ui_rl_sbis_profession:
            if (basicInfo != null) {
                intent = new Intent(this, ValueInputActivity.class);
                if (basicInfo != null && basicInfo.chefCareer != null) {
                    intent.putExtra("value", basicInfo.chefCareer);
                }
                intent.putExtra("title", "家厨职业");
                InputParams params = new InputParams("填写你的家厨职业", "");
                // The profession must be 2 to 10 characters.
                params.minLength = 2;
                params.maxLength = 10;
                intent.putExtra("input_params", JSON.toJSONString(params));
                startActivityForResult(intent, 105);
            }
        break;
    default:
      break;
    }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_shop_introduce_and_image);

      // Must run before bindClickListeners, which dereferences the injected rlSex and rlHomeTown.
      ButterKnife.inject(this);
      bindClickListeners();
      loadShopInfo();

      ((DorsarexSellerApp) getApplication()).getBitmapLoader().register(this);

    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onCreate.
        super.onDestroy();
        ((DorsarexSellerApp) getApplication()).getBitmapLoader().unregister(this);

    }

    /**
     * 生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("app.ui.shop.ShopIntroduceAndImageActivity", " --- onRestart");
        // Only a change event causes a redraw; otherwise the labels keep whatever they last
        // showed.
        if(infoChanged){
            refreshViews();
        }
    }



    /**
     * Only flags the change; the views are redrawn at the next onResume, so an event received
     * while paused is shown when the user returns.
     */
    @Subscribe
    public void shopInfoChanged(ShopInfoChangedEvent event) {
        Logger.debug("app.ui.shop.ShopIntroduceAndImageActivity", "receive the shopInfoChanged  message");
        infoChanged = true;
    }

}
