/*
 * Returns the tapped courier company to the caller as JSON under the "data" extra, then finishes
 * with RESULT_OK.
 */
package com.dorsarex.ui.Order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

class CourierCompanyItemClickListener implements
		AdapterView.OnItemClickListener {
	final CourierCompanyActivity activity;
	CourierCompanyItemClickListener(CourierCompanyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		 Intent data = new Intent();
			
		 // List positions are offset by one, so position 3 maps to logisticsList index 2. Position
		 // 0, or a position past the end, still finishes with RESULT_OK but without the extra.
		 if(position-1>=0 && position-1<activity.logisticsList.size()){
			 data.putExtra("data", JSON.toJSONString(activity.logisticsList.get(position-1)));
		 }
	     activity.setResult(Activity.RESULT_OK,data);
	     activity.finish();
	}
}
