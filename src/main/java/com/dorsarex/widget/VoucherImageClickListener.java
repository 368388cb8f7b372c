/*
 * Opens a full-screen image slider for the voucher images, starting at the clicked one. It finds
 * the clicked url in the voucher view's imageUrls and sends that index as "click_position", with
 * the view's extraList as "image_urls".
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorsarex.ui.Order.PhotoSlideActivity;

class VoucherImageClickListener implements View.OnClickListener {

    final RefundItemView4 voucherView;
    final String imageUrl;
    final Context context;

    VoucherImageClickListener(RefundItemView4 voucherView, String imageUrl, Context context) {
        this.voucherView = voucherView;
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 when the url is not found. With duplicates the first match wins, and a url third
        // in the list gives 2.
        int position = 0;
        int len = voucherView.imageUrls.size();
        for (int i = 0; i < len; ++i) {
            String url = voucherView.imageUrls.get(i);
            if ( url.equals(imageUrl) ) {
                position = i;
                break;
            }
        }
        Intent intent = new Intent(context, PhotoSlideActivity.class);
        intent.putExtra("click_position", position);
        intent.putStringArrayListExtra("image_urls", voucherView.extraList);
        context.startActivity(intent);
    }

}
