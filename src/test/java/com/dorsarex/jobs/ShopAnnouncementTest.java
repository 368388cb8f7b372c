/*
 * Tests the announcement editor on its own, opened directly with the current text in the "data"
 * extra. The first test edits the text, saves through the action-bar item, and checks that the
 * screen finishes with RESULT_OK and returns the new text under the same extra. The second test
 * checks the 45-character cap and that a sensitive word is refused while the screen stays open.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.shop.ShopAnnouncementActivity;
import com.dorsarex.widget.CustomMoreExplanationView;

import org.junit.Test;

/** Job 38: the shop announcement (nothing in the app starts it: opened from its manifest entry with the current text). */
public class ShopAnnouncementTest extends ShopBaseTest {

    private CustomMoreExplanationView editor() {
        return (CustomMoreExplanationView) view(R.id.ui_aafm_edittext);
    }

    @Test
    public void theAnnouncementIsSavedAndHandedBack() {
        loginAsSeller();
        ShopAnnouncementActivity screen = open(ShopAnnouncementActivity.class, new Intent().putExtra("data", "每天10:30开始接单"));
        assertEquals("每天10:30开始接单", editor().getText());
        editor().setText("端午节休息三天，节后照常营业");
        save();
        waitForToast("保存成功");
        // The result code and intent are read only after the screen is finishing, since they are
        // set on the way out.
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("端午节休息三天，节后照常营业", shadowOf(screen).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void theTextIsCutAtFortyFiveCharactersAndSensitiveWordsAreRefused() {
        loginAsSeller();
        open(ShopAnnouncementActivity.class);
        StringBuilder longText = new StringBuilder();
        // Each chunk has 8 characters, so the loop stops at 56, which is 11 over the cap of 45.
        while (longText.length() < 50) {
            longText.append("今天菜品全部八折");
        }
        editor().setText(longText.toString());
        assertEquals(45, editor().getText().length());
        waitForToast("最多可输入45字");
        editor().setText("本店可以代开发票");
        save();
        waitForToast("输入内容包含敏感词汇");
        assertTrue(top() instanceof ShopAnnouncementActivity);
    }
}
