/*
 * Shows a shop's icon, name and a QR code, all taken from strings in the launching intent, and
 * wires up a save button. onCreate reads the three extras and fills each view only when its string
 * is non-empty. The QR bitmap is drawn through encodeQRCode at a square size taken from a
 * dimension resource.
 */
package com.dorsarex.ui.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.util.QrCodeBitmapFactory;

import c.a.a.a.a_2;

public class ShopQRCodeActivity extends BaseActivity {

    /**
     * Builds the bitmap by giving the contents and size to QrCodeBitmapFactory, then letting
     * toBitmap apply the options object.
     */
    private Bitmap encodeQRCode(String contents, a_2 options, int width,
            int height) {
        QrCodeBitmapFactory factory = (QrCodeBitmapFactory) QrCodeBitmapFactory
                .from(contents).withSize(width, height);
        return factory.toBitmap(options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_qrcode);

        // getStringExtra returns null for a missing extra, and TextUtils.isEmpty treats null and
        // "" alike, so in either case the view stays as the layout defines it.
        String shopIcon = "", shopName = "", qrCodeCharSequence = "";
        Intent intent = getIntent();
        if (intent != null) {
            shopIcon = intent.getStringExtra("shop_icon");
            shopName = intent.getStringExtra("shop_name");
            qrCodeCharSequence = intent
                    .getStringExtra("qrcode_text");
        }

        ImageView shopIconView = (ImageView) findViewById(R.id.shopIcon);
        if (!TextUtils.isEmpty(shopIcon)) {
            Picasso.with(this).load(shopIcon).into(shopIconView);
        }

        if (!TextUtils.isEmpty(shopName)) {
            TextView shopNameView = (TextView) findViewById(R.id.shopName);
            shopNameView.setText(shopName);
        }

        if (!TextUtils.isEmpty(qrCodeCharSequence)) {
            ImageView qrCodeView = (ImageView) findViewById(R.id.qrCode);
            // The same pixel size is passed as both width and height, so the code is drawn square.
            int size = (int) getResources().getDimensionPixelSize(
                    R.dimen.qrcode_size);
            int color = getResources().getColor(R.color.ms_black);
            qrCodeView.setImageBitmap(encodeQRCode(qrCodeCharSequence,
                    new a_2(color, Color.TRANSPARENT), size, size));

            // The save handler is attached only when a QR code was drawn; without QR text the
            // button gets no listener.
            findViewById(R.id.save).setOnClickListener(
                    new ShopQRCodeSaveClickListener(this));// 保存到本地
        }
    }
}
