/*
 * Account settings screen that shows the signed-in user's avatar, nickname, gender and login phone
 * number, read from the shared AccountService, and routes taps on each row to its editor. Avatar
 * changes start with the photo picker. A cropped image path returned under request code 200 is
 * then uploaded, with a progress bar standing in for the avatar during the upload. The nickname
 * and phone number editors are started for a result, and onActivityResult uses request codes 400
 * and 300 to update the shown text in place. onCreate must bind the views in initViews before
 * loadUserInfo writes into them.
 */
package com.dorsarex.ui.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.upload.ApiUploadProxy;
import com.dorsarex.api.upload.entity.ApiUploadParams;
import com.dorsarex.enums.PictureType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.GenderEnum;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common.ImageCroppingActivity;
import com.dorsarex.ui.common2.PhotoPicker;
import com.dorsarex.ui.custom.ShippingAddressActivity;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.PhoneTextView;
import com.dorsarex.widget.RingCircleImageView;

import java.io.File;

public class AccountSettingsdActivity extends BaseActivity implements View.OnClickListener {
    private RingCircleImageView         userIconView;
    private ProgressBar                 uploadProgressBar;

    private TextView                    nicknameText;
    TextView				sexText;
    private PhoneTextView         		mobileText;
    /**
     * Labels for the gender list dialog opened from onClick; their index order is what
     * GenderDialogListener receives as the chosen item.
     */
    final String[]						genderItems = {"男", "女"};
    int									selectedGender = 0;

    /**
     * Loads the avatar from a URL into the ring view's inner circle image. The default user icon
     * is used both while loading and on error, so a bad URL leaves the default visible.
     */
    final void loadUserIcon(final String iconUrl) {
        Picasso.with(this)
                .load(iconUrl)
                .placeholder(R.drawable.user_default_icon)
                .error(R.drawable.user_default_icon)
                .into(this.userIconView.circleImage);
    }

    /**
     * Opens the cropper with the source path in the "data" extra. Request code 200 routes the
     * cropped path back to the upload branch of onActivityResult.
     */
    final void startImageCropping(String origFilePath) {
        Intent intent = new Intent(getApplicationContext(), ImageCroppingActivity.class);
        intent.putExtra("data", origFilePath);

        startActivityForResult(intent, 200);
    }

    /**
     * Swaps the avatar for the progress bar, then uploads the file tagged with the user picture
     * type and the current user's id as business id. The local path is attached as request context
     * on the proxy, and AvatarUploadListener receives the outcome.
     */
    private void uploadUserIcon(String iconFilePath) {
        this.showIconUploading();

        ApiUploadParams shopUploadParams = new ApiUploadParams();
        shopUploadParams.bizType = PictureType.USER.getCode();
        shopUploadParams.bizId = AccountService.getInstance(null).getUserId();

        File f = new File(iconFilePath);

        ApiUploadProxy proxy = ApiUploadProxy
                .build(getApplicationContext(), shopUploadParams)
                .reqContext(iconFilePath);
        proxy.addListener(new AvatarUploadListener(AccountSettingsdActivity.this)).uploadFile(f);
    }

    private void showPhotoPicker() {
        PhotoPicker.startPicker(this, 1,
                new PhotoCaptureListener(this),
                new PhotoUrlsListener(this));
    }

    /**
     * INVISIBLE rather than GONE keeps the avatar's space, so neighbouring views do not move while
     * the bar shows.
     */
    private void showIconUploading() {
        this.userIconView.setVisibility(View.INVISIBLE);
        this.uploadProgressBar.setVisibility(View.VISIBLE);
    }

    final void hideIconUploading() {
        this.userIconView.setVisibility(View.VISIBLE);
        this.uploadProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds the text fields and registers this activity as the click listener for every tappable
     * row; onClick tells the rows apart by view id.
     */
    public void initViews(){
        //初始化信息
        this.userIconView = (RingCircleImageView) this.findViewById(R.id.ui_iv_aas_user_icon);
        this.uploadProgressBar = (ProgressBar) this.findViewById(R.id.ui_pb_aas_icon_uploading);

        this.nicknameText = (TextView) this.findViewById(R.id.ui_tv_aas_nickname);
        this.sexText = (TextView) this.findViewById(R.id.ui_tv_aas_sex);
        this.mobileText = (PhoneTextView) this.findViewById(R.id.ui_tv_aas_mobile_number);

        this.findViewById(R.id.ui_btn_aas_user_icon).setOnClickListener(this);
        this.findViewById(R.id.ui_rl_aas_nickname).setOnClickListener(this);
        this.findViewById(R.id.ui_ll_aas_sex).setOnClickListener(this);
        this.findViewById(R.id.ui_ll_aas_loginphonenumber).setOnClickListener(this);

        this.findViewById(R.id.ui_ll_fp_loginpassword).setOnClickListener(this);

        this.findViewById(R.id.ui_ll_user_logout).setOnClickListener(this);
        this.findViewById(R.id.ui_ll_fp_shipping_address).setOnClickListener(this);
    }

    public void loadUserInfo(){
        AccountService as = AccountService.getInstance(null);
        // The phone number is shown formatted through OrderUiUtils.
        this.mobileText.setText(OrderUiUtils.formatPhoneNumber(as.getPhoneNumber()));

        String icon = as.getPhoto();
        if (icon != null) {
            this.loadUserIcon(icon);
        }

        // A null gender leaves the layout's text unchanged. Any non-null code other than the
        // female code is shown as male.
        Integer gender = as.getGender();
        if (gender != null) {
            if (GenderEnum.GENDER_ENUM_FEMALE.getCode() == gender.intValue()) {
                sexText.setText(GenderEnum.GENDER_ENUM_FEMALE.getValue());
            } else {
                sexText.setText(GenderEnum.GENDER_ENUM_MALE.getValue());
            }
        }
        // With no nickname set, a hint prompts the user instead of leaving the row blank.
        if (as.getNickname() == null){
            this.nicknameText.setHint(R.string.please_setting_nickname);
        }else{
            this.nicknameText.setText(as.getNickname());
        }
    }

    void editUserIcon() {
        Logger.debug("app.ui.account.AccountSettingsdActivity", "-- doEditUserIcon");
        this.showPhotoPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug("app.ui.account.AccountSettingsdActivity", "-- onActivityResult");

        // Request code 200 is the cropper's result, and its "data" extra is the cropped file path.
        // An empty or missing path shows a failure message instead of uploading. Any exception
        // here, such as one from a null data intent, is logged and dropped.
        if (resultCode == RESULT_OK
                && requestCode == 200) {

            try {
                final String iconFilePath = data.getStringExtra("data");

                Logger.debug("app.ui.account.AccountSettingsdActivity", "REQUEST_CODE_PHOTO_CROPPING -- " + iconFilePath);

                if (iconFilePath != null && iconFilePath.length() > 0) {
                    this.uploadUserIcon(iconFilePath);
                } else {
                    this.showFailedMessage("本地图片获取失败");
                }
            } catch(Exception e) {
                Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
            }
        }
        // Code 300 comes back from ModifyLoginNumberActivity after a successful change. The new
        // number is read back from AccountService rather than from the result intent.
        if(resultCode == RESULT_OK
                && requestCode == 300){
            try {
                AccountService as = AccountService.getInstance(null);
                this.mobileText.setText(as.getPhoneNumber());
            } catch(Exception e) {
                Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
            }
        } else if (resultCode == RESULT_OK
                && requestCode == 400) {
            // For code 400, the nickname editor's result, the new nickname is read from the "data"
            // extra.
            String nickname = data.getStringExtra("data");
            nicknameText.setText(nickname);
        }
    }

    /**
     * Only the nickname and phone rows use the shared intent. They start their editors for a
     * result so onActivityResult can refresh the row.
     */
    public void onClick(View v) {
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.ui_btn_aas_user_icon:
                this.editUserIcon();
                break;
            case R.id.ui_rl_aas_nickname:
                AccountService as = AccountService.getInstance(null);
                intent.setClass(AccountSettingsdActivity.this,NickNameEditActivity.class);
                // Passes the current nickname and the remaining modification count; the editor
                // becomes read-only when that count is 0 or less.
                intent.putExtra("value", as.getNickname());
                intent.putExtra("restModifyCount", as.getRestNickNameModifyCount());
                startActivityForResult(intent, 400);
                break;
            case R.id.ui_ll_aas_sex:
                // Gender is picked from genderItems in a list dialog, and GenderDialogListener
                // handles the chosen index.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择性别");
                builder.setItems(genderItems, new GenderDialogListener(this));
                builder.create().show();
                break;
            case R.id.ui_ll_fp_shipping_address:
                startActivity(new Intent(this, ShippingAddressActivity.class));
                break;
            case R.id.ui_ll_aas_loginphonenumber:
                intent.setClass(AccountSettingsdActivity.this,ModifyLoginNumberActivity.class);
                startActivityForResult(intent,300);
                break;
            case R.id.ui_ll_user_logout:
                // Logout goes through ApiClient, with LogoutCallback handling the response.
                ApiClient.logout(this, new LogoutCallback(this, this));
                break;
            case R.id.ui_ll_fp_loginpassword:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        this.initViews();
        this.loadUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
