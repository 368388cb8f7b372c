/*
 * Lets a seller view and submit real-name verification: an ID card number plus three photos (card
 * front, card back and a hand-held card photo), one per container. onCreate reads the
 * "auth_subtype" extra and fetches the existing record. setData fills the form and attaches the
 * click and photo-picker listeners only when the record can be modified. Submitting validates the
 * input, then a background task gathers the three containers' items into listImagesItem, uploads
 * each local image one at a time, and swaps each uploaded entry for its remote counterpart. Once
 * no local entries remain, or none existed, submitInfo sends the form, and a success response
 * finishes the activity with RESULT_OK.
 */
package com.dorsarex.ui.authentication;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.api.upload.ApiUploadProxy;
import com.dorsarex.api.upload.entity.ApiUploadParams;
import com.dorsarex.api.upload.entity.RespFileInfo;
import com.dorsarex.api.upload.entity.UploadResponse;
import com.dorsarex.api.upload.listener.FileUploadListener;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.PictureType;
import com.dorsarex.record.model.RecordBean;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.CharFilterWatcher;
import com.dorsarex.ui.common2.PhotoCaptureCallback;
import com.dorsarex.ui.common2.PhotoPicker;
import com.dorsarex.ui.common2.PhotoUrlsCallback;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.ImageActionListener;
import com.dorsarex.widget.ImageEditContainer;
import com.dorsarex.widget.ImageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class TrueNameAuthActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.tv_true_name)
	TextView tvTrueName;
	@InjectView(R.id.et_id_card_number)
	EditText etIdCardNumber;
	@InjectView(R.id.lay_image1)
	ImageEditContainer frontImageContainer;
	@InjectView(R.id.lay_image2)
	ImageEditContainer backImageContainer;
	@InjectView(R.id.lay_image3)
	ImageEditContainer handHeldImageContainer;

	/**
	 * Stays null unless the fetch returns a REAL_NAME subtype. submitInfo reads its verifyId; the
	 * submit listener is only attached by setData once this is non-null.
	 */
	AuthRealNameInfo realNameInfo;

	/**
	 * Holds the items of all three containers in front, back, hand-held order. Each entry is
	 * either a local ImageItem awaiting upload or a RemoteImageItem, and entries are replaced in
	 * place as uploads succeed. preprocessImageForUpload rebuilds it on each submission.
	 */
	private List<Object> listImagesItem;

	static final String TAG = "TrueNameAuthActivity";

	/**
	 * 将路径转变成ImageItem
	 *
	 * @param path
	 *            照片所在的路径
	 */
	final void doAddImagesToContainer(String[] path, final int position) {
		List<String> ImagePath = new ArrayList<String>();
		for (int j = 0; j < path.length; j++) {
			ImagePath.add(path[j]);
		}

		// Position selects the container: 0 is front, 1 is back and 2 is hand-held. Any other
		// value drops the paths without effect.
		switch (position) {
			case 0:
				frontImageContainer.addImages(ImagePath);
				break;
			case 1:
				backImageContainer.addImages(ImagePath);
				break;
			case 2:
				handHeldImageContainer.addImages(ImagePath);
				break;
		}

	}

	private void getRealNameInfo(int subType) {
		ApiClient.getAuthSubType(this, subType, new ApiUICallback(this) {
			@Override
			public void onSuccess(ApiResponse resp, Object paramObject, Object data) {
				super.onSuccess(resp, paramObject, data);
				// Results that arrive after the activity starts finishing, or that carry another
				// subtype, are ignored, leaving realNameInfo null and no listeners attached.
				if (!isFinishing() && data instanceof AuthSubTypeInfo) {
					AuthSubTypeInfo authSubTypeInfo = (AuthSubTypeInfo) data;
					if (authSubTypeInfo.getAuthSubType() == AuthSubType.REAL_NAME) {
						realNameInfo = authSubTypeInfo.verifiedInfo;
						setData();
					}
				}

			}
		});
	}

	private void initUI() {
		etIdCardNumber.addTextChangedListener(new CharFilterWatcher(this, 0, 2));

		// Each container holds a single photo, matching the one-photo-per-side check in
		// validateInput.
		frontImageContainer.maxCount = 1;
		backImageContainer.maxCount = 1;
		handHeldImageContainer.maxCount = 1;
		frontImageContainer.setType(ImageType.TYPE_FOR_AUTH);
		backImageContainer.setType(ImageType.TYPE_FOR_AUTH);
		handHeldImageContainer.setType(ImageType.TYPE_FOR_AUTH);
	}

	/**
	 * 图片预处理. 图片分成两类: 网络图像和本地图像
	 */
	final void preprocessImageForUpload() {
		listImagesItem = new ArrayList<Object>();
		listImagesItem.addAll(frontImageContainer.getAllImageItems());
		listImagesItem.addAll(backImageContainer.getAllImageItems());
		listImagesItem.addAll(handHeldImageContainer.getAllImageItems());
	}

	final void setData() {
		if (realNameInfo != null) {
			// Listeners are attached only here, so a record that cannot be modified keeps the
			// submit button disabled and the example link inert.
			if (realNameInfo.canModify) {
				setListener();
			} else {
				etIdCardNumber.setEnabled(false);
				findViewById(R.id.btn_submit).setEnabled(false);
			}

			frontImageContainer.setEditable(realNameInfo.canModify);
			backImageContainer.setEditable(realNameInfo.canModify);
			handHeldImageContainer.setEditable(realNameInfo.canModify);


			tvTrueName.setText(realNameInfo.realName);
			etIdCardNumber.setText(realNameInfo.idCard);
			if (realNameInfo.attachmentList != null) {
				int num = realNameInfo.attachmentList.size();
				// Attachments map by index to front, back and hand-held. With two entries, for
				// example, index 0 goes to front, index 1 goes to back, and the hand-held
				// container stays empty; entries past the third are not shown.
				if (num != 0){
					frontImageContainer.addRemoteImage(realNameInfo.attachmentList.get(0));
					if (num >= 2)
						backImageContainer.addRemoteImage(realNameInfo.attachmentList.get(1));
					if (num >= 3)
						handHeldImageContainer.addRemoteImage(realNameInfo.attachmentList.get(2));
				}
			}
		}
	}

	private void setListener() {
		findViewById(R.id.lay_check_the_case).setOnClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);

		frontImageContainer.setEditListener(new ImageActionListener() {
			@Override
			public void doAddImage() {
				// A camera capture gives a URI whose path is used directly, while gallery picks
				// are resolved to file paths through getRealPathFromURI; both are added to
				// container 0.
				PhotoPicker.startPicker(TrueNameAuthActivity.this, 1, new PhotoCaptureCallback(){
					@Override
					public void onPhotoCaptureUrl(Uri photoUri) {
						String[] s = { photoUri.getPath() };
						doAddImagesToContainer(s, 0);
					}
				}, new PhotoUrlsCallback(){
					@Override
					public void onPhotoUrls(Uri[] uris) {
						String[] path = new String[uris.length];
						for (int i=0; i<uris.length; ++i) {
							path[i] = getRealPathFromURI(uris[i]);
						}
						doAddImagesToContainer(path, 0);
					}
				});
			}

			@Override
			public void doEditLocalImage(ImageItem imageItem) {
			}

			@Override
			public void doEditRemoteImage(RemoteImageItem imageItem) {
			}
		});
		backImageContainer.setEditListener(new ImageActionListener() {
			@Override
			public void doAddImage() {
				// Same flow as the front container, targeting container 1.
				PhotoPicker.startPicker(TrueNameAuthActivity.this, 1, new PhotoCaptureCallback(){
					@Override
					public void onPhotoCaptureUrl(Uri photoUri) {
						String[] s = { photoUri.getPath() };
						doAddImagesToContainer(s, 1);
					}
				}, new PhotoUrlsCallback(){
					@Override
					public void onPhotoUrls(Uri[] uris) {
						String[] path = new String[uris.length];
						for (int i=0; i<uris.length; ++i) {
							path[i] = getRealPathFromURI(uris[i]);
						}
						doAddImagesToContainer(path, 1);
					}
				});
			}

			@Override
			public void doEditLocalImage(ImageItem imageItem) {
			}

			@Override
			public void doEditRemoteImage(RemoteImageItem imageItem) {
			}
		});
		handHeldImageContainer.setEditListener(new ImageActionListener() {
			@Override
			public void doAddImage() {
				// Same flow as the front container, targeting container 2.
				PhotoPicker.startPicker(TrueNameAuthActivity.this, 1, new PhotoCaptureCallback(){
					@Override
					public void onPhotoCaptureUrl(Uri photoUri) {
						String[] s = { photoUri.getPath() };
						doAddImagesToContainer(s, 2);
					}
				}, new PhotoUrlsCallback(){
					@Override
					public void onPhotoUrls(Uri[] uris) {
						String[] path = new String[uris.length];
						for (int i=0; i<uris.length; ++i) {
							path[i] = getRealPathFromURI(uris[i]);
						}
						doAddImagesToContainer(path, 2);
					}
				});
			}

			@Override
			public void doEditLocalImage(ImageItem imageItem) {
			}

			@Override
			public void doEditRemoteImage(RemoteImageItem imageItem) {
			}
		});
	}

	private void submitInfo() {

		AuthRealNameSetInfo authRealNameSetInfo = new AuthRealNameSetInfo();
		authRealNameSetInfo.verifyId = realNameInfo.verifyId;
		authRealNameSetInfo.idCard = etIdCardNumber.getText().toString();
		// filterRemoteImages keeps only remote images, so this must run after every local item in
		// listImagesItem has been replaced by its uploaded counterpart.
		authRealNameSetInfo.attachmentList = OrderUiUtils.filterRemoteImages(listImagesItem);
		AuthSubTypeSetInfo authSubTypeSetInfo = new AuthSubTypeSetInfo();
		authSubTypeSetInfo.identificateType = AuthSubType.REAL_NAME.getmType();
		authSubTypeSetInfo.verifiedInfo = authRealNameSetInfo;

		// submitInfo is reached either from uploadLocalFiles on the task's worker thread or from
		// updateImageItemUploadStatus after the last upload succeeds.
		ApiClient.setAuthSubType(this, authSubTypeSetInfo, new AuthRealNameSetInfoCallback(this, this));
	}

	/**
	 * 处理本地存储图片的上传.
	 *
	 */
	final void uploadLocalFiles() {
		boolean isLocalFiles = false;
		// Uploads happen one at a time. Each local item starts an upload, and the loop blocks on a
		// one-count latch until FileUploadCallback counts it down on success or error. This
		// blocking is why the method runs from PictureUploadTask.doInBackground.
		for (int i = 0; i < listImagesItem.size(); ++i) {
			Object imageObj = listImagesItem.get(i);
			if (imageObj instanceof ImageItem) {
				isLocalFiles = true;
				ApiUploadParams upParams = new ApiUploadParams();
				upParams.bizType = PictureType.REALNAMECERTIFICATE.getCode();
				upParams.bizId = 0L;
				ImageItem image = (ImageItem) imageObj;
				File file = new File(image.storedPath);

				CountDownLatch countDownLatch = new CountDownLatch(1);
				// The context object carries the item and the latch to the callback, which uses
				// the item's storedPath to find the list entry to replace.
				FileUploadReqContextObject obj = new FileUploadReqContextObject(image, countDownLatch);

				ApiUploadProxy proxy = ApiUploadProxy.build(this, upParams).reqContext(obj);
				proxy.addListener(new FileUploadCallback(this)).uploadFile(file);

				// 同步等待该文件上传完成.
				try {
					countDownLatch.await();
				} catch (Exception e) {
				}
			}
		}
		// When every item was already remote, no upload callback will call submitInfo, so it is
		// called here. Otherwise submission is left to updateImageItemUploadStatus.
		if (isLocalFiles == false) {
			// 没有本地文件需要上传. 直接提交表单
			Logger.debug(TAG, "no file to upload ,call submitForm directly");
			submitInfo();
		}
	}

	/**
	 * 上传图片的异步任务.
	 */
	static class PictureUploadTask extends AsyncTask<Void, Void, Boolean> {

		final TrueNameAuthActivity activity;

		PictureUploadTask(TrueNameAuthActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			Logger.debug(TAG, "<======================doInBackground");
			final Long nowTime = System.currentTimeMillis();
			// The list must be built before uploadLocalFiles, which iterates and blocks over it.
			activity.preprocessImageForUpload();
			activity.uploadLocalFiles();
			Long spendTime = System.currentTimeMillis() - nowTime;
			Logger.debug(TAG, "======================>doInBackground cost = " + spendTime);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Logger.debug(TAG, "<======================onPostExecute");
			activity.hideLoadingDialog();
			Logger.debug(TAG, "======================>onPostExecute");
			return;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showLoadingDialog();
			Logger.debug(TAG, "======================>onPreExecute");
		}

	}

	/** 判断填写的信息 */
	private boolean validateInput() {
		// Checks run in order and stop at the first failure, so only one warning is shown: empty
		// ID number first, then a missing front, back or hand-held photo.
		if (TextUtils.isEmpty(etIdCardNumber.getText().toString())) {
			showWarningMessage("请填写身份证号");
			return false;
		} else if (frontImageContainer.getAllImageItems().size() == 0) {
			showWarningMessage("请添加身份证正面照片");
			return false;
		} else if (backImageContainer.getAllImageItems().size() == 0) {
			showWarningMessage("请添加身份证反面照片");
			return false;
		} else if (handHeldImageContainer.getAllImageItems().size() == 0) {
			showWarningMessage("请添加手持身份证照片");
			return false;
		}

		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				if (validateInput()) {
					// Each press that passes validation starts a new upload task.
					new PictureUploadTask(this).execute(null, null, null);
				}
				break;
			case R.id.lay_check_the_case:
				// The example page opens only when a record with a non-empty example URL has
				// loaded.
				if (realNameInfo != null && !TextUtils.isEmpty(realNameInfo.verifiedExampleUrl)){
					ContextTools.goToWebViewWithShare(this, realNameInfo.verifiedExampleUrl, (RecordBean) null);
				}
				break;
			default:
				break;
		}
	}

	public void updateImageItemUploadStatus(RemoteImageItem remoteImageItem,
	                                        String filepath) {

		// Replaces only the first local item whose storedPath equals filepath, marking it uploaded
		// before the swap. An unmatched path changes nothing.
		synchronized (listImagesItem) {
			// 将<filepath, String>的更新成<remoteImagesItem>
			for (int i = 0; i < listImagesItem.size(); ++i) {

				Object obj = listImagesItem.get(i);
				if (obj instanceof ImageItem) {
					ImageItem imageItem = (ImageItem) obj;
					if (imageItem.storedPath.equals(filepath)) {
						imageItem.setFileUploaded(true);
						listImagesItem.set(i, remoteImageItem);
						break;
					}
				}
			} // for
		} // synchronized listImagesItem

		// 检查是否所有本地图片都已上传
		boolean isUploadingComplete = true;
		synchronized (Boolean.valueOf(true)) {

			// Submission happens only when no ImageItem remains. For example, with [local a,
			// remote, local b], success for a still leaves local b and nothing is sent; success
			// for b leaves no local items, so submitInfo runs.
			for (int i = 0; i < listImagesItem.size(); ++i) {
				Object obj = listImagesItem.get(i);
				if (obj instanceof ImageItem) {
					isUploadingComplete = false;
					break;
				} // if
			} // for i
		} // synchronized

		if (isUploadingComplete) {
			Logger.debug(TAG, "--- all files uploaded!");
			submitInfo();
		}
	} // updateImageItemUploadStatus


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_true_name_auth);
		ButterKnife.inject(this);
		initUI();
		Intent intent = getIntent();
		if (intent != null) {
			// Without the extra, the default of -1 skips the fetch, leaving realNameInfo null and
			// no listeners attached.
			int subType = intent.getIntExtra("auth_subtype", -1);
			if (subType != -1){
				getRealNameInfo(subType);
			}
		}
	}

	/**
	 * Passed as the upload request context so each callback can find its image and release the
	 * loop waiting in uploadLocalFiles.
	 */
	static class FileUploadReqContextObject {

		/** 待上传的图片项. */
		public ImageItem imageItem;

		/** 同步器. */
		public CountDownLatch countDownLatch;

		/**
		 * Constructor
		 *
		 * @param imageItem
		 *            待上传的图片项.
		 * @param countDownLatch
		 *            同步器.
		 */
		public FileUploadReqContextObject(ImageItem imageItem,
		                                  CountDownLatch countDownLatch) {
			super();
			this.imageItem = imageItem;
			this.countDownLatch = countDownLatch;
		}

	}

	/**
	 * 文件上传的回调.
	 */
	static class FileUploadCallback implements FileUploadListener {

		private static final String TAG = "FileUploadCallback";
		final TrueNameAuthActivity activity;

		FileUploadCallback(TrueNameAuthActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onError(UploadResponse resp, Object reqContextObj) {
			// An error still counts down the latch so uploadLocalFiles moves on to the next item.
			// The failed item stays local, so the completion check in updateImageItemUploadStatus
			// cannot pass during that run and the form is not sent.
			activity.hideLoadingDialog();
			StatisticsHelper.trackDevice("save_foodpicture_fail");
			Logger.info(TAG, "onError:");
			Logger.info(TAG, resp.toString());
			FileUploadReqContextObject obj = (FileUploadReqContextObject) reqContextObj;
			obj.countDownLatch.countDown();
		}

		@Override
		public void onSuccess(UploadResponse resp, RespFileInfo fileInfo,
		                      Object reqContextObj) {
			Logger.info(TAG, "onSuccess:");
			Logger.info(TAG, resp.toString());
			Logger.info(TAG, JSON.toJSONString(fileInfo));

			// 生成RemoteImageItem类.
			RemoteImageItem remoteImageItem = new RemoteImageItem();
			// fileInfo.id is narrowed to int. The remote item keeps the local image's main flag
			// and description.
			remoteImageItem.id = fileInfo.id.intValue();
			remoteImageItem.url = fileInfo.url;
			remoteImageItem.thumbUrl = fileInfo.thumbUrl;
			FileUploadReqContextObject obj = (FileUploadReqContextObject) reqContextObj;
			remoteImageItem.isMain = obj.imageItem.isMain;
			remoteImageItem.desc = obj.imageItem.desc;
			// The list is updated before the latch is released, so the waiting loop resumes only
			// after the replacement, and any submission it triggers, has happened.
			activity.updateImageItemUploadStatus(remoteImageItem, obj.imageItem.storedPath);
			obj.countDownLatch.countDown();
		}
	}

	public static class AuthRealNameSetInfoCallback extends ApiUICallback {
		final TrueNameAuthActivity activity;

		public AuthRealNameSetInfoCallback(TrueNameAuthActivity activity, Context context) {
			super(context);
			this.activity = activity;
		}

		@Override
		public void onSuccess(ApiResponse resp, Object paramObject, Object data) {
			super.onSuccess(resp, paramObject, data);
			// A result that arrives while the activity is finishing is skipped. Any exception
			// while showing the message or finishing is logged by the catch below.
			if (!activity.isFinishing()) {
				try {
					activity.showSuccessMessage("保存成功");
					Intent intent = new Intent();
					activity.setResult(RESULT_OK, intent);
					activity.finish();
				} catch (Exception e) {
					Logger.debug(TAG, e.toString());
				}
			}
		}
	}
}
