/*
 * Callback that receives the keyword entry that was selected.
 */
package com.dorsarex.widget;

import com.dorsarex.model.homePageModel.KeywordsInfo;

public interface KeywordSelectListener {

	public void onKeywordSelected(KeywordsInfo keywordsInfo);
}
