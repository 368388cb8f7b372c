/*
 * A screen for choosing a start time and an end time from two lists. The option lists and the
 * current selections come from the launching intent. Each current value is matched to a list
 * position, and that list scrolls to it. Item clicks, handled by StartTimeItemClickListener and
 * EndTimeItemClickListener, write startIndex and endIndex and update the adapter highlight. Done
 * turns the indices back into strings, requires both times with the end after the start, and
 * returns them under the same keys; Close finishes without a result.
 */
package com.dorsarex.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.dorsarex.adapter.BusinessHourAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.ui.AppBaseActivity;

import java.util.ArrayList;

public class BusinessHoursSelectActivity extends AppBaseActivity implements View.OnClickListener{

    private ListView endListView = null;
    private ArrayList<String> endTimeOptions;
    BusinessHourAdapter  endAdapter = null;
    private String selectedEndTime = null;
    /**
     * Position of the chosen end time in endOptions; it is null until a match is found from the
     * intent or a click sets it, and it is package-visible so the click listener can write it.
     */
    Integer endIndex = null;
    /**
     * The initializer runs before onCreate, while endTimeOptions is still null, so this is an
     * empty array until onCreate replaces it.
     */
    private String[] endOptions = getEndTimeOptionsArray();

    private ListView startListView = null;
    private ArrayList<String> startTimeOptions;
    BusinessHourAdapter startAdapter = null;
    private String selectedStartTime = null;
    Integer startIndex = null;
    /**
     * Also empty until onCreate, because the list fields are still null when this initializer
     * runs.
     */
    private String[] startOptions = getEndTimeOptionsArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_hours_select);

        endListView = (ListView) findViewById(R.id.ui_lv_acsd_listview_end);
        startListView = (ListView) findViewById(R.id.ui_lv_acsd_listview_start);

        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The keys match the ones DeliverSettingActivity writes; "key" and "array" hold the
            // end time, and the keys ending in 2 hold the start time.
            selectedEndTime = intent.getStringExtra("intent_putExtra_key");
            endTimeOptions = intent.getStringArrayListExtra("intent_putExtra_array");

            selectedStartTime = intent.getStringExtra("intent_putExtra_key2");
            startTimeOptions = intent.getStringArrayListExtra("intent_putExtra_array2");
        }

        startOptions =  getStartTimeOptionsArray();
        endOptions = getEndTimeOptionsArray();
        if (startOptions != null && selectedStartTime != null) {
            // The loop does not stop at the first match, so if a value appears more than once, the
            // last matching position wins.
            for (int n = 0 ; n < startOptions.length; n ++) {
                if (selectedStartTime.equals(startOptions[n])) {
                    startIndex = n;
                }
            }
        }

        if (endOptions != null && selectedEndTime != null) {
            for (int n = 0 ; n < endOptions.length; n ++) {
                if (selectedEndTime.equals(endOptions[n])) {
                    endIndex = n;
                }
            }
        }

        startAdapter = new BusinessHourAdapter(this, startOptions, selectedStartTime);
        this.startListView.setAdapter(startAdapter);
        this.startListView.setOnItemClickListener(new StartTimeItemClickListener(this));
        // Scrolls the list so the preselected start time is in view.
        if (startIndex != null) {
            this.startListView.setSelection(startIndex);
        }



        endAdapter = new BusinessHourAdapter(this, endOptions, selectedEndTime);
        endListView.setAdapter(endAdapter);
        endListView.setOnItemClickListener(new EndTimeItemClickListener(this));
        if (endIndex != null) {
            endListView.setSelection(endIndex);
        }

    }

    /**
     * A null list becomes an empty array, so the loops and the adapter never get null.
     */
    private String[] getEndTimeOptionsArray() {
        if (endTimeOptions == null) {
            return new String[0];
        } else {
            return endTimeOptions.toArray(new String[0]);
        }
    }

    private String[] getStartTimeOptionsArray() {
        if (startTimeOptions == null) {
            return new String[0];
        } else {
            return startTimeOptions.toArray(new String[0]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_done:
                submitSelection();
                break;
        }
    }

    private void submitSelection() {
        // Turns the chosen positions into strings; an index outside the array leaves the value
        // that came from the intent.
        if (startIndex != null && startIndex < startOptions.length) {
            selectedStartTime = startOptions[startIndex];
        }
        if (endIndex != null && endIndex < endOptions.length) {
            selectedEndTime = endOptions[endIndex];
        }

        // An empty or missing start time stops here with an error toast, and the screen stays
        // open.
        if (TextUtils.isEmpty(selectedStartTime)) {
            showErrorToast("请选择接单开始时间");
            return ;
        }
        if (TextUtils.isEmpty(selectedEndTime)) {
            showErrorToast("请选择接单结束时间");
            return ;
        }
        // This compares list positions when both are known, so it relies on both lists sharing one
        // ordering; otherwise it compares the "HH:mm" strings. The end must come after the start.
        if (startIndex != null && endIndex != null ? endIndex > startIndex : selectedEndTime.compareTo(selectedStartTime) > 0) {
            // The times are sent back under the keys they arrived with, which
            // DeliverSettingActivity.onActivityResult reads.
            Intent intent = new Intent();
            intent.putExtra("intent_putExtra_key2", selectedStartTime);
            intent.putExtra("intent_putExtra_key", selectedEndTime);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showErrorToast("结束时间需大于开始时间");
        }
    }
}
