/*
 * Drives the on-shelf sorting screen, reached from the dish list's right action button. The first
 * test moves the last on-shelf dish up one place, saves, and checks that the list comes back in
 * that order with the speciality badge on the first three only. The second checks that a seller
 * with nothing on shelf gets a refusal instead of a save. names() reads dish names from whichever
 * of the two screens is on top, through the shared dishes() list id.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.ChefModel.QueryGoodsInfo;
import com.dorsarex.ui.chef.ChefGoodsManageActivity;
import com.dorsarex.ui.chef.SortShowcaseActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 14: sort the dishes on shelf; the first ones are shown as specialities (拿手菜). */
public class DishSortTest extends DishBaseTest {

    @Test
    public void sellerMovesADishUpAndSavesTheOrder() {
        openMyDishes(SELLER, SELLER_PASSWORD);
        click(R.id.actionbar_right_text_btn);
        waitFor(SortShowcaseActivity.class);
        // The sorting screen lists only the four dishes on shelf.
        waitUntil(() -> dishes().getAdapter() != null && names().size() == 4);
        assertEquals(List.of("红烧肉", "宫保鸡丁", "清炒时蔬", "东北米饭"), names());
        assertTrue(shown().contains("排在前3位的菜品将作为拿手菜展示"));

        // The up arrow on the fourth dish swaps it with the third.
        dishRow("东北米饭").findViewById(R.id.cmpv_position_up).performClick();
        waitUntil(() -> names().equals(List.of("红烧肉", "宫保鸡丁", "东北米饭", "清炒时蔬")));
        click(R.id.actionbar_right_text_btn);
        waitForToast("排序已保存");

        // the dish list comes back from the server in the saved order, the first three as specialities
        waitUntil(() -> top() instanceof ChefGoodsManageActivity && names().size() == 6
                && names().subList(0, 4).equals(List.of("红烧肉", "宫保鸡丁", "东北米饭", "清炒时蔬")));
        // Moving up to third place gives the badge; the dish pushed down to fourth loses it.
        assertEquals(View.VISIBLE, dishRow("东北米饭").findViewById(R.id.tv_specialty_dish).getVisibility());
        assertEquals(View.GONE, dishRow("清炒时蔬").findViewById(R.id.tv_specialty_dish).getVisibility());
    }

    @Test
    public void withNoDishOnShelfThereIsNothingToSave() {
        openMyDishes("13800000003", "seller456");
        click(R.id.actionbar_right_text_btn);
        waitFor(SortShowcaseActivity.class);
        // The no-goods layout shows once the empty answer has arrived, before save is tapped.
        waitUntil(() -> view(R.id.ui_ll_nogoods).isShown());
        click(R.id.actionbar_right_text_btn);
        waitForToast("当前无菜品，无需保存");
        assertTrue(top() instanceof SortShowcaseActivity);
    }

    /**
     * Collects dish names in adapter order, skipping items that are not QueryGoodsInfo; with no
     * adapter the list is empty.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = dishes().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof QueryGoodsInfo) {
                names.add(((QueryGoodsInfo) adapter.getItem(i)).name);
            }
        }
        return names;
    }
}
