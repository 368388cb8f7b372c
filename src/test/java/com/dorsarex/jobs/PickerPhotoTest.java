package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.GridView;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.DeviceMedia;
import com.dorsarex.model.ImageItem;
import com.dorsarex.ui.common.ImageEditActivity;
import com.dorsarex.ui.goods.AddGoodsActivity;
import com.dorsarex.ui.photo.pick.GalleryPickerActivity;

import com.dorsarex.widget.ImageEditContainer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Job 32: pick photos (limit), edit and delete them. */
public class PickerPhotoTest extends DishBaseTest {

    @Test
    public void pickerKeepsToTheLimitAndTheEditorDeletes() throws Exception {
        openMyDishes(SELLER, SELLER_PASSWORD);
        click(R.id.ui_ll_pc_add_goods);
        waitFor(AddGoodsActivity.class);
        DeviceMedia.putPhotos(2);
        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        GalleryPickerActivity gallery = waitFor(GalleryPickerActivity.class);
        GridView grid = gallery.findViewById(R.id.grid);
        waitUntil(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        waitUntil(() -> grid.getCheckedItemCount() == 1);
        grid.performItemClick(grid.getChildAt(2), 2, grid.getItemIdAtPosition(2));
        waitForToast("最多只能选择1张图片");
        assertEquals(1, grid.getCheckedItemCount());
        actionMode(grid).getMenu().performIdentifierAction(R.id.menu_done, 0);
        waitUntil(() -> top() instanceof AddGoodsActivity && images().size() == 1);
        ImageItem picked = (ImageItem) images().get(0);
        assertEquals(DeviceMedia.photos.get(1).getAbsolutePath(), picked.storedPath);
        assertTrue(picked.isMain);

        // the photo's editor deletes it after asking
        imageButtons().get(0).findViewById(R.id.ui_ib_image_edit_button).performClick();
        waitFor(ImageEditActivity.class);
        click(R.id.ui_btn_icon);
        waitUntil(() -> shown().contains("从相册选取"));
        shadowOf((AlertDialog) dialog()).clickOnItem(2);
        waitUntil(() -> shown().contains("是否确认删除该图片和配图文字？"));
        confirmDialog();
        waitUntil(() -> top() instanceof AddGoodsActivity && images().isEmpty());
    }

    private List<Object> images() {
        return ((ImageEditContainer) view(R.id.ui_add_goods_image_container)).getAllImageItems();
    }

    private List<View> imageButtons() {
        ViewGroup row = (ViewGroup) view(R.id.ui_ll_image_edit_container_real_container);
        List<View> buttons = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getTag() != null) {
                buttons.add(row.getChildAt(i));
            }
        }
        return buttons;
    }

    /** The grid's selection mode (its action bar with 完成), as the framework keeps it. */
    private static ActionMode actionMode(GridView grid) throws ReflectiveOperationException {
        Field mode = AbsListView.class.getDeclaredField("mChoiceActionMode");
        mode.setAccessible(true);
        return (ActionMode) mode.get(grid);
    }
}
