/*
 * Shows a goods item's supply options as on/off switches and writes the choices back into the
 * settings. The constructor turns the settings into SupplyRow entries: four switches (self pick,
 * nearby, city, country) when the only setting is all-day, otherwise self pick and nearby from the
 * first setting. Each switch change updates its row and notifies the SelectionListener;
 * collectSettings later copies every row's state into all settings.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.SwitchButton;
import com.dorsarex.model.GoodSupplySetting;
import com.dorsarex.model.GoodSupplyTimescopeEnum;
import com.dorsarex.model.GoodsSupplyTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品供货方式的列表控制器
 *
 */
public class GoodsSupplyAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
    /**
     * 列表中节点为分组
     */
    private static final Integer TYPE_SECTION = 0;
    /**
     * 列表中节点为行
     */
    private static final Integer TYPE_ROW = 1;

    /**
     * 是否使用分组
     */
    private boolean showSections;

    private Context context;

    /**
     * Owned by the caller and changed in place by collectSettings; it must be non-empty, since the
     * constructor reads index 0.
     */
    private List<GoodSupplySetting> settings;
    private List<SupplyRow> rows;

    /**
     * May be null; every notification checks it first.
     */
    private SelectionListener selectionListener = null;

    public GoodsSupplyAdapter(Context context, List<GoodSupplySetting> sourceSettings, SelectionListener selectListener) {
        settings = sourceSettings;
        this.context = context;
        this.selectionListener = selectListener;
        rows = new ArrayList<SupplyRow>();

        // Only a single all-day setting gets the four-switch layout; onCheckedChanged tests the
        // same condition and relies on positions 2 and 3 being city and country.
        if (settings.size() == 1 && settings.get(0).timescope == GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY.getTimescope() ) {
            SupplyRow row = null;
            GoodSupplySetting allDay = settings.get(0);

            row = new SupplyRow(GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY, GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_SELF_PICK);
            row.setChecked(allDay.selfPick);
            rows.add(row);

            row = new SupplyRow(GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY, GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_NEARBY);
            row.setChecked(allDay.nearBy);
            rows.add(row);

            row = new SupplyRow(GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY, GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_CITY);
            row.setChecked(allDay.cityExpress);
            rows.add(row);

            row = new SupplyRow(GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY, GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_COUNTRY);
            row.setChecked(allDay.countryExpress);
            rows.add(row);
        } else {
            SupplyRow row = null;
            // With several time scopes, only the first one's self pick and nearby values seed the
            // rows, and its scope labels them.
            GoodSupplySetting tempSetting = settings.get(0);

            row = new SupplyRow(GoodSupplyTimescopeEnum.create(tempSetting.timescope), GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_SELF_PICK);
            row.setChecked(tempSetting.selfPick);
            rows.add(row);

            row = new SupplyRow(GoodSupplyTimescopeEnum.create(tempSetting.timescope), GoodsSupplyTypeEnum.GOODS_SUPPLY_TYPE_NEARBY);
            row.setChecked(tempSetting.nearBy);
            rows.add(row);
        }
    }

     /**
     * 遍历控件表格行，收集所有设置信息
     */
    public List<GoodSupplySetting> collectSettings() {
        // Each typed row's state is applied to every setting, so all time scopes end up with the
        // same switches; with two settings and two rows, setupWithGoodsSupplyTypeEnum runs four
        // times.
        for (int i=0; i<rows.size(); i++) {
            SupplyRow row = rows.get(i);
            if (row.hasSupplyType()) {
                // 对所有时间段同时生效
                for (int k=0; k<settings.size(); k++) {
                    GoodSupplySetting setting = settings.get(k);
                    setting.setupWithGoodsSupplyTypeEnum(row.supplyType, row.checked);
                }
            }
        }

        return settings;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int id) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int row) {
        int finalValue;
        // While showSections is false every position reports TYPE_ROW; otherwise positions 0, 3, 6
        // and so on report TYPE_SECTION.
        if (!showSections) {
            finalValue = TYPE_ROW;
        } else {
            finalValue = row % 3 == 0 ? TYPE_SECTION : TYPE_ROW;
        }
        return finalValue;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SupplyRow theRow = rows.get(position);

        // Switch rows are always built new and convertView is ignored, so no reused view carries
        // an old listener or checked state.
        if (theRow.hasSupplyType()) {
            view = new LinearLayout(this.context);
            inflater.inflate(R.layout.goods_supply_set_row, (LinearLayout) view, true);
            view.setTag(TYPE_ROW);

            TextView title = (TextView) view.findViewById(R.id.ui_tv_gssr_title);
            title.setText(theRow.toString());

            SwitchButton bButton = (SwitchButton) view.findViewById(R.id.ui_sw_gssr_value);
            // The checked state is set before the listener is attached, so drawing the row does
            // not call onCheckedChanged; the position tag lets that callback find the row later.
            bButton.setChecked(theRow.checked);
            bButton.setTag(position);
            bButton.setOnCheckedChangeListener(this);

            // 后面的行
            try {
                // This branch only runs for switch rows, so the test is true exactly when the next
                // row is a switch row too; then the short bottom line shows and the long one
                // hides. Exceptions here are ignored.
                if (position + 1 < rows.size()) {
                    SupplyRow nextRow = rows.get(position + 1);
                    if (theRow.hasSupplyType() == nextRow.hasSupplyType()) {
                        view.findViewById(R.id.ui_ll_gssr_line_bottom1).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.ui_ll_gssr_line_bottom2).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {}
        } else {
            // A recycled view is reused only if its tag is the TYPE_SECTION object set below; a
            // switch row's TYPE_ROW tag or no view inflates a new header.
            if (convertView == null || (Integer) convertView.getTag() != TYPE_SECTION) {
                view = new LinearLayout(this.context);
                view.setTag(TYPE_SECTION);
                inflater.inflate(R.layout.form_row_section, (LinearLayout) view, true);
            } else {
                view = convertView;
            }
            TextView txtTitle = (TextView) view.findViewById(R.id.ui_tv_form_section);
            txtTitle.setText(theRow.toString());
        }

        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        Integer theId = Integer.valueOf(btn.getTag().toString());
        rows.get(theId).setChecked(btn.isChecked());
        // 全天
        if (settings.size() == 1 && settings.get(0).timescope == GoodSupplyTimescopeEnum.GOOD_SUPPLY_TIMESCOPE_ENUM_ALLDAY.getTimescope()) {
            // Positions 2 and 3 are city and country in the four-row all-day layout. Switching
            // city off also clears country, redraws so its switch shows off, and reports
            // SELECT_NONE.
            if (theId == 2 && !btn.isChecked()) {
                // 同城选项切换到关，同时关闭全国
                rows.get(3).setChecked(false);
                GoodsSupplyAdapter.this.notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(SelectionMode.SELECT_NONE);
                }
            } else if (theId == 3 && btn.isChecked()) {
                // 全国选项切换到开，同时开启同城
                rows.get(2).setChecked(true);
                // Redrawing rebuilds the switches from rows, so city at position 2, just set on,
                // appears on before SELECT_ALL is reported.
                GoodsSupplyAdapter.this.notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(SelectionMode.SELECT_ALL);
                }
            } else {
                // Any other all-day switch change reports NORMAL, as does every change in the
                // two-row layout below.
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(SelectionMode.NORMAL);
                }
            }
        } else {
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(SelectionMode.NORMAL);
            }
        }

    }
}
