/*
 * Click handler for category tabs. Each tab's tag holds its index as text, which is parsed, passed
 * to the owner's selectTab and then logged at debug level. A tag that is not numeric throws.
 */
package com.dorsarex.widget;

import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;

class CategoryTagClickListener implements View.OnClickListener {
	
	final CustomCategoryBrowseCategorySelect owner;
	
	CategoryTagClickListener(CustomCategoryBrowseCategorySelect owner) {
		this.owner = owner;
	}

	@Override
    public void onClick(View view) {
		owner.selectTab(Integer.parseInt(view.getTag().toString()));
		Logger.debug("dingzuo", "view.getTag()：" + view.getTag().toString());
	}
};
