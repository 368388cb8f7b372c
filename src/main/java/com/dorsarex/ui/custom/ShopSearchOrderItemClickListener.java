/*
 * Applies a sort option chosen from the sort popup. It reloads page 1 with the new order, shows
 * the option's title, closes the popup and logs the choice.
 */
package com.dorsarex.ui.custom;

import android.view.View;
import android.widget.AdapterView;

import com.dorsarex.model.PopupWindowItem;
import com.dorsarex.ui.common2.StatisticsHelper;

class ShopSearchOrderItemClickListener implements AdapterView.OnItemClickListener
{
	final ShopSearchActivity activity;
	
	ShopSearchOrderItemClickListener(ShopSearchActivity aActivity)
	{
		activity = aActivity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    	// Sort codes are one-based, so the first row (position 0) sends 1.
    	activity.sortCode = position + 1;
    	activity.requestPage(1);
    	activity.sortTypeText.setText(((PopupWindowItem) activity.sortItems.get(position)).title);
    	activity.sortPopup.dismiss();
    	
    	StatisticsHelper.trackCategory("optional_order", activity.sortCode.toString());
    }
}
