/*
 * Grid item click handler for the home keywords view. The clicked position indexes the owner's
 * keywords list, and the matching entry goes to the keyword listener if one is set.
 */
package com.dorsarex.widget;

import android.view.View;
import android.widget.AdapterView;

import com.dorsarex.model.homePageModel.KeywordsInfo;

class KeywordItemClickListener implements AdapterView.OnItemClickListener {

	final CustomHomeGoodsKeywordsView owner;
	
	KeywordItemClickListener(CustomHomeGoodsKeywordsView owner) {
		this.owner = owner;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {
    	if (owner.listener != null) {
    		owner.listener.onKeywordSelected((KeywordsInfo) owner.keywords.get(position));
    	}
    }
}
