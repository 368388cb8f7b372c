/*
 * Drives the settings hub against the backend: the open/close switch with its confirmation dialog,
 * and adding, captioning, promoting and deleting shop photos through the image editor. Each change
 * is checked on the live screen and again after reopenSettings rereads the shop, so a change kept
 * only on screen fails. photos() walks the real container's children. The add cell is also an
 * ImageEditButton, and it is left out because it carries no image item.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.RemoteImageItem;
import com.dorsarex.ui.common.ImageEditActivity;
import com.dorsarex.ui.common.ValueInputActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;
import com.dorsarex.widget.ImageEditButton;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 15: the shop settings hub — open/close switch with its confirmation, shop photos. */
public class ShopSettingsTest extends ShopBaseTest {

    private CompoundButton openSwitch() {
        return (CompoundButton) view(R.id.ui_sw_ss_open_status);
    }

    /** The photo cells of the settings screen, the add cell left out. */
    private List<ImageEditButton> photos() {
        ViewGroup row = top().findViewById(R.id.ui_ll_image_edit_container_real_container);
        List<ImageEditButton> out = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            View cell = row.getChildAt(i);
            if (cell instanceof ImageEditButton && ((ImageEditButton) cell).getImageItem() != null) {
                out.add((ImageEditButton) cell);
            }
        }
        return out;
    }

    @Test
    public void closingTheShopAsksFirstAndStaysClosedUntilReopened() {
        openSettings();
        // The switch is checked while the shop is closed, so the seeded open shop starts
        // unchecked.
        assertFalse("the seeded shop is open", openSwitch().isChecked());

        openSwitch().performClick();
        waitUntil(() -> dialog() != null && dialog().isShowing());
        assertTrue(shown(), shown().contains("确认歇业") && shown().contains("歇业后买家将无法下单，确认歇业吗？"));
        // CompoundButton.performClick toggles the switch before the dialog shows, so the negative
        // button has to turn it back off, which the wait checks.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> !openSwitch().isChecked());
        reopenSettings();
        assertFalse("cancel must leave the shop open", openSwitch().isChecked());

        openSwitch().performClick();
        waitUntil(() -> dialog() != null && dialog().isShowing());
        confirmDialog();
        reopenSettings();
        assertTrue("the shop is closed after 确认歇业", openSwitch().isChecked());

        openSwitch().performClick();
        waitUntil(() -> !openSwitch().isChecked());
        // dialog() may still return the earlier, dismissed confirmation, hence the isShowing test
        // beside the null check.
        assertTrue("opening asks nothing", dialog() == null || !dialog().isShowing());
        reopenSettings();
        assertFalse("the shop is open again", openSwitch().isChecked());
    }

    @Test
    public void aPhotoIsTakenUploadedAndDeleted() {
        // This seller's shop starts with no photos, unlike the default seeded shop, which has two.
        loginAs("13800000003", "seller456");
        settingsFromHome();
        assertEquals(0, photos().size());

        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        takePhoto();
        waitFor(ImageEditActivity.class);
        save();
        waitFor(ShopSettingsActivity.class);
        // Only a RemoteImageItem counts, the form stored photos have after a reread, so the wait
        // covers the upload as well as the new cell.
        waitUntil(() -> photos().size() == 1 && photos().get(0).getImageItem() instanceof RemoteImageItem);

        reopenSettings();
        waitUntil(() -> photos().size() == 1);
        RemoteImageItem stored = (RemoteImageItem) photos().get(0).getImageItem();
        assertTrue(stored.url, stored.url.contains("/files/"));

        photos().get(0).findViewById(R.id.ui_ib_image_edit_button).performClick();
        waitFor(ImageEditActivity.class);
        click(R.id.ui_btn_icon);
        // Deleting asks for confirmation of both the picture and its caption before the screen
        // returns to settings.
        assertTrue(shown(), shown().contains("是否确认删除该图片和配图文字？"));
        confirmDialog();
        waitFor(ShopSettingsActivity.class);
        waitUntil(() -> photos().isEmpty());
        reopenSettings();
        assertEquals(0, photos().size());
    }

    @Test
    public void aStoredPhotoGetsACaptionAndBecomesTheMainOne() {
        openSettings();
        waitUntil(() -> photos().size() == 2);
        // The main photo sits first: id 2 leads now, and id 3 is expected first once it is made
        // the main one.
        assertEquals(2, photos().get(0).getImageItem().id.intValue()); // 店铺门口, the main one
        photos().get(1).findViewById(R.id.ui_ib_image_edit_button).performClick();
        waitFor(ImageEditActivity.class);
        assertEquals("厨房", text(R.id.ui_tv_image_edit_desc));

        click(R.id.ui_rl_ie_imagetext);
        waitFor(ValueInputActivity.class);
        type(R.id.ui_et_value_input, "厨");
        click(R.id.actionbar_right_text_btn);
        // A one-character caption is refused with the 4-200 length toast and the input screen
        // stays. type replaces the field's text, as the final caption shows.
        waitForToast("图片配字需4-200字");
        type(R.id.ui_et_value_input, "新装修的开放式厨房");
        click(R.id.actionbar_right_text_btn);
        waitFor(ImageEditActivity.class);
        assertEquals("新装修的开放式厨房", text(R.id.ui_tv_image_edit_desc));
        CompoundButton main = (CompoundButton) view(R.id.ui_sw_image_edit_is_main_pic);
        main.performClick();
        waitUntil(main::isChecked);
        save();
        waitFor(ShopSettingsActivity.class);
        // The settings screen reorders its cells as soon as the editor closes, before any reread.
        waitUntil(() -> photos().get(0).getImageItem().id.intValue() == 3);

        reopenSettings();
        waitUntil(() -> photos().size() == 2);
        RemoteImageItem first = (RemoteImageItem) photos().get(0).getImageItem();
        assertEquals(3, first.id.intValue());
        assertTrue(first.isMain);
        assertEquals("新装修的开放式厨房", first.desc);
    }
}
