/*
 * Drives the form for applying for an order refund: a reason, a refund amount, an explanation and
 * up to three photos. onCreate binds the views, reads the order id, configures the widgets and
 * requests the existing quit record; fillViews then copies quitRecordInfo into the form.
 * Submitting runs validateInput, then opens a confirmation dialog whose buttons go to listener
 * classes. preprocessImages, uploadImages and replaceUploadedImage share the imageItems list.
 * preprocessImages must run first because it is the one that fills the list.
 */
package com.dorsarex.ui.Order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.enums.ComplaintReason;
import com.dorsarex.enums.PictureType;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.Money;
import com.dorsarex.model.OrderModel.OrderQuitRecordInfo;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.ui.common.ImageEditActivity;
import com.dorsarex.ui.common2.DecimalInputWatcher;
import com.dorsarex.ui.common2.PhotoPicker;
import com.dorsarex.util.BitmapUtil;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.FileUtils;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomMoreExplanationView;
import com.dorsarex.widget.ExplanationListener;
import com.dorsarex.widget.ImageActionListener2;
import com.dorsarex.widget.OrderQuitImageContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ApplyOrderQuitRecordActivity extends AppBaseActivity implements View.OnClickListener, ExplanationListener, ImageActionListener2 {
    @InjectView(R.id.actionbar_right_text_btn)
    TextView tvSubmit;

    @InjectView(R.id.ui_aafd_edittext)
    CustomMoreExplanationView customMoreExplanationView;

    @InjectView(R.id.ui_tv_aafd_drawback_type)
    TextView tvDrawbackType;

    @InjectView(R.id.ui_component_aafd_image_edit)
    OrderQuitImageContainer oederQuitImageContainer;

    @InjectView(R.id.ui_et_aafd_drawback_money)
    EditText etPrice;
    @InjectView(R.id.ui_tv_aafd_drawback_money)
    TextView tvPrice;

    /**
     * Index into ComplaintReason.getLabels(), set by setDrawbackType.
     */
    private int selectedTypeIndex;
    /**
     * Gate checked by validateInput. It is set either by picking a reason or by fillViews when the
     * record already carries a reason.
     */
    private boolean typeSelected = false;
    /**
     * Mirrors the explanation text through onExplanationChanged and stays null until the user
     * edits it.
     */
    private String remark = null;

    /**
     * fillViews dereferences this and its paidAmount without checks, so both must be set before
     * fillViews runs.
     */
    OrderQuitRecordInfo quitRecordInfo = null;
    // 相关订单ID orderId
    String orderId;
    ArrayList<Long> imageIds = new ArrayList<>();

    /**
     * Copies the array into a list and adds the paths to the container. A null array throws.
     */
    void showImages(String[] urlImage) {
        List<String> imagePathList = new ArrayList<String>();
        for (int i = 0; i < urlImage.length; i++) {
            imagePathList.add(urlImage[i]);
        }
        oederQuitImageContainer.addImagePaths(imagePathList);
    }

    private void initViews() {
        findViewById(R.id.ui_rl_aafd_drawback).setOnClickListener(this);
        findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.actionbar_tv_title);
        tvTitle.setText(R.string.title_activity_application_for_drawback);
        tvSubmit.setText(R.string.submit);
        tvSubmit.setOnClickListener(this);
        // The arguments are sign=false and decimal=true, so the field accepts digits and a decimal
        // point but no minus sign.
        DigitsKeyListener listener = new DigitsKeyListener(false, true);
        //设置输入内容
        etPrice.setKeyListener(listener);
        etPrice.addTextChangedListener(new DecimalInputWatcher());
        // Caps the explanation at 30 characters.
        customMoreExplanationView.setMaxInputSize(30);
        customMoreExplanationView.setHint(getString(R.string.activity_application_for_drawback_reason));
        customMoreExplanationView.setOnReturnContentListener(this);
        oederQuitImageContainer.setEditListener(this);
        // Three matches maxImageCount in onClear, which limits how many photos the picker may add.
        oederQuitImageContainer.maxVisibleCount = 3;
    }


    /**
     * Prefills the form from the loaded record. The reason also counts as selected, so validation
     * passes without reopening the dialog.
     */
    final void fillViews() {
        if (null != quitRecordInfo.reason) {
            typeSelected = true;
            tvDrawbackType.setText(quitRecordInfo.reason);
        }

        // paidAmount is inserted into the title's format placeholder after formatYuan, and
        // validateInput compares the same integer against parseYuanToFen output.
        SpannableString span = new SpannableString(String.format(getString(R.string.activity_application_for_drawback_money_title), OrderUiUtils.formatYuan(quitRecordInfo.paidAmount.intValue())));
        tvPrice.setText(span);
        // A previously requested refund amount takes priority. Without one, the field is prefilled
        // with the full paid amount.
        if (quitRecordInfo.amount != null) {
            Logger.debug("ApplyRefundActivity", "=====================amount = " + quitRecordInfo.amount);
            Money m = new Money(quitRecordInfo.amount);
            etPrice.setText(m.toSimpleString());
        } else {
            Logger.debug("ApplyRefundActivity", "=====================paidAmount = " + quitRecordInfo.paidAmount);
            Money m = new Money(quitRecordInfo.paidAmount);
            etPrice.setText(m.toSimpleString());
        }

        if (quitRecordInfo.description != null) {
            customMoreExplanationView.setText(quitRecordInfo.description);
        }

        // Pictures already stored on the server enter the container as remote items, not local
        // files.
        if (null != quitRecordInfo.picList) {
            for (int i = 0; i < quitRecordInfo.picList.size(); i++) {
                RemoteImageItem item = quitRecordInfo.picList.get(i);
                oederQuitImageContainer.addRemoteItem(item);
            }
        }
    }
    /**
     * Snapshot of the container's items, taken in preprocessImages. It stays null until then.
     * uploadImages reads it and replaceUploadedImage edits it under a lock on the list.
     */
    List<Object> imageItems;


    /**
     * Checks run in order, and the first failure shows its message and returns false. The order
     * is: a reason is chosen, the amount is not empty, the amount is not above paidAmount, and at
     * least one image exists.
     */
    private boolean validateInput() {
        if (!typeSelected) {
            ContextTools.showBaseMessage(this, 2, "请选择退单原因");
            return false;
        }

        int inputLen = etPrice.getText().toString().length();
        if (inputLen <= 0) {
            ContextTools.showBaseMessage(this, 2, "请输入退款金额");
            return false;
        }
        // 不允许退款大于 当前实付金额
        if (null != quitRecordInfo) {
            if (null != quitRecordInfo.paidAmount) {
                int refund = OrderUiUtils.parseYuanToFen(etPrice.getText().toString()).intValue();
                if (refund > quitRecordInfo.paidAmount.intValue()) {
                    ContextTools.showBaseMessage(this, 2, "退款金额有误");
                    return false;
                }
            }
        }
        // The count covers both local and remote images, so a single remote picture is enough.
        int imageLen = oederQuitImageContainer.getAllImageItems().size();

        if (imageLen == 0) {
            ContextTools.showBaseMessage(this, 2, "需要至少添加一张图片");
            return false;
        }
        return true;
    }

    /**
     * For each local ImageItem not yet marked cropped, this decodes storedPath, writes a JPEG
     * under a new name in the app's image store, and points the item at that file. Marking it
     * cropped makes a second call skip it. Remote items are left as they are.
     */
    final void preprocessImages() {
        Logger.debug("ApplyRefundActivity", "<======================preprocessImageForUpload");
        imageItems = oederQuitImageContainer.getAllImageItems();
        DorsarexSellerApp app = (DorsarexSellerApp) getApplication();
        for (int i = 0; i < imageItems.size(); i++) {

            Object imgItem = imageItems.get(i);
            if (imgItem instanceof ImageItem) {
                ImageItem item = (ImageItem) imgItem;
                if (!item.isCropped) {
                    String fileName = FileUtils.newGoodsFileName();

                    String imageSavePath = app.getImageStorePath() + fileName;
                    Bitmap crop = BitmapUtil.decodeFileSafe(item.storedPath);
                    BitmapUtil.saveJpeg(crop, imageSavePath);
                    // The bitmap is released right after saving because only the written file is
                    // needed afterwards.
                    BitmapUtil.recycleBitmap(crop);
                    item.storedPath = imageSavePath;
                    item.isCropped = true;
                }
            }
        }

        Logger.debug("ApplyRefundActivity", "======================>preprocessImageForUpload");
    }

    /**
     * Uploads local ImageItems one at a time with bizType ORDER_QUIT and each item's desc and
     * isMain, waiting for each upload before starting the next. Remote items are skipped. It reads
     * imageItems, so preprocessImages must already have run.
     */
    final void uploadImages() {
        Logger.debug("ApplyRefundActivity", "<======================uploadLocalFiles");
        for (int i = 0; i < imageItems.size(); i++) {

            Object imgItem = imageItems.get(i);
            if (imgItem instanceof ImageItem) {
                ApiUploadParams uploadParams = new ApiUploadParams();
                uploadParams.bizType = PictureType.ORDER_QUIT.getCode();

                ImageItem iItem = (ImageItem) imgItem;
                uploadParams.description = iItem.desc;
                uploadParams.isMain = iItem.isMain;

                File file = new File(iItem.storedPath);
                // Each file gets a fresh one-count latch. It travels with the item in the request
                // context, and await returns only once something holding it counts it down.
                CountDownLatch latch = new CountDownLatch(1);
                ImageUploadHolder reqContext = new ImageUploadHolder(iItem, latch);

                ApiUploadProxy.build(this, uploadParams)
                        .reqContext(reqContext)
                        .addListener(new ApplyQuitUploadListener(this))
                        .uploadFile(file);

                // Blocks the calling thread. If await throws, the exception is swallowed and the
                // loop moves on to the next image.
                try {
                    latch.await();
                } catch (Exception e) {
                }
            }
        }

        Logger.debug("ApplyRefundActivity", "======================>uploadLocalFiles");
    }

    /**
     * Reads the DATA column for a content URI. It returns null when the cursor has no rows, and
     * closes the cursor before returning.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        int column_index = 0;
        String result = null;

        if (cursor.moveToFirst()) {
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(column_index);
        }
        cursor.close();
        return result;
    }

    /**
     * The window token comes from the focused view, so nothing happens when no view has focus.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The index must lie within ComplaintReason.getLabels(), the same array the reason dialog in
     * onClick lists, so entry i maps to label i. An index outside it throws.
     */
    public void setDrawbackType(int selectedTypeIndex) {
        this.selectedTypeIndex = selectedTypeIndex;
        tvDrawbackType.setText(ComplaintReason.getLabels()[selectedTypeIndex]);
        typeSelected = true;
    }

    /**
     * The local item is serialized to JSON for ImageEditActivity. Request code 400 is handled in
     * onActivityResult.
     */
    @Override
    public void onLocalImageChosen(ImageItem item) {
        Intent intent = new Intent(getApplicationContext(), ImageEditActivity.class);
        String data = JSON.toJSONString(item);
        Logger.debug("ApplyRefundActivity", "本地图片");
        Logger.debug("ApplyRefundActivity", data);

        intent.putExtra("isOrderQuit", true);
        intent.putExtra("data", data);
        startActivityForResult(intent, 400);
    }

    /**
     * A remote item goes under "remote_data" with the same request code. onActivityResult tells
     * the two cases apart by which extra comes back.
     */
    @Override
    public void onRemoteImageChosen(RemoteImageItem item) {
        Logger.debug("ApplyRefundActivity", "doEditRemoteImage" + item.id.toString() + " " + item.url);
        Logger.debug("ApplyRefundActivity", "网络图片");
        Logger.debug("ApplyRefundActivity", JSON.toJSONString(item));

        Intent intent = new Intent(this, ImageEditActivity.class);
        intent.putExtra("isOrderQuit", true);
        intent.putExtra("remote_data", JSON.toJSONString(item));
        startActivityForResult(intent, 400);
    }

    /**
     * Finds the first local item whose storedPath equals the given path, marks it uploaded and
     * replaces it in imageItems with the remote item. When no item matches, the list is unchanged.
     * imageItems must be non-null.
     */
    public void replaceUploadedImage(RemoteImageItem remoteFile, String item) {
        Boolean uploaded = true;
        synchronized (imageItems) {
            for (int i = 0; i < imageItems.size(); i++) {

                Object imgItem = imageItems.get(i);
                if (imgItem instanceof ImageItem) {
                    ImageItem iItem = (ImageItem) imgItem;
                    if (iItem.storedPath.equals(item)) {
                        iItem.setFileUploaded(uploaded);

                        imageItems.set(i, remoteFile);
                        return;
                    }
                }
            }

        }
    }

    /**
     * Opens the picker only for the free slots. With one image, left is 3 − 1 = 2 and the picker
     * may add two; with three, nothing opens.
     */
    @Override
    public void onClear() {
        int maxImageCount = 3;
        int activeCount = oederQuitImageContainer.getAllImageItems().size();
        int left = maxImageCount - activeCount;

        if (left > 0) {
            PhotoPicker.startPicker(this, left, new ApplyQuitCaptureListener(this), new ApplyQuitPhotosListener(this));
        }
    }

    @Override
    public void onExplanationChanged(String text) {
        remark = text;
        Log.i("ApplyRefundActivity", "" + remark);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only RESULT_OK with request 400 is handled, and data is assumed non-null. A non-empty "data"
     * extra wins and updates a local item. Otherwise "remote_data" either removes the remote item,
     * when it is flagged deleted, or updates it. With neither extra, nothing changes.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 400) {
                Logger.debug("ApplyRefundActivity", "编辑图片");
                ImageItem item = null;
                String itemData = data.getExtras().getString("data");
                if (itemData != null && itemData.length() > 0) {
                    item = JSON.parseObject(itemData, ImageItem.class);
                    if (item != null) {
                        oederQuitImageContainer.updateImageItem(item);
                    }
                    Logger.debug("ApplyRefundActivity", "更新新添加图片");
                } else {
                    String remoteData = data.getStringExtra("remote_data");
                    if (remoteData != null && remoteData.length() > 0) {
                        Logger.debug("ApplyRefundActivity", "网络图片");
                        RemoteImageItem rItem = JSON.parseObject(remoteData, RemoteImageItem.class);

                        if (rItem.isDeleted()) {
                            Logger.debug("ApplyRefundActivity", "删除网络图片");
                            oederQuitImageContainer.removeRemoteItem(rItem);
                        } else {
                            oederQuitImageContainer.updateRemoteItem(rItem);
                            Logger.debug("ApplyRefundActivity", "更新网络图片");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_rl_aafd_drawback:
            {
                // Shows the ComplaintReason labels as a list. The chosen position goes to
                // ApplyQuitTypeSelectListener.
                new AlertDialog.Builder(this)
                        .setTitle("请选择")
                        .setItems(ComplaintReason.getLabels(), new ApplyQuitTypeSelectListener(this)).show();
            }
            break;

            case R.id.actionbar_btn_back:
                finish();
                break;
            case R.id.actionbar_right_text_btn:

                // When validation fails, its own message has already been shown and no dialog
                // opens.
                if (validateInput()) {
                    hideKeyboard();
                    // if has quitRecordInfo, show actions.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

                    // Uses the first action's alertTitle and alertMsg, each only when non-empty,
                    // so a first action with both empty yields a dialog with only buttons. Without
                    // such an action, the default confirmation text is used.
                    if (null != quitRecordInfo && null != quitRecordInfo.actions && quitRecordInfo.actions.size() > 0
                            && null != quitRecordInfo.actions.get(0)) {
                        if (!TextUtils.isEmpty(quitRecordInfo.actions.get(0).alertTitle)) {
                            alertDialog.setTitle(quitRecordInfo.actions.get(0).alertTitle);
                        }
                        if (!TextUtils.isEmpty(quitRecordInfo.actions.get(0).alertMsg)) {
                            alertDialog.setMessage(quitRecordInfo.actions.get(0).alertMsg);
                        }
                    } else {
                        alertDialog.setMessage("确定要提交退款申请吗？");
                    }

                    alertDialog.setPositiveButton("确认", new ApplyQuitSubmitListener(this));
                    alertDialog.setNegativeButton("取消", new ApplyQuitDismissListener(this));
                    // The dialog can't be dismissed with back, so the user must choose confirm or
                    // cancel.
                    alertDialog.setCancelable(false);
                    alertDialog.create().show();
                }
                break;
        }


    }

    /**
     * The order of steps matters. Injection needs the content view, initViews needs the injected
     * fields, and the record request comes last with the order id from "key_intent_order_id".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingMessage = "请等待...";
        setContentView(R.layout.activity_application_for_drawback);
        ButterKnife.inject(this);

        Intent intent = this.getIntent();
        orderId = intent.getStringExtra("key_intent_order_id");

        initViews();

        ApiClient.applyOrderQuitRecord(this, orderId, new ApplyQuitRecordCallback(this, this));
    }


}
