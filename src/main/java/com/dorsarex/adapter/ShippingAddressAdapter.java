/*
 * Binds BuyerAddress entries to address rows showing contact name, phone, region and detail text.
 * Child views are cached in a ShippingAddressHolder kept as the row tag and reused for recycled
 * rows. Each bind shows a blank spacer only above the first row and picks one of two bottom line
 * views, so the last row ends differently from the rest. Rows have no click handling here.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.MimeModel.BuyerAddress;

import java.util.List;

public class ShippingAddressAdapter extends BaseAdapter {
    private Context context;
    private List<BuyerAddress> addresses = null;

    public ShippingAddressAdapter(Context context, List<BuyerAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuyerAddress address = addresses.get(position);
        ShippingAddressHolder holder;

        if (convertView == null) {
            holder = new ShippingAddressHolder();
            // Inflated without a parent, so the layout is attached later by the list.
            convertView    = LayoutInflater.from(context).inflate(R.layout.adapter_shipping_address_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.addressDetailText = (TextView) convertView.findViewById(R.id.tv_address2);

            holder.blankView = convertView.findViewById(R.id.ui_v_blank);
            holder.line1View = convertView.findViewById(R.id.ui_ll_asai_line1);
            holder.line2View = convertView.findViewById(R.id.ui_ll_asai_line2);

            convertView.setTag(holder);
        } else {
            holder = (ShippingAddressHolder) convertView.getTag();
        }

        holder.nameText.setText(address.contactName);
        holder.phoneText.setText(address.contactPhone);
        holder.addressText.setText(address.getProviceCityDistrict());
        holder.addressDetailText.setText(address.getKeyWords());

        //头条顶栏透明,底栏显示
        if (addresses.size() != 0) {
            if(position == 0) {
                holder.blankView.setVisibility(View.VISIBLE);
            } else {
                holder.blankView.setVisibility(View.GONE);
            }

            if (position == addresses.size() - 1) {
                holder.line2View.setVisibility(View.VISIBLE);
                holder.line1View.setVisibility(View.GONE);
            } else {
                holder.line1View.setVisibility(View.VISIBLE);
                holder.line2View.setVisibility(View.GONE);
            }
        }    

        return convertView;
    }

}
