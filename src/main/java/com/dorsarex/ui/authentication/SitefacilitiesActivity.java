/*
 * Shows and edits the site-facilities part of an authentication form. onCreate reads the
 * auth_subtype extra and fetches the record; the callback stores it in mAuthPlaceInfo, and setData
 * fills the views and, only when the record can be modified, wires the click listeners. Clicks
 * pick a type from a single-choice dialog, open child screens for remarks and images whose results
 * come back through onActivityResult, or validate and submit. selIndex, slertStr and
 * mAuthPlaceInfo are the state shared between these steps, and submit reads the remark from its
 * text view rather than from the record.
 */
package com.dorsarex.ui.authentication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.enums.PictureType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.InputParams;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common.ValueInputActivity;

import java.util.List;

public class SitefacilitiesActivity extends BaseActivity implements View.OnClickListener {
	static final String TAG = "SitefacilitiesActivity";

	@InjectView(R.id.ui_sf_title_info)
	TextView ui_sf_title_info;
	@InjectView(R.id.ui_sf_ico_count)
	TextView ui_sf_ico_count;
	@InjectView(R.id.ui_btn_sf_remarks_info)
	TextView ui_btn_sf_remarks_info;
	@InjectView(R.id.ui_btn_sf_submit)
	TextView ui_btn_sf_submit;

	/**
	 * Request codes that let onActivityResult tell the remarks result from the image upload
	 * result.
	 */
	private static final int REQUEST_FOR_REMARKS = 200;
	private static final int REQUEST_FOR_IMAGE_UPLOAD = 201;

	private String[] slertStr;
	private AlertDialog selectDialog = null;
	/**
	 * -1 means no type has been chosen yet; validateInput rejects submission while it stays
	 * negative.
	 */
	private int selIndex = -1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled child screens leave the views and the record untouched.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_FOR_REMARKS) {
				String str = data.getStringExtra("value");
				ui_btn_sf_remarks_info.setText(str);
			} else if (requestCode == REQUEST_FOR_IMAGE_UPLOAD) {

				String content = data.getStringExtra("intent_putExtra_key");
				if (content != null) {
					ImageUploadParams paras = JSON.parseObject(content, ImageUploadParams.class);
					ui_sf_ico_count.setText(getCountText(paras.attachmentList));
					// The returned list is also written back to the record, so validateInput and
					// submitInfo see the new images.
					if (mAuthPlaceInfo != null) {
						mAuthPlaceInfo.attachmentList = paras.attachmentList;
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_sf_shop_type:
			// The dialog is built on the first click and reused afterwards, so its checked item
			// starts at the selIndex current when it was created.
			if (slertStr != null && slertStr.length > 0) {
				if (selectDialog == null) {
					selectDialog = new AlertDialog.Builder(this).setTitle("请选择").setSingleChoiceItems(slertStr, selIndex, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							doAction(which);
						}
					}).create();
					selectDialog.show();
				} else {
					selectDialog.show();
				}
			}
			break;
		case R.id.ui_btn_sf_remarks:
			Intent intent = new Intent(this, ValueInputActivity.class);
			intent.putExtra("value", ui_btn_sf_remarks_info.getText().toString());
			intent.putExtra("title", "备注");
			// The child screen receives its length limits as JSON, here 0 to 43 characters.
			InputParams inpp = new InputParams("填写0-43字的备注", null);
			inpp.minLength = 0;
			inpp.maxLength = 43;
			String str = JSON.toJSONString(inpp);
			intent.putExtra("input_params", str);
			startActivityForResult(intent, REQUEST_FOR_REMARKS);
			break;
		case R.id.ui_btn_sf_upload_img:
			intent = new Intent(this, ImageUploadActivity.class);
			ImageUploadParams params = new ImageUploadParams();

			params.minImageCount = mAuthPlaceInfo.minPicNum;
			params.maxImageCount = mAuthPlaceInfo.maxPicNum;
			params.attachmentBizTypeEnum = PictureType.AREACERTIFICATE;
			params.attachmentList = mAuthPlaceInfo.attachmentList;

			intent.putExtra("intent_putExtra_key", JSON.toJSONString(params));
			// Tells the upload screen whether images may be changed; a missing record counts as
			// editable.
			intent.putExtra("is_editable", mAuthPlaceInfo == null ? true : mAuthPlaceInfo.canModify);
			startActivityForResult(intent, REQUEST_FOR_IMAGE_UPLOAD);
			break;
		case R.id.ui_btn_sf_submit:
			if (validateInput()) {
				submitInfo();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_facilities);
		ButterKnife.inject(this);

		Intent intent = getIntent();
		if (intent != null) {
			// Without the extra, the default -1 skips the fetch, leaving the views empty and no
			// listeners set.
			int type = intent.getIntExtra("auth_subtype", -1);
			if (type != -1) {
				getPlaceInfo(type);
			}
		}
	}

	final void doAction(int which) {
		if (slertStr != null) {
			if (selectDialog != null && selectDialog.isShowing()) {
				selectDialog.dismiss();
			}
			ui_sf_title_info.setText(slertStr[which]);
			selIndex = which;
		}
	}

	AuthPlaceInfo mAuthPlaceInfo;

	/**
	 * Formats the image count and treats null as zero; for example, a list of three items gives
	 * (3) followed by the suffix.
	 */
	private String getCountText(List<RemoteImageItem> list) {
		if (list == null) {
			return "(0)张";
		}
		return "(" + list.size() + ")张";
	}

	private void getPlaceInfo(int type) {
		ApiClient.getAuthSubType(this, type, new ApiUICallback(this) {
			@Override
			public void onSuccess(ApiResponse response, Object resultCode, Object data) {
				super.onSuccess(response, resultCode, data);
				// The response can arrive after the screen has started finishing, when its views
				// should no longer be filled.
				if (isFinishing()) {
					return;
				}
				if (data instanceof AuthSubTypeInfo) {
					AuthSubTypeInfo value = (AuthSubTypeInfo) data;
					// Only a place subtype carries the areaInfo used here; other subtypes are
					// ignored.
					if (value.getAuthSubType() == AuthSubType.PLACE) {
						mAuthPlaceInfo = ((AuthSubTypeInfo) data).areaInfo;
						setData();
					}
				}
			}
		});
	}

	final void setData() {
		if (mAuthPlaceInfo != null) {
			// A read-only record gets no listeners, so none of the four buttons respond, and
			// submit is also shown as disabled.
			if (mAuthPlaceInfo.canModify) {
				setListener();
			} else {
				ui_btn_sf_submit.setEnabled(false);
			}

			slertStr = mAuthPlaceInfo.getSelectArr();
			selIndex = mAuthPlaceInfo.getCurrentSelectIndex();
			ui_sf_title_info.setText(mAuthPlaceInfo.getCurrentSelectText());
			ui_sf_ico_count.setText(getCountText(mAuthPlaceInfo.attachmentList));
			ui_btn_sf_remarks_info.setText(mAuthPlaceInfo.comment);
		}

	}

	private void setListener() {
		findViewById(R.id.ui_btn_sf_shop_type).setOnClickListener(this);
		findViewById(R.id.ui_btn_sf_remarks).setOnClickListener(this);
		findViewById(R.id.ui_btn_sf_upload_img).setOnClickListener(this);
		findViewById(R.id.ui_btn_sf_submit).setOnClickListener(this);
	}

	private void submitInfo() {
		AuthPlaceSetInfo value = new AuthPlaceSetInfo();
		value.verifyId = mAuthPlaceInfo.verifyId;
		// The bounds check guards the list lookup; for example, selIndex 1 with three kitchen
		// types sends the second entry's key, while an index past the end leaves kitchenType
		// unset.
		if (mAuthPlaceInfo.kitchenTypeList != null && selIndex < mAuthPlaceInfo.kitchenTypeList.size()) {
			value.kitchenType = mAuthPlaceInfo.kitchenTypeList.get(selIndex).key;
		}
		value.comment = ui_btn_sf_remarks_info.getText().toString();
		value.attachmentList = mAuthPlaceInfo.attachmentList;
		
		
		AuthSubTypeSetInfo params = new AuthSubTypeSetInfo();
		params.areaInfo = value;
		params.identificateType = AuthSubType.PLACE.getmType();
		
		ApiClient.setAuthSubType(this, params, new AuthPlaceSetInfoCallback(this));
		
	}

	/**
	 * On success, shows a message, returns RESULT_OK to the caller and closes the screen; any
	 * exception in those steps is only logged.
	 */
	public class AuthPlaceSetInfoCallback extends ApiUICallback {
		public AuthPlaceSetInfoCallback(Context context) {
			super(context);
		}

		@Override
		public void onSuccess(ApiResponse response, Object resultCode, Object data) {
			super.onSuccess(response, resultCode, data);
			if (isFinishing()) {
				return;
			}
			try {
				showSuccessMessage("保存成功");
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			} catch (Exception e) {
				Logger.debug(TAG, e.toString());
			}
		}
	}

	/**
	 * Checks the type choice before the images; only a null list fails, so an empty list passes.
	 */
	private boolean validateInput() {
		if (selIndex < 0) {
			showWarningMessage("请选择厨房类型");
			return false;
		} else if (mAuthPlaceInfo.attachmentList == null) {
			showWarningMessage("请上场所设施照片");
			return false;
		}
		return true;
	}
}
