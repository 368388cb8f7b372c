/*
 * Lists the districts of the city whose id arrives as "selectedId". They load through
 * ApiClient.queryDistrictByCityId into HomeTownDistrictCallback, and DistrictItemClickListener
 * handles taps; FillAddressActivity reads the chosen name from the "value" extra.
 */
package com.dorsarex.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.Province;
import com.dorsarex.ui.BaseActivity;

import java.util.List;

public class HomeTownDistrictActivity extends BaseActivity {
	
	ListView districtList;
	List<Province> districts;
	private String cityId = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_home_town_district);
		cityId = this.getIntent().getStringExtra("selectedId");
		districtList = (ListView) this.findViewById(R.id.ui_lv_hometown_district);
		districtList.setDivider(null);
		districtList.setOnItemClickListener(new DistrictItemClickListener(this));
		View part = getLayoutInflater().inflate(R.layout.view_13dp_height, districtList, false);
		// A non-selectable spacer header, which ListView counts as position 0 in click positions.
		districtList.addHeaderView(part, null, false);
		// With no id no request is made, so the list stays empty.
		if(cityId != null){
			ApiClient.queryDistrictByCityId(this.getApplicationContext(),cityId, new HomeTownDistrictCallback(this,this));
		}
	}
}
