/*
 * Shows the cities of one province as a list and reports the city the user taps. The province
 * arrives as a JSON string through setArguments, and onAttach takes the host activity as the
 * HomeTownSelectListener. onCreateView sets up the list with one unselectable header row, onStart
 * fills the list, and CityItemClickListener builds the HomeTown from the tapped row. setArguments
 * must be called before onStart, because updateCityList reads province.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.model.Province;
import com.dorsarex.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeTownCityFragment extends BaseFragment{

    /**
     * Stays null when the host activity is not a HomeTownSelectListener; CityItemClickListener
     * checks for this.
     */
    HomeTownSelectListener listener;
    private ListView listView;
    Province province;

    private void updateCityList() {
        Logger.debug("App.HomeTownCityFragment", "updateCityList");
        // With a null or empty city list no adapter is set, and the list shows only its header.
        if(province.cityList != null && province.cityList.size() > 0) {
            ArrayList<Map<String, Object>> listItems = new ArrayList<>();
            for (int i = 0; i < province.cityList.size(); i++) {
                try {
                    // Each row is a one-entry map, and SimpleAdapter binds its "name" value to the
                    // adapter_tv_city_item text view.
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", province.cityList.get(i).name);
                    listItems.add(map);
                } catch (Exception e) {
                    Logger.error("App.HomeTownCityFragment", e.toString());
                }
            }
            SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity().getApplicationContext(), listItems, R.layout.adapter_city_item,
                    new String[]{"name"}, new int[]{R.id.adapter_tv_city_item});
            listView.setAdapter(simpleAdapter);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (HomeTownSelectListener) activity;
        } catch(Exception ignored) {
            Logger.error("App.HomeTownCityFragment", "activity must implement HometownCitySelectListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_town_city, viewGroup, false);
        listView = (ListView) view.findViewById(R.id.ui_lv_hometown_city);
        listView.setDivider(null);
        listView.setOnItemClickListener(new CityItemClickListener(this));

        // The header is added here, before onStart sets the adapter. Its isSelectable argument is
        // false, and it shifts every city down one position, which CityItemClickListener undoes.
        View headerView = inflater.inflate(R.layout.view_13dp_height, listView, false);
        listView.addHeaderView(headerView, null, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt on every start from whatever province setArguments last stored.
        updateCityList();
    }

    @Override
    public void setArguments(Bundle arguments){
        // Parses the Province from the JSON string stored under "selected_province"; the bundle
        // itself is not handed to the superclass.
        province = JSON.parseObject((String)arguments.get("selected_province"), Province.class);
    }
}
