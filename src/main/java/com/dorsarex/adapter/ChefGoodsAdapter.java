/*
 * Binds a list of QueryGoodsInfo into reusable rows of a chef's goods list. Each row shows the
 * picture, name, price and unit, sale-status coloring and badges, stock and activity counts, and a
 * move-position control in edit mode. getView inflates a row once and caches its child views in an
 * AffirmGoodsCallback stored as the row tag. On every bind it tags the image with the row
 * position, so ChefGoodsClickListener can map a tap back to the item and its goodsId.
 * markWindowGoods rewrites the window flags in place on the same list the adapter displays.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.enums.GoodsSaleStatus;
import com.dorsarex.model.ChefModel.QueryGoodsInfo;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomMovePositionView;
import com.dorsarex.widget.MovePositionListener;

import java.util.List;

public class ChefGoodsAdapter extends BaseAdapter {
	private Context context;
	private MovePositionListener movePositionListener = null;
	/**
	 * Package-private together with goods so ChefGoodsClickListener can reach the listener and the
	 * item list.
	 */
	OnSelectListener goodsClickListener = null;
	List<QueryGoodsInfo> goods = null;
	private boolean selectable = false;
	private boolean editMode = false;
	private boolean statusColored = true;

	public ChefGoodsAdapter(Context context,MovePositionListener movePositionListener,
			OnSelectListener goodsClickListener, List<QueryGoodsInfo> goods) {
		super();
		this.context = context;
		// The list is kept by reference, so changes made by the caller show only after
		// notifyDataSetChanged.
		this.goods = goods;

		this.movePositionListener = movePositionListener;
		this.goodsClickListener = goodsClickListener;
	}
	
	/**
	 * 计算代卖商品的总数目
	 */
	private int countWindowGoods(){
		// A null isWindow counts as not a window item, and a null list gives 0.
		int count = 0;
		if(goods!=null){
			for (QueryGoodsInfo goodsInfo : goods) {
				if(goodsInfo.isWindow!=null && goodsInfo.isWindow){
					count++;
				}
			}
		}
		return count;
	}
	
	/**
	 * 将前面与代卖商品数目相同的条目标记为代卖商品，其余标记为非代卖
	 */
	public void markWindowGoods(){
		// Keeps the number of window items but moves the flags to the head of the list: flags
		// [false, true, false, true] give count 2 and become [true, true, false, false].
		int count = countWindowGoods();
		if(goods!=null){
			int size = goods.size();
			for(int pos=0;pos<size;pos++){
				// Post-decrement compares before subtracting: with count 2, positions 0 and 1 see
				// 2 and 1 and become true, and position 2 sees 0 and becomes false.
				if(count-->0){
					goods.get(pos).isWindow = true;
				}else{
					goods.get(pos).isWindow = false;
				}
			}
		}
	}
	
	/**
	 * Unlike setEditMode, neither this nor setSelectable triggers a redraw; the change shows on
	 * the next bind.
	 */
	public void setStatusColored(boolean flag){
		statusColored = flag;
	}

	public void setSelectable(boolean flag) {
		this.selectable = flag;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Redraws every row so the move controls and the notices switch at once.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items are reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AffirmGoodsCallback holder;
		QueryGoodsInfo goodsInfo = goods.get(position);
		GoodsSaleStatus status = GoodsSaleStatus.fromCode(goodsInfo.status);
		int size = goods.size();

		// Only a fresh row inflates the layout and looks up its children; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			holder = new AffirmGoodsCallback();
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(
					R.layout.adapter_chef_goods_list_item, null);

			holder.itemView = convertView;
			// The listener reads the position from the image tag, which is rebound on every call,
			// so a recycled row reports its current item.
			convertView.setOnClickListener(new ChefGoodsClickListener(this));

			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.imv_goods_pic);
			holder.unitText = (TextView) convertView
					.findViewById(R.id.tv_unit);
			holder.windowText = (TextView) convertView
					.findViewById(R.id.imv_chef_window);
			holder.platformDownText = (TextView) convertView
					.findViewById(R.id.imv_platform_down);
			holder.normalDownText = (TextView) convertView
					.findViewById(R.id.imv_normal_down);
			holder.movePositionView = (CustomMovePositionView) convertView
					.findViewById(R.id.v_move_position);
			holder.movePositionView
					.setOnMovePositionListener(movePositionListener);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			View markContainer = convertView.findViewById(R.id.mark_container);
			holder.specialtyText = (TextView) markContainer.findViewById(R.id.tv_specialty_dish);
			holder.stapleText = (TextView) markContainer.findViewById(R.id.tv_staple_food);
			holder.bookText = (TextView) markContainer.findViewById(R.id.tv_book_dish);
				
			holder.noticeText = (TextView) convertView.findViewById(R.id.tv_category_notice);
			
			holder.categoryText = (TextView) convertView
					.findViewById(R.id.tv_goods_category);
			holder.deliverText = (TextView) convertView
					.findViewById(R.id.tv_goods_deliver_info);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.containsNumText = (TextView) convertView
					.findViewById(R.id.tv_goods_contains_num);
			holder.activityNumText = (TextView) convertView
					.findViewById(R.id.imv_activity_num);
			holder.bottomLine = (View) convertView
					.findViewById(R.id.v_line_bottom);
			holder.topLongLine = (View) convertView
					.findViewById(R.id.v_line_top_long);
			convertView.setTag(holder);
		} else {
			holder = (AffirmGoodsCallback) convertView.getTag();
			// Clears the previous item's picture so it does not show while Picasso loads the new
			// one.
			holder.goodsImage.setImageBitmap(null);
		}
		
		//判断是否为代卖商品
		boolean isWindow = goodsInfo.isWindow==null?false:goodsInfo.isWindow;
		// A null isWindow is treated as false before the specialty badge is chosen.
		holder.specialtyText.setVisibility(isWindow?View.VISIBLE:View.GONE);
		holder.stapleText.setVisibility(goodsInfo.isStapleFood()?View.VISIBLE:View.GONE);
		holder.bookText.setVisibility(goodsInfo.isReserve?View.VISIBLE:View.GONE);  //是否为预订商品

		// When coloring is off, the background and text colors are left as the layout or an
		// earlier bind of this row set them.
		if (statusColored) {
			// Only on-sale items get the pressed-state background and colored text; every other
			// status, including both down states, is grayed.
			if (status == GoodsSaleStatus.STATUS_UP) {
				holder.itemView.setBackgroundResource(R.drawable.row_pressed2);
				holder.nameText.setTextColor(context.getResources().getColor(R.color.ms_black));
				holder.priceText.setTextColor(context.getResources().getColor(R.color.ms_green));
				holder.unitText.setTextColor(context.getResources().getColor(R.color.ms_green));
				holder.containsNumText.setTextColor(context.getResources().getColor(R.color.ms_orange));
			} else {
				holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.ms_ECEBEB));
				holder.nameText.setTextColor(context.getResources().getColor(R.color.ms_aaaaaa));
				holder.priceText.setTextColor(context.getResources().getColor(R.color.ms_aaaaaa));
				holder.unitText.setTextColor(context.getResources().getColor(R.color.ms_aaaaaa));
				holder.containsNumText.setTextColor(context.getResources().getColor(R.color.ms_aaaaaa));
			}
		}

		Picasso.with(context)
				.load(goodsInfo.thumbUrl)
				.placeholder(R.drawable.bg_image_square_default)
				.into(holder.goodsImage);

		holder.nameText.setText(goodsInfo.name);
		holder.categoryText.setVisibility(View.GONE);
		holder.deliverText.setVisibility(View.GONE);

		// price is converted with intValue before formatting, so it must not be null.
		holder.priceText.setText(OrderUiUtils.formatPriceWithSymbol(goodsInfo.price.intValue())); 
		// A null or empty unit comment falls back to the default unit string; otherwise a comment
		// of kg shows as " /kg".
		if (TextUtils.isEmpty(goodsInfo.unitComment)) {
			holder.unitText.setText(context.getString(R.string.goods_unit));
		} else {
			holder.unitText.setText((" /" + goodsInfo.unitComment));
		}

		if (status == GoodsSaleStatus.STATUS_PLATFORM_DOWN) {
			holder.platformDownText.setVisibility(View.VISIBLE);
		} else {
			holder.platformDownText.setVisibility(View.GONE);
		}

		if (status == GoodsSaleStatus.STATUS_DOWN) {
			holder.normalDownText.setVisibility(View.VISIBLE);
		} else {
			holder.normalDownText.setVisibility(View.GONE);
		}

		if (editMode) {
			// Only the last row is flagged true to the move control: with 4 items, only position 3
			// gets true.
			if (size - 1 == position) {
				holder.movePositionView.setPosition(position, true);
			} else {
				holder.movePositionView.setPosition(position, false);
			}
			holder.movePositionView.setVisibility(View.VISIBLE);
		} else {
			if(!TextUtils.isEmpty(goodsInfo.featuresNotice)){
				holder.noticeText.setVisibility(View.VISIBLE);
				holder.noticeText.setText(goodsInfo.featuresNotice);
			}else{
				holder.noticeText.setVisibility(View.GONE);
			}
			// INVISIBLE, not GONE, so the control still takes up its space.
			holder.movePositionView.setVisibility(View.INVISIBLE);
		}
		if(goodsInfo.stock!=null){
			// Reserve items use the tomorrow stock wording; a null stock hides the count but keeps
			// its space.
			int resId =goodsInfo.isReserve?R.string.chef_goods_list_stock_tomorrow:R.string.chef_goods_list_stock;
			holder.containsNumText.setText(String.format(context.getString(resId), goodsInfo.stock));
			holder.containsNumText.setVisibility(View.VISIBLE);
		}else{
			holder.containsNumText.setVisibility(View.INVISIBLE);
		}
		// A null or zero activity count hides the badge.
		if (goodsInfo.activityCount != null && goodsInfo.activityCount > 0) {
			holder.activityNumText.setText(String.format(context.getString(R.string.format_activity_num), goodsInfo.activityCount));
			holder.activityNumText.setVisibility(View.VISIBLE);
		}else{
			holder.activityNumText.setVisibility(View.GONE);
		}
		
		if(goods.size() != 0){
			// The last row swaps the bottom divider for the long top line.
			if(position == goods.size() - 1){
				holder.bottomLine.setVisibility(View.GONE);
				holder.topLongLine.setVisibility(View.VISIBLE);
			}else{
				holder.bottomLine.setVisibility(View.VISIBLE);
				holder.topLongLine.setVisibility(View.GONE);
			}
		}
		
		// Stored as a string; ChefGoodsClickListener parses it back with Integer.valueOf.
		holder.goodsImage.setTag("" + position);

		return convertView;
	}

	
}
