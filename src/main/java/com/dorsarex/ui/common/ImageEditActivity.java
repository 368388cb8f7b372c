/*
 * Edits one image entry that arrives as JSON: a local ImageItem under "data" or a RemoteImageItem
 * under "remote_data". A cropped local image or a remote image is shown in a plain ImageView. An
 * uncropped local image is shown in the cropping view. The user can change the caption through
 * ValueInputActivity, replace the picture from the camera or gallery, and set the main flag or the
 * display order. Saving writes the entry back as JSON under the same kind of key and finishes.
 * Replacing a remote picture turns the entry into a local one, so the save then returns "data".
 */
package com.dorsarex.ui.common;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.baseui.widget.SwitchButton;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.ImageItem;
import com.dorsarex.model.InputParams;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.BitmapUtil;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.FileUtils;
import com.dorsarex.util.ImageSaver;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.ImageCroppingView;
import com.dorsarex.widget.ImageOrderAddDeleteView;
import com.dorsarex.widget.OrderChangeListener;

import java.io.File;

public class ImageEditActivity extends BaseActivity implements OrderChangeListener {

    /**
     * Request codes that onActivityResult uses to tell apart the caption, gallery and camera
     * results.
     */
    private static final int REQUEST_DETAIL_DESC = 200;
    private static final int REQUEST_GALLERY = 201;
    private static final int REQUEST_CAMERA = 202;

    /**
     * onCreate sets only one of these two items. After a remote picture is replaced, both are set
     * and isRemoteImage, now false, decides which one is saved.
     */
    ImageItem                    imageItem        = null;
    RemoteImageItem              remoteImageItem  = null;
    boolean                      isRemoteImage    = false;
    private String                tempString      = "";
    /**
     * When set, hides the edit section and picks the shorter delete message.
     */
    private boolean               isOrderQuit         = false;
    @InjectView(R.id.ui_image_edit_cropping_view)
    ImageCroppingView             croppingView;
    @InjectView(R.id.ui_tv_image_edit_desc)
    TextView                      tvImageDesc;
    @InjectView(R.id.ui_image_edit_view)
    ImageView                     imageView;
    @InjectView(R.id.ui_sw_image_edit_is_main_pic)
    SwitchButton                  swIsMain;

    @InjectView(R.id.ui_rl_ie_imagetext) RelativeLayout rlImageText;
    @InjectView(R.id.ui_rl_aie_display_sort) RelativeLayout rlDisplaySort;
    @InjectView(R.id.ui_rl_aie_main_pic) RelativeLayout rlMainPic;


    @InjectView(R.id.ui_v_aie_display_sort) ImageOrderAddDeleteView customCountAddDeleteView;

    /**
     * Crop state captured in onStop and reapplied in onResume. It is null until the first stop.
     */
    private Parcelable cropState = null;
    private final int imageWidth = 640;
    /**
     * The d suffix makes this 0.75. With two ints, 3 / 4 would be 0 and every height below would
     * be 0. With a width of 640, this gives a decode height of 480.
     */
    private Double aspectRatio = 3 / 4d;
    /**
     * In this mode the display order replaces the main switch. Save sets isMain only when the
     * order is 1.
     */
    private boolean isEditingGoodsImage = false;
    /**
     * One-based position, kept as index + 1. For example, index 0 gives order 1.
     */
    private int displayOrder;

    private boolean supportModify;

    /**
     * Upper bound handed to the order view. It defaults to 1 when the extra is absent.
     */
    private int imageCount =0;
    @InjectView(R.id.ui_tv_ismain) TextView tvMainPic;

    /**
     * Takes a newly picked file into the entry. A remote entry is copied into a new local
     * ImageItem with the same id, index, main flag and caption, and isRemoteImage is cleared.
     * isCropped is set to false either way, so save crops the new picture.
     */
    private void showCroppingImage(final String filePath) {
        if (isRemoteImage) {
            if (remoteImageItem != null) {
                imageItem = new ImageItem();
                imageItem.id = remoteImageItem.id;
                imageItem.index = remoteImageItem.index;
                imageItem.isMain = remoteImageItem.isMain;
                imageItem.desc = remoteImageItem.desc;
                imageItem.isCropped = false;
                imageItem.storedPath = filePath;
                isRemoteImage = false;
            }
        } else {
            if(imageItem!=null){
                imageItem.storedPath = filePath;
                imageItem.isCropped = false;
            }
        }
        // Decoded for 640 by 480, the same size the onCreate path uses.
        Bitmap srcBitmap = BitmapUtil.decodeAndCompress(filePath, imageWidth, (int)(imageWidth * aspectRatio), false);
        imageView.setVisibility(View.GONE);
        croppingView.setVisibility(View.VISIBLE);
        croppingView.setImageBitmap(srcBitmap);
    }


    /**
     * Used when modification is off. It turns the icon into a delete button pinned to the bottom
     * right. The cast requires the icon's container to sit in a RelativeLayout.
     */
    private void setupDeleteIcon() {
        ImageView iv = (ImageView)this.findViewById(R.id.ui_btn_icon);
        iv.setBackgroundResource(R.drawable.btn_delete_selector);
        View parent = this.findViewById(R.id.lay_icon);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)parent.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        parent.setLayoutParams(lp);
    }

    final void launchCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera result intent does not carry the file path. It is kept in the static
        // ImageSaver.lastImagePath, and onActivityResult reads it back and resets it to "".
        ImageSaver.lastImagePath = FileUtils.newOriginalFileName();

        Uri imageFile = Uri.fromFile(FileUtils.getExternalCacheFile(this, ImageSaver.lastImagePath));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFile);

        // Starts nothing when no app handles the intent, which avoids an
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    final void pickFromGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    /**
     * The dialog cannot be dismissed without a button. The confirm action belongs to
     * DeleteConfirmListener, which is given this activity.
     */
    final void confirmDelete(){
        String msg;
        if(isOrderQuit){
            msg = "是否确认删除该图片？";
        }else{
            msg = "是否确认删除该图片和配图文字？";
        }
        new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton("确定", new DeleteConfirmListener(this))
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * The menu has four entries. The chosen position is handled by ImageEditDialogListener, which
     * receives this activity.
     */
    void showIconMenu(){
        String[] menu = {"拍照", "从相册选取", "删除", "取消"};
        new AlertDialog.Builder(this).setTitle(R.string.title_activity_image_edit)
                .setItems(menu, new ImageEditDialogListener(this))
                .show();
    }

    /**
     * With modification allowed, the icon opens the menu. Without it, the icon goes straight to
     * the delete confirmation.
     */
    @OnClick(R.id.ui_btn_icon)
    void onClickIcon(){
        if(supportModify){
             showIconMenu();
        }else{
            confirmDelete();
        }
    }

    /**
     * Seeds the input screen with the current caption, checking the remote item first. The length
     * limits of 4 to 200 travel as fastjson-serialized InputParams under "input_params".
     */
    @OnClick(R.id.ui_rl_ie_imagetext) void onGo(){
        Intent intent = new Intent(this, ValueInputActivity.class);
        if (remoteImageItem != null) {
            if(remoteImageItem.desc!=null && remoteImageItem.desc!=null){
                intent.putExtra("value", remoteImageItem.desc);
            }
        } else if(imageItem!=null){
            intent.putExtra("value", imageItem.desc);
        }

        intent.putExtra("title", "图片配字");

        InputParams params = new InputParams("请填写配图文字","小提示：图片加上配图文字会更精彩，请用心撰写");
        params.minLength=4;
        params.maxLength=200;
        intent.putExtra("input_params", JSON.toJSONString(params));
        startActivityForResult(intent, REQUEST_DETAIL_DESC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change anything. A camera result that is not OK still clears the
        // saved path.
        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_DETAIL_DESC){
                // The caption goes to the text view and to the local item when one exists,
                // otherwise to the remote one.
                String backValue = data.getStringExtra("value");
                tvImageDesc.setText(backValue);
                if(imageItem !=null){
                    imageItem.desc = backValue;
                }else if(remoteImageItem !=null){
                    remoteImageItem.desc = backValue;
                }

            }else if (requestCode == REQUEST_GALLERY) {
                Uri selectedImage = data.getData();
                // The gallery returns a content URI, which is turned into a file path before it is
                // shown for cropping.
                String realPath = OrderUiUtils.getPathFromUri(this, selectedImage);
                showCroppingImage(realPath);

            } else if (requestCode == REQUEST_CAMERA) {
                // The finally block clears the shared path even if loading the photo throws.
                try {
                    File file = FileUtils.getExternalCacheFile(this, ImageSaver.lastImagePath);
                    String filePath = file.getAbsolutePath();
                    showCroppingImage(filePath);

                } finally {
                    ImageSaver.lastImagePath = "";
                }
            }
        } else if (requestCode == REQUEST_CAMERA) {
            ImageSaver.lastImagePath = "";
        }

    }

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    /**
     * On the local path, an uncropped entry is cropped, saved as a JPEG under a new name in the
     * app's image store, and marked cropped, so reopening it shows the plain ImageView. A remote
     * entry keeps its original picture. Both paths set RESULT_OK and finish.
     */
    @Override
    protected void actionBarSaveAction() {

        if(!isRemoteImage){
            //当前本地图片是否经过裁剪, false代表未裁剪
            if(imageItem!=null && !imageItem.isCropped){
                Bitmap bm = croppingView.getCroppedImage();
                if(bm != null) {

                    String filename = FileUtils.newGoodsFileName();
                    String filePath = ((DorsarexSellerApp) getApplication()).getImageStorePath() + "/" + filename;
                    BitmapUtil.saveJpeg(bm, filePath);
                    // The bitmap is recycled only after saveJpeg has written it.
                    BitmapUtil.recycleBitmap(bm);
                    imageItem.storedPath = filePath;
                    imageItem.isCropped = true;
                }else{

                    Logger.debug("ImageEditActivity", "file not changed!");
                }
            }
            // The switch and the caption are read first. Goods mode then overrides both the main
            // flag and the index.
            imageItem.isMain = swIsMain.isChecked();
            imageItem.desc = tvImageDesc.getText().toString();

            if(isEditingGoodsImage){
                imageItem.isMain = false;
                if(this.displayOrder==1){
                    imageItem.isMain = true;
                }
                // Converts the one-based order back to the zero-based index. For example, order 3
                // gives index 2 with isMain false.
                imageItem.index = this.displayOrder -1;
            }

            String retData = JSON.toJSONString(imageItem);
            Intent intent = new Intent();
            intent.putExtra("data", retData);

            Logger.debug("ImageEditActivity", "local image data :--" + retData);

            //返回裁剪好的图片数据
            setResult(RESULT_OK, intent);
        }else{
            remoteImageItem.isMain = swIsMain.isChecked();
            remoteImageItem.desc = tvImageDesc.getText().toString();

            if(isEditingGoodsImage){

                remoteImageItem.isMain = false;
                if(this.displayOrder==1){
                    remoteImageItem.isMain = true;
                }
                remoteImageItem.index = this.displayOrder -1;
            }

            // Returned under "remote_data" so the caller can tell it from a local entry.
            String retData = JSON.toJSONString(remoteImageItem);
            Logger.debug("ImageEditActivity", "remote image data :--" + retData);
            Intent intent = new Intent();
            intent.putExtra("remote_data", retData);

            //这里获得原始图片，不走裁剪
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getLayoutInflater().inflate(R.layout.activity_image_edit, null));
        // Injection must come before any use of the annotated view fields below.
        ButterKnife.inject(this);

        customCountAddDeleteView.setOnCountChangedListener(this);
        customCountAddDeleteView.setTheme(1);

        customCountAddDeleteView.setTag("0");
        customCountAddDeleteView.setDisplayToastValue(false);

        final Intent intent = getIntent();
        isOrderQuit = intent.getBooleanExtra("isOrderQuit", false);
        isEditingGoodsImage = intent.getBooleanExtra("isEditingGoodsImage",false);
        imageCount = intent.getIntExtra("imageCount", 1);
        Logger.error("ImageEditActivity", "get  image count " + imageCount);

        // Any exception while reading or parsing the extras ends the activity before any view is
        // filled.
        try {
            String dataJsonString = intent.getExtras().getString("data");
            Logger.debug("ImageEditActivity", "imageitem dataJsonString " + dataJsonString);
            // A non-empty "data" extra wins; only otherwise is "remote_data" parsed. A parse
            // failure closes the screen at the return below.
            if(dataJsonString!=null && dataJsonString.length()>0){
                imageItem = JSON.parseObject(dataJsonString, ImageItem.class);
                this.displayOrder = imageItem.index+1;
            }else{
                dataJsonString = intent.getExtras().getString("remote_data");
                Logger.debug("ImageEditActivity", "remoteimageitem dataJsonString " + dataJsonString);
                remoteImageItem = JSON.parseObject(dataJsonString, RemoteImageItem.class);
                isRemoteImage = true;
                this.displayOrder = remoteImageItem.index+1;
            }
        } catch (Exception e) {
            Logger.error("ImageEditActivity", "failed to fetch  data" + e.toString());
            finish();
            return;
        }
        View rootLayout = findViewById(R.id.ui_rl_image_edit);


        // Both image views are sized screen width by three quarters of it. For example, a width of
        // 1080 gives 1080 by 810.
        final int screenWidth = ContextTools.getScreenWidth(mContext);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,(int)(screenWidth*aspectRatio)));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        croppingView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth,(int)(screenWidth*aspectRatio)));
        if(!isRemoteImage){
            tvImageDesc.setText(imageItem.desc);
            swIsMain.setChecked(imageItem.isMain);
            Bitmap imgBitmap = BitmapUtil.decodeAndCompress(imageItem.storedPath, imageWidth, (int)(imageWidth * aspectRatio), false);
            // A cropped entry needs no further cropping, so it is shown read-only. Otherwise the
            // cropping view lets the user choose the area before save.
            if(imageItem.isCropped){
                imageView.setVisibility(View.VISIBLE);
                croppingView.setVisibility(View.GONE);
                imageView.setImageBitmap(imgBitmap);
            }else{
                imageView.setVisibility(View.GONE);
                croppingView.setVisibility(View.VISIBLE);
                croppingView.setImageBitmap(imgBitmap);
            }



            // Goods mode shows the order row instead of the main switch. The "main" label appears
            // only at position 1.
            if(isEditingGoodsImage){
                rlDisplaySort.setVisibility(View.VISIBLE);
                rlMainPic.setVisibility(View.GONE);
                customCountAddDeleteView.setCounts(imageItem.index + 1, imageCount);

                setMainPicVisible(imageItem.index + 1);
            }


        }else{
            tvImageDesc.setText(remoteImageItem.desc);
            swIsMain.setChecked(remoteImageItem.isMain);

            croppingView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            // Remote pictures are loaded by Picasso at 640 by 480 with center crop. The cropping
            // view stays hidden because remote entries are never cropped.
            Picasso.with(this).load(remoteImageItem.url)
                    .placeholder(R.drawable.bg_image_square_default)
                    .resize(imageWidth, (int) (imageWidth * aspectRatio)).centerCrop()
                    .into(imageView);


            if(isEditingGoodsImage){
                rlDisplaySort.setVisibility(View.VISIBLE);
                rlMainPic.setVisibility(View.GONE);
                customCountAddDeleteView.setCounts(remoteImageItem.index + 1, imageCount);
                setMainPicVisible(remoteImageItem.index+1);
            }

        }
        if(isOrderQuit){
            findViewById(R.id.ui_ll_aie_edit).setVisibility(View.GONE);
        }

        //支持增删改
        supportModify = intent.getBooleanExtra("support_modify", true);
        if(!supportModify){
            setupDeleteIcon();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug("ImageEditActivity", " --- onStart");
        Logger.debug("ImageEditActivity", "cropping view width : " + croppingView.getWidth());
        Logger.debug("ImageEditActivity", "cropping view width : " + croppingView.getMeasuredWidth());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("ImageEditActivity", " --- onResume");
        Logger.debug("ImageEditActivity", "cropping view width : " + croppingView.getWidth());
        Logger.debug("ImageEditActivity", "cropping view width : " + croppingView.getMeasuredWidth());

        // Reapplies the crop state saved by the last onStop. onActivityResult runs before
        // onResume, so this restore follows any new picture shown there.
        if(cropState != null){

            croppingView.onRestoreInstanceState(cropState);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cropState = croppingView.onSaveInstanceState();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Left empty, so the default restoring of the window's view states is skipped.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Expects a one-based position, not a zero-based index.
     */
    public void setMainPicVisible(int index){
        if(index==1){
            tvMainPic.setVisibility(View.VISIBLE);
        }else{
            tvMainPic.setVisibility(View.GONE);
        }
    }

    /**
     * Only orderId is used. The count view id and the mainPic flag are ignored.
     */
    @Override
    public void onOrderChanged(int customCountId, int orderId, boolean mainPic) {
        this.displayOrder = orderId;
        setMainPicVisible(this.displayOrder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the switch only when injection has set it.
        if(swIsMain !=null){
            swIsMain.release();
        }
    }
}
