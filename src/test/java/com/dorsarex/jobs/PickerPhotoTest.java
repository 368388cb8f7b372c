/*
 * Tests the photo picker on the add-dish screen, which keeps only as many photos as its limit of
 * one. It then checks the photo editor's delete, which asks first and leaves the image container
 * empty. Two device photos are put in place before the picker opens, so the limit has something to
 * refuse.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.DeviceMedia;
import com.dorsarex.model.ImageItem;
import com.dorsarex.ui.common.ImageEditActivity;
import com.dorsarex.ui.goods.AddGoodsActivity;
import com.dorsarex.widget.ImageEditContainer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 32: pick photos (limit), edit and delete them. */
public class PickerPhotoTest extends DishBaseTest {

    @Test
    public void pickerKeepsToTheLimitAndTheEditorDeletes() {
        openMyDishes(SELLER, SELLER_PASSWORD);
        click(R.id.ui_ll_pc_add_goods);
        waitFor(AddGoodsActivity.class);
        DeviceMedia.putPhotos(2);
        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        // Picking more than one photo shows the limit toast. Only one is kept in the container.
        pickPhotos(1, 2);
        waitForToast("最多只能选择1张图片");
        waitUntil(() -> top() instanceof AddGoodsActivity && images().size() == 1);
        ImageItem picked = (ImageItem) images().get(0);
        // The kept image is the device's photo at index 1, stored by its absolute path and marked
        // as the main image.
        assertEquals(DeviceMedia.photos.get(1).getAbsolutePath(), picked.storedPath);
        assertTrue(picked.isMain);

        // the photo's editor deletes it after asking
        imageButtons().get(0).findViewById(R.id.ui_ib_image_edit_button).performClick();
        waitFor(ImageEditActivity.class);
        // The icon button opens a dialog of photo options; its third item is delete, which asks
        // for confirmation before removing the image and its caption.
        click(R.id.ui_btn_icon);
        waitUntil(() -> shown().contains("从相册选取"));
        shadowOf((AlertDialog) dialog()).clickOnItem(2);
        waitUntil(() -> shown().contains("是否确认删除该图片和配图文字？"));
        confirmDialog();
        waitUntil(() -> top() instanceof AddGoodsActivity && images().isEmpty());
    }

    /**
     * Items come back as plain objects, so callers cast each one to ImageItem.
     */
    private List<Object> images() {
        return ((ImageEditContainer) view(R.id.ui_add_goods_image_container)).getAllImageItems();
    }

    private List<View> imageButtons() {
        // Only children with a tag are taken as photo buttons. Untagged children of the row are
        // left out, so index 0 is the first photo.
        ViewGroup row = (ViewGroup) view(R.id.ui_ll_image_edit_container_real_container);
        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getTag() != null) {
                buttons.add(row.getChildAt(i));
            }
        }
        return buttons;
    }
}
