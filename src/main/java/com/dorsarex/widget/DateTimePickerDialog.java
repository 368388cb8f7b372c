/*
 * Lets the user pick a date and time in a dialog and writes the result, formatted as yyyy-MM-dd
 * HH:mm, into a TextView. setTime is meant to come before showDialog: it stores the starting text,
 * or a default of now plus five minutes or plus one day when the text is empty. showDialog
 * inflates the layout, seeds both pickers from that text and builds the dialog. Every date or time
 * change reformats the pickers' values into formattedTime and the dialog title, and the confirm
 * button copies formattedTime to the view.
 */
package com.dorsarex.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dorsarex.android.seller.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间控件对话框
 */
public class DateTimePickerDialog implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog dialog;
	private Context context;

	/**
	 * One pattern serves the defaults made in setTime and formattedTime, and parseCalendar assumes
	 * the same character layout.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	// 为 true 时默认时间为当前时间 +5 分钟，否则为 +1 天
	private boolean minuteMode = true;

	public DateTimePickerDialog(Context context) {
		this.context = context;
	}

	/**
	 * This is a plain substring, which throws StringIndexOutOfBoundsException when the text is
	 * shorter than end.
	 */
	public static String sliceText(String text, int start, int end) {
		return text.substring(start, end);
	}

	/**
	 * Holds the start time for the pickers, which also becomes the initial dialog title.
	 */
	private String timeText;

	/**
	 * Reads fixed positions of yyyy-MM-dd HH:mm: year 0-4, month 5-7, day 8-10, hour 11-13, minute
	 * 14-16. The month is reduced by one because Calendar months start at 0, and text shorter than
	 * 16 characters throws.
	 */
	private Calendar parseCalendar(String timeText) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Integer.parseInt(sliceText(timeText, 0, 4)),
				Integer.parseInt(sliceText(timeText, 5, 7)) - 1,
				Integer.parseInt(sliceText(timeText, 8, 10)),
				Integer.parseInt(sliceText(timeText, 11, 13)),
				Integer.parseInt(sliceText(timeText, 14, 16)));
		return calendar;
	}

	/**
	 * 初始化 Picker
	 */
	private void initPickers(DatePicker picker, TimePicker pickerB) {
		Calendar date = Calendar.getInstance();
		// When no text was set, the pickers fall back to the current moment, which is also stored
		// as timeText so the title shows it.
		if (timeText != null && !"".equals(timeText)) {
			date = parseCalendar(timeText);
		} else {
			timeText = dateFormat.format(new Date());
		}
		picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
				date.get(Calendar.DAY_OF_MONTH), this);
		pickerB.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
		pickerB.setCurrentMinute(date.get(Calendar.MINUTE));
	}

	public AlertDialog showDialog(TextView view) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) layout.findViewById(R.id.timepicker);

		// 设置时间为 24 小时模式
		timePicker.setIs24HourView(true);
		initPickers(datePicker, timePicker);
		// The time listener is attached only after initPickers sets hour and minute, because
		// onTimeChanged reaches dialog.setTitle and dialog is still null at that point.
		timePicker.setOnTimeChangedListener(this);

		dialog = new AlertDialog.Builder(context).setTitle(timeText)
				.setView(layout)
				.setPositiveButton("设置", new ConfirmClickListener(this, view))
				.setNegativeButton("取消", new CancelClickListener(this)).show();
		// Runs once after the dialog exists, so formattedTime is set even if the user confirms
		// without touching either picker.
		onDateChanged(null, 0, 0, 0);

		return dialog;
	}

	/**
	 * In minute mode a current time of 10:00 gives a default of 10:05; otherwise the default is
	 * 10:00 the next day.
	 */
	public void setTime(String timeText, boolean isMinuteMode) {
		this.timeText = timeText;
		this.minuteMode = isMinuteMode;
		// Only null or empty text gets a default, and non-empty text is kept as given, so it must
		// match the pattern for parseCalendar.
		if (TextUtils.isEmpty(timeText)) {
			Long plusTime;
			if (isMinuteMode) {
				// 默认是当前时间的 +5 分钟
				plusTime = new Date().getTime() + 1000 * 60 * 5;
			} else {
				// 默认是当前时间的 +1 天
				plusTime = new Date().getTime() + 24 * 3600 * 1000;
			}
			this.timeText = dateFormat.format(new Date(plusTime));
		}
	}

	/**
	 * Package-visible so ConfirmClickListener can read it; it stays null until showDialog runs
	 * onDateChanged.
	 */
	String formattedTime;

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Ignores its arguments and rereads both pickers, which is why showDialog and
		// onTimeChanged can pass null and zeros; seconds are set to 0.
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth(),
				timePicker.getCurrentHour().intValue(),
				timePicker.getCurrentMinute().intValue(), 0);
		formattedTime = dateFormat.format(calendar.getTime());
		dialog.setTitle(formattedTime);
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Routes time changes through onDateChanged, so date and time edits are formatted the same
		// way.
		onDateChanged(null, 0, 0, 0);
	}
}
