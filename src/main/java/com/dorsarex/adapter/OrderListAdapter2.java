/*
 * Shows a chef's orders as list rows with buyer, delivery, amount, status, up to two action
 * buttons and up to two activity tags. getView binds each row and writes its position as a string
 * tag on both buttons and on the detail area. The click listeners are made once per inflated row
 * and parse that tag to find the order. A detail tap goes to OnTextActionListener with the order
 * id. A button tap goes to OnOrderActionListener with the action matched by actionType, the same
 * rule getView uses to place button text, so the two must stay in step.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.TypefaceHolder;
import com.dorsarex.enums.LogisticsType;
import com.dorsarex.enums.OrderStatus;
import com.dorsarex.enums.PaymentMethod;
import com.dorsarex.model.ActivityModel.SimpleActivityShowInfo;
import com.dorsarex.model.OrderModel.OrderActionInfo;
import com.dorsarex.model.OrderModel.OrderInfo;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.RingCircleImageView;

import java.util.List;

/**
 * 厨师APP订单列表
 *
 */
public class OrderListAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * Caller's list, read directly by getCount, getView and every click listener.
	 */
	List<OrderInfo> orders;
	/**
	 * Receives taps on the detail area; while it is null, those taps are ignored.
	 */
	OnTextActionListener detailListener;
	OnOrderActionListener actionListener = null;		// 状态动作事件接口（厨师改变订单状态）

    public OrderListAdapter2(Context context,List<OrderInfo> mlist,
			OnTextActionListener listener, 			// 订单列表点击进入订单详情
			OnOrderActionListener actionListener) {	// 订单按钮动作
		this.context = context;
		this.orders = mlist;
		this.detailListener = listener;
		this.actionListener = actionListener;
	}
    
    /**
     * Reads the row position from the view's tag, which getView rewrites on every bind, and does
     * nothing for a position at or past the end of the list.
     */
    private class DetailClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int position = Integer.valueOf((String) v.getTag());
            if(detailListener!=null && orders.size() > position){
                detailListener.onTextAction(position,orders.get(position).orderId);
            }
        }
    }
	
    /**
     * With one action, reports that action. With two actions, reports each action whose actionType
     * is 0, so both are reported if both are 0. Example: for actions [type 1 "A", type 0 "B"], a
     * left tap reports B.
     */
    private class LeftActionClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            int pos = Integer.valueOf((String) v.getTag());
            if(actionListener != null){
                // 根据页面按钮的position获取需要的订单信息
                OrderInfo info = orders.get(pos);
                if(orders != null && orders.size() > 0){
                    int len = info.actions.size();
                    if (1 == len) {// 1个操作，放右侧按钮
                        OrderActionInfo action = info.actions.get(0);
                        // 通知该动作的监听器
                        actionListener.onOrderAction(pos, action, info.orderId, info.logisticsType);
                    } else if (2 == len) {// 2个操作，左侧和右侧
                        OrderActionInfo action1 = orders.get(pos).actions.get(0);
                        OrderActionInfo action2 = orders.get(pos).actions.get(1);
                        // 根据按钮类型为按钮设置监听器
                        if(action1.actionType.intValue() == 0){
                            actionListener.onOrderAction(pos,action1, info.orderId, info.logisticsType);
                        }
                        if(action2.actionType.intValue() == 0){
                            actionListener.onOrderAction(pos,action2, info.orderId, info.logisticsType);
                        }
                    }
                }


            }
        }
    }

    /**
     * Does the same as the left handler for actionType 1. Example: for actions [type 1 "A", type 0
     * "B"], getView puts A on the right button and a right tap reports A.
     */
    private class RightActionClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
        int pos = Integer.valueOf((String) v.getTag());
        if (actionListener != null) {
            if(orders != null && orders.size()>0){
                // 根据页面按钮的position获取需要的订单信息
                OrderInfo info = orders.get(pos);
                int len = info.actions.size();
                if(1 == len){// 1个操作，放右侧按钮
                    OrderActionInfo action = info.actions.get(0);
                    // 通知该动作的监听器
                    actionListener.onOrderAction(pos, action, info.orderId, info.logisticsType);
                } else if(2 == len){// 2个操作，左侧和右侧
                    OrderActionInfo action1 = info.actions.get(0);
                    OrderActionInfo action2 = info.actions.get(1);

                    // 根据按钮类型为按钮设置监听器
                    if(1 == action1.actionType.intValue()){
                        actionListener.onOrderAction(pos,action1, info.orderId, info.logisticsType);
                    }
                    if(1 == action2.actionType.intValue()){
                        actionListener.onOrderAction(pos,action2, info.orderId, info.logisticsType);
                    }
                }
            }
        }
    }
}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 根据布局滚动得position，获取其所对应的订单信息
        OrderInfo order = (OrderInfo) orders.get(position);
        // The status and delivery type are resolved once per bind and used for both the status
        // colour and the button style.
        OrderStatus orderStatus = OrderStatus.fromServerStatus(order.status);// 获取订单状态
        LogisticsType logisticsTyle = LogisticsType.fromCode(order.logisticsType);// 获取配送类型
        OrderViewHolder2 holder = null;

		// Listeners are attached only when a row is inflated. They still work after recycling
		// because they read the position from tags that are reset at the end of this method.
		if (convertView == null) {
			holder = new OrderViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chef_order_list_item,null);
			holder.avatar= (RingCircleImageView)convertView.findViewById(R.id.v_user);
            holder.userName= (TextView)convertView.findViewById(R.id.tv_user_name);// 用户昵称
            holder.deliveryInfo= (TextView)convertView.findViewById(R.id.tv_delivery_info);//配送信息
            holder.amount= (TextView)convertView.findViewById(R.id.tv_amount);// 订单金额
            holder.count= (TextView)convertView.findViewById(R.id.tv_num);// 商品数目
            holder.orderStatus= (TextView)convertView.findViewById(R.id.tv_order_status);// 订单状态
            holder.orderTime= (TextView)convertView.findViewById(R.id.tv_order_time);// 订单时间
            holder.leftButton= (Button)convertView.findViewById(R.id.btn_status_left);// 订单左边按钮
            holder.rightButton= (Button)convertView.findViewById(R.id.btn_status_right);// 订单右边按钮
            holder.detailLayout= convertView.findViewById(R.id.lay_click_to_detail);// 列表点击进入订单详情

			holder.deliveryAddress= (TextView)convertView.findViewById(R.id.tv_delivery_address);// 配送地址
			holder.leaveMessage= (TextView)convertView.findViewById(R.id.tv_leave_message);//用户留言
			holder.remakeLayout= convertView.findViewById(R.id.lay_remake);// 备注layout
			holder.remakeText= (TextView)convertView.findViewById(R.id.tv_remake);// 备注

			//活动标签
			holder.activeTag1=(TextView)convertView.findViewById(R.id.v_active_tag_1);
			holder.activeTag2=(TextView)convertView.findViewById(R.id.v_active_tag_2);
			
            holder.detailLayout.setClickable(true);
            holder.detailLayout.setOnClickListener(new DetailClickListener());
            holder.leftButton.setOnClickListener(new LeftActionClickListener());
            holder.rightButton.setOnClickListener(new RightActionClickListener());
            convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder2) convertView.getTag();
		}
        // 订单信息页面内容布局
        // 用户头像
        if (!TextUtils.isEmpty(order.iconUrl)) {
            // Picasso loads the avatar and uses the default icon both as placeholder and on error.
            Picasso.with(context).load(order.iconUrl).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).into(holder.avatar.circleImage);
        } else {
            // Any pending load for this recycled image view is cancelled first, so an earlier
            // row's avatar cannot arrive later and replace the default icon.
            Picasso.with(context).cancelRequest(holder.avatar.circleImage);
            holder.avatar.circleImage.setImageResource(R.drawable.user_default_icon);
        }
        // 用户姓名
        holder.userName.setText(order.buyerName);
        // 配送信息
        String deliveryInfo = order.logisticsTime + " " +LogisticsType.getLabelByIndex(order.logisticsType);
        // The delivery text is the logistics time and the type label. The payment label is added
        // only for "v1" orders that have a payType, and the distance in kilometres is added when
        // known. flowVersion must not be null, because equals is called on it.
        if(order.flowVersion.equals("v1") && order.payType != null){
            deliveryInfo += " " + PaymentMethod.getLabel(order.payType);
        }
        if (null == order.deliveryDistance) {
            holder.deliveryInfo.setText(deliveryInfo);
        } else {
            deliveryInfo += "("+order.deliveryDistance+"公里)";
            holder.deliveryInfo.setText(deliveryInfo);
        }
        // 订单金额
        holder.amount.setText(OrderUiUtils.formatPriceWithSymbol(order.payableAmount));
        // 商品个数
        holder.count.setText(order.goodsCount + context.getString(R.string.goods_unit));

        // 设置订单状态颜色
        int color = OrderStatus.getColor2(context,orderStatus, logisticsTyle,true,false);
        // 根据状态设置订单状态
        holder.orderStatus.setTextColor(color);
        // The colour from getColor2 is also used for the arrival time below, so both appear in the
        // same colour.
        holder.orderStatus.setText(order.statusName);
        // 订单时间是否为空
        if(TextUtils.isEmpty(order.arrivePeriod)){
            // With no arrival period the time line is removed. Otherwise it is made visible again,
            // because a recycled row may have hidden it.
            holder.orderTime.setVisibility(View.GONE);
        } else {
            holder.orderTime.setTextColor(color);
            String str = order.logisticsTime + " "+order.arrivePeriod + "送达";
            holder.orderTime.setText(str);
            holder.orderTime.setVisibility(View.VISIBLE);
        }

        // 订单操作（按钮名称）
        if(order.actions == null || order.actions.size() <= 0){
            // With no actions, both buttons are hidden but keep their space.
            holder.leftButton.setVisibility(View.INVISIBLE);
            holder.rightButton.setVisibility(View.INVISIBLE);
        }else {
            // 1个操作，放右侧按钮；2个操作，左侧和右侧
            if(1 == order.actions.size()){
                // A single action always goes on the right button, styled by status and delivery
                // type.
                OrderActionInfo orderAction = order.actions.get(0);
                OrderStatus.applyButtonStyle(context,orderStatus, logisticsTyle,holder.rightButton,false);
                holder.rightButton.setText(orderAction.actionName);
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.leftButton.setVisibility(View.INVISIBLE);
            } else if(2 == order.actions.size()){
                // With two actions, the left button is hidden while the order waits for delivery,
                // so only the right action shows then.
                if (orderStatus.equals(OrderStatus.WAIT_DELIVER_GOODS)) {
                    // 待配送
                    holder.leftButton.setVisibility(View.INVISIBLE);
                }else {
                    holder.leftButton.setVisibility(View.VISIBLE);
                }
                
            	holder.rightButton.setVisibility(View.VISIBLE);
                // 显示最后一个按钮显示颜色
                OrderStatus.applyButtonStyle(context,orderStatus, logisticsTyle,holder.rightButton,false);

                // If the first action's actionType is 0, it goes left and the second goes right;
                // otherwise the two are swapped, which is the same rule the click listeners use.
                final OrderActionInfo orderAction1 = order.actions.get(0);
                final OrderActionInfo orderAction2 = order.actions.get(1);

                // actionType为0的动作放左侧按钮
                if((orderAction1.actionType.intValue()) == 0){
                    holder.leftButton.setText(orderAction1.actionName);
                    holder.rightButton.setText(orderAction2.actionName);
                }else {
                    holder.leftButton.setText(orderAction2.actionName);
                    holder.rightButton.setText(orderAction1.actionName);
                }
            }
        }

        // 详细信息 -->start
		if(TextUtils.isEmpty(order.address)){
			// An empty address fills the format string with fixed placeholder words; otherwise the
			// logistics type label and the address fill it.
			String addressData = String.format(context.getString(R.string.format_chef_order_delivery_address_title), "配送", "无");
			holder.deliveryAddress.setText(addressData);
		} else{
			String addressData = String.format(context.getString(R.string.format_chef_order_delivery_address_title), LogisticsType.getLabelByIndex(order.logisticsType), order.address);
			holder.deliveryAddress.setText(addressData);
		}

		// 买手留言
		if(TextUtils.isEmpty(order.buyerMessage)){
			// The buyer message follows the same pattern, with a placeholder word when empty.
			String addressData = String.format(context.getString(R.string.format_chef_order_buyer_message_title), "无");
			holder.leaveMessage.setText(addressData);
		}else{
			String addressData = String.format(context.getString(R.string.format_chef_order_buyer_message_title), order.buyerMessage);
			holder.leaveMessage.setText(addressData);
		}

		// 备注
		if(TextUtils.isEmpty(order.remark)){
			// The remark block is removed when empty and shown again otherwise, because a recycled
			// row may have hidden it.
			holder.remakeLayout.setVisibility(View.GONE);
		} else {
			holder.remakeText.setText(order.remark);
			holder.remakeLayout.setVisibility(View.VISIBLE);
		}

		// Both tags are hidden first, so a recycled row does not keep tags from an earlier order.
		// Then only the first two entries are shown: key 1 and key 2 choose two background
		// drawables, and any other key leaves the current background.
		holder.activeTag1.setVisibility(View.GONE);
		holder.activeTag2.setVisibility(View.GONE);
		// 活动名称的显示
		if ( order.tags != null){
			for (int i = 0; i < order.tags.size(); i++) {
				SimpleActivityShowInfo simpleActivityShowInfo = order.tags.get(i);
				if (i == 0){
					holder.activeTag1.setText(simpleActivityShowInfo.value);
					holder.activeTag1.setVisibility(View.VISIBLE);
					if ( 1 == simpleActivityShowInfo.key){
						holder.activeTag1.setBackgroundResource(R.drawable.bg_activity_eat_tag_soild_round2);
					} else if (2 == simpleActivityShowInfo.key){
						holder.activeTag1.setBackgroundResource(R.drawable.bg_activity_gift_tag_soild_round2);
					}
				}
				if (1 == i){
					holder.activeTag2.setText(simpleActivityShowInfo.value);
					holder.activeTag2.setVisibility(View.VISIBLE);
					if ( 1 == simpleActivityShowInfo.key){
						holder.activeTag2.setBackgroundResource(R.drawable.bg_activity_eat_tag_soild_round2);
					} else if (2 == simpleActivityShowInfo.key){
						holder.activeTag2.setBackgroundResource(R.drawable.bg_activity_gift_tag_soild_round2);
					}
				}
			}
		}

        // 详细信息 -->end

        // 赋值列表点击位置
        holder.leftButton.setTag("" + position);
        // Positions are stored as strings because the listeners parse them with Integer.valueOf.
        // They are rewritten on every bind, because the row may now show a different order.
        holder.rightButton.setTag("" + position); 
        // 列表跳转订单详情
        holder.detailLayout.setTag("" + position);
        // 设置按钮字体
        if (null == TypefaceHolder.typeface) {
            // The typeface is loaded from assets once and cached in the static TypefaceHolder
            // field, which every row shares; only the right button uses it.
            TypefaceHolder.typeface = Typeface.createFromAsset(context.getAssets(), "src/assets/FZLTXHJW.TTF");
        }
        holder.rightButton.setTypeface(TypefaceHolder.typeface);

		return convertView;
	}
}
