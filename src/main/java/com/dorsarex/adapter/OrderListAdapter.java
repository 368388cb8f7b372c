/*
 * Binds a list of OrderInfo objects to order rows. getView inflates a row once, caches its views
 * in an OrderViewHolder and attaches the detail and action click listeners. Each bind then fills
 * in the avatar, shop name, delivery text, amount, status colour, first action and up to two
 * activity tags. Each row's position is written as a string tag on its clickable views, and the
 * listeners read that tag back and look the order up in the package-private orders list.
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

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-private, so OrderActionClickListener and OrderDetailClickListener can read the list
     * and the two listeners when a click happens.
     */
    List<OrderInfo> orders;
    OnTextActionListener clickListener;
    OnOrderActionListener actionListener = null;

    public OrderListAdapter(Context context, List<OrderInfo> orders,
                            OnTextActionListener clickListener, OnOrderActionListener actionListener) {
        super();
        this.context = context;
        this.orders = orders;
        this.clickListener = clickListener;
        this.actionListener = actionListener;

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
    public long getItemId(int i) {

        // The id is simply the position, so it changes when the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderViewHolder viewHolder;
        OrderInfo orderInfo = orders.get(i);
        // Status and logistics type are converted on every bind, before the view is created,
        // because both the colour and the button style below depend on them.
        OrderStatus orderStatus = OrderStatus.fromServerStatus(orderInfo.status);
        LogisticsType logisticsType = LogisticsType.fromCode(orderInfo.logisticsType);
        if (view == null) {
            viewHolder = new OrderViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.adapter_buyer_order_list_item, null);
            viewHolder.avatarView = (RingCircleImageView) view.findViewById(R.id.v_user);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_user_name);
            viewHolder.deliveryText = (TextView) view.findViewById(R.id.tv_delivery_info);
            viewHolder.amountText = (TextView) view.findViewById(R.id.tv_amount);
            viewHolder.quantityText = (TextView) view.findViewById(R.id.tv_num);
            viewHolder.statusText = (TextView) view.findViewById(R.id.tv_order_status);
            viewHolder.actionButton = (Button) view.findViewById(R.id.btn_status);
            viewHolder.detailLayout = view.findViewById(R.id.lay_click_to_detail);
            // The listeners are attached once per inflated view and hold only the adapter; they
            // locate the order through the tags set further down, so a recycled row reports its
            // current position.
            viewHolder.detailLayout.setClickable(true);
            viewHolder.detailLayout.setOnClickListener(new OrderDetailClickListener(this));
            viewHolder.actionButton.setOnClickListener(new OrderActionClickListener(this));
            viewHolder.amountTipLayout = view.findViewById(R.id.lay_amout_tip);
            viewHolder.amountTipText = (TextView) view.findViewById(R.id.tv_amout_tip);
            viewHolder.activeTagOneText = (TextView) view.findViewById(R.id.v_active_tag_1);
            viewHolder.activeTagTwoText = (TextView) view.findViewById(R.id.v_active_tag_2);

            view.setTag(viewHolder);
        } else {
            viewHolder = (OrderViewHolder) view.getTag();
        }

        // Clearing with cancelRequest stops a Picasso load still running for the row's previous
        // order from replacing the default icon after the view is recycled.
        if (!TextUtils.isEmpty(orderInfo.iconUrl)) {
            com.squareup.picasso.Picasso.with(context).load(orderInfo.iconUrl).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).into(viewHolder.avatarView.circleImage);
        } else {
            com.squareup.picasso.Picasso.with(context).cancelRequest(viewHolder.avatarView.circleImage);
            viewHolder.avatarView.circleImage.setImageResource(R.drawable.user_default_icon);
        }
        viewHolder.nameText.setText(orderInfo.shopName);
        // Produces logisticsTime, a space and the logistics label, for example "12:00" and a label
        // "Delivery" give "12:00 Delivery".
        String deliveryInfo = orderInfo.logisticsTime + " " + LogisticsType.getLabelByIndex(orderInfo.logisticsType);
        // flowVersion must not be null here; only "v1" orders with a payType get the payment label
        // appended after another space.
        if(orderInfo.flowVersion.equals("v1") && (orderInfo.payType != null)){
            deliveryInfo += (" " + PaymentMethod.getLabel(orderInfo.payType));
        }
        viewHolder.deliveryText.setText(deliveryInfo);
        viewHolder.amountText.setText(OrderUiUtils.formatPriceWithSymbol(orderInfo.payableAmount));
        viewHolder.quantityText.setText(orderInfo.goodsCount + context.getString(R.string.goods_unit));
        // The tip shows only when the amount changed and the order is still WAIT_PAY; otherwise it
        // is hidden with GONE so recycled rows do not keep it.
        if (orderInfo.hasMoneyChange() && orderStatus.equals(OrderStatus.WAIT_PAY)) {
            viewHolder.amountTipLayout.setVisibility(View.VISIBLE);
            viewHolder.amountTipText.setText(OrderUiUtils.formatYuan(orderInfo.payableAmount));
        } else {
            viewHolder.amountTipLayout.setVisibility(View.GONE);
        }

        int color = OrderStatus.getColor2(context, orderStatus, logisticsType, true, true);
        viewHolder.statusText.setTextColor(color);
        viewHolder.statusText.setText(orderInfo.statusName);

        // A null or empty action list hides the button as INVISIBLE, which keeps its space in the
        // row layout.
        if (orderInfo.actions == null || orderInfo.actions.size() < 1) {
            viewHolder.actionButton.setVisibility(View.INVISIBLE);
        } else {
            OrderActionInfo action = orderInfo.actions.get(0);
            viewHolder.actionButton.setVisibility(View.VISIBLE);
            viewHolder.actionButton.setText(action.actionName);
            OrderStatus.applyButtonStyle(context, orderStatus, logisticsType, viewHolder.actionButton, true);
        }
        // Positions are stored as strings because both click listeners parse them with
        // Integer.valueOf((String) tag); they are reset on every bind so that recycled views point
        // at the right row.
        viewHolder.actionButton.setTag("" + i);
        viewHolder.detailLayout.setTag("" + i);
        // Both tag views are hidden first, then only the first two tags are shown; any further
        // tags are ignored.
        viewHolder.activeTagOneText.setVisibility(View.GONE);
        viewHolder.activeTagTwoText.setVisibility(View.GONE);
        if (orderInfo.tags != null) {
            for (int j = 0; j < orderInfo.tags.size(); j++) {
                SimpleActivityShowInfo tag = orderInfo.tags.get(j);
                if (j == 0) {
                    viewHolder.activeTagOneText.setText(tag.value);
                    viewHolder.activeTagOneText.setVisibility(View.VISIBLE);
                    // Key 1 and key 2 each choose a background; any other key leaves the view's
                    // current background as it is.
                    if (1 == tag.key) {
                        viewHolder.activeTagOneText.setBackgroundResource(R.drawable.bg_activity_eat_tag_soild_round2);
                    } else if (2 == tag.key) {
                        viewHolder.activeTagOneText.setBackgroundResource(R.drawable.bg_activity_gift_tag_soild_round2);
                    }
                }

                if (1 == j) {
                    viewHolder.activeTagTwoText.setText(tag.value);
                    viewHolder.activeTagTwoText.setVisibility(View.VISIBLE);
                    if (1 == tag.key) {
                        viewHolder.activeTagTwoText.setBackgroundResource(R.drawable.bg_activity_eat_tag_soild_round2);
                    } else if (2 == tag.key) {
                        viewHolder.activeTagTwoText.setBackgroundResource(R.drawable.bg_activity_gift_tag_soild_round2);
                    }
                }
            }
        }

        // The typeface is loaded from assets on first use and cached in the static
        // TypefaceHolder.typeface, so later binds and other users of that field reuse the same
        // instance.
        if (TypefaceHolder.typeface == null) {
            TypefaceHolder.typeface = Typeface.createFromAsset(context.getAssets(), "src/assets/FZLTXHJW.TTF");
        }
        viewHolder.actionButton.setTypeface(TypefaceHolder.typeface);

        return view;
    }


}
