/*
 * Item-click listener for an AlbumListActivity; it keeps a reference to the activity, and its
 * click handler takes no action.
 */
package com.dorsarex.ui.custom;

import android.view.View;
import android.widget.AdapterView;

class AlbumListItemClickListener implements AdapterView.OnItemClickListener
{
	final AlbumListActivity activity;
	
	AlbumListItemClickListener(AlbumListActivity aActivity)
	{
		activity = aActivity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
}
