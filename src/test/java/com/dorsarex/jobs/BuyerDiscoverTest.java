/*
 * Exercises the buyer's discovery screens against the test server: marking a dish as want-to-eat,
 * album contents, keyword search for dishes and chefs, and category browsing. Two tests check that
 * a newer request replaces one still in flight. Screens are opened directly with the intent extras
 * they read, several carrying JSON strings shaped as the screens parse them. Checks read the
 * visible text through shown() and assert both what appears and what is left out.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.CategoryParentBO;
import com.dorsarex.service.CategoryService;
import com.dorsarex.ui.custom.AlbumListActivity;
import com.dorsarex.ui.custom.CategoryBrowseActivity;
import com.dorsarex.ui.custom.GoodsDetailActivity;
import com.dorsarex.ui.custom.ShopSearchActivity;
import com.dorsarex.ui.custom.WantEatActivity;
import com.dorsarex.util.ContextTools;

import org.junit.Test;

/** Job 47: finding dishes: want-to-eat list, albums, category browsing, keyword search. */
public class BuyerDiscoverTest extends OlderBaseTest {

    @Test
    public void aDishMarkedWantToEatShowsInTheWantToEatList() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(GoodsDetailActivity.class, new Intent().putExtra("key_intent_goods_id", 30002L)
                .putExtra("key_intent_goto_goods_detail_id", 0));
        // Waiting for the ingredient text makes sure the detail has loaded before the favourite is
        // tapped.
        waitForText("鸡腿肉、花生、干辣椒");
        click(R.id.lay_fav);
        // Waiting for the new count means the server has recorded the favourite before the list is
        // opened.
        waitUntil(() -> shown().contains("  22\n")); // the server's new count

        open(WantEatActivity.class);
        waitForText("宫保鸡丁");
        // Only the marked dish is listed, not every dish of the shop.
        assertFalse(shown(), shown().contains("红烧肉"));
    }

    @Test
    public void albumShowsItsShopsOnShelfDishes() {
        loginAs(BUYER, BUYER_PASSWORD);
        open(AlbumListActivity.class, new Intent().putExtra("key_intent_almub_id", 95001L));
        waitForText("家常下饭菜");
        waitForText("宫保鸡丁");
        // The album lists its dishes together with the shop's name.
        assertTrue(shown(), shown().contains("红烧肉") && shown().contains("王师傅家常菜"));
        assertFalse(shown(), shown().contains("酸菜鱼")); // off the shelf
    }

    @Test
    public void keywordSearchFindsDishesAndChefs() {
        loginAs(BUYER, BUYER_PASSWORD);
        // Search type 1 reads the dish query from the food-search extra, and type 2 reads the chef
        // query from the chef-search extra.
        open(ShopSearchActivity.class, new Intent().putExtra("key_intent_type_search", 1).putExtra("key_intent_from_category", false)
                .putExtra("key_intent_food_search", "{\"keyword\":\"鸡\",\"isKeywords\":true}"));
        waitForText("宫保鸡丁");
        assertFalse(shown(), shown().contains("红烧肉"));
        open(ShopSearchActivity.class, new Intent().putExtra("key_intent_type_search", 2).putExtra("key_intent_from_category", false)
                .putExtra("key_intent_chef_search", "{\"keyword\":\"王师傅\",\"isKeywords\":true}"));
        waitForText("王师傅家常菜");
        assertFalse(shown(), shown().contains("陈阿姨")); // her shop is closed
        click(R.id.btn_ass_cancel);
        // The cancel button finishes the search screen instead of starting another one.
        assertTrue(top().isFinishing());
    }

    @Test
    public void aSecondLevelTabOfTheDishsCategoryCanBePicked() {
        loginAs(BUYER, BUYER_PASSWORD);
        CategoryParentBO homeCooking = new CategoryParentBO();
        homeCooking.name = "家常菜";
        // getBrowseInitInfo stays null until the categories have loaded, so the lookup by name
        // alone is retried.
        waitUntil(() -> CategoryService.getInstance(null).getBrowseInitInfo(homeCooking) != null);
        ContextTools.goToCategoryBrowse(top(), CategoryService.getInstance(null).getBrowseInitInfo(homeCooking));
        waitFor(CategoryBrowseActivity.class);
        // Picking a second-level tab keeps the browse screen on top.
        clickText("粤菜");
        assertTrue(top() instanceof CategoryBrowseActivity);
    }

    @Test
    public void categoryBrowsingListsTheCategorysDishes() {
        loginAs(BUYER, BUYER_PASSWORD);
        deviceAt(39.9990, 116.4700);
        // selectedCategoryId 3 matches the 主食 entry in lists, so that tab's dishes load.
        open(CategoryBrowseActivity.class, new Intent().putExtra("data",
                "{\"selectedCategoryId\":3,\"leftTitle\":\"主食\",\"lists\":[{\"id\":2,\"name\":\"菜品\"},{\"id\":3,\"name\":\"主食\"}]}"));
        waitForText("东北米饭");
        assertFalse(shown(), shown().contains("红烧肉"));
    }

    @Test
    public void theLastPickedCategoryTabWinsOverOneStillLoading() {
        loginAs(BUYER, BUYER_PASSWORD);
        deviceAt(39.9990, 116.4700);
        open(CategoryBrowseActivity.class, new Intent().putExtra("data", "{\"selectedCategoryId\":1,\"oneLevelCategoryId\":1,\"selectedlevel\":1,"
                + "\"category\":{\"id\":1,\"name\":\"家常菜\",\"categories\":[{\"id\":2,\"name\":\"菜品\"},{\"id\":3,\"name\":\"主食\"}]},"
                + "\"lists\":[{\"id\":1,\"name\":\"家常菜\",\"categories\":[{\"id\":2,\"name\":\"菜品\"},{\"id\":3,\"name\":\"主食\"}]}]}"));
        // The progress dialog going away means the first page has answered.
        waitUntil(() -> !dialog().isShowing()); // the first (empty) page has come
        clickText("主食");
        // 菜品 is tapped without waiting, so the 主食 request is still pending when the newer tab is
        // chosen.
        clickText("菜品"); // picked while the staple foods still load
        // The wait stops on either result, so the assertions below can tell which request won.
        waitUntil(() -> !dialog().isShowing() && (shown().contains("红烧肉") || shown().contains("东北米饭")));
        assertTrue(shown(), shown().contains("红烧肉") && shown().contains("宫保鸡丁"));
        assertFalse(shown(), shown().contains("东北米饭"));
    }

    @Test
    public void theLastSubmittedKeywordWinsOverOneStillSearching() {
        loginAs(BUYER, BUYER_PASSWORD);
        deviceAt(39.9990, 116.4700);
        open(ShopSearchActivity.class, new Intent().putExtra("key_intent_type_search", 1).putExtra("key_intent_from_category", false)
                .putExtra("key_intent_food_search", "{\"keyword\":\"鸡\",\"isKeywords\":true}"));
        waitUntil(() -> shown().contains("宫保鸡丁") && !dialog().isShowing());
        type(R.id.et_ass_search_content, "红烧");
        ((EditText) view(R.id.et_ass_search_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        type(R.id.et_ass_search_content, "米饭"); // submitted while 红烧 is still searched
        ((EditText) view(R.id.et_ass_search_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !dialog().isShowing() && (shown().contains("东北米饭") || shown().contains("红烧肉")));
        assertTrue(shown(), shown().contains("东北米饭"));
        // The results of neither the first keyword nor the second one are left on screen.
        assertFalse(shown(), shown().contains("红烧肉") || shown().contains("宫保鸡丁"));
    }
}
