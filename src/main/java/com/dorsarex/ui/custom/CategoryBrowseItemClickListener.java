/*
 * Item-click listener bound to a CategoryBrowseActivity; it holds the activity reference, and its
 * handler does nothing with the click.
 */
package com.dorsarex.ui.custom;

import android.view.View;
import android.widget.AdapterView;

class CategoryBrowseItemClickListener implements AdapterView.OnItemClickListener
{
	final CategoryBrowseActivity activity;
	
    CategoryBrowseItemClickListener(CategoryBrowseActivity aActivity)
	{
		activity = aActivity;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
