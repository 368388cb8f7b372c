/*
 * Account settings screen. When the activity is created it finds its views, shows the formatted
 * phone number and avatar stored in AccountService, and marks the bank card row as bound or
 * unbound. Tapping the avatar opens PhotoPicker. A crop result under request code 200 is uploaded,
 * with the icon hidden behind a spinner meanwhile. A login-number change returning under request
 * code 300 refreshes the shown number. The bank account is fetched through ContextTools, with a
 * listener installed first, on each resume while bankAccount is null and again when its row is
 * tapped.
 */
package com.dorsarex.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.upload.ApiUploadProxy;
import com.dorsarex.api.upload.entity.ApiUploadParams;
import com.dorsarex.enums.PictureType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.AboutActivity;
import com.dorsarex.ui.BaseFragment;
import com.dorsarex.ui.account.ModifyLoginNumberActivity;
import com.dorsarex.ui.account.ModifyPasswordActivity;
import com.dorsarex.ui.common.ImageCroppingActivity;
import com.dorsarex.ui.common2.PhotoPicker;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.PhoneTextView;
import com.dorsarex.widget.RoundedCornerBitmapTransformation;

import java.io.File;

//个人中心
public class AccountSettingsFragment extends BaseFragment implements View.OnClickListener {
    private PhoneTextView mobileView;
    private ImageView userIcon;
    private ProgressBar uploadProgress;
    /**
     * Nothing in this class assigns it. While it stays null, bindUserInfo shows the unbound hint
     * and every onResume starts another account fetch.
     */
    ShopBankAccount bankAccount = null;
    TextView bankCardView;
    /**
     * True once the bank card row has been tapped since the view was last inflated: onClick sets
     * it before fetchBankAccount and onCreateView clears it.
     */
    boolean bankCardClicked = false;
    
    
    /**
     * Writes to mobileView and bankCardView, so initViews must have run first. The avatar is
     * loaded only when AccountService has a photo URL; a null photo leaves whatever image the
     * layout gives.
     */
    private void bindUserInfo() { 
        AccountService as = AccountService.getInstance(null);
        mobileView.setText(OrderUiUtils.formatPhoneNumber(as.getPhoneNumber()));
        String photo = as.getPhoto();
        if(photo!=null){
            loadUserIcon(photo);
        }
        if (bankAccount == null) {
            bankCardView.setHint("未绑定");
        } else {
            bankCardView.setHint("已绑定");
        }
    }
    
    /**
     * Uses the default square icon both while loading and when loading fails, and rounds the
     * corners with RoundedCornerBitmapTransformation(5, 0).
     */
    final void loadUserIcon(String photo){
        Picasso.with(getActivity()).load(photo).placeholder(R.drawable.user_default_icon_square).error(R.drawable.user_default_icon_square).transform(new RoundedCornerBitmapTransformation(5, 0)).into(userIcon);
    }

    /**
     * Hides the icon (INVISIBLE keeps its space in the layout) and shows the progress bar in its
     * place while the avatar uploads.
     */
    private void showUploadingState() {
        userIcon.setVisibility(View.INVISIBLE);
        uploadProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showUploadingState. It is package-visible and not called from inside this class.
     */
    final void hideUploadingState() {
        userIcon.setVisibility(View.VISIBLE);
        uploadProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * The upload is tagged with the USER picture type code and the current user id, so the server
     * can tell which account the picture belongs to.
     */
    private void uploadIcon(final String picturePath) {
        showUploadingState();
        //上传头像
        ApiUploadParams uploadParams = new ApiUploadParams();
        uploadParams.bizType = PictureType.USER.getCode();
        uploadParams.bizId = AccountService.getInstance(null).getUserId();
        File file = new File(picturePath);
        
        // The picture path rides along as the request context, and AvatarUploadListener receives
        // this fragment. The spinner shown above stays up until something calls
        // hideUploadingState.
        ApiUploadProxy uploadProxy = ApiUploadProxy.build(getActivity(), uploadParams).reqContext(picturePath)
                .addListener(new AvatarUploadListener(this));
        uploadProxy.uploadFile(file);
    }

    private void onEditUserIcon() {
        Logger.debug("app.ui.account.AccountSettingsdActivity", "-- doEditUserIcon");
        showIconPicker();
    }

    private void showIconPicker() {
        FragmentActivity activity = getActivity();
        // Asks for a single picture (count 1). Capture results and URL results go to two separate
        // listeners, each holding this fragment.
        PhotoPicker.startPicker(activity, 1, new PhotoCaptureListener(this), new PhotoUrlsListener(this, activity));
    }

    /**
     * Not called within this class. The path travels in the "data" extra, and request code 200 is
     * the one onActivityResult treats as a finished crop to upload.
     */
    final void startPhotoCrop(String path) {
        Intent intent = new Intent(getActivity(), ImageCroppingActivity.class);
        intent.putExtra("data", path);
        startActivityForResult(intent, 200);
    }

    /**
     * The bind listener is installed before the fetch starts, so it is in place when the fetch
     * reports back.
     */
    private void fetchBankAccount() {
        ContextTools.setRefreshListener(new BankAccountBindListener(this));
        ContextTools.fetchUserAccount(getActivity());
    }

    /**
     * Replaces the refresh listener with BankAccountUnbindListener before opening a password
     * dialog that carries the not_set_bank_account message.
     */
    void showBankAccountPrompt() {
        ContextTools.setRefreshListener(new BankAccountUnbindListener(this));
        ContextTools.showVerifyPasswordDialog(getActivity(), getString(R.string.not_set_bank_account), null);
    }

    /**
     * Relies on getView, so it only works after onCreateView has returned the inflated layout.
     * Every clickable row is routed to onClick.
     */
    private void initViews() {
        View rootView = getView();
        userIcon = (ImageView) rootView.findViewById(R.id.ui_iv_aas_user_icon);
        uploadProgress = (ProgressBar) rootView.findViewById(R.id.ui_pb_aas_icon_uploading);
        mobileView = (PhoneTextView) rootView.findViewById(R.id.ui_tv_aas_mobile_number);
        bankCardView = (TextView) rootView.findViewById(R.id.ui_tv_aas_bank_card);
        rootView.findViewById(R.id.ui_btn_aas_user_icon).setOnClickListener(this);
        rootView.findViewById(R.id.ui_ll_aas_loginphonenumber).setOnClickListener(this);
        rootView.findViewById(R.id.ui_ll_fp_loginpassword).setOnClickListener(this);
        rootView.findViewById(R.id.ui_ll_user_logout).setOnClickListener(this);
        rootView.findViewById(R.id.ui_ll_aas_bank_card).setOnClickListener(this);
        rootView.findViewById(R.id.lay_about_dorsarex).setOnClickListener(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // Must follow initViews, because bindUserInfo writes into the views found there.
        bindUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 200 is the crop result. A missing or empty "data" path gives a warning toast. A
        // null data intent throws inside the try and is only logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            try {
                String picturePath = data.getStringExtra("data");
                Logger.debug("app.ui.account.AccountSettingsdActivity", "REQUEST_CODE_PHOTO_CROPPING -- " + picturePath);
                if (picturePath != null && picturePath.length() > 0) {
                    uploadIcon(picturePath);
                } else {
                    showWarningToast("本地图片获取失败");
                }
            } catch (Exception e) {
                Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            try {
                AccountService as = AccountService.getInstance(null);
                mobileView.setText(as.getPhoneNumber());
            } catch (Exception e) {
                Logger.error("app.ui.account.AccountSettingsdActivity", e.toString());
            }
        } else {
            // Any other code, or a result that is not OK, goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View selectedView) {
        final FragmentActivity activity = getActivity();
        Intent intent = new Intent();
        switch (selectedView.getId()) {
            case R.id.ui_btn_aas_user_icon:
                onEditUserIcon();
                break;
            case R.id.ui_ll_aas_loginphonenumber:
                intent.setClass(activity, ModifyLoginNumberActivity.class);
                // Started for a result so that onActivityResult can refresh the number under code
                // 300; the password screen below is started without one.
                startActivityForResult(intent, 300);
                break;
            case R.id.ui_ll_fp_loginpassword:
                intent.setClass(activity, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.ui_ll_user_logout:
                // AccountLogoutCallback receives this fragment and the activity to act on the
                // logout response.
                ApiClient.logout(getActivity(), new AccountLogoutCallback(this, getActivity()));
                break;
            case R.id.ui_ll_aas_bank_card:
                // Set before fetchBankAccount, so the flag already reads true while that fetch is
                // in progress.
                bankCardClicked = true;
                fetchBankAccount();
                break;
            case R.id.lay_about_dorsarex:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Runs on every view inflation, so a tap made before the view was recreated no longer
        // counts.
        bankCardClicked = false;
        View rootView = inflater.inflate(R.layout.fragment_account_settings, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("app.ui.account.AccountSettingsdActivity", "DDDDDD");
        // Fetches only while no bank account is held here, which repeats on each return to the
        // screen.
        if (bankAccount == null) {
            fetchBankAccount();
        }
    }
}
