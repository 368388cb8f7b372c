/*
 * Returns the name of the tapped district to the caller of HomeTownDistrictActivity under the
 * "value" extra, then closes the activity.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {

    DistrictItemClickListener(HomeTownDistrictActivity activity) {
        this.activity = activity;
    }

    final HomeTownDistrictActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        Intent result = new Intent();
        // The position is shifted down by one before indexing districts, so position 1 returns the
        // first district.
        result.putExtra("value", activity.districts.get(position -1).name);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
