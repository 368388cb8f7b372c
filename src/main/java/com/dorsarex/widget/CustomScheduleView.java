/*
 * Shows a week as seven buttons, Sunday first, each tagged with its index 0 to 6. That index
 * matches dayNames and ScheduleBo.day. setList paints each button as open or resting and builds a
 * summary of the rest days for getString. Clicks go through ScheduleClickListener, which gets this
 * view, and toggleDay flips one day and repaints through setList. setWorkDaySize sets the smallest
 * number of open days the user may leave.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.ScheduleBo;
import com.dorsarex.util.ContextTools;

import java.util.ArrayList;
import java.util.List;

public class CustomScheduleView extends LinearLayout {
	private Button mondayButton;
	private Button tuesdayButton;
	private Button wednesdayButton;
	private Button thursdayButton;
	private Button fridayButton;
	private Button saturdayButton;
	private Button sundayButton;

	private List<ScheduleBo> scheduleList = new ArrayList<ScheduleBo>();
	private List<Button> dayButtons = new ArrayList<Button>();

	private Context context;
	private String dayNames[] = { "日", "一", "二", "三", "四", "五", "六" };

	private int openTextColor;
	private int closedTextColor;
	private int openBackgroundColor;
	private int closedBackgroundColor;

	/**
	 * The default of -1, or any value below 0, means no minimum number of open days.
	 */
	private int workDaySize = -1;
    private boolean canToggle = true;

	private String restDaysText = "";

	public CustomScheduleView(Context context) {
		this(context, null);
	}

	public CustomScheduleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(R.layout.custom_schedule_view, this, true);
		this.context = context;

		LinearLayout mainLayout = (LinearLayout)findViewById(R.id.ui_ll_csv_main);
		LinearLayout.LayoutParams csvLp = (LinearLayout.LayoutParams)mainLayout.getLayoutParams();
		// The height is one seventh of the screen width, so the row has the same height as one
		// cell would have wide if the seven buttons split the screen width.
		csvLp.height = ContextTools.getScreenWidth(this.context) / 7;

        openTextColor = this.getResources().getColor(R.color.ms_dark);
        closedTextColor = this.getResources().getColor(R.color.ms_white0);
        openBackgroundColor = this.getResources().getColor(R.color.ms_white0);
        closedBackgroundColor = this.getResources().getColor(R.color.ms_green);

		mondayButton = (Button) findViewById(R.id.button1);
		tuesdayButton = (Button) findViewById(R.id.button2);
		wednesdayButton = (Button) findViewById(R.id.button3);
		thursdayButton = (Button) findViewById(R.id.button4);
		fridayButton = (Button) findViewById(R.id.button5);
		saturdayButton = (Button) findViewById(R.id.button6);
		sundayButton = (Button) findViewById(R.id.button0);
		
		dayButtons.add(sundayButton);
		dayButtons.add(mondayButton);
		dayButtons.add(tuesdayButton);
		dayButtons.add(wednesdayButton);
		dayButtons.add(thursdayButton);
		dayButtons.add(fridayButton);
		dayButtons.add(saturdayButton);

		for (int i = 0; i < dayButtons.size(); i++) {
			// The tag is the button's index in dayButtons, which setList parses back to match
			// ScheduleBo.day.
			dayButtons.get(i).setTag(i);
			dayButtons.get(i).setOnClickListener(new ScheduleClickListener(this));
			dayButtons.get(i).setBackgroundColor(openBackgroundColor);
			dayButtons.get(i).setText(dayNames[i]);
			dayButtons.get(i).setTextColor(openTextColor);
			dayButtons.get(i).setTextSize(11.0f);
		}
	}

	final void toggleDay(final int day) {
		// Only the first entry whose day matches is flipped. Reopening a day is always allowed,
		// but closing one is checked against the minimum. If no entry matches, the list is only
		// repainted.
		for (int i = 0; i < scheduleList.size(); i++) {
			if (scheduleList.get(i).day == day) {
				if (this.scheduleList.get(i).opening) {
					if (canToggleDay())
						this.scheduleList.get(i).opening = false;
					else
						ContextTools.showBaseMessage(context, 2, "至少需要设置" + workDaySize + "个工作日");
				} else
					this.scheduleList.get(i).opening = true;
				break;
			}
		}
		setList(this.scheduleList);
	}

	private boolean canToggleDay() {
		int openingDayNum = 0;
		for (int i = 0; i < this.scheduleList.size(); i++) {
			if (this.scheduleList.get(i).opening)
				openingDayNum++;
		}
		
		// Closing is allowed only while more than workDaySize days are open, so at least that many
		// stay open. For example, with a minimum of 5 and 5 open days, the close is refused and a
		// message is shown.
		if(workDaySize <= -1) canToggle = true;
		else if(workDaySize >= 0 && openingDayNum > workDaySize) canToggle = true;
		else canToggle = false;
				
		return canToggle;
	}

	public List<ScheduleBo> getList() {
		// The same list object passed to setList is returned, so toggleDay's changes show up
		// through it.
		return this.scheduleList;
	}
	public String getString() {
		return this.restDaysText;
	}
	
	public void setList(final List<ScheduleBo> list) {
        // The prefix is added first so that the trim at the end has a character to remove even
        // when no rest day was found.
        restDaysText = "周";
		// The caller's list is kept as is, not copied, and days missing from it keep their
		// previous look.
		this.scheduleList = list;
		for (int i = 0; i < this.scheduleList.size(); i++) {
			for (int j = 0; j < dayButtons.size(); j++) {
				if (scheduleList.get(i).day == Integer.parseInt(dayButtons.get(j).getTag()
						.toString())) {
					if (scheduleList.get(i).opening) {
						dayButtons.get(j).setBackgroundColor(openBackgroundColor);
						dayButtons.get(j).setText(dayNames[j]);
						dayButtons.get(j).setTextColor(openTextColor);
					}
					else {
						dayButtons.get(j).setBackgroundColor(closedBackgroundColor);
						dayButtons.get(j).setText(dayNames[j] + "\n休");
						dayButtons.get(j).setTextColor(closedTextColor);
						
						// Sunday, at index 0, is skipped here and added by the second loop, so it
						// comes last in the summary after Saturday.
						if(j != 0)
							restDaysText += dayNames[j] + "/";
					}
				}
			}
		}
		for (int i = 0; i < this.scheduleList.size(); i++) {
			// The loop runs only for k = 0, so it looks only at the Sunday button.
			for (int k = 0; k < 1; k++) {
				if (scheduleList.get(i).day == Integer.parseInt(dayButtons.get(k)
						.getTag().toString())) {
					if (!scheduleList.get(i).opening)
						restDaysText += dayNames[k] + "/";
					break;
				}
			}
		}
				
		// The trim removes the trailing "/" or, when no day rests, the whole "周" prefix, which
		// leaves an empty string. For example, with Saturday and Sunday resting, "周六/日/" becomes
		// "周六/日" and then "周六/日 休".
		restDaysText = restDaysText.substring(0, restDaysText.length()-1);
		if(restDaysText.length() != 0)
			restDaysText +=" 休";
		else
			restDaysText = "无休";
	}
	
	public void setWorkDaySize(final int workTime) {
		this.workDaySize = workTime;
	}

}
