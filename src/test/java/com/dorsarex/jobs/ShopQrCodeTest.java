/*
 * Starts the QR page with intent extras for the shop name and code text, then checks the drawn
 * bitmap, the save through DeviceMedia with its toast, and the page's state without a code text.
 * The tests read DeviceMedia's photos list and set its full flag to observe and force the outcome
 * of a save. The scanner test clicks the back view of CodeScannerActivity and reads the result
 * code Robolectric recorded once the screen finished.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.CodeScannerActivity;
import com.dorsarex.host.DeviceMedia;
import com.dorsarex.ui.shop.ShopQRCodeActivity;

import org.junit.Test;

/** Job 35: the shop QR code page (started from its manifest entry) and the code scanner without a camera. */
public class ShopQrCodeTest extends ShopBaseTest {

    @Test
    public void theShopCodeIsDrawnAndSavedToTheGallery() {
        open(ShopQRCodeActivity.class, new Intent().putExtra("shop_name", "王师傅家常菜")
                .putExtra("qrcode_text", "http://shop.example/shop?shopId=20001"));
        assertEquals("王师傅家常菜", text(R.id.shopName));
        ImageView code = (ImageView) view(R.id.qrCode);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        // The bitmap is exactly qrcode_size pixels wide, as that dimension resolves for the test's
        // density.
        assertEquals(top().getResources().getDimensionPixelSize(R.dimen.qrcode_size),
                ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        click(R.id.save);
        waitForToast("您的店铺二维码已保存到相册中");
        assertEquals(1, DeviceMedia.photos.size());
        // One save makes exactly one entry, and its non-zero length shows that something was
        // written.
        assertTrue("the picture was written", DeviceMedia.photos.get(0).length() > 0);
    }

    @Test
    public void withAFullStorageSavingFails() {
        DeviceMedia.full = true;
        open(ShopQRCodeActivity.class, new Intent().putExtra("qrcode_text", "http://shop.example/shop?shopId=20001"));
        click(R.id.save);
        waitForToast("二维码保存失败");
    }

    @Test
    public void withoutACodeTextThereIsNothingToSave() {
        open(ShopQRCodeActivity.class, new Intent().putExtra("shop_name", "王师傅家常菜"));
        assertFalse(((ImageView) view(R.id.qrCode)).getDrawable() instanceof BitmapDrawable);
        // Without a code text the save view gets no click listener, so there is nothing a tap
        // could trigger.
        assertFalse(view(R.id.save).hasOnClickListeners());
    }

    @Test
    public void theScannerOpensWithoutACameraAndBackCancels() {
        CodeScannerActivity scanner = open(CodeScannerActivity.class);
        assertNotNull(scanner.findViewById(com.dorsarex.baseui.IdRes.scan));
        scanner.findViewById(com.dorsarex.baseui.IdRes.back).performClick();
        // Waiting for isFinishing comes first. An activity that never set a result also reports
        // RESULT_CANCELED, so the check proves only that back finished the screen without
        // RESULT_OK.
        waitUntil(scanner::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }
}
