package com.dorsarex.ui.Order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.adapter.TimeWheelAdapter;
import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.widget.wheel.WheelView;
import com.dorsarex.enums.TimeUnitType;
import com.dorsarex.ui.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DateTimeActivity extends AppBaseActivity implements View.OnClickListener {

	private TextView titleView = null;
	private View doneLayout = null;
	private ImageView doneImage = null;

	Integer presetTime;
	Integer presetTimeType;

	WheelView dataWheel = null;
	private WheelView unitWheel = null;




	/**
	 * Builds the labels start..end with both ends included, e.g. (1, 3) gives "1", "2", "3". A
	 * start above end gives an empty list.
	 */
	private List<String> buildNumberList(int start, int end) {
		List<String> numbers = new ArrayList<String>();
		int index = start;
		while (index <= end) {
			numbers.add(String.valueOf(index));
			index++;
		}
		return numbers;
	}



	/**
	 * Result extras are added only when both values are at least 1. Otherwise the caller gets
	 * RESULT_OK with an intent that has no extras.
	 */
	private void submit() {
		Intent intent = new Intent();
		if (this.presetTime >= 1 && this.presetTimeType >= 1) {
			intent.putExtra("presetTime", presetTime);
			intent.putExtra("presetTimeType", presetTimeType);
		}
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Each unit has its own range: days 1-3, hours 1-23, minutes 1-59. Lists start at 1, so the
	 * selected index is presetTime - 1; for example 5 hours selects index 4, which shows "5".
	 */
	final void updateDataWheel() {
		if (this.presetTimeType >= TimeUnitType.DAY.getValue()) {
			TimeUnitType type = TimeUnitType.fromValue(presetTimeType);;
			switch (type) {
			case DAY:
				dataWheel.setViewAdapter(new TimeWheelAdapter(this, buildNumberList(1, 3), this.presetTime - 1));
				break;
			case HOUR:
				dataWheel.setViewAdapter(new TimeWheelAdapter(this, buildNumberList(1, 23), this.presetTime - 1));
				break;
			case MINUTE:
				dataWheel.setViewAdapter(new TimeWheelAdapter(this, buildNumberList(1, 59), this.presetTime - 1));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The wheel index is presetTimeType - 1, so this list's order must follow the unit type values
	 * counted from 1.
	 */
	final void setupUnitWheel() {
		List<String> units = new ArrayList<String>();
		units.add("天");
		units.add("小时");
		units.add("分钟");
		TimeWheelAdapter adapter = new TimeWheelAdapter(this, units, presetTimeType - 1);
		this.unitWheel.setViewAdapter(adapter);
	}

	public void setDoneEnabled(boolean enabled) {
		if (enabled) {
			this.doneImage.setClickable(true);
			this.doneLayout.setClickable(true);
			this.doneImage.setBackgroundResource(R.drawable.calendar_clickable);
		} else {
			this.doneImage.setClickable(false);
			this.doneLayout.setClickable(false);
			this.doneImage.setBackgroundResource(R.drawable.calendar_unclick);
		}
	}

	/**
	 * Back does not discard the choice; it returns the current selection with RESULT_OK, like the
	 * done button.
	 */
	@Override
	public void onBackPressed() {
		this.submit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_done:
		case R.id.lay_done:
			this.submit();
			break;
		// The close buttons finish without setResult, so the caller sees RESULT_CANCELED.
		case R.id.ui_lv_acsd_close:
		case R.id.ui_ll_acsd_close:
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.activity_date_time);

		titleView = (TextView) this.findViewById(R.id.tv_title);
		titleView.setText("预订时间提前");

		doneImage = (ImageView) this.findViewById(R.id.imv_done);
		doneImage.setOnClickListener(this);

		this.findViewById(R.id.ui_lv_acsd_close).setOnClickListener(this);
		this.findViewById(R.id.ui_ll_acsd_close).setOnClickListener(this);

		this.doneLayout = this.findViewById(R.id.lay_done);
		this.doneLayout.setOnClickListener(this);


		dataWheel = (WheelView) this.findViewById(R.id.wheel_data);
		unitWheel = (WheelView) this.findViewById(R.id.wheel_unit);
		Intent intent = this.getIntent();
		if (intent != null) {
			// A missing or non-positive value becomes 1, and a type below DAY becomes DAY. This
			// keeps the wheel indexes at 0 or above.
			presetTime = intent.getIntExtra("presetTime", 0);
			if (presetTime < 1) {
				presetTime = 1;
			}
			presetTimeType = intent.getIntExtra("presetTimeType", 0);
			if (presetTimeType < TimeUnitType.DAY.getValue()) {
				presetTimeType = TimeUnitType.DAY.getValue();
			}


		}

		// Must run after the extras are read, because it picks the range and index from
		// presetTimeType and presetTime.
		updateDataWheel();
		this.dataWheel.addChangingListener(new DateTimeScrollListener(this));
		this.dataWheel.setWheelBackground(R.drawable.wheel_bg);
		this.dataWheel.setWheelForeground(R.drawable.wheel_val);
		this.dataWheel.setDrawShadows(false);
		this.dataWheel.setCurrentItem(this.presetTime - 1);

		findViewById(R.id.ui_ll_acsd).setOnClickListener(new DateTimeClickListener(this));

		setupUnitWheel();

		unitWheel.setVisibility(View.VISIBLE);
		this.unitWheel.addChangingListener(new DateTimeSelectListener(this));
		this.unitWheel.setWheelBackground(R.drawable.wheel_bg);
		this.unitWheel.setWheelForeground(R.drawable.wheel_val);
		this.unitWheel.setCurrentItem(presetTimeType - 1);
		this.unitWheel.setDrawShadows(false);


		setDoneEnabled(presetTime >= 1 && presetTimeType >= 1);


	}

}
