/*
 * Adapter that shows the owner's keywords list in a grid. It reads the list on every call rather
 * than keeping its own copy. getView reuses recycled cells through a holder stored in each view's
 * tag and only sets the keyword text.
 */
package com.dorsarex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.KeywordsInfo;

public class KeywordsAdapter extends BaseAdapter {

	final CustomHomeGoodsKeywordsView owner;
	
	public KeywordsAdapter(CustomHomeGoodsKeywordsView owner) {
		this.owner = owner;
	}

	@Override
    public int getCount() {
		return owner.keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id follows the slot and not the keyword itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeywordViewHolder viewHolder;
		KeywordsInfo info = owner.keywords.get(position);

		if (convertView == null) {
			viewHolder = new KeywordViewHolder(this);
			// Because the parent passed is null, the layout root's own layout attributes are not
			// applied, and the grid supplies default layout params.
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.keywords_gridview_item, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.keywords_gridview_item_name);
			// Keeping the holder in the tag lets the recycled-cell branch skip findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (KeywordViewHolder) convertView.getTag();
		}
		
		viewHolder.nameView.setText(info.keyword);
		return convertView;
	}
}
