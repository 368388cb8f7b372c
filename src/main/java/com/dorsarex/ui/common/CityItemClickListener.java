/*
 * Turns a tap on a city row of HomeTownCityFragment into a HomeTown. The HomeTown carries the
 * fragment's province name and id plus the tapped city's name and id, and is handed to the
 * fragment's listener.
 */
package com.dorsarex.ui.common;

import android.view.View;
import android.widget.AdapterView;

import com.dorsarex.model.HomeTown;

class CityItemClickListener implements AdapterView.OnItemClickListener {

    CityItemClickListener(HomeTownCityFragment fragment) {
        this.fragment = fragment;
    }

    final HomeTownCityFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        HomeTown homeTown = new HomeTown();
        homeTown.provience = fragment.province.name;
        homeTown.provienceId = fragment.province.id;
        // The list has one header row at position 0, so the tapped index is shifted down by one:
        // position 3 selects cityList entry 2.
        homeTown.city = fragment.province.cityList.get(index - 1).name;
        homeTown.cityId = fragment.province.cityList.get(index - 1).id;
        // listener is null when the host activity does not implement HomeTownSelectListener, and
        // the selection is then dropped.
        if (fragment.listener != null) {
            fragment.listener.onHomeTownSelected(homeTown);
        }
    }
}
