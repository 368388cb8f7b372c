/*
 * On message 0, scrolls the chef menu list by the category bar's current window Y, then clears
 * isFastBuy, the flag ShopDetailCallback checks before showing the buy tip; other codes are
 * ignored.
 */
package com.dorsarex.ui.custom;

import android.os.Handler;
import android.os.Message;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.OrderUiUtils;

class ChefMenuScrollHandler extends Handler {
    final ChefMenuActivity activity;
    
    ChefMenuScrollHandler(ChefMenuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                Logger.debug("ChefMenuActivity", "====================setSmoothScrollbarEnabled setSelectionFromTop mHeaderItemHolder.vShopMenuCategory.getTop() = " + activity.headerViews.shopMenuCategory.getTop());
                // The window Y is used directly as the distance, so a bar 300 px down the window
                // scrolls the list by 300 px.
                int scrollDistance = OrderUiUtils.getViewYInWindow(activity, activity.headerViews.shopMenuCategory);
                activity.listView.smoothScrollBy(scrollDistance, 0);
                activity.isFastBuy = false;
                break;
        }
    }
}
