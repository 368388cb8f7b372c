/*
 * Loads one authentication subtype's details, lets the user pick an operating mode, edit a remark
 * and manage attached images, then submits them. onCreate reads the subtype from the launching
 * intent and fetches it. The callback keeps a HEALTH result in mAuthHealthInfo, and setData fills
 * the views and wires the click listeners only when changes are allowed. Remarks and images are
 * edited in child activities whose results return through onActivityResult and update both the
 * views and mAuthHealthInfo. Submitting validates the selection and attachments, builds the
 * request from that shared state and, on success, closes with RESULT_OK.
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
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.PictureType;
import com.dorsarex.model.InputParams;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common.ValueInputActivity;

import java.util.List;

public class HealthCertificateActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = "HealthCertificateActivity";
	@InjectView(R.id.ui_hc_way_info)
	TextView ui_hc_way_info;

	@InjectView(R.id.ui_hc_remarks_info)
	TextView ui_hc_remarks_info;

	@InjectView(R.id.ui_hc_upload_img_info)
	TextView tvImageCount;

	/**
	 * Model returned by the fetch; it stays null until the callback runs, and validation,
	 * submission and the image button all read from it.
	 */
	AuthHealthInfo mAuthHealthInfo;

	private static final int REQUEST_FOR_REMARKS = 200;
	private static final int REQUEST_FOR_IMAGE_UPLOAD = 201;

	/**
	 * Labels shown in the choice dialog, taken from the model; their positions are the indexes
	 * stored in selIndex.
	 */
	private String[] slertStr;

	private AlertDialog selectDialog = null;
	/**
	 * -1 means nothing is chosen, which validateInput rejects.
	 */
	private int selIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_certificate);
		ButterKnife.inject(this);
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra gives -1, so no request is made and the screen keeps no data and no
			// listeners.
			int auth_type = intent.getIntExtra("auth_subtype", -1);
			if (auth_type != -1)
				getHealthInfo(auth_type);
		}
	}

	/**
	 * Called by the single-choice dialog with the tapped position; it closes the dialog, shows
	 * that label and keeps the index for submitInfo.
	 */
	final void doAction(int index) {
		if (slertStr != null) {
			if (selectDialog != null && selectDialog.isShowing()) {
				selectDialog.dismiss();
			}
			ui_hc_way_info.setText(slertStr[index]);
			selIndex = index;
		}
	}

	/**
	 * For example, three images give "(3)" followed by the unit character; a null list reads as
	 * zero.
	 */
	private String getCountText(List<RemoteImageItem> attachmentList) {
		if (attachmentList != null) {
			return "(" + attachmentList.size() + ")" + "张";
		} else {
			return "(0)" + "张";
		}
	}

	private void getHealthInfo(int type) {
		ApiClient.getAuthSubType(this, type, new ApiUICallback(this) {
			@Override
			public void onSuccess(ApiResponse response, Object bindToken, Object requestParam) {
				super.onSuccess(response, bindToken, requestParam);
				// Skips view updates when the response arrives after the activity has started
				// finishing.
				if (!HealthCertificateActivity.this.isFinishing()) {
					// The result is read from requestParam, not from response; any other type or
					// subtype is ignored.
					if (requestParam instanceof AuthSubTypeInfo) {
						AuthSubTypeInfo dataInfo = (AuthSubTypeInfo) requestParam;
						if (dataInfo.getAuthSubType() == AuthSubType.HEALTH) {
							mAuthHealthInfo = dataInfo.healthInfo;
							setData();
						}
					}
				}
			}
		});
	}

	final void setData() {
		if (mAuthHealthInfo != null) {
			// Listeners, including the submit one, are attached only here, so a record that cannot
			// be modified leaves all four buttons without handlers and the submit button disabled.
			if (mAuthHealthInfo.canModify) {
				setListener();
			} else {
				findViewById(R.id.ui_btn_sf_submit).setEnabled(false);
			}
			slertStr = mAuthHealthInfo.getSelectArr();
			selIndex = mAuthHealthInfo.getCurrentSelectIndex();
			ui_hc_way_info.setText(mAuthHealthInfo.getCurrentSelectText());
			tvImageCount.setText(getCountText(mAuthHealthInfo.attachmentList));
			ui_hc_remarks_info.setText(mAuthHealthInfo.comment);
		}
	}

	private void setListener() {
		findViewById(R.id.ui_btn_hc_way).setOnClickListener(this);
		findViewById(R.id.ui_btn_hc_remarks).setOnClickListener(this);
		findViewById(R.id.ui_btn_hc_upload_img).setOnClickListener(this);
		findViewById(R.id.ui_btn_sf_submit).setOnClickListener(this);
	}

	/**
	 * Static, with an explicit activity reference. It acts only while the activity is not
	 * finishing: it shows a message, sets RESULT_OK and closes. Any exception from those steps is
	 * logged and dropped.
	 */
	public static class AuthHealthSetInfoCallback extends ApiUICallback {
		final HealthCertificateActivity activity;

		public AuthHealthSetInfoCallback(HealthCertificateActivity activity, Context context) {
			super(context);
			this.activity = activity;
		}

		@Override
		public void onSuccess(ApiResponse response, Object bindToken, Object requestParam) {
			super.onSuccess(response, bindToken, requestParam);
			if (!activity.isFinishing()) {
				try {
					activity.showSuccessMessage("保存成功");
					Intent resultIntent = new Intent();
					activity.setResult(RESULT_OK, resultIntent);
					activity.finish();
				} catch (Exception e) {
					Logger.debug(TAG, e.toString());
				}
			}
		}
	}

	private void submitInfo() {
		AuthHealthSetInfo info = new AuthHealthSetInfo();
		// Only an in-range index copies the chosen entry's key; otherwise bussinessTime stays
		// unset. selIndex is non-negative here because onClick runs validateInput first.
		if (mAuthHealthInfo.bussinessTimeList != null
				&& selIndex < mAuthHealthInfo.bussinessTimeList.size()) {
			info.bussinessTime = mAuthHealthInfo.bussinessTimeList.get(selIndex).key;
		}
		info.verifyId = mAuthHealthInfo.verifyId;
		// The comment is taken from the displayed text, which onActivityResult keeps in step with
		// the model.
		info.comment = ui_hc_remarks_info.getText().toString();
		info.attachmentList = mAuthHealthInfo.attachmentList;
		AuthSubTypeSetInfo submitInfo = new AuthSubTypeSetInfo();
		submitInfo.identificateType = AuthSubType.HEALTH.getmType();
		submitInfo.healthInfo = info;
		ApiClient.setAuthSubType(this, submitInfo, new AuthHealthSetInfoCallback(this, this));
	}

	/**
	 * Checks run in order and stop at the first failure, showing its warning; an empty but
	 * non-null attachment list passes.
	 */
	private boolean validateInput() {
		if (selIndex < 0) {
			showWarningMessage("请选择经营方式");
			return false;
		} else if (mAuthHealthInfo.attachmentList == null) {
			showWarningMessage("请上传健康证");
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK change nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_FOR_REMARKS) {
				String bulletin = data.getStringExtra("value");
				if (mAuthHealthInfo != null) {
					mAuthHealthInfo.comment = bulletin;
				}
				ui_hc_remarks_info.setText(bulletin);
			} else if (requestCode == REQUEST_FOR_IMAGE_UPLOAD) {
				String intentInfo = data.getStringExtra("intent_putExtra_key");
				if (intentInfo != null) {
					// The child returns JSON of the same params type it was given, and only its
					// attachment list is used.
					ImageUploadParams params = JSON.parseObject(intentInfo, ImageUploadParams.class);
					tvImageCount.setText(getCountText(params.attachmentList));
					if (mAuthHealthInfo != null) {
						mAuthHealthInfo.attachmentList = params.attachmentList;
					}
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Created on every click; only the remarks and image cases fill and use it.
		Intent toint = new Intent();
		switch (v.getId()) {
		case R.id.ui_btn_sf_submit:
			if (validateInput()) {
				submitInfo();
			}
			break;
		case R.id.ui_btn_hc_remarks:
			toint.setClass(this, ValueInputActivity.class);
			toint.putExtra("value", ui_hc_remarks_info.getText().toString());
			toint.putExtra("title", "备注");
			// The input screen receives these length limits of 0 to 43 through the JSON params.
			InputParams params = new InputParams("填写0-43字的备注", null);
			params.minLength = 0;
			params.maxLength = 43;
			toint.putExtra("input_params", JSON.toJSONString(params));
			this.startActivityForResult(toint, REQUEST_FOR_REMARKS);
			break;
		case R.id.ui_btn_hc_way:
			if (slertStr != null && slertStr.length > 0) {
				// The dialog is built on the first tap and reused afterwards; its checked item
				// starts at the selIndex of that moment and then follows the user's taps.
				if (selectDialog == null) {
					selectDialog = new AlertDialog.Builder(this).setTitle("请选择")
							.setSingleChoiceItems(slertStr, selIndex, new android.content.DialogInterface.OnClickListener() {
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
		case R.id.ui_btn_hc_upload_img:
			// Sends the current image limits and list as JSON under the same key that
			// onActivityResult reads back.
			toint.setClass(this, ImageUploadActivity.class);
			ImageUploadParams image = new ImageUploadParams();
			image.minImageCount = mAuthHealthInfo.minPicNum;
			image.maxImageCount = mAuthHealthInfo.maxPicNum;
			image.attachmentBizTypeEnum = PictureType.HEALTHCERTIFICATE;
			image.attachmentList = mAuthHealthInfo.attachmentList;
			toint.putExtra("intent_putExtra_key", JSON.toJSONString(image));
			// Editability follows canModify, and is true when the model is null.
			toint.putExtra("is_editable", mAuthHealthInfo == null ? true : mAuthHealthInfo.canModify);
			this.startActivityForResult(toint, REQUEST_FOR_IMAGE_UPLOAD);
			break;
		}
	}
}
