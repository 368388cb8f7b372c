/*
 * Tapping the empty view retries from page 1 with the default page size, just as a pull-down
 * refresh does.
 */
package com.dorsarex.ui.fragment;

import android.view.View;

class OrderEmptyClickListener implements View.OnClickListener {
	
	final LunchOrderBriefFragment fragment;
	OrderEmptyClickListener(LunchOrderBriefFragment f){
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		fragment.resetPaging();
		fragment.loadOrderList();
	}

}
