/*
 * Collects a complaint about an order and submits it: a reason type picked from a server-loaded
 * list, a written explanation and up to three images. onCreate binds the views, wires the
 * listeners and requests the complaint form through ApiClient with a ComplaintReasonCallback. The
 * submit button runs validateInput and, if it passes, starts a ComplaintSubmitTask.
 * preprocessImages must run before uploadLocalFiles, because it fills imageItems. It re-encodes
 * uncropped local images into new JPEG files. uploadLocalFiles then uploads each local image in
 * turn, blocking the calling thread on a per-file CountDownLatch carried in an ImageUploadHolder.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.upload.ApiUploadProxy;
import com.dorsarex.api.upload.entity.ApiUploadParams;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.PictureType;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.OrderModel.ComplaintReasonInfo;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common.ImageEditActivity;
import com.dorsarex.ui.common2.PhotoPicker;
import com.dorsarex.util.BitmapUtil;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.FileUtils;
import com.dorsarex.widget.CustomMoreExplanationView;
import com.dorsarex.widget.ExplanationListener;
import com.dorsarex.widget.ImageActionListener2;
import com.dorsarex.widget.OrderQuitImageContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 订单投诉
 */

public class ComplaintReportActivity extends AppBaseActivity implements
		View.OnClickListener, ExplanationListener, ImageActionListener2 {

	@InjectView(R.id.actionbar_right_text_btn)
	TextView tvSubmit;
	@InjectView(R.id.ui_aafm_edittext)
	CustomMoreExplanationView customMoreExplanationView;
	@InjectView(R.id.ui_tv_acr_ComplaintReport_type)
	TextView tvComplaintReportType;
	@InjectView(R.id.ui_component_aafd_image_edit)
	OrderQuitImageContainer oederQuitImageContainer;

	/**
	 * Set by onExplanationChanged and true only while the explanation has at least 10 characters.
	 */
	private boolean explanationValid = false;
	/**
	 * Becomes true once selectComplaintType runs and is never reset in this class.
	 */
	private boolean typeSelected = false;
	/**
	 * Key of the reason entry whose label matched the picked name, and 0 until a match is found.
	 */
	int complaintTypeId;
	String explanation = null;
	String orderId;
	/**
	 * Labels offered in the reason dialog, indexed by the position that selectComplaintType
	 * receives.
	 */
	String[] reasonTypeNames = null;
	ComplaintReasonInfo reasonInfo = null;
	ArrayList<Long> selectedIds = new ArrayList<Long>();
	/**
	 * Snapshot of the container's items taken in preprocessImages. It holds local ImageItem
	 * entries, and replaceRemoteImage swaps some of them for RemoteImageItem objects, hence the
	 * Object element type.
	 */
	List<Object> imageItems;

	/**
	 * Copies the array element by element into a list, because the container takes a List; an
	 * empty array adds an empty list.
	 */
	void addImageUrls(String[] files) {
		List<String> imgUrls = new ArrayList<String>();
		for (int i = 0; i < files.length; i++) {
			imgUrls.add(files[i]);
		}
		this.oederQuitImageContainer.addImagePaths(imgUrls);
	}

	private void initViews() {
		findViewById(R.id.ui_rl_acr_complaint_report).setOnClickListener(this);
		findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_tv_title))
				.setText(R.string.title_activity_complaint_report);
		tvSubmit.setText(R.string.submit);
		tvSubmit.setOnClickListener(this);
		// The 200 limit pairs with the 10-character minimum checked through explanationValid.
		customMoreExplanationView.setMaxInputSize(200);
		customMoreExplanationView.setOnReturnContentListener(this);

		oederQuitImageContainer.setEditListener(this);
		// Three visible images matches the 3 used in onClear to compute how many more may be
		// picked.
		oederQuitImageContainer.maxVisibleCount = 3;

	}

	/**
	 * Checks the fields in a fixed order and shows only the first failing message. The order is
	 * type, then an empty explanation, then a short one. For example, with a type chosen and a
	 * 9-character explanation, the length message is shown and false is returned.
	 */
	private boolean validateInput() {
		boolean valid = false;
		if (!typeSelected) {
			ContextTools.showBaseMessage(ComplaintReportActivity.this,
					2, "请选择投诉类型");
		} else {
			Log.i("ComplaintReportActivity", "" + explanation);
			if (explanation == null || explanation.length() == 0) {
				ContextTools.showBaseMessage(ComplaintReportActivity.this,
						2, "请填写更多说明");
			} else if (!explanationValid) {
				ContextTools.showBaseMessage(ComplaintReportActivity.this,
						2, "更多说明需10-200字范围");
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * 图片预处理
	 */
	final void preprocessImages() {
		Logger.debug("ComplaintReportActivity",
				"<======================preprocessImageForUpload");
		// Later code reads this same list, so items re-pointed here are the ones that get
		// uploaded.
		imageItems = oederQuitImageContainer.getAllImageItems();

		DorsarexSellerApp dorsarexSellerApp = (DorsarexSellerApp) getApplication();

		for (int i = 0, count = imageItems.size(); i < count; i++) {
			Object object = imageItems.get(i);
			if (object instanceof ImageItem) {
				ImageItem imageItem = (ImageItem) object;
				// Only images not yet processed are re-encoded, and setting isCropped below keeps
				// a second submit from encoding them again.
				if (!imageItem.isCropped) {
					// Each copy gets a fresh name under the app's image store path, so the source
					// file is left untouched.
					String randFileName = FileUtils.newGoodsFileName();
					String storedPath = dorsarexSellerApp.getImageStorePath()
							+ randFileName;

					Bitmap cropBmp = BitmapUtil
							.decodeFileSafe(imageItem.storedPath);

					BitmapUtil.saveJpeg(cropBmp, storedPath);
					// The bitmap is recycled right after saving so only one decoded image is held
					// in memory at a time.
					BitmapUtil.recycleBitmap(cropBmp);

					// The item now points at the new JPEG, which is the file uploadLocalFiles
					// sends.
					imageItem.storedPath = storedPath;
					imageItem.isCropped = true;
				}
			}
		}
		Logger.debug("ComplaintReportActivity",
				"======================>preprocessImageForUpload");
	}

	/**
	 * 上传本地文件
	 */
	final void uploadLocalFiles() {
		Logger.debug("ComplaintReportActivity",
				"<======================uploadLocalFiles");
		// The count is read once; replaceRemoteImage only replaces entries in place, so the size
		// stays the same during the loop.
		int count = imageItems.size();

		for (int i = 0; i < count; i++) {
			Object object = imageItems.get(i);
			if (object instanceof ImageItem) {
				ApiUploadParams apiUploadParams = new ApiUploadParams();

				apiUploadParams.bizType = PictureType.COMPLAINT.getCode();

				ImageItem imageItem = (ImageItem) object;
				apiUploadParams.description = imageItem.desc;
				apiUploadParams.isMain = imageItem.isMain;

				File file = new File(imageItem.storedPath);

				// One latch per file goes to the upload as its request context inside
				// ImageUploadHolder. await below returns only once the latch is counted down, so
				// the files upload strictly one after another.
				CountDownLatch remoteResponse = new CountDownLatch(1);
				ImageUploadHolder imageUploadHolder = new ImageUploadHolder(
						imageItem, remoteResponse);

				ApiUploadProxy
						.build(ComplaintReportActivity.this, apiUploadParams)
						.reqContext(imageUploadHolder)
						.addListener(
								new ComplaintUploadListener(
										ComplaintReportActivity.this))
						.uploadFile(file);

				// await data
				// 每次只取一个文件进行等待
				try {
					// An interruption or other failure while waiting is swallowed, and the loop
					// moves on to the next image.
					remoteResponse.await();
				} catch (Exception e) {
					// ignore
				}
			}
		}
		Logger.debug("ComplaintReportActivity",
				"======================>uploadLocalFiles");
	}

	// 隐藏软键盘
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the focused view's window token, so nothing happens when
		// no view has focus.
		View v = this.getCurrentFocus();
		// 隐藏软键盘
		if (null != v) {
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	// 选择投诉原因
	public void selectComplaintType(int index) {
		// Searches reasonTypeList for entries whose value equals the chosen label and takes the
		// key. If several match, the last one wins. If none match, complaintTypeId keeps its
		// previous value. For example, picking index 1 of labels [A, B] stores the key of the
		// entry whose value is B.
		for (int i = 0; i < reasonInfo.reasonTypeList.size(); i++) {
			if (reasonInfo.reasonTypeList.get(i).value
					.equals(reasonTypeNames[index])) {
				complaintTypeId = reasonInfo.reasonTypeList.get(i).key;
			}
		}
		tvComplaintReportType.setText(reasonTypeNames[index]);
		typeSelected = true;
		Logger.debug("ComplaintReportActivity", "==============type = "
				+ complaintTypeId + " typeArr[index] = "
				+ reasonTypeNames[index] + " typeFlag = " + typeSelected);

	}

	@Override
	public void onLocalImageChosen(ImageItem imageItem) {
		// 编辑本地图片
		Intent intent = new Intent(
				ComplaintReportActivity.this.getApplicationContext(),
				ImageEditActivity.class);
		// The item travels as JSON under "data". Request code 400 routes the edited result back
		// into onActivityResult.
		String imageItemStr = JSON.toJSONString(imageItem);
		Logger.debug("ComplaintReportActivity", "本地图片");
		Logger.debug("ComplaintReportActivity", imageItemStr);
		intent.putExtra("isOrderQuit", true);// 判断是否为订单退款编辑图片
		intent.putExtra("data", imageItemStr);
		startActivityForResult(intent, 400);
	}

	@Override
	public void onRemoteImageChosen(RemoteImageItem remoteImageItem) {
		// 编辑远端图片
		Logger.debug("ComplaintReportActivity",
				"doEditRemoteImage" + remoteImageItem.id.toString() + " "
						+ remoteImageItem.url);
		Logger.debug("ComplaintReportActivity", "网络图片");
		Logger.debug("ComplaintReportActivity",
				JSON.toJSONString(remoteImageItem));
		Intent intent = new Intent(ComplaintReportActivity.this,
				ImageEditActivity.class);
		intent.putExtra("isOrderQuit", true);// 判断是否为订单退款编辑图片
		// Remote images use the "remote_data" key, which onActivityResult checks only when "data"
		// is absent or empty.
		intent.putExtra("remote_data", JSON.toJSONString(remoteImageItem));
		startActivityForResult(intent, 400);
	}

	public void replaceRemoteImage(RemoteImageItem remoteImageItem,
			String remoteUrl) {
		Boolean is_delete_success = true;
		// Locks the shared list so this swap does not interleave with other code synchronizing on
		// imageItems. The list must already be set by preprocessImages.
		synchronized (imageItems) {
			for (int i = 0, count = imageItems.size(); i < count; i++) {
				Object object = imageItems.get(i);
				if (object instanceof ImageItem) {
					ImageItem imageItem = (ImageItem) object;
					// Only the first local item whose stored path equals the given URL is marked
					// uploaded and replaced in its slot. When none matches, the list is unchanged.
					if (imageItem.storedPath.equals(remoteUrl)) {
						imageItem.setFileUploaded(true);
						imageItems.set(i, remoteImageItem);
						return;
					}
				}
			}
		}
	}

	

	@Override
	public void onClear() {
		// Free slots are 3 minus the current image count. For example, with 1 image the picker
		// allows 2 more, and with 3 images no picker opens.
		int remain = 3
				- oederQuitImageContainer.getAllImageItems().size();

		// 跳转到图片选择界面
		if (remain > 0)
			PhotoPicker.startPicker(ComplaintReportActivity.this, remain,
					new ComplaintPhotoCaptureListener(
							ComplaintReportActivity.this),
					new ComplaintPhotoUrlsListener(
							ComplaintReportActivity.this));
	}

	@Override
	public void onExplanationChanged(String info) {
		explanation = info;
		// A null text or one shorter than 10 characters marks the explanation invalid. For
		// example, a 10-character text is valid and a 9-character text is not.
		if (explanation != null && explanation.length() >= 10) {
			explanationValid = true;
		} else {
			explanationValid = false;
		}
		Log.i("ComplaintReportActivity", "" + explanation);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 400:// 编辑图片
					// 回调处理
					String localImgData = data.getExtras().getString("data");
					if (localImgData != null && localImgData.length() > 0) {
						ImageItem result = JSON.parseObject(localImgData,
								ImageItem.class);
						if (result != null) {
							oederQuitImageContainer.updateImageItem(result);
						}
					} else {
						String remoteImgData = data.getStringExtra("remote_data");
						if (remoteImgData != null && remoteImgData.length() > 0) {
							RemoteImageItem result2 = JSON.parseObject(
									remoteImgData, RemoteImageItem.class);
							// An edited remote image flagged as deleted is removed from the
							// container; otherwise its entry is updated.
							if (result2.isDeleted()) {
								oederQuitImageContainer.removeRemoteItem(result2);
							} else {
								oederQuitImageContainer.updateRemoteItem(result2);
							}

						}
					}
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_btn_back:
			finish();
			break;
		case R.id.actionbar_right_text_btn:
			// Submission starts only after validation, and the keyboard is hidden first.
			if (validateInput()) {
				hideKeyboard();
				new ComplaintSubmitTask(ComplaintReportActivity.this)
						.execute(null, null, null);
			}
			break;
		case R.id.ui_rl_acr_complaint_report:
			// The picker opens only once reason names have been loaded and at least one exists.
			if (reasonTypeNames != null && reasonTypeNames.length > 0) {
				new AlertDialog.Builder(this)
						.setTitle("请选择")
						.setItems(reasonTypeNames,
								new ComplaintItemClickListener(ComplaintReportActivity.this))
						.show();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingMessage = "请等待...";
		setContentView(R.layout.activity_complaint_report);
		ButterKnife.inject(this);
		initViews();
		// The order being complained about comes from the launching intent.
		orderId = getIntent()
				.getStringExtra("key_intent_order_id");
		// 加载投诉表单数据
		ApiClient.getComplaintForm(ComplaintReportActivity.this,
				new ComplaintReasonCallback(ComplaintReportActivity.this, ComplaintReportActivity.this));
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
