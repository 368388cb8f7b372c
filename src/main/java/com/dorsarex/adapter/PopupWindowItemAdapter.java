/*
 * Lists popup menu items, each a title with an optional icon. The icon comes from a resource id
 * when one is set, otherwise from a URL, and is hidden when neither is set. A null item list shows
 * as empty. Every call inflates a fresh row.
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
import com.dorsarex.model.PopupWindowItem;

import java.util.List;

public class PopupWindowItemAdapter extends BaseAdapter {

    private Context context;
    private List<PopupWindowItem> items;

    public PopupWindowItemAdapter(Context context, List<PopupWindowItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != items ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressWarnings("unused")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 不复用 convertView，每次重新创建
        convertView = null;

        PopupWindowItemViewHolder viewHolder = null;

        PopupWindowItem item = items.get(position);

        if (null == convertView) {
            viewHolder = new PopupWindowItemViewHolder();
            // Inflating with the parent and attachToRoot false gives the root view layout params
            // from the parent without attaching it.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_popup_window_item, parent, false);
            viewHolder.iconImage = (ImageView) convertView.findViewById(R.id.ui_tv_popw_imageview);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.ui_tv_popw_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PopupWindowItemViewHolder) convertView.getTag();
        }

        viewHolder.titleText.setText(item.title);
        // Visibility is reset before the icon source is chosen; iconId takes precedence over url
        // when both are set.
        viewHolder.iconImage.setVisibility(View.VISIBLE);
        if (null != item.iconId) {
            com.squareup.picasso.Picasso.with(context).load(item.iconId.intValue()).into(viewHolder.iconImage);
        } else if (null != item.url) {
            com.squareup.picasso.Picasso.with(context).load(item.url).into(viewHolder.iconImage);
        } else {
            viewHolder.iconImage.setVisibility(View.GONE);
        }

        return convertView;
    }

}
