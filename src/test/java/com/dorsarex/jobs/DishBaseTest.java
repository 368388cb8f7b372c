/*
 * Shared steps for the dish and photo tests, built on AppTest: finding and tapping a view by its
 * exact text, pressing the back key, adding a photo through the picker's camera cell, logging in
 * to the dish list, and finding a dish's row and its menu. Rows are matched by the adapter's
 * QueryGoodsInfo.name, not by the text they show. The matching row is then scrolled into view, so
 * its child view exists before it is returned. dishRow returns null when the dish is absent, which
 * lets tests use it inside waitUntil conditions.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.ChefModel.QueryGoodsInfo;
import com.dorsarex.ui.chef.ChefGoodsManageActivity;
import com.dorsarex.ui.goods.AddGoodsActivity;
import com.dorsarex.ui.photo.pick.GalleryPickerActivity;

/** Steps shared by the dish and photo tests: the dish list, its rows, the dialogs over it, the photo picker's camera cell. */
public abstract class DishBaseTest extends AppTest {

    /** Taps the shown view that reads exactly this text. */
    protected void clickText(String text) {
        // Searches depth-first from the top window's decor view and takes the first match in child
        // order.
        View v = withText(top().getWindow().getDecorView(), text);
        assertNotNull("nothing reads " + text + ": " + shown(), v);
        v.performClick();
    }

    private static View withText(View v, String text) {
        // A view that is not shown cuts off its whole subtree, so hidden text never matches even
        // when a child reads it.
        if (!v.isShown()) {
            return null;
        }
        // Only an exact, whole-text match counts; a view that merely contains the text does not.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's back key on the top screen. */
    protected void pressBack() {
        // Both a down and an up event are sent, because an Activity acts on the back key only when
        // its up event follows a down.
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** On the dish editor, taps the photo slot and the picker's camera cell; the device's camera answers. */
    protected void addPhoto() {
        view(R.id.ui_ib_add_image).findViewById(R.id.ui_ib_image_edit_button).performClick();
        // The grid fills after the picker opens, so its first cell is waited for before it is
        // tapped.
        GalleryPickerActivity gallery = waitFor(GalleryPickerActivity.class);
        GridView grid = gallery.findViewById(R.id.grid);
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        // The editor is back on top and shows the 主图 label once the camera photo has been placed
        // in the slot.
        waitUntil(() -> top() instanceof AddGoodsActivity && shown().contains("主图"));
    }

    /** Logs in and opens 我的菜品 from home; returns once the first page has loaded. */
    protected ChefGoodsManageActivity openMyDishes(String phone, String password) {
        loginAs(phone, password);
        click(R.id.my_dishes);
        ChefGoodsManageActivity screen = waitFor(ChefGoodsManageActivity.class);
        // The first page counts as loaded when the add button text is shown, the loading text is
        // gone, and either an adapter is set or the empty layout is visible. The empty layout
        // covers a seller who has no dishes.
        waitUntil(() -> shown().contains("+ 添加菜品") && !shown().contains("载入中")
                && (dishes().getAdapter() != null || view(R.id.layout_empty).isShown()));
        return screen;
    }

    protected ListView dishes() {
        return (ListView) view(R.id.list_activity);
    }

    /** The list row showing the dish of this name, scrolled into view. */
    protected View dishRow(String name) {
        ListView list = dishes();
        // Returns at once when the adapter has no such dish, without waiting for a scroll.
        if (position(list, name) < 0) {
            return null;
        }
        // the list scrolls back to its top after each load, so scroll again until the row shows
        waitUntil(() -> {
            int p = position(list, name);
            // A dish that disappears between polls ends the wait as well; the null check
            // afterwards handles it.
            if (p < 0 || (p >= list.getFirstVisiblePosition() && p <= list.getLastVisiblePosition())) {
                return true;
            }
            list.setSelection(p);
            return false;
        });
        int p = position(list, name);
        // ListView children exist only for visible rows, so the child index is the adapter
        // position minus the first visible position; position 7 with row 5 at the top is child 2.
        return p < 0 ? null : list.getChildAt(p - list.getFirstVisiblePosition());
    }

    private static int position(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        // A missing adapter gives -1 at once; items that are not QueryGoodsInfo, such as headers,
        // are skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof QueryGoodsInfo && name.equals(((QueryGoodsInfo) item).name)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the dish's row and picks the menu item (菜品编辑: 编辑, 下架|上架, 删除, 取消). */
    protected void dishMenu(String name, String item) {
        View row = dishRow(name);
        assertNotNull(name + " not listed: " + shown(), row);
        row.performClick();
        // The menu appears asynchronously, so the wait holds until an AlertDialog is showing with
        // the wanted item in its text.
        waitUntil(() -> dialog() instanceof AlertDialog && dialog().isShowing() && shown().contains(item));
        AlertDialog menu = (AlertDialog) dialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Menu entries are matched by the exact toString of their adapter items.
            if (item.equals(items.getItem(i).toString())) {
                // Robolectric's dialog shadow clicks the entry by index, so the menu's item
                // listener runs as it would for a real tap.
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no menu item " + item + ": " + shown());
    }
}
