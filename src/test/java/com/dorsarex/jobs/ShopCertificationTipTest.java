/*
 * Tests the chef-certification tip opened directly with a JSON list of items in the "data" extra,
 * and both ways out of it. STATUSES marks one item done and two open, so the heading counts 2. The
 * close button just finishes the screen, while the certification button opens the certification
 * screen and finishes the tip.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.authentication.ChefAuthenticationActivity;
import com.dorsarex.ui.shop.ChefCertificationTipActivity;

import org.junit.Test;

/** Job 39: the chef-certification tip (nothing starts it: opened from its manifest entry with the statuses it reads). */
public class ShopCertificationTipTest extends ShopBaseTest {

    /**
     * Each entry has identityName and status, and true marks the item as done.
     */
    private static final String STATUSES = "[{\"identityName\":\"实名认证\",\"status\":true},"
            + "{\"identityName\":\"健康证\",\"status\":false},{\"identityName\":\"场所设施\",\"status\":false}]";

    @Test
    public void countsTheOpenItemsAndCloses() {
        ChefCertificationTipActivity tip = open(ChefCertificationTipActivity.class, new Intent().putExtra("data", STATUSES));
        assertEquals("你当前有2项基础认证待完成", text(R.id.tv_certification_num_tip));
        assertEquals("实名认证", text(R.id.tv_1));
        assertEquals("场所设施", text(R.id.tv_3));
        assertControlsShowAWord();
        click(R.id.btn_close);
        waitUntil(tip::isFinishing);
    }

    @Test
    public void theCertificationButtonOpensTheCertificationScreen() {
        // Logs in first, unlike the close test, because this one goes on to the certification
        // screen.
        loginAsSeller();
        ChefCertificationTipActivity tip = open(ChefCertificationTipActivity.class, new Intent().putExtra("data", STATUSES));
        click(R.id.btn_certification);
        waitFor(ChefAuthenticationActivity.class);
        // The tip finishes while it hands over to the certification screen.
        waitUntil(tip::isFinishing);
    }
}
