/*
 * Lets a seller create a new dish or edit an existing one, through a form with name, price, daily
 * supply, ingredient text, two switches and a single photo. onCreate chooses add or edit mode from
 * the integer extra "data"; in edit mode it requests the goods detail so that fillForm can copy
 * editingBean into the views. Saving runs validateForm and then SaveGoodsTask. saveCroppedImages
 * must run before uploadImages, because it fills the shared images list that uploadImages,
 * onImageUploaded and buildBean all read. Local images are uploaded one at a time, each is swapped
 * for its remote item, and when no local image is left, submitForm sends buildBean(true) to the
 * add or modify API.
 */
package com.dorsarex.ui.goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.api.upload.ApiUploadProxy;
import com.dorsarex.api.upload.entity.ApiUploadParams;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.enums.GoodsSaleStatus;
import com.dorsarex.enums.PictureType;
import com.dorsarex.event.ModelOne;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.GoodsReserveTypeEnum;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.LunchCreateBasicInfoBean;
import com.dorsarex.model.LunchCreateBean;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common.ImageEditActivity;
import com.dorsarex.ui.common2.CharFilterWatcher;
import com.dorsarex.ui.common2.DecimalInputWatcher;
import com.dorsarex.ui.common2.PhotoPicker;
import com.dorsarex.ui.common2.StatisticsHelper;
import com.dorsarex.util.BitmapUtil;
import com.dorsarex.util.FileUtils;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomMessagePromptView;
import com.dorsarex.widget.ImageActionListener;
import com.dorsarex.widget.ImageEditContainer;
import com.dorsarex.widget.MessageType;
import com.dorsarex.widget.SwitchItem;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AddGoodsActivity extends BaseActivity implements View.OnClickListener, ImageActionListener {
	@InjectView(R.id.ui_et_ag_goods_name) EditText etGoodsName;
	@InjectView(R.id.ui_et_ag_price) EditText etPrice;
	@InjectView(R.id.ui_et_grc_stock) EditText etStock;
	@InjectView(R.id.ui_et_ag_goods_desc) EditText etGoodsDesc;
    @InjectView(R.id.ui_add_goods_image_container) ImageEditContainer imageEditContainer;
    @InjectView(R.id.lay_message) CustomMessagePromptView messageView;
	@InjectView(R.id.book) SwitchItem swBook;
	@InjectView(R.id.staple) SwitchItem swStaple;
	@InjectView(R.id.ui_et_ag_money_symbol) TextView tvMoneySymbol;

    /**
     * fillForm copies this bean's values into the views and does nothing while it is null. In edit
     * mode onCreate sets an empty placeholder before the detail request returns; in add mode with
     * an open shop it is created as well.
     */
    LunchCreateBean editingBean = null;
    /**
     * True only when onCreate received a positive goods id. It switches image prefill, the upload
     * bizId, the submit API and the exit prompt.
     */
    boolean isEditMode = false;
    private List<GoodsReserveTypeEnum> reserveTypes;
    private boolean firstVisit = true;
	/**
	 * Works with firstVisit so that onResume tracks the add screen once while skipping the resume
	 * that directly follows onCreate; onCreate sets it true and onResume clears it.
	 */
	private boolean newBeanCreated = false;
    private String draftName = null;
	/**
	 * Holds the "data" extra, which is 0 when absent; submitForm copies it into the bean in edit
	 * mode.
	 */
	private Integer goodsId = null;
	/**
	 * Set by the two save buttons before submit, to record which of them was pressed.
	 */
	boolean saveAndAddNew = false;
 
	boolean showBookSwitch;
	
	/**
	 * Snapshot of the container's items, taken by saveCroppedImages. Entries are ImageItem (a
	 * local file) or RemoteImageItem, and each local entry is replaced in place by its remote item
	 * as its upload finishes.
	 */
	List<Object> images;

    /**
     * Reads the current view values into a new bean. An empty stock field, or a price for which
     * parseYuanToFen returns null, becomes -1, so validateForm can tell "not filled" (negative)
     * from zero. With onlyDownloaded true, picList collects only the RemoteImageItem entries of
     * images, which after uploading are both the existing photos and the new ones. With false,
     * picList is left unset, since validation does not need it.
     */
    private LunchCreateBean buildBean(boolean onlyDownloaded) {
        LunchCreateBean bean = new LunchCreateBean();
        bean.basicInfo = new LunchCreateBasicInfoBean();
        bean.basicInfo.name = etGoodsName.getText().toString().trim();

        Integer price = OrderUiUtils.parseYuanToFen(etPrice.getText().toString());
        bean.basicInfo.price = (price == null) ? -1 : price.intValue();

        String dayLimit = etStock.getText().toString().trim();
        bean.basicInfo.dayLimit = TextUtils.isEmpty(dayLimit) ? -1 : Integer.valueOf(dayLimit);

        bean.basicInfo.ingredient = etGoodsDesc.getText().toString().trim();
        bean.basicInfo.isReserve = swBook.isChecked();
		// The staple switch maps to attr 3 when on and 2 when off; fillForm reads it back through
		// isStapleFood.
		bean.basicInfo.attr = swStaple.isChecked() ? 3 : 2;

        if (onlyDownloaded) {
            bean.picList = new ArrayList<RemoteImageItem>();

            if (images != null) {
                for (Object image : images) {
                    if (image instanceof RemoteImageItem) {
                        RemoteImageItem remoteImage = ((RemoteImageItem) image);
                        bean.picList.add(remoteImage);
                    }
                }
            }
        }

        return bean;
    }

	/**
	 * Copies the picked file paths into a list, in order, and hands the list to the container.
	 */
	void addImages(String[] imageArray) {
		List<String> dataList = new ArrayList<String>();
		for (int i = 0; i < imageArray.length; i++) {
			String filepath = imageArray[i];
			dataList.add(filepath);
		}
		imageEditContainer.addImages(dataList);
	}

    /**
     * Called from onCreate after injection and after showBookSwitch is read, because the book
     * switch's visibility is decided here.
     */
    private void setupViews() {
		saveAndAddNew = false;

        bindTextWatchers();

        imageEditContainer.setEditListener(this);
        // Only one photo is allowed; doAddImage counts its free slots against the same limit of 1.
        imageEditContainer.maxCount = 1;

        reserveTypes = new ArrayList<GoodsReserveTypeEnum>();
        reserveTypes.add(GoodsReserveTypeEnum.GOODS_RESERVE_TYPE_ENUM_CURRENT_DAY);
        reserveTypes.add(GoodsReserveTypeEnum.GOODS_RESERVE_TYPE_ENUM_EARLY_DAY);

        // Allows unsigned decimal input only: digits and a decimal point, no sign.
        DigitsKeyListener keyListener = new DigitsKeyListener(false, true);
        etPrice.setKeyListener(keyListener);
        etPrice.addTextChangedListener(new DecimalInputWatcher());

		findViewById(R.id.ui_btn_save_and_addnew_good).setOnClickListener(this);
		findViewById(R.id.ui_btn_save_good).setOnClickListener(this);
		
		swBook.setup(R.string.is_book,false,null);
		swStaple.setup(R.string.is_staple,false,null);
		
		if (showBookSwitch) {
			swBook.setVisibility(View.VISIBLE);
		}else {
			swBook.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills every view from editingBean and does nothing while it is null. Stock is shown as the
	 * raw dayLimit number, so 20 appears as "20".
	 */
	final void fillForm() {
        if (editingBean != null) {
            showPlatformDownTip();
            fillImages();
            fillName();
            fillPrice();
            etStock.setText("" + editingBean.basicInfo.dayLimit);
            fillIngredient();
            swBook.setChecked(editingBean.basicInfo.isReserve);
            swStaple.setChecked(editingBean.basicInfo.isStapleFood());
        }
    }

    private void fillIngredient() {
        if (editingBean != null && editingBean.basicInfo != null && editingBean.basicInfo.ingredient != null) {
            etGoodsDesc.setText("" + editingBean.basicInfo.ingredient);
        }
    }

    /**
     * Shows a red notice that is not vertically centered, and only when the bean's status code
     * maps to STATUS_PLATFORM_DOWN. Any null along the way leaves the message view unchanged.
     */
    private void showPlatformDownTip() {
        if (editingBean != null && editingBean.basicInfo != null && editingBean.basicInfo.status != null) {
            if (GoodsSaleStatus.STATUS_PLATFORM_DOWN == GoodsSaleStatus.fromCode(editingBean.basicInfo.status)) {
                messageView.setVisibility(View.VISIBLE);
                messageView.applyStyle(MessageType.TYPE_RED);
                messageView.setCenterVertical(false);
                messageView.setDescription(getString(R.string.platform_frame_alert_tip), false);
            }
        }
    }

    private void fillName() {
        etGoodsName.setText(editingBean.basicInfo.name);
    }

    /**
     * In edit mode only, adds each remote picture and numbers it by its list position, so the
     * first picture gets index 0.
     */
    private void fillImages() {
        if (isEditMode && editingBean.picList != null) {
            for (int i = 0; i < editingBean.picList.size(); i++) {
                RemoteImageItem image =  editingBean.picList.get(i);
                image.index = i;
                imageEditContainer.addRemoteImage(image);
            }
        }
    }

    /**
     * Price is stored in hundredths. Dividing by 100. keeps the fraction, and the pattern forces
     * two decimals, so 1250 becomes "12.50" and 500 becomes "5.00".
     */
    private void fillPrice() {
        String fmtPrice = "0.00";
        DecimalFormat decf = new DecimalFormat(fmtPrice);
        etPrice.setText("" + decf.format(editingBean.basicInfo.price / 100.));
    }

    /**
     * Chooses the longer-wait message when the container holds five or more images, then shows the
     * loading dialog, which uses mToastMsg.
     */
    final void showSubmitProgress() {
        int imageCount = imageEditContainer.getAllImageItems().size();
        mToastMsg = imageCount >= 5 ? "上传图片数量较多，请耐心等待" : "正在提交，请等待...";
        showLoadingDialog();
    }

    /**
     * Checks in a fixed order and shows only the first failure: a photo must be present, the name
     * must be at least 2 characters, the price 1 to 1000000 in hundredths, the daily supply 1 to
     * 99, and the ingredient text at least 5 characters. For the stock field, empty gives -1 and
     * the "fill in" warning, "0" gives the zero warning, and "100" gives the over-99 warning.
     */
    private boolean validateForm() {
        boolean valid = false;

        if (imageEditContainer.getAllImageItems().size() == 0) {
            showWarningMessage("请上传菜品照片");
        }
        else {
            LunchCreateBean bean = buildBean(false);
            if (TextUtils.isEmpty(bean.basicInfo.name)) {
                showWarningMessage("请填写菜品名称");
            }
            else if (bean.basicInfo.name.length() <= 1) {
                showWarningMessage("菜品名称须2-12字");
            }
            else if (bean.basicInfo.price < 0) {
                showWarningMessage("请填写价格");
            }
			else if (bean.basicInfo.price == 0) {
				showWarningMessage("价格不得为0");
			}
			else if (bean.basicInfo.price > 1000000) {
				showWarningMessage("价格不得超过10000元");
			}
            else if (bean.basicInfo.dayLimit < 0) {
				showWarningMessage("请填写每日供应量");
			}
			else if (bean.basicInfo.dayLimit == 0) {
				showWarningMessage("供应量不得为0");
			}
            else if (bean.basicInfo.dayLimit > 99) {
				showWarningMessage("供应量不得超过99");
			}
            else if (TextUtils.isEmpty(bean.basicInfo.ingredient)) {
				showWarningMessage("请填写食材说明");
			}
            else if (bean.basicInfo.ingredient.length() < 5) {
				showWarningMessage("食材说明须5-16字");
			}
            else valid = true;
        }

        return valid;
    }
	
    private void submit() {
        // An invalid form only shows a warning; the save task starts only for a valid form.
        if (validateForm()) new SaveGoodsTask(this).execute(null, null, null);
    }

	/**
	 * Re-encodes every local image not yet marked cropped as a compressed JPEG under the app's
	 * image store, points storedPath at the new file, and marks the image so that a second save
	 * skips it. It also captures the images list that the upload steps read, so it has to run
	 * before uploadImages.
	 */
	final void saveCroppedImages() {
		images = imageEditContainer.getAllImageItems();
		DorsarexSellerApp app = (DorsarexSellerApp) getApplication();
		for (int i = 0; i < images.size(); i++) {
			Object obj = images.get(i);
			if (obj instanceof ImageItem) {
                ImageItem image = (ImageItem)obj;
				if (image.isCropped) continue;
				else {
					String fileName = FileUtils.newGoodsFileName();
					String path = app.getImageStorePath() + "/" + fileName;
					Bitmap bitmap = BitmapUtil.loadCompressedBitmap(image.storedPath);
					BitmapUtil.saveJpeg(bitmap, path);
					BitmapUtil.recycleBitmap(bitmap);
					image.storedPath = path;
					image.isCropped = true;
				}
			}
		}
	}

	/**
	 * Uploads local images one at a time. For each ImageItem it starts an upload that carries an
	 * UploadTaskHolder with a one-count latch, then blocks the calling thread until that latch is
	 * counted down. Remote entries are skipped. If there were no local images, nothing will call
	 * onImageUploaded, so the form is submitted directly.
	 */
	final void uploadImages() {
        boolean uploading = false;

		for (int i = 0; i < images.size(); i++) {
			Object obj = images.get(i);
			if (obj instanceof ImageItem) {
				uploading = true;
                ApiUploadParams params = new ApiUploadParams();
                params.bizType = PictureType.ITEM.getCode();
                DorsarexSellerApp app = (DorsarexSellerApp) getApplication();
				// In add mode no goods id exists yet, so bizId is 0.
				if (isEditMode) params.bizId = editingBean.basicInfo.id;
                else params.bizId = 0;
				ImageItem localItem = (ImageItem)obj;
                params.description = localItem.desc;
				params.isMain = localItem.isMain;

				File uploadFile = new File(localItem.storedPath);
				CountDownLatch signal = new CountDownLatch(1);
				UploadTaskHolder holder = new UploadTaskHolder(localItem, signal);
                ApiUploadProxy.build(this, params)
                        .reqContext(holder)
						.addListener(new ImageUploadListener(this))
                        .uploadFile(uploadFile);

				try {
					// 当uploadFile之后，由于设了此信号量为1，接下来的其它循环都不进行，等待此此次uploadFile结束
					signal.await();
				} catch (Exception e) {
					// ignore
				}
			}
		}

        if (!uploading) {
            Logger.debug("AddGoodsActivity", "no file to upload ,call submitForm directly");
            submitForm();
        }
	}
	
	/**
	 * Both the back key and navigation back lead here. The message depends on the mode, and the
	 * positive button finishes the screen through DialogFinishClickListener.
	 */
	private void confirmExit() {
		String msg = isEditMode ? "确认要放弃所有修改，退出本次菜品编辑吗？" : "确认要放弃本次菜品添加吗？（已填写内容无法保存）";

        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogFinishClickListener(this))
                .setNegativeButton("取消", new NoOpDialogClickListener(this))
                .show();
	}

    /**
     * Final step of saving. It builds the bean with remote pictures only; in edit mode it sets the
     * id from goodsId and calls modifyLunch, otherwise it calls addLunch.
     */
    private void submitForm() {
        LunchCreateBean bean = buildBean(true);

		if (isEditMode) {
			bean.basicInfo.id = goodsId;
            ApiClient.modifyLunch(this, bean, new EditGoodsCallback(this, this));
        }
		else {
            ApiClient.addLunch(this, bean, new AddGoodsCallback(this, this));
		}
    }

	public void clearInputFocus(){
		etGoodsName.clearFocus();
		etPrice.clearFocus();
	}

    /**
     * Upload callback. It finds the local entry whose storedPath equals the uploaded file, marks
     * it uploaded, and replaces it in images with the remote item; a path that matches nothing
     * changes nothing. Once no ImageItem is left, it submits the form. With two local images, the
     * first callback still finds one local image and stops, and the second callback triggers
     * submitForm.
     */
    public void onImageUploaded(RemoteImageItem remoteImage, String localFilePath) {
        synchronized(images) {
            for (int i = 0; i < images.size(); i++) {
                Object obj = images.get(i);
                if (obj instanceof ImageItem) {
                    ImageItem localImage = (ImageItem) obj;
                    if (localImage.storedPath.equals(localFilePath)) {
                        localImage.setFileUploaded(true);
                        images.set(i, remoteImage);
                        break;
                    }
                }
            }
        }

        Boolean allUploaded = true;

        synchronized(allUploaded) {
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i) instanceof ImageItem) {
                    allUploaded = false;
                    break;
                }
            }
        }

        if (allUploaded) {
            Logger.debug("AddGoodsActivity", "--- all files uploaded!");
            submitForm();
        }
    }

    /**
     * The name and ingredient watchers carry the same messages that validateForm shows for text
     * that is too short.
     */
    public void bindTextWatchers() {
        etGoodsDesc.addTextChangedListener(new CharFilterWatcher(this, 16, -1, "食材说明须5-16字"));
        etGoodsName.addTextChangedListener(new CharFilterWatcher(this, 12, 0, "菜品名称须2-12字"));
        etPrice.addTextChangedListener(new PriceTextWatcher(this));
    }

	@Override
	public void doAddImage() {
		// Free slots are 1 minus the current count, so the picker opens only when the container is
		// empty. With one photo present the result is 0, and the tap does nothing.
		int effectCount = 1 - imageEditContainer.getAllImageItems().size();
		if (effectCount > 0) PhotoPicker.startPicker(this, effectCount, new AddGoodsPhotoCaptureCallback(this), new TakePhotoCallback(this));
	}

	@Override
	public void doEditLocalImage(ImageItem localImage) {
		if (null == localImage) return;
		Intent imgEditIntent = new Intent(this, ImageEditActivity.class);
		String json = JSON.toJSONString(localImage);
		imgEditIntent.putExtra("data", json);
        int imgCount = imageEditContainer.getAllImageItems().size();
        imgEditIntent.putExtra("imageCount", imgCount);
        Logger.error("AddGoodsActivity", "put imageCount " + imgCount);
		imgEditIntent.putExtra("isEditingGoodsImage", true);
		startActivityForResult(imgEditIntent, 4200);
	}

	@Override
	public void doEditRemoteImage(RemoteImageItem remoteImage) {
        Logger.debug("AddGoodsActivity", "doEditRemoteImage" + remoteImage.id.toString() + " " + remoteImage.url);
		Intent imgEditIntent = new Intent(this, ImageEditActivity.class);
		String json = JSON.toJSONString(remoteImage);
		imgEditIntent.putExtra("remote_data", json);
        imgEditIntent.putExtra("imageCount", imageEditContainer.getAllImageItems().size());
		imgEditIntent.putExtra("isEditingGoodsImage", true);
		startActivityForResult(imgEditIntent, 4200);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && resultCode == Activity.RESULT_OK) {
			if (requestCode == 4200) {
				String json = data.getExtras().getString("data");
				if (null != json && json.length() > 0) {
					ImageItem localImage = JSON.parseObject(json, ImageItem.class);
					if (null != localImage) imageEditContainer.updateLocalImage(localImage);
				}
				else {
                    String jsonRemote = data.getStringExtra("remote_data");
                    if (null != jsonRemote && jsonRemote.length() > 0) {
                        RemoteImageItem remoteImage = JSON.parseObject(jsonRemote, RemoteImageItem.class);
                        if (remoteImage.isDeleted()) imageEditContainer.removeRemoteImage(remoteImage);
                        else imageEditContainer.updateRemoteImage(remoteImage);
                    }
                }
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ui_btn_save_and_addnew_good:
			saveAndAddNew = true;
			submit();
			break;
		case R.id.ui_btn_save_good:
			saveAndAddNew = false;
			submit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_goods);
		ButterKnife.inject(this);

        Intent it = getIntent();
        showBookSwitch = it.getBooleanExtra("book_switch", false);

		setupViews();

		// getIntExtra defaults to 0, which means add mode.
		goodsId = it.getIntExtra("data", 0);
		if (goodsId > 0) {
			isEditMode = true;
			setTitle(getString(R.string.title_activity_edit_goods));
            ApiClient.findGoodsDetailLunch(this, goodsId, new LunchCreateCallback(this, this));
            editingBean = new LunchCreateBean();
		}

		Logger.debug("AddGoodsActivity", "==========AccountService.getAccountService(null).getIsOpen() = "
				+ AccountService.getInstance(null).isShopOpen());
		if(!AccountService.getInstance(null).isShopOpen()) {

			AlertDialog.Builder builder = new AlertDialog.Builder(AddGoodsActivity.this );
			builder.setCancelable(false);

			builder.setTitle(getString(R.string.add_goods_alert_dialog_title));
			builder.setMessage(getString(R.string.add_goods_alert_dialog_message));
			builder.setPositiveButton("返回", new FinishDialogListener(this));
			builder.create().show();
		}
		else {
            if (editingBean == null) {
				newBeanCreated = true;
                editingBean = new LunchCreateBean();
                AccountService.getInstance(null);
            }

            try {
                ((DorsarexSellerApp)getApplication()).getBitmapLoader().register(this);
            }
            catch (Exception ex) {
                Logger.error("AddGoodsActivity", ex.toString());
            }

			shouldFinished = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

        try {
            ((DorsarexSellerApp)getApplication()).getBitmapLoader().unregister(this);
        }
        catch (Exception ex) {
            Logger.error("AddGoodsActivity", ex.toString());
        }
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            ret = true;
        }
        else ret = super.onKeyDown(keyCode, event);

        return ret;
    }

    @Override
    protected void onNavBack() {
        super.onNavBack();
        confirmExit();
    }

    @Override
	protected void onPause() {
	    super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("test","================bug event_addfood_info");
        // In add mode with an open shop, newBeanCreated is true on the first resume, so tracking
        // is skipped. The flag is then cleared, so the next resume tracks once and clears
        // firstVisit. Edit mode never tracks.
        if (firstVisit && !isEditMode && !newBeanCreated) {
            Logger.debug("test","================bug event_addfood_info");
            StatisticsHelper.trackDevice("addfood_info");
			firstVisit = false;
		}
		
		newBeanCreated = false;

		// Every resume removes focus from the name and price fields.
		clearInputFocus();
    }

    /**
     * Marked as an Otto producer; each call returns a new ModelOne that carries no state from this
     * screen.
     */
    @com.squareup.otto.Produce
	public ModelOne produceGoodsCreated() {
		return new ModelOne();
	}

}
