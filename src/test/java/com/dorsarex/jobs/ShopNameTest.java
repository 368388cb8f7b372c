/*
 * Tests renaming the shop from its settings. rename opens the name editor and submits, while
 * submit reuses an editor that is already open. The name editor shows how many renames the server
 * still allows, and each rename lowers that count by one. When the count runs out, the name row
 * opens nothing. The second test checks the empty, too-short, too-long and sensitive-word cases
 * while the editor stays open.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.shop.ShopNameEditActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 16: rename the shop from its settings; the server counts the renames left. */
public class ShopNameTest extends ShopBaseTest {

    private void rename(String name) {
        click(R.id.ui_btn_ss_shop_name);
        waitFor(ShopNameEditActivity.class);
        submit(name);
    }

    private void submit(String name) {
        type(R.id.ui_et_sne_shop_name, name);
        click(R.id.ui_btn_sne_button);
    }

    @Test
    public void renamedShopShowsInSettingsAfterARereadWithOneRenameLess() {
        openSettings();
        click(R.id.ui_btn_ss_shop_name);
        waitFor(ShopNameEditActivity.class);
        assertEquals("王师傅家常菜", text(R.id.ui_et_sne_shop_name));
        // Two renames are left at the start, so the third test's two renames use them all.
        assertEquals("2", text(R.id.ui_et_sne_shop_name_modify_number));
        type(R.id.ui_et_sne_shop_name, "王师傅川菜馆");
        click(R.id.ui_btn_sne_button);
        waitForToast("修改成功");
        waitFor(ShopSettingsActivity.class);
        assertEquals("王师傅川菜馆", text(R.id.ui_tv_ss_shop_name));

        reopenSettings();
        assertEquals("王师傅川菜馆", text(R.id.ui_tv_ss_shop_name));
        click(R.id.ui_btn_ss_shop_name);
        waitFor(ShopNameEditActivity.class);
        // After one rename the fresh editor shows one left.
        assertEquals("1", text(R.id.ui_et_sne_shop_name_modify_number));
    }

    @Test
    public void nameLengthIsCheckedAndTheServerRefusesSensitiveWords() {
        openSettings();
        rename("");
        // An empty name is caught by the field validator, which sets REQUIRED on the field instead
        // of showing a toast.
        assertEquals(REQUIRED, String.valueOf(((EditText) view(R.id.ui_et_sne_shop_name)).getError()));
        submit("王");
        // One character is below the 2-12 range and is refused with a toast.
        waitForToast("家厨店名须2-12字");
        type(R.id.ui_et_sne_shop_name, "王师傅家常菜和川菜和湘菜馆");
        // The typed text has 13 characters, and the field keeps only the first 12.
        assertEquals("the field keeps 12 characters", 12, text(R.id.ui_et_sne_shop_name).length());
        submit("王师傅赌博店");
        waitForToast("输入内容包含敏感词汇");
        assertTrue(top() instanceof ShopNameEditActivity);
    }

    @Test
    public void theLastRenameLocksTheNameRow() {
        openSettings();
        // Both remaining renames are used here, and each one returns to settings.
        rename("王师傅川菜馆");
        waitFor(ShopSettingsActivity.class);
        rename("王师傅湘菜馆");
        waitFor(ShopSettingsActivity.class);
        reopenSettings();
        assertEquals("王师傅湘菜馆", text(R.id.ui_tv_ss_shop_name));
        click(R.id.ui_btn_ss_shop_name);
        // peekNextStartedActivity returning null shows the click started no screen.
        assertNull("no renames left: the row opens nothing", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
