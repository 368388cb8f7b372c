/*
 * Lists the goods of one order, each row showing count, name and line total. Extra parts depend on
 * the item's activity: a gift line for FOR_BUY_GIFTS, an activity tag for FOR_EAT, and neither
 * when there is no activity. Rows are recycled through a GoodsViewHolder kept as the row's tag. A
 * click on a row goes to an OrderGoodsClickListener, which reads the row position back from the
 * price text's tag and passes it to the OnSelectListener.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.OrderModel.OrderDetailGoodsInfo;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomActiveTagRoundView;

import java.util.List;

public class OrderDetailGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailGoodsInfo> goodsList = null;

    /**
     * Package-visible so OrderGoodsClickListener can read it at click time; when it is null,
     * clicks do nothing.
     */
    OnSelectListener listener = null;

    public OrderDetailGoodsAdapter(Context context, List<OrderDetailGoodsInfo> goodsList, OnSelectListener listener) {
        this.context = context;
        this.goodsList = goodsList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailGoodsInfo goodsInfo = goodsList.get(position);
        //获取活动
        ActivityGoodsShowInfo itemgive = goodsInfo.activityGoodsVO;
        GoodsViewHolder goodsViewHolder = null;
        if (convertView == null) {
            goodsViewHolder = new GoodsViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_detail_goods_info_item, null);
            // The click listener is attached only when the row is first inflated, together with
            // the item shown at that moment.
            convertView.setClickable(true);
            convertView.setOnClickListener(new OrderGoodsClickListener(this, goodsInfo));

            goodsViewHolder.goodsLayout = convertView.findViewById(R.id.lay_goods);
            goodsViewHolder.numText = (TextView) convertView.findViewById(R.id.tv_goods_num);
            goodsViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
            goodsViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_goods_price);
            goodsViewHolder.divider = convertView.findViewById(R.id.item_divider);
            goodsViewHolder.activityTag = (CustomActiveTagRoundView) convertView.findViewById(R.id.v_activity_tag);
            // 赠品
            goodsViewHolder.giftLayout = convertView.findViewById(R.id.lay_gifts);
            goodsViewHolder.giftNameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
            goodsViewHolder.giftNumText = (TextView) convertView.findViewById(R.id.tv_gift_num);
            goodsViewHolder.giftDivider = convertView.findViewById(R.id.item_gift_divider);

            convertView.setTag(goodsViewHolder);

        } else {
            goodsViewHolder = (GoodsViewHolder) convertView.getTag();
        }

        // The line total is unit price times count; for example, price 12 and count 3 pass 36 to
        // formatPriceWithSymbol.
        goodsViewHolder.numText.setText(goodsInfo.count + "份");
        goodsViewHolder.nameText.setText(goodsInfo.name);
        goodsViewHolder.priceText.setText(OrderUiUtils.formatPriceWithSymbol(goodsInfo.price * goodsInfo.count));
        // The position is stored as a string on the price text because OrderGoodsClickListener
        // parses it back with Integer.valueOf, so it must stay a decimal string.
        goodsViewHolder.priceText.setTag("" + position);
        // 有活动
        if (itemgive != null) {
            if (itemgive.activityType.equals(UsageScene.FOR_BUY_GIFTS
                    .getCode())) { // 赠品
                // For a gift activity the goods divider is made invisible, and the gift line, with
                // its own divider, closes the row instead.
                goodsViewHolder.divider.setVisibility(View.INVISIBLE);
                goodsViewHolder.giftLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(itemgive.giveawayContent)) {
                    goodsViewHolder.giftNameText.setText("赠品：" + itemgive.giveawayContent);
                }
                if (itemgive.giveawayCount != null) {
                    goodsViewHolder.giftNumText.setText(itemgive.giveawayCount + "份");
                }
                // 最后一项
                if (position == goodsList.size() - 1) {
                    // On the last row no divider shows at all, since the goods divider was already
                    // made invisible above.
                    goodsViewHolder.giftDivider.setVisibility(View.INVISIBLE);
                } else {
                    goodsViewHolder.giftDivider.setVisibility(View.VISIBLE);
                }
                goodsViewHolder.activityTag.setVisibility(View.GONE);

            } else if (itemgive.activityType.equals(UsageScene.FOR_EAT.getCode())) {
                // FOR_EAT rows show the activity tag with no gift line and follow the normal
                // last-row divider rule.
                goodsViewHolder.activityTag.showWhiteTag(itemgive.activityType, itemgive.hostType, itemgive.activityWhiteTag);
                goodsViewHolder.activityTag.setVisibility(View.VISIBLE);

                goodsViewHolder.giftLayout.setVisibility(View.GONE);

                if (position == goodsList.size() - 1) {
                    goodsViewHolder.divider.setVisibility(View.INVISIBLE);
                } else {
                    goodsViewHolder.divider.setVisibility(View.VISIBLE);
                }
            }
        } else {// 无任何活动
            // Without an activity both extra parts are hidden, and the goods divider is hidden
            // only on the last row so the list ends without a trailing line.
            goodsViewHolder.giftLayout.setVisibility(View.GONE);
            goodsViewHolder.activityTag.setVisibility(View.GONE);

            if (position == goodsList.size() - 1) {
                goodsViewHolder.divider.setVisibility(View.INVISIBLE);
            } else {
                goodsViewHolder.divider.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

}
