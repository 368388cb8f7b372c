/*
 * Lets the user pick, show and upload certificate images, then returns the result to the caller as
 * JSON. Settings arrive as a JSON intent extra parsed into ImageUploadParams. Submitting runs
 * PictureUploadTask, which snapshots the container's items into tmpImageItemList and uploads local
 * images one at a time. Each upload blocks on a latch until FileUploadCallback counts it down. A
 * successful upload replaces its local entry with a remote one, and once no local entries remain,
 * submitInfo puts the params in the result and finishes. If there are no local images at all,
 * submitInfo is called directly.
 */
package com.dorsarex.ui.authentication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.upload.ApiUploadProxy;
import com.dorsarex.api.upload.entity.ApiUploadParams;
import com.dorsarex.enums.PictureType;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.PhotoCaptureCallback;
import com.dorsarex.ui.common2.PhotoPicker;
import com.dorsarex.ui.common2.PhotoUrlsCallback;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.ImageActionListener;
import com.dorsarex.widget.ImageEditContainer;
import com.dorsarex.widget.ImageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ImageUploadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra read in onCreate; when absent the container stays editable.
     */
    public static final String IS_EDITABLE = "is_editable";
    static final String TAG = "ImageUploadActivity";
    @InjectView(R.id.lay_image)
    ImageEditContainer imageEditContainer;
    @InjectView(R.id.tv_prompt)
    TextView tvPrompt;
    @InjectView(R.id.lay_site_facilities)
    LinearLayout laySitefacilities;
    /**
     * Stays null when the intent carries no params, and onClick then ignores submit taps.
     */
    ImageUploadParams imageUploadParams = null;
    /**
     * Holds local ImageItem and RemoteImageItem objects mixed; the upload steps replace local
     * entries in place, so the size never changes.
     */
    private List<Object> tmpImageItemList;

    final void doAddImagesToContainer(String[] urls) {
        List<String> imgURls = new ArrayList<String>();
        for (int i = 0; i < urls.length; i++) {
            imgURls.add(urls[i]);
        }
        this.imageEditContainer.addImages(imgURls);
    }

    private void initUI() {
        this.imageEditContainer.setType(ImageType.TYPE_FOR_AUTH);
    }

    /**
     * Must run before uploadLocalFiles and updateImageItemUploadStatus, which both read this list;
     * later edits in the container are not seen.
     */
    final void preprocessImageForUpload() {
        tmpImageItemList = new ArrayList<Object>();
        tmpImageItemList.addAll(imageEditContainer.getAllImageItems());
    }

    private void setListener() {
        findViewById(R.id.btn_submit).setOnClickListener(this);
        imageEditContainer.setEditListener(new ImageActionListener() {
            @Override
            public void doEditRemoteImage(RemoteImageItem imageItem) {

            }

            @Override
            public void doEditLocalImage(ImageItem imageItem) {

            }

            @Override
            public void doAddImage() {
                // The picker is limited to the free slots, e.g. a maximum of 6 with 2 images
                // present allows picking 4; at 0 or fewer no picker opens.
                int maxSelectCount = imageUploadParams.maxImageCount -imageEditContainer.getAllImageItems().size();
                if (maxSelectCount > 0) {
                    PhotoPicker.startPicker(ImageUploadActivity.this, maxSelectCount,new PhotoCaptureCallback(){

                        @Override
                        public void onPhotoCaptureUrl(Uri photoUri) {
                            String[] imgs = new String[]{photoUri.getPath()};
                            doAddImagesToContainer(imgs);
                        }
                    },new PhotoUrlsCallback(){

                        @Override
                        public void onPhotoUrls(Uri[] photoUrls) {
                            String[] imgs = new String[photoUrls.length];
                            for (int i = 0; i < photoUrls.length; i++) {
                                // Picked Uris are turned into file paths before being added.
                                imgs[i] = getRealPathFromURI(photoUrls[i]);
                            }
                            doAddImagesToContainer(imgs);

                        }
                    });

                }
            }
        });
    }

    final void setRemoteImage(List<RemoteImageItem> attachmentList) {
        if (attachmentList != null) {
            for (int i = 0; i < attachmentList.size(); i++) {
                RemoteImageItem imageItem = attachmentList.get(i);
                imageEditContainer.addRemoteImage(imageItem);
            }
        }
    }

    private void submitInfo() {

        // Creates default params when none were parsed, so the result always has an object to
        // serialise.
        if (null == imageUploadParams) {
            imageUploadParams = new ImageUploadParams();
        }
        // Overwrites whatever attachment list came in with one built from the snapshot after
        // uploads.
        imageUploadParams.attachmentList = OrderUiUtils.filterRemoteImages(tmpImageItemList);

        Intent intent = new Intent();
        // Uses the same extra key that onCreate reads, so the caller reads the result in the same
        // format it sent.
        intent.putExtra("intent_putExtra_key", JSON.toJSONString(imageUploadParams));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Runs on the task's background thread and uploads local images strictly one after another.
     */
    final void uploadLocalFiles() {
        boolean fileProcessed = false;
        for (int i = 0; i < tmpImageItemList.size(); i++) {
            Object o = tmpImageItemList.get(i);
            if (o instanceof ImageItem) {
                fileProcessed = true;

                // 上传文件
                ApiUploadParams uploadParams = new ApiUploadParams();
                uploadParams.bizType = imageUploadParams.attachmentBizTypeEnum.getCode();
                // Every upload is sent with biz id 0; only the biz type varies, taken from the
                // params' picture type code.
                uploadParams.bizId = 0l;
                ImageItem imageItem = (ImageItem) o;
                File fileToUpload = new File(imageItem.storedPath);
                // A new latch with count 1 per file, released by either callback method.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                FileUploadReqContextObject reqContextObject = new FileUploadReqContextObject(imageItem, countDownLatch);
                // 文件上传
                ApiUploadProxy.build(this, uploadParams)
                        .reqContext(reqContextObject)
                        .addListener(new FileUploadCallback(this))
                        .uploadFile(fileToUpload);
                // 等待上传结束
                try {
                    // Blocks until the callback counts down; an interruption is swallowed and the
                    // loop moves to the next item.
                    countDownLatch.await();
                } catch (Exception e) {

                }
            }
        }

        // With local files, submission happens in updateImageItemUploadStatus after the last
        // success instead of here.
        if (!fileProcessed) {
            // 没有需要处理的文件
            Logger.debug(TAG, "no file to upload ,call submitForm directly");
            submitInfo();
        }
    }

    /**
     * Only the two certificate types enforce the minimum, e.g. minImageCount 2 with 1 image shows
     * a warning and returns false; other types always pass.
     */
    private boolean validateInput() {
        int imageCnt = imageEditContainer.getAllImageItems().size();
        switch (imageUploadParams.attachmentBizTypeEnum) {
            case HEALTHCERTIFICATE:
                if (imageCnt < imageUploadParams.minImageCount) {
                    showWarningMessage("请上传至少" + imageUploadParams.minImageCount + "张健康证照片（正反面）");
                    return false;
                }
                break;
                case AREACERTIFICATE:
                    if (imageCnt < imageUploadParams.minImageCount) {
                        showWarningMessage("请至少上传" + imageUploadParams.minImageCount + "张场所设施照片");
                        return false;
                    }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (null != imageUploadParams) {
                    if (validateInput()) {
                        PictureUploadTask uploadTask = new PictureUploadTask(this);
                        // The task shows the loading dialog, then preprocesses and uploads in the
                        // background.
                        uploadTask.execute(null, null, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);
        ButterKnife.inject(this);
        initUI();

        Intent intent = getIntent();
        String paramsStr = intent.getStringExtra("intent_putExtra_key");
        if (imageEditContainer != null) {
            // Checked for null because injection only fills the field when the layout has the
            // view.
            imageEditContainer.setEditable(intent.getBooleanExtra(IS_EDITABLE, true));
        }

        Logger.info(TAG, paramsStr);
        if (paramsStr != null) {
            imageUploadParams = JSON.parseObject(paramsStr, ImageUploadParams.class);
            if (imageUploadParams != null) {
                // 设定 最多上传的文件数量
                this.imageEditContainer.maxCount = imageUploadParams.maxImageCount;
                if (imageUploadParams.attachmentBizTypeEnum == PictureType.AREACERTIFICATE) {
                    this.tvPrompt.setText("提供厨房及制作设备的照片");
                    this.laySitefacilities.setVisibility(View.VISIBLE);
                }
                // Posting defers adding existing remote images until the container has run its
                // pending layout work.
                imageEditContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        setRemoteImage(imageUploadParams.attachmentList);
                    }
                });
                // Listeners are only attached when params parsed, so otherwise the submit button
                // does nothing.
                setListener();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
     * Called from FileUploadCallback on each success with the uploaded item and the local path it
     * came from.
     */
    public void updateImageItemUploadStatus(RemoteImageItem remoteImageItem, String storedPath) {
        // 需要同步操作
        Boolean allFileUploaded = true;
        synchronized (tmpImageItemList) {
            // 移除成功上传的 本地图片记录，将其替换成远程图片记录
            for (int i = 0; i < tmpImageItemList.size(); i++) {
                Object o = tmpImageItemList.get(i);
                if (o instanceof ImageItem) {
                    ImageItem filteredItem = (ImageItem) o;
                    // Only the first local entry with a matching path is replaced, so duplicate
                    // paths need one upload each.
                    if (filteredItem.storedPath.equals(storedPath)) {
                        // 上传成功
                        filteredItem.setFileUploaded(true);
                        // 替换成远程图片
                        tmpImageItemList.set(i, remoteImageItem);
                        break;
                    }
                }
            }
        }

        // Scans for any remaining local entry; e.g. [local A, remote R, local B] becomes [remote
        // A, R, local B] after A, which still blocks submission, and B's success then triggers it.
        synchronized (allFileUploaded) {
            for (int i = 0; i < tmpImageItemList.size(); i++) {
                if (tmpImageItemList.get(i) instanceof ImageItem) {
                    allFileUploaded = false;
                    break;
                }
            }
        }

        if (allFileUploaded) {
            Logger.debug(TAG, "--- all files uploaded!");
            submitInfo();
        }
    }
}
