/*
 * Tests the chef's nickname, shown on the settings screen and edited in its own editor that saves
 * through the action bar. The first test saves a new nickname and checks it both right away and
 * after a fresh read. The second test checks the empty and one-character cases, the filter on
 * characters and the sensitive-word refusal.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.shop.ChefNickNameEditActivity;
import com.dorsarex.ui.shop.ShopSettingsActivity;

import org.junit.Test;

/** Job 18: the chef's nickname, edited from the shop settings. */
public class ShopNicknameTest extends ShopBaseTest {

    @Test
    public void savedNicknameShowsInSettingsAfterAReread() {
        openSettings();
        // The nickname is shown directly on the settings screen.
        assertEquals("王师傅", text(R.id.ui_tv_sbis_chefNickname));
        click(R.id.ui_rl_sbis_chefNickname);
        waitFor(ChefNickNameEditActivity.class);
        assertEquals("王师傅", text(R.id.ui_et_anne_nick_name));
        type(R.id.ui_et_anne_nick_name, "老王");
        save();
        waitForToast("家厨称呼已保存");
        waitFor(ShopSettingsActivity.class);
        assertEquals("老王", text(R.id.ui_tv_sbis_chefNickname));
        reopenSettings();
        assertEquals("老王", text(R.id.ui_tv_sbis_chefNickname));
    }

    @Test
    public void nicknameNeedsTwoLettersAndNoSensitiveWords() {
        openSettings();
        click(R.id.ui_rl_sbis_chefNickname);
        waitFor(ChefNickNameEditActivity.class);
        // The clear button empties the field, so the first save tries an empty nickname.
        click(R.id.view_asa_search_content_clear);
        assertEquals("", text(R.id.ui_et_anne_nick_name));
        save();
        waitForToast("家厨称呼须2-10字的中文/字母");
        type(R.id.ui_et_anne_nick_name, "王");
        save();
        // A single character is refused with the same 2-10 message as an empty field.
        waitForToast("家厨称呼须2-10字的中文/字母");
        type(R.id.ui_et_anne_nick_name, "王师傅2号!");
        // The field drops the digit and the '!' as they are typed, so 王师傅2号! becomes 王师傅号.
        assertEquals("only Chinese and letters stay", "王师傅号", text(R.id.ui_et_anne_nick_name));
        type(R.id.ui_et_anne_nick_name, "赌博王");
        save();
        waitForToast("输入内容包含敏感词汇");
        // A refused save keeps the editor open.
        assertTrue(top() instanceof ChefNickNameEditActivity);
    }
}
