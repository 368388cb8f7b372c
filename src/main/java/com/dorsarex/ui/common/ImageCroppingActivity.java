/*
 * Loads a local image, scaled to the screen width, into an ImageCroppingView so the user can frame
 * it, and saves the crop when the action bar's save button is pressed. onCreate sets up
 * croppingView before any save can run, and the saved path goes back to the caller through
 * setResult.
 */
package com.dorsarex.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.app.DorsarexSellerApp;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.BitmapUtil;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.FileUtils;
import com.dorsarex.widget.ImageCroppingView;

/**
 * Crops a square (the avatar) out of the image whose path comes in extra "data": the image is
 * moved and zoomed in a screen-wide square, and save returns the square as a new JPEG, its path
 * in extra "data" with RESULT_OK.
 */
public class ImageCroppingActivity extends BaseActivity {

    private ImageCroppingView croppingView;

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    @Override
    protected void actionBarSaveAction() {
        // If getCroppedImage returns null, the save ends with a message and the activity stays
        // open, so the user can try again.
        Bitmap bm = croppingView.getCroppedImage();
        if (bm == null) {
            showFailedMessage("图片裁剪失败");
            return;
        }
        String filePath = ((DorsarexSellerApp) getApplication()).getImageStorePath() + "/" + FileUtils.newGoodsFileName();
        BitmapUtil.saveJpeg(bm, filePath);
        // The bitmap is recycled once written, because nothing uses it after the JPEG is saved.
        BitmapUtil.recycleBitmap(bm);

        Intent intent = new Intent();
        intent.putExtra("data", filePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cropping);
        setTitle("裁剪头像");

        croppingView = (ImageCroppingView) findViewById(R.id.image_cropping_view);
        int screenWidth = ContextTools.getScreenWidth(this);
        // The view is a square with screenWidth on each side, centred vertically, so the crop area
        // matches the size the image is decoded to below.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        croppingView.setLayoutParams(lp);

        String filePath = getIntent().getStringExtra("data");
        // A missing extra skips decoding, and a null from either path leads to the failure branch,
        // which closes the screen without setting a result.
        Bitmap srcBitmap = filePath == null ? null : BitmapUtil.decodeAndCompress(filePath, screenWidth, screenWidth, false);
        if (srcBitmap == null) {
            showFailedMessage("本地图片获取失败");
            finish();
            return;
        }
        croppingView.setImageBitmap(srcBitmap);
    }
}
