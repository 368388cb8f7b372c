/*
 * Shows the goods of an order, each with a picture, a name, a price, a count stepper and activity
 * extras. Count changes from each row's stepper come back through onCountChanged, which writes the
 * new count into the item at that index and passes it on to the listener given to the constructor.
 * getView derives the price, the stepper limit and a dimmed or normal look from the item, its
 * activity info and the ShopCarService cart for shopId, and writes the stepper's limit back into
 * the item. Row views are recycled, so each row's position is stored as a string tag on the
 * stepper and the icon.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.OrderModel.LogisticsInfo;
import com.dorsarex.model.OrderModel.OrderGoodsInfo;
import com.dorsarex.service.ShopCarService;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CountChangeListener;
import com.dorsarex.widget.CustomActiveTagRoundView;
import com.dorsarex.widget.CustomActivityGiftInListView;
import com.dorsarex.widget.CustomCountAddDeleteView;

import java.util.List;

/**
 * 订单商品列表adapter
 */
public class GoodsAdapter extends BaseAdapter implements CountChangeListener {
    private Context context;
    /**
     * Shared with the caller by reference; getView and onCountChanged read and write its items in
     * place.
     */
    public List<OrderGoodsInfo> goodsList;
    /**
     * Row clicks are dropped while this is null.
     */
    OnItemOperateListener goodsClickListener = null;
    private CountChangeListener countChangeListener = null;
    private Long shopId = null;
    private LogisticsInfo logisticsInfo = null;

    public GoodsAdapter(Context context, CountChangeListener countListener, List<OrderGoodsInfo> data, Long shopId) {
        this.context = context;
        this.goodsList = data;
        this.countChangeListener = countListener;
        this.shopId = shopId;
    }

    @Override
    public void onCountChanged(int productId, int nCount, boolean isChange) {
        if (goodsList.size() > productId) {
            goodsList.get(productId).count = nCount;

            if (countChangeListener != null) {
                countChangeListener.onCountChanged(productId, nCount, isChange);
            }
        }
    }


    /**
     * Stores the logistics info and rebinds every row.
     */
    public void setLogisticsInfo(LogisticsInfo logisticsInfo) {
        this.logisticsInfo = logisticsInfo;

        notifyDataSetChanged();
    }

    /**
     * Returns true as soon as any item passes OrderUiUtils.canSubmitGoods; an empty list gives
     * false.
     */
    public boolean hasLimitedGoods() {
        int nMax = goodsList.size();

        for (int i = 0; i < nMax; i++) {
            if (OrderUiUtils.canSubmitGoods(goodsList.get(i))) {
                return true;
            }
        }

        return false;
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
    public View getView(final int position, View converView, ViewGroup parent) {
        ActivityGoodsViewHolder holder = null;
        OrderGoodsInfo shopcarGoods = goodsList.get(position);
        ActivityGoodsShowInfo activityGoodsInfo = shopcarGoods.activityGoodsVO;

        // Looked up on each bind so the price below follows the current cart contents.
        boolean inCarService = ShopCarService.getInstance(null).containsGoods(shopId, shopcarGoods.goodsId);

        UsageScene usageScene = null;

        // Only goods with activity info and a type code get a scene. Otherwise usageScene stays
        // null and both scene checks below fail.
        if (activityGoodsInfo != null && activityGoodsInfo.activityType != null) {
            usageScene = UsageScene.fromCode(activityGoodsInfo.activityType);
        }

        if (converView == null) {
            holder = new ActivityGoodsViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            converView = inflater.inflate(R.layout.adapter_order_goods_item, null);
            // The click listener is attached once per inflated view. It reads the position from
            // the stepper's tag instead of capturing position, because the view may be recycled
            // for another item, and passes that index and its goodsId to onItemDeleted.
            converView.setClickable(true);

            converView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityGoodsViewHolder holder = (ActivityGoodsViewHolder) v.getTag();
                    int nPosition = Integer.valueOf((String) holder.countView.getTag());

                    if (goodsClickListener != null) {
                        goodsClickListener.onItemDeleted(nPosition, goodsList.get(nPosition).goodsId);
                    }
                }
            });

            holder.rootView = converView.findViewById(R.id.lay_order_goods_item);
            holder.iconView = (ImageView) converView.findViewById(R.id.imv_goods);
            holder.iconView.setOnClickListener(new GoodsClickListener(this));
            holder.nameText = (TextView) converView.findViewById(R.id.tv_goods_name);
            holder.dividerView = converView.findViewById(R.id.lay_money);
            holder.levelText = (TextView) converView.findViewById(R.id.tv_money);
            holder.priceText = (TextView) converView.findViewById(R.id.tv_tips);
            holder.countView = (CustomCountAddDeleteView) converView.findViewById(R.id.v_count_delete);
            holder.countView.setOnCountChangedListener(this);
            holder.countView.setStyle(1);

            holder.activeTagView = (CustomActiveTagRoundView) converView.findViewById(R.id.v_activity_tag);
            holder.giftView = (CustomActivityGiftInListView) converView.findViewById(R.id.v_giveaway_des);
            converView.setTag(holder);
        } else {
            holder = (ActivityGoodsViewHolder) converView.getTag();
            // Clears the previous item's picture from this recycled view before the new load
            // starts.
            holder.iconView.setImageBitmap(null);
        }

        //商品图片设置背景占位
        Picasso.with(context).load(shopcarGoods.mainPic).placeholder(R.drawable.bg_image_square_default).into(holder.iconView);
        holder.nameText.setText(goodsList.get(position).name);

        // A negative stock uses the item's dayLimit as the stepper limit. Zero stock still sets
        // the stepper but hides it. A positive stock is itself the limit.
        if (shopcarGoods.goodsStock < 0) {//无限购
            OrderUiUtils.setCountWithLimit(holder.countView, shopcarGoods.count, shopcarGoods.dayLimit, activityGoodsInfo);
            holder.countView.setVisibility(View.VISIBLE);
        } else if (shopcarGoods.goodsStock == 0) {
            OrderUiUtils.setCountWithLimit(holder.countView, shopcarGoods.count, shopcarGoods.goodsStock, activityGoodsInfo);
            holder.countView.setVisibility(View.INVISIBLE);//隐藏           
        } else {
            OrderUiUtils.setCountWithLimit(holder.countView, shopcarGoods.count, shopcarGoods.goodsStock, activityGoodsInfo);
            holder.countView.setVisibility(View.VISIBLE);
        }

        // The stepper's resolved limit is written back into the item; the dim check below compares
        // count with it.
        shopcarGoods.limitCount = holder.countView.getLimit();

        //设置价格，判断活动类型
        if (null != usageScene && usageScene.equals(UsageScene.FOR_EAT)) {
            //首次体验价
            holder.levelText.setText(OrderUiUtils.formatPriceWithSymbol(activityGoodsInfo.foretastePrice));
        } else {
            // Outside the FOR_EAT activity, a goods item in the cart shows the cart price, cast to
            // int before formatting, instead of its own price.
            if (inCarService) {  //在购物车中
                int carPrice = (int) ShopCarService.getInstance(null).getGoodsPrice(shopId, shopcarGoods.goodsId);
                holder.levelText.setText(OrderUiUtils.formatPriceWithSymbol(carPrice));
            } else {           //不在购物车中，直接使用商品信息中的价格
                holder.levelText.setText(OrderUiUtils.formatPriceWithSymbol(shopcarGoods.price));
            }
        }

        //背景色，图片透明度，title透明度设置，数量选择器不可见及价格

        if (0 != shopcarGoods.checkCode && !(12 == shopcarGoods.checkCode && shopcarGoods.count <= shopcarGoods.limitCount)) {
            // Any nonzero checkCode dims the row and shows errMsg in place of the price, except
            // code 12 when count is within limitCount. For example, code 12 with count 3 and
            // limitCount 5 shows normally, while count 6 is dimmed but keeps its stepper so the
            // count can be lowered. Other codes also hide the stepper.
            holder.rootView.getBackground().setAlpha(128);
            holder.iconView.setAlpha(128);
            holder.nameText.setAlpha(0.5f);

            holder.dividerView.setVisibility(View.INVISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);

            String tips = shopcarGoods.errMsg;
            holder.priceText.setText(tips);

            if (12 != shopcarGoods.checkCode) {
                holder.countView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Alphas and visibilities are reset on the normal path because recycled rows may still
            // carry the dimmed state.
            holder.rootView.getBackground().setAlpha(255);
            holder.iconView.setAlpha(255);
            holder.nameText.setAlpha(1.0f);

            holder.dividerView.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.INVISIBLE);
        }

        //使用ActivityType来判断白牌是否可用
        if (null != usageScene && usageScene.equals(UsageScene.FOR_EAT)) {
            // Only FOR_EAT goods show the white tag; other rows hide the tag view.
            holder.activeTagView.showWhiteTag(activityGoodsInfo.activityType,activityGoodsInfo.hostType,activityGoodsInfo.activityWhiteTag);
        } else {
            holder.activeTagView.setVisibility(View.GONE);
        }

        // The giveaway count is set only when present; bindGift is called afterwards even when
        // activityGoodsInfo is null.
        if (null != activityGoodsInfo && null != activityGoodsInfo.giveawayCount) {
            holder.giftView.setGiveawayCount(activityGoodsInfo.giveawayCount);
        }

        holder.giftView.bindGift(activityGoodsInfo);

        // Written on every bind so recycled views report the position of the item they now show.
        holder.countView.setTag("" + position);
        holder.iconView.setTag("" + position);

        if (goodsList.size() != 0) {
            // The last row shows goods_line2 and hides goods_line; every other row does the
            // reverse.
            if (position == goodsList.size() - 1) {
                View dividerView = converView.findViewById(R.id.goods_line);
                dividerView.setVisibility(View.GONE);
                dividerView = converView.findViewById(R.id.goods_line2);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                View dividerView = converView.findViewById(R.id.goods_line);
                dividerView.setVisibility(View.VISIBLE);
                dividerView = converView.findViewById(R.id.goods_line2);
                dividerView.setVisibility(View.GONE);
            }
        }

        return converView;
    }
}
