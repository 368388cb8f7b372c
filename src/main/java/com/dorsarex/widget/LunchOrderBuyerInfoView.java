/*
 * Fills the buyer section of a lunch order: contact, time and address rows plus a distance row.
 * setData picks names and labels by logistics type: self-pickup shows the buyer's own name and
 * phone, delivery the logistics contact and the distance. Nothing happens when the order has no
 * orderLogistic. The distance row is an AddressBriefView added once as root's last child and
 * reused on later calls, hidden when there is no distance.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.LogisticsType;
import com.dorsarex.model.OrderModel.LunchOrderDetail;

public class LunchOrderBuyerInfoView extends LinearLayout{

    private LinearLayout root;
    private LunchOrderBuyerItemView contactView;
    private LunchOrderBuyerItemView timeView;
    private LunchOrderBuyerItemView addressView;

    public LunchOrderBuyerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_lunch_order_buyer_info,this,true)
                .findViewById(R.id.root);

        contactView = (LunchOrderBuyerItemView) root.findViewById(R.id.contact);
        timeView = (LunchOrderBuyerItemView) root.findViewById(R.id.time);
        addressView = (LunchOrderBuyerItemView) root.findViewById(R.id.address);

        // The placeholder stays invisible; see showPlaceholder.
        contactView.showPlaceholder();
    }

    public void setData(LunchOrderDetail order){
        if (order.orderLogistic != null){
            LogisticsType logisticsType = order.orderLogistic.getLogisticsType();

            // A logistics type other than the two cases leaves every text blank and, with an empty
            // distance, hides the distance row.
            String contactName = "", phone = "", timeTitle = "", address = "", distance = "";

            switch (logisticsType){

                case LOGISTICS_ZT:
                    // Null or empty names and phones become empty strings, so the HTML built below
                    // never holds null.
                    contactName = TextUtils.isEmpty(order.buyerName) ? "" : order.buyerName;
                    phone = TextUtils.isEmpty(order.buyerPhone) ? "" : order.buyerPhone;

                    timeTitle = "自提时间：";
                    address = "自提地址：";
                    distance = "";

                    break;

                case LOGISTICS_PS:
                    contactName = TextUtils.isEmpty(order.orderLogistic.contactName) ? "" : order.orderLogistic.contactName;
                    phone = TextUtils.isEmpty(order.orderLogistic.contactPhone) ? "" : order.orderLogistic.contactPhone;

                    // May be null or empty; TextUtils.isEmpty below then hides the distance row.
                    distance = order.deliveryDistance;
                    timeTitle = "送达时间：";
                    address = "配送地址：";
                    break;
            }

            final Context context = getContext();

            // 用户输入的内容先转义，再拼进HTML
            String contact = TextUtils.htmlEncode(contactName) +" " + "<font color='" + "0x00aaff'>" + TextUtils.htmlEncode(phone) + "</font>";
            contactView.setLabelAndValue("收货人：", Html.fromHtml(contact));
            // The listener holds the phone, possibly empty, and is replaced on each call.
            contactView.setOnClickListener(new BuyerPhoneClickListener(this, phone, context));

            timeView.setLabelAndValue(timeTitle, order.arrivePeriod);
            // A missing address object shows an empty value instead of throwing.
            addressView.setLabelAndValue(address, order.orderLogistic.address == null ? "" : order.orderLogistic.address.addressDisplay);

            // Checking the last child keeps repeated setData calls from stacking rows: the first
            // call adds the row, later calls find it and reuse it.
            View lastChild = root.getChildAt(root.getChildCount() - 1);

            AddressBriefView deliveryView;
            if (lastChild instanceof AddressBriefView){
                deliveryView = (AddressBriefView) lastChild;
            }else{
                deliveryView = new AddressBriefView(context);
                root.addView(deliveryView);
            }

            if (TextUtils.isEmpty(distance)){
                deliveryView.setVisibility(GONE);
            }else{
                deliveryView.setVisibility(VISIBLE);
                // The distance gets 公里 (kilometres) appended, for example "1.2" becomes "1.2公里",
                // then fills the distance_tip string.
                deliveryView.setData(context.getString(R.string.distance_tip,distance + "公里"));
                // The click listener is only set while the row is visible.
                deliveryView.setOnClickListener(new BuyerAddressClickListener(this, order, context));
            }


        }
    }

}
