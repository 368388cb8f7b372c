/*
 * Saves the shop QR code on tap. OrderUiUtils.captureView draws the qrcode_container view into a
 * bitmap, and a null bitmap ends the click silently. The boolean from
 * ImageSaver.saveBitmapToGallery then chooses between the success and failure messages.
 */
package com.dorsarex.ui.shop;

import android.graphics.Bitmap;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.util.ImageSaver;
import com.dorsarex.util.OrderUiUtils;

class ShopQRCodeSaveClickListener
  implements android.view.View.OnClickListener
{

	final ShopQRCodeActivity activity;

	ShopQRCodeSaveClickListener(ShopQRCodeActivity shopqrcodeactivity)
	{
		activity = shopqrcodeactivity;
	}

	@Override
	public void onClick(View view)
	{
		Bitmap bitmap;
		bitmap = OrderUiUtils.captureView(activity.findViewById(R.id.qrcode_container));
		if(bitmap == null) return;
		if(ImageSaver.saveBitmapToGallery(activity, bitmap))
			activity.showSuccessMessage("您的店铺二维码已保存到相册中");
		else
			activity.showFailedMessage("二维码保存失败"); 
		return;

	}
}
