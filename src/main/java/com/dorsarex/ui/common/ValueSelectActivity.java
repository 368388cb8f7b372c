/*
 * Shows the string array passed as the "values" extra as a list, with an optional title. When a
 * row is tapped, it returns that value's index as "selected_index" with RESULT_OK and closes. A
 * spacer header sits above the values, so the index is derived by subtracting that one row.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;

public class ValueSelectActivity extends BaseActivity {

    @InjectView(R.id.ui_lv_value_select) ListView lvValueSelect;

    String[] values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_value_select);
        ButterKnife.inject(this);
        String title = getIntent().getStringExtra("title");
        if(title != null && title.length() > 0)
            setTitle(title);
        // The extra must be a String[], because it is cast directly.
        values = (String[]) getIntent().getExtras().get("values");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.adapter_city_item,R.id.adapter_tv_city_item,values);
        lvValueSelect.setDivider(null);
        View header = getLayoutInflater().inflate(R.layout.view_13dp_height, lvValueSelect, false);
        // The spacer header is added as not selectable, but it still shifts every value's list
        // position by one.
        lvValueSelect.addHeaderView(header, null, false);
        lvValueSelect.setAdapter(adapter);
    }

    @OnItemClick(R.id.ui_lv_value_select)
    void onValueSelected(int position){
        //减去列表头
        position -= 1;
        // For example, tapping the third value arrives as position 3 and returns index 2.
        Intent intent = new Intent();
        intent.putExtra("selected_index", position);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
