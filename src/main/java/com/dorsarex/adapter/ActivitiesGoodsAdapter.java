/*
 * Binds a list of GoodsInfo entries to recycled list rows for a BaseAdapter-backed list. getView
 * inflates a row only when no recycled view is given, caches its child views in a GoodsHolder
 * stored as the row's tag, and rebinds the picture, texts and divider lines on every call. Each
 * row's click listener is a GoodsClickListener2, which reads the row position back from the string
 * tag that getView writes on the holder's picture. It then reports that position and the goods id
 * through the OnSelectListener passed to the constructor.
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
import com.dorsarex.model.ActivityModel.GoodsInfo;
import com.dorsarex.util.OrderUiUtils;

import java.util.List;

public class ActivitiesGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by GoodsClickListener2 at click time. When null, row clicks do nothing.
     */
    OnSelectListener callback = null;
    /**
     * Must be non-null before the list asks for getCount. GoodsClickListener2 indexes it with the
     * position taken from the row tag.
     */
    List<GoodsInfo> goodsList = null;

    public ActivitiesGoodsAdapter(Context context, OnSelectListener item, List<GoodsInfo> list) {
        this.context = context;
        this.goodsList = list;
        this.callback = item;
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
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsInfo info = goodsList.get(position);
        GoodsHolder holder;
        if (convertView == null) {
            holder = new GoodsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_activities_goods_list_item, null);
            convertView.setBackgroundResource(R.drawable.row_pressed2);
            // The listener is attached once per inflated view and holds no position. It reads the
            // position from the picture tag at click time, so it stays correct after the row is
            // recycled.
            convertView.setOnClickListener(new GoodsClickListener2(this));

            holder.picture = (ImageView) convertView.findViewById(R.id.imv_goods_pic);
            holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num_activities);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.dayLimitText = (TextView) convertView.findViewById(R.id.tv_day_limit);

    	    holder.topLine = convertView.findViewById(R.id.v_line_top_long);
            holder.bottomLine = convertView.findViewById(R.id.v_line_bottom);
    	    holder.bottomLongLine = convertView.findViewById(R.id.v_line_bottom_long);
            convertView.setTag(holder);

        } else {
            holder = (GoodsHolder) convertView.getTag();
            // Clears the previous row's bitmap so a recycled row does not show the old picture
            // before Picasso applies the placeholder and loads the new one.
            holder.picture.setImageBitmap(null);
        }

        Picasso.with(context).load(info.thumbUrl).placeholder(R.drawable.bg_image_square_default).into(holder.picture);
        holder.nameText.setText(info.name);
        // intValue is called on info.price, so price must be non-null.
        holder.priceText.setText(OrderUiUtils.formatPriceWithSymbol(info.price.intValue()));
        holder.dayLimitText.setText("每日限量：" + info.dayLimit);

        // A null or empty unitComment falls back to the goods_unit string resource. Otherwise it
        // gets a " /" prefix, e.g. "kg" shows " /kg".
        if (TextUtils.isEmpty(info.unitComment)) {
            holder.unitText.setText(context.getString(R.string.goods_unit));
        } else {
            holder.unitText.setText(" /" + info.unitComment);
        }

        // joinActivityCount is boxed, so it is checked for null before unboxing. The count is
        // shown only when it is positive, e.g. 3 shows "3" followed by a fixed suffix; 0 or null
        // hides the view.
        if (info.joinActivityCount != null && info.joinActivityCount > 0) {
            holder.numText.setVisibility(View.VISIBLE);
            holder.numText.setText(info.joinActivityCount + "个活动");
        } else {
            holder.numText.setVisibility(View.GONE);
        }

        // The last row swaps the short bottom line for the long one. With 5 rows, position 4 gets
        // the long line and positions 0 to 3 the short one. A single row gets both the top line
        // and the long bottom line.
        if (goodsList.size() != 0) {
            if (position == goodsList.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
                holder.bottomLongLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.bottomLongLine.setVisibility(View.GONE);
            }

            if (position == 0) {
                holder.topLine.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the top line's space in the layout, unlike the GONE used for the
                // bottom lines.
                holder.topLine.setVisibility(View.INVISIBLE);
            }
        }
        
        // The position is stored as a string so GoodsClickListener2 can parse it back with
        // Integer.valueOf.
        holder.picture.setTag("" + position);

        return convertView;
    }
}
