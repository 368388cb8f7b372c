/*
 * Binds shop search results to rows showing a round avatar, shop name, chef nickname and city.
 * Rows reuse a ShopSearchHolder kept as the view tag. On every bind, a new ShopSearchClickListener
 * holding the current position replaces the row's listener, so a recycled row reports its current
 * position. Clicks go to the ItemClickCallback set through setOnItemClickListener and are ignored
 * while none is set.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.ShopBo;
import com.dorsarex.widget.RingCircleImageView;

import java.util.List;

/**
 * ClassName: ShopSearchAdapter
 * Description:厨房搜索结果列表
 */
public class ShopSearchAdapter extends BaseAdapter {
    private Context context;
    private List<ShopBo> shops;
    /**
     * Read by ShopSearchClickListener at click time, so setting it later also applies to rows
     * already on screen.
     */
    ItemClickCallback itemClickListener;

    public ShopSearchAdapter(Context context, List<ShopBo> shops) {
        this.context = context;
        this.shops = shops;
    }

    public void setOnItemClickListener(ItemClickCallback itemListener) {
        itemClickListener = itemListener;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopBo shopBo = shops.get(position);
        ShopSearchHolder holder;

        final int pos = position;

        if (convertView == null) {
            holder = new ShopSearchHolder();
            convertView    = LayoutInflater.from(context).inflate(R.layout.shop_search_listview_item, null);
            holder.icon = (RingCircleImageView) convertView.findViewById(R.id.ui_iv_ssli_listview_icon);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.ui_iv_ssli_listview_shopname);
            holder.chefNicknameText = (TextView) convertView.findViewById(R.id.ui_iv_ssli_listview_nickname);
            holder.shopAddressText = (TextView) convertView.findViewById(R.id.ui_iv_ssli_listview_address);

            holder.line1View = convertView.findViewById(R.id.ui_il_ssli_line1);
            holder.line2View = convertView.findViewById(R.id.ui_il_ssli_line2);
            convertView.setTag(holder);
        } else {
            holder = (ShopSearchHolder) convertView.getTag();
        }

        holder.shopNameText.setText(shopBo.shopName);
        holder.chefNicknameText.setText(shopBo.chefNickname);
        holder.shopAddressText.setText(shopBo.shopCity);

        // A non-null icon is loaded with the default icon as both placeholder and error image.
        if (shopBo.chefIcon != null) {
            // A null chefIcon cancels any pending load and shows the default icon.
            Picasso.with(context).load(shopBo.chefIcon).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).into(holder.icon.circleImage);
        } else {
            Picasso.with(context).cancelRequest(holder.icon.circleImage);
            holder.icon.circleImage.setImageResource(R.drawable.user_default_icon);
        }

        //末条显示底栏
        if (shops.size() != 0) {
            if (position == shops.size() - 1) {
                holder.line2View.setVisibility(View.VISIBLE);
                holder.line1View.setVisibility(View.GONE);
            } else {
                holder.line1View.setVisibility(View.VISIBLE);
                holder.line2View.setVisibility(View.GONE);
            }
        }

        // Replaces the listener a recycled view had, so the stored position always matches this
        // bind.
        convertView.setOnClickListener(new ShopSearchClickListener(this, pos));

        return convertView;
    }

}
