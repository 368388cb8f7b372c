/*
 * Backs a list of buyer addresses, one row per entry in the supplied list, each row showing a
 * single combined address text. Rows are recycled through a BuyerAddressViewHolder stored as the
 * row's tag, so only the first inflation looks up the text view. The last row shows the second
 * divider and hides the first, and every other row does the reverse. Both dividers are set on
 * every bind so a recycled row never keeps the wrong one.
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

public class BuyerAddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to the list show up on the next
     * getView.
     */
    private List<BuyerAddress> addresses = null;

    public BuyerAddressAdapter(Context context, List<BuyerAddress> addresses) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuyerAddress address = addresses.get(position);
        BuyerAddressViewHolder addressViewHolder = null;
        if (convertView == null) {
            addressViewHolder = new BuyerAddressViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_setting_address_item, null);
            addressViewHolder.cityText = (TextView) convertView.findViewById(R.id.adapter_province_name);
            convertView.setTag(addressViewHolder);

        } else {
            addressViewHolder = (BuyerAddressViewHolder) convertView.getTag();
        }

        addressViewHolder.cityText.setText(address.getCityDistrictOtherPoiInfoPoiNameInfo());
        // Reached only after addresses.get(position) succeeded, so the list is non-empty here;
        // with 3 addresses, position 2 gets the last-row divider.
        if (addresses.size() != 0) {
            if (position == (addresses.size() - 1)) {
                convertView.findViewById(R.id.goods_line).setVisibility(View.GONE);
                convertView.findViewById(R.id.goods_line2).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.goods_line).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.goods_line2).setVisibility(View.GONE);
            }
        }

        return convertView;
    }

}
