/*
 * Runs ShopSearchActivity UI work posted as messages, chosen by msg.what. The work covers
 * requesting page 1, showing or dismissing progress, refreshing the address, scrolling the list to
 * its first item, and starting or ending the go-to-top button animation. Unknown codes are
 * ignored.
 */
package com.dorsarex.ui.custom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;

class ShopSearchHandler extends Handler
{
	final ShopSearchActivity activity;
	
    ShopSearchHandler(ShopSearchActivity aActivity)
    {
        activity = aActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
            {
                activity.requestPage(1);
                break;
            }
            case 1:
            {
            	activity.showProgress();
                break;
            }
            case 2:
            {
            	activity.dismissProgress();
                break;
            }
            case 3:
            {
            	// Dismisses progress before refreshing, unlike codes 4 and 5, which only refresh.
            	activity.dismissProgress();
            	activity.refreshAddress();
            	break;
            }
            case 4:
            {
            	activity.refreshAddress();
            	break;
            }
            case 5:
            {
            	activity.refreshAddress();
            	break;
            }
            case 6:
            {
            	// ShopSearchCallback sends this message with a delay after a first page arrives.
            	activity.listView.setSelection(0);
            	
            	Logger.debug(ShopSearchActivity.class.getSimpleName(), "===============gotoFirstListItem");
            	break;
            }
            case 7:
            {
            	// Codes 7 and 8 both clear gotoTopAnimating. Code 7 starts the animation and marks
            	// the button shown; code 8 hides the button and marks it not shown.
            	activity.gotoTopAnimating = false;
            	activity.gotoTopAnimation.start();
            	activity.gotoTopShown = true;
                break;
            }
            case 8:
            {
                activity.gotoTopButton.setVisibility(View.INVISIBLE);
                activity.gotoTopAnimating = false;
                activity.gotoTopShown = false;
                break;
            }
        }
        
    }

}
