/*
 * Shows a list of provinces by name, one row per entry of the list given at construction. Rows are
 * recycled through a ProvinceViewHolder kept as the row's tag.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.Province;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must not be null, since getCount calls size() on it.
     */
    private List<Province> provinces = null;

    public ProvinceAdapter(Context context, List<Province> provinces) {
        this.context = context;
        this.provinces = provinces;
    }


    @Override
    public int getCount() {
        return provinces.size();
    }

    @Override
    public Object getItem(int position) {
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Province province = provinces.get(position);
        ProvinceViewHolder provinceViewHolder = null;
        // Only a freshly inflated row looks up its text view; a recycled row reads the holder back
        // from its tag.
        if (convertView == null) {
            provinceViewHolder = new ProvinceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_province_item, null);
            provinceViewHolder.nameText = (TextView) convertView.findViewById(R.id.adapter_province_name);
            convertView.setTag(provinceViewHolder);

        } else {
            provinceViewHolder = (ProvinceViewHolder) convertView.getTag();
        }

        provinceViewHolder.nameText.setText(province.name);

        return convertView;
    }

}
