/*
 * Shows a list of Logistics entries, one name per row. Rows are recycled through a
 * LogisticsViewHolder kept in the view tag, so each new row needs only one lookup and later binds
 * only set its text.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.OrderModel.Logistics;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

	private List<Logistics> logisticsList = null; 
	private Context context;
	
	public LogisticsAdapter(Context context, 
			List<Logistics> logisticsList) {
		this.context = context;
		this.logisticsList = logisticsList;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the constructor must receive a non-null list.
		return logisticsList.size();
	}

	@Override
	public Object getItem(int position) {
		return logisticsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logistics logistics = logisticsList.get(position);
		
		LogisticsViewHolder holder;
		if(convertView == null) {
			holder = new LogisticsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_logistics_item, null);

			holder.nameText = (TextView) convertView.findViewById(R.id.adapter_tv_logistics_item);
			
			convertView.setTag(holder);
		} else {
			holder = (LogisticsViewHolder) convertView.getTag();
		}
		
		// Only logisticsName is displayed; no other Logistics field is shown.
		holder.nameText.setText(logistics.logisticsName);
		
		return convertView;
	}

}
