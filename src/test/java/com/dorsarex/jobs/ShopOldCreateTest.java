/*
 * Logs in as the buyer, opens ShopCreateActivity directly and checks that both its container and
 * the whole fragment manager hold only ShopCreateBaseInfoFragment instances.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.shop.ShopCreateActivity;
import com.dorsarex.ui.shop.ShopCreateBaseInfoFragment;

import org.junit.Test;

/**
 * Job 6b: the old three-step creation (set name, then address, then POST /shop). Nothing creates its
 * first step, ShopCreateSetNameFragment, and the address step and the submit are only reached from it,
 * so from the manifest entry ShopCreateActivity only the current base-info step runs (job 6).
 */
public class ShopOldCreateTest extends ShopBaseTest {

    @Test
    public void fromItsManifestEntryShopCreationOffersOnlyTheCurrentStep() {
        loginAs(BUYER, BUYER_PASSWORD);
        ShopCreateActivity create = open(ShopCreateActivity.class);
        assertTrue(create.getSupportFragmentManager().findFragmentById(R.id.ui_shop_create_container)
                instanceof ShopCreateBaseInfoFragment);
        // allMatch over every fragment also fails if an old step was added anywhere else in the
        // manager, not only in the container.
        assertTrue(create.getSupportFragmentManager().getFragments().stream()
                .allMatch(f -> f instanceof ShopCreateBaseInfoFragment));
        // findViewById gives null when no view in the activity's hierarchy has the id, so the old
        // steps' name field and finish button were never inflated.
        assertNull("no set-name step", create.findViewById(R.id.ui_et_shop_create_shop_name));
        assertNull("no address step", create.findViewById(R.id.ui_btn_shopcreate_finish));
    }
}
