/*
 * Shows a list of DropDownBox entries, each drawn with either an image-and-text layout or a
 * text-only layout. The current selection is tracked by name: every row whose name equals
 * selectedName is drawn green with its check mark visible, so entries with duplicate names
 * highlight together. Each row's tag holds its Integer position, which the shared
 * DropDownClickListener reads to update the selection and call the registered
 * OnDropDownSelectListener.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.DropDownBox;
import com.dorsarex.util.ContextTools;

import java.util.List;

public class DropDownAdapter extends BaseAdapter {

	private Context context;
	List<DropDownBox> items;
	OnDropDownSelectListener selectListener;
	/**
	 * Stays -1 until a click or setSelectedPosition; highlighting depends on selectedName, not on
	 * this index.
	 */
	int selectedPosition = -1;
	String selectedName = "";
	private View.OnClickListener itemClickListener;

	public DropDownAdapter(Context context, List<DropDownBox> items) {
		this.context = context;
		this.items = items;
		// The list must hold at least one entry, because the first entry's name becomes the
		// initial selection.
		selectedName = this.items.get(0).name;
		
		initClickListener();
	}
	
	public DropDownAdapter(Context context, List<DropDownBox> items, int selectPosition) {
		this.context = context;
		this.items = items;
		// A negative position leaves selectedName at its initial value, and selectedPosition stays
		// -1.
		if (selectPosition >= 0) {
			selectedName = this.items.get(selectPosition).name;
		}
		
		initClickListener();
	}
	
	private void initClickListener() {
		itemClickListener = new DropDownClickListener(this);
	}

	/**
	 * Clears only the name; selectedPosition keeps its last value.
	 */
	public void clearSelection()
	{
		selectedName = "";
		this.notifyDataSetChanged();
	}
	
	public void setSelectedPosition(int position) {
		// Only positions below items.size() are accepted; an accepted one updates both index and
		// name, then triggers a redraw.
		if (items != null && position < items.size()) {
			this.selectedPosition = position;
			selectedName = items.get(position).name;
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		DropDownBox box = items.get(position);
		String name = box.name;

		DropDownViewHolder holder;
		if (view == null) {
			holder = new DropDownViewHolder();
			
			// An entry with an icon URL or an image id gets the image layout; all other entries
			// get the text layout, which is the only one with a "today" tag.
			if (box.icon != null || box.imageId != null) {
				view = LayoutInflater.from(context).inflate(R.layout.adapter_image_text_item, parent, false);
				holder.icon = (ImageView) view.findViewById(R.id.adapter_image);
				
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
				// Places the icon 34dp left of the screen's horizontal centre: on a 1080px-wide
				// screen at density 3, 540 − 102 gives a left margin of 438px.
				p.leftMargin = ContextTools.getScreenWidth(context)/2 - ContextTools.dpToPx(context, 34);
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.adapter_text_item, parent, false);
				holder.todayTag = (TextView) view.findViewById(R.id.adapter_tv_today);
			}
			
			holder.label = (TextView) view.findViewById(R.id.adapter_text);
			holder.selectedMark = (ImageView) view.findViewById(R.id.adapter_image_sel);
			
			view.setTag(holder);
		}
		else
		{
			holder = (DropDownViewHolder) view.getTag();
		}
		// The tag is replaced by the Integer position, which DropDownClickListener casts back when
		// the row is clicked.
		view.setTag(position);
		
		holder.label.setText(name);
		
		// A resource image id takes precedence over an icon URL, and either is loaded only when
		// the layout has an icon view.
		if (box.imageId != null && holder.icon != null) {
			Picasso.with(context).load(box.imageId).into(holder.icon);
		} else if (box.icon != null && holder.icon != null) {
			Picasso.with(context).load(box.icon).placeholder(R.drawable.bg_image_square_default).into(holder.icon);
		}
		
		if (selectedName != null && selectedName.equals(name)) {
			holder.label.setTextColor(context.getResources().getColor(R.color.ms_green));
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.label.setTextColor(context.getResources().getColor(R.color.ms_dark));
			holder.selectedMark.setVisibility(View.GONE);
		}
		
		// INVISIBLE rather than GONE keeps the tag's space, so text-only rows line up whether or
		// not they are marked as today.
		if(box.isToday && holder.todayTag != null){
			holder.todayTag.setVisibility(View.VISIBLE);
		}else{
			if(holder.todayTag != null){
				holder.todayTag.setVisibility(View.INVISIBLE);
			}
			
		}

		view.setOnClickListener(itemClickListener);

		return view;
	}
	
	public void setOnItemSelectListener(OnDropDownSelectListener listener) {
		this.selectListener = listener;
	}
}
