/*
 * Lists coupons to choose from, putting a check icon on the row at the selected position and
 * greying coupons whose use condition is above a given amount. The list and the first selection
 * come from the constructor; setSelectedPosition changes the selection and redraws. Each row's
 * views are cached in a CouponViewHolder on its tag.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.OrderModel.CouponInfo;
import com.dorsarex.util.OrderUiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {
	/**
	 * Stays empty when the constructor gets null, so getCount returns 0 instead of failing.
	 */
	private List<CouponInfo> coupons = new ArrayList<CouponInfo>();
	private Integer selectedPosition = -1;//选中的优惠券的position -1表示没有选中任何优惠券 默认为-1

	/**
	 * Two-digit year, month and day, separated by dots; used for both ends of the validity range.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yy.MM.dd");

	private Context context;
	/**
	 * Compared with each coupon's useCondition in getView; a coupon that needs more than this is
	 * drawn greyed.
	 */
	private int minAmount = 0;

	public CouponListAdapter(Context context,List<CouponInfo> coupons,int selectedPosition, int minmum) {
		this.context = context;
		if(coupons != null){
			this.coupons = coupons;
		}
        this.selectedPosition = selectedPosition;
        this.minAmount  = minmum;
	}

	/**
	 * A position at or past the end is ignored and nothing redraws; negative values, such as -1
	 * for no selection, are accepted.
	 */
	public void setSelectedPosition(int mPosition){
		if(coupons!=null && mPosition<coupons.size()) {
            selectedPosition = mPosition;
            notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder = null;
		CouponInfo data = coupons.get(position);
		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_coupon_list_select_item, null);
			holder.denomination= (TextView)convertView.findViewById(R.id.tv_denomination);//优惠券面额
			holder.useCondition= (TextView)convertView.findViewById(R.id.tv_useCondition);// 优惠券消费要求
			holder.time= (TextView)convertView.findViewById(R.id.tv_time);// 优惠券有效期
	        holder.line1= convertView.findViewById(R.id.ui_ll_aclsi_line1);// 分割线（非最后一项）
	        holder.line2= convertView.findViewById(R.id.ui_ll_aclsi_line2);// 分割线（最后一项）
	        holder.checkIcon= (ImageView)convertView.findViewById(R.id.iv_aclsi_imageview);// 优惠券消费选择决定圈
	        holder.root = convertView;
	        holder.moneySymbol = (TextView)convertView.findViewById(R.id.tv_money_symbol);

			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		// 优惠券面额
		holder.denomination.setText(OrderUiUtils.formatYuan(data.denomination));

		// 优惠券消费要求
		String mUseCondition = "满" + OrderUiUtils.formatYuan(data.useCondition)+ "元即可使用";
		holder.useCondition.setText(mUseCondition);

		// The range is shown as the start date and end date joined by a hyphen.
		String startTime = dateFormat.format(data.useStartTime);
		String endTime = dateFormat.format(data.useEndTime);
		holder.time.setText(startTime+"-"+ endTime);

		//选择圈图标是否显示
		if (selectedPosition == null || selectedPosition == -1) {
			// Null is tested first because the later comparisons unbox selectedPosition to an int;
			// only the row at the selected position shows the icon.
			holder.checkIcon.setVisibility(View.INVISIBLE);
		} else if (selectedPosition == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else{
			holder.checkIcon.setVisibility(View.INVISIBLE);
		}

		// Only the last row shows line2; every other row shows line1.
		if(coupons.size() != 0){	// 如果是最后一项，则显示line2
            if(position == coupons.size() - 1){
            	
                holder.line1.setVisibility(View.GONE);
                holder.line2.setVisibility(View.VISIBLE);
            }else{
            	
                holder.line1.setVisibility(View.VISIBLE);
                holder.line2.setVisibility(View.GONE);
		    }
        }

		// Example: with minAmount 50, a coupon with useCondition 80 gets the grey background and
		// grey amount and symbol, while one with useCondition 50 or less gets green text. Both
		// branches set every colour, so a recycled row never keeps the other look.
		if (minAmount < data.useCondition) {
			holder.root.setBackgroundColor(context.getResources().getColor(R.color.ms_alpha_light_gray2));
			holder.denomination.setTextColor(context.getResources().getColor(R.color.ms_gray));
			holder.moneySymbol.setTextColor(context.getResources().getColor(R.color.ms_gray));
		}else{
			holder.root.setBackgroundColor(context.getResources().getColor(R.color.ms_transparent));
			holder.denomination.setTextColor(context.getResources().getColor(R.color.ms_money_green));
			holder.moneySymbol.setTextColor(context.getResources().getColor(R.color.ms_money_green));
		}
		return convertView;
	}
}
