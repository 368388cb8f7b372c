/*
 * Shows the province list inside HomeTownActivity's container. The activity hands loaded provinces
 * to showProvinces, and taps go to ProvinceItemClickListener. From onAttach until onDetach the
 * host activity is kept as the ProvinceSelectListener.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorsarex.adapter.ProvinceAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.Province;
import com.dorsarex.ui.BaseFragment;

import java.util.List;

public class HomeTownProvinceFragment extends BaseFragment {

	private ListView provinceList;

	ProvinceSelectListener listener;
	
	/**
	 * An empty list leaves the existing adapter, if any, in place. provinceList is only set in
	 * onCreateView, so this must run after the view exists.
	 */
	public void showProvinces(List<Province> provinces){
		if(provinces.size() > 0){
			ProvinceAdapter adapter = new ProvinceAdapter(this.getActivity().getApplicationContext(), provinces);
			provinceList.setAdapter(adapter);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host does not implement ProvinceSelectListener;
		// HomeTownActivity does.
		listener = (ProvinceSelectListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_home_town_province, container, false);
		provinceList = (ListView) contentView.findViewById(R.id.ui_lv_hometown_province);
		provinceList.setDivider(null);
		provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
		View part = inflater.inflate(R.layout.view_13dp_height, provinceList, false);
		// A non-selectable spacer header, so click positions count it as 0.
		provinceList.addHeaderView(part, null, false);
		return contentView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment holds no reference to the detached activity.
		listener = null;
	}

}
