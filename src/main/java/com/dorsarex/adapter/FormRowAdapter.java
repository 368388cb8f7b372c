/*
 * Shows FormRow items either as section headers or as cells with a title and a value, choosing the
 * layout from the row type. Each row view is a LinearLayout that wraps the inflated layout and is
 * tagged with its type, so a recycled view is reused only when its tag matches the row being
 * drawn.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.FormRow;
import com.dorsarex.model.FormRow.FormRowType;
import com.dorsarex.model.FormRow.FormRowValueType;
import com.dorsarex.model.Money;

import java.util.ArrayList;

public class FormRowAdapter extends BaseAdapter {

	/**
	 * These also serve as view tags that mark which layout a wrapper holds.
	 */
	private static final Integer TYPE_SECTION = 0;
	private static final Integer TYPE_CELL = 1;

	private ArrayList<FormRow> rows;
	private Context context;
	
	public FormRowAdapter(Context context, ArrayList<FormRow> rows) {
		this.rows = rows;
		this.context = context;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return rows.get(position).getType() == FormRowType.CELL ? TYPE_CELL : TYPE_SECTION;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FormRow row = rows.get(position);

		LinearLayout v = null;
				
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  

		// A recycled view may hold either layout, so each branch reuses it only when the tag
		// matches, and otherwise builds a new wrapper with the right layout.
		if (getItemViewType(position) == TYPE_CELL) {
			// 输入行
			if (convertView != null && (Integer) convertView.getTag() == TYPE_CELL) {
				v = (LinearLayout) convertView;
			} else {
				v = new LinearLayout(context);
				v.setTag(TYPE_CELL);
				inflater.inflate(R.layout.form_row_cell, v, true);
			}
			TextView title = (TextView) v.findViewById(R.id.form_row_title);
			TextView value = (TextView) v.findViewById(R.id.form_row_value);
			
			title.setText(row.getTitle());
			if (row.getHint() != null) {
				value.setHint(row.getHint());
			}
			
			// A null value shows as empty text. A MONEY row shows its Money's toString, with the
			// first character at 17dp in the default typeface, right-aligned. Any other value
			// shows its toString.
			if (row.getValue() == null) {
				value.setText("");
			} else if (row.valueType == FormRowValueType.MONEY){
				if(((Money)row.getValue()).getValue()!=null){
					// The spans cover index 0 to 1, so the money text needs at least one
					// character.
					SpannableString span = new SpannableString(((Money)row.getValue()).toString());
	
					AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(17, true);
					TypefaceSpan typefaceSpan = new TypefaceSpan("default");
	
					span.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					span.setSpan(typefaceSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	
					value.setText(span);
				}else{
					value.setText("");
				}
				
				value.setGravity(Gravity.RIGHT);
			} else {
				value.setText(row.getValue().toString());
			}
			try {
				if (position+1<rows.size() && this.getItemViewType(position + 1) == TYPE_CELL) {
					v.findViewById(R.id.ui_ll_gssr_line_bottom1).setVisibility(View.VISIBLE);
					v.findViewById(R.id.ui_ll_gssr_line_bottom2).setVisibility(View.GONE);
				}
				if(position==rows.size()-1){
					v.findViewById(R.id.ui_ll_gssr_line_bottom2).setVisibility(View.VISIBLE);
					v.findViewById(R.id.ui_ll_gssr_line_bottom1).setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
		} else {
			if (convertView != null && (Integer) convertView.getTag() == TYPE_SECTION) {
				v = (LinearLayout) convertView;
			} else {
				v = new LinearLayout(context);
				v.setTag(TYPE_SECTION);
				inflater.inflate(R.layout.form_row_section, v, true);
			}
			TextView section = (TextView) v.findViewById(R.id.ui_tv_form_section);
			// Section rows show only the row's hint.
			section.setText(row.getHint());
		}		
		return v;
	}

}
