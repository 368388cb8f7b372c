/*
 * Reports the tapped province row to HomeTownProvinceFragment's listener as an index one less than
 * the list position, so position 4 reports 3.
 */
package com.dorsarex.ui.common;

import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    ProvinceItemClickListener(HomeTownProvinceFragment fragment) {
        this.fragment = fragment;
    }

    final HomeTownProvinceFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
    {
        fragment.listener.onIndexSelected(index - 1);
    }
}
