/*
 * Runs CategoryBrowseActivity actions on the handler's thread, one per message code from 0 to 8;
 * other codes are ignored. CategoryGoodsCallback posts code 6 with a 50 ms delay after page 1
 * arrives.
 */
package com.dorsarex.ui.custom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;

class CategoryBrowseHandler extends Handler {
    final CategoryBrowseActivity activity;
    
    CategoryBrowseHandler(CategoryBrowseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.loadGoodsPage(1);
                break;
                
            case 1:
                activity.showProgress();
                break;
                
            case 2:
                activity.dismissProgress();
                break;
                
            // Code 3 dismisses progress, refreshes the address, then restarts the list from page
            // 1.
            case 3:
                activity.dismissProgress();
                activity.refreshAddress();
                activity.loadGoodsPage(1);
                break;
                
            case 4:
                activity.refreshAddress();
                break;
                
            case 5:
                activity.refreshAddress();
                break;
                
            // Because page 1 posts this code after refreshGoodsList, the jump to row 0 runs after
            // the list has its new data.
            case 6:
                activity.listView.setSelection(0);
                Logger.debug("CategoryBrowseActivity", "===============gotoFirstListItem");
                break;
                
            // Code 7 clears the animating flag, starts the top button animation and marks the
            // button visible; code 8 hides it without animating.
            case 7:
                activity.topButtonAnimating = false;
                activity.topButtonAnimation.start();
                activity.topButtonVisible = true;
                break;
                
            case 8:
                activity.topButton.setVisibility(View.INVISIBLE);
                activity.topButtonAnimating = false;
                activity.topButtonVisible = false;
                break;
        }
    }
}
