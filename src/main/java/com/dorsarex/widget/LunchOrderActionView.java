/*
 * Two-button action bar for a lunch order, with a left and a right text action. The constructor
 * inflates the layout and bolds both labels. setActions stores both actions, re-enables both
 * buttons and calls refreshActions. refreshActions clears a label whose action is null and
 * otherwise passes the label to LunchOrderBriefView.setActionText. setActionStyles sets the
 * backgrounds and a two-state text colour, and the two listener setters attach a click handler to
 * each side.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.LunchOrderAction;

public class LunchOrderActionView extends LinearLayout {
	private TextView leftText;
	private TextView rightText;
	
	private LunchOrderAction leftAction;
	private LunchOrderAction rightAction;
	
	public LunchOrderActionView(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_action2_view, this, true);
		leftText = (TextView) view.findViewById(R.id.action_left);
		rightText = (TextView) view.findViewById(R.id.action_right);
		leftText.getPaint().setFakeBoldText(true);
		rightText.getPaint().setFakeBoldText(true);
	}
	
	public void refreshActions() {
		if (leftAction == null) {
			leftText.setText("");
		} else {
			LunchOrderBriefView.setActionText(leftAction, leftText, false);
		}
		if (rightAction == null) {
			rightText.setText("");
		} else {
			LunchOrderBriefView.setActionText(rightAction, rightText, false);
		}
	}
	
	/**
	 * Background arguments are drawable resource ids, and text arguments are colour resource ids
	 * that are resolved against the current resources.
	 */
	public void setActionStyles(int leftBgResId, int leftTextResId, int rightBgResId, int rightTextResId) {
		Resources resources = getResources();
		leftText.setBackgroundResource(leftBgResId);
		rightText.setBackgroundResource(rightBgResId);
		// The enabled state is listed first because the empty state set matches every state.
		// Enabled text uses the given colour, and any other state falls back to light gray.
		leftText.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}}, new int[]{resources.getColor(leftTextResId), resources.getColor(R.color.ms_light_gray)}));
		rightText.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}}, new int[]{resources.getColor(rightTextResId), resources.getColor(R.color.ms_light_gray)}));
	}
	
	public void setActions(LunchOrderAction leftAction, LunchOrderAction rightAction) {
		this.leftAction = leftAction;
		this.rightAction = rightAction;
		leftText.setEnabled(true);
		rightText.setEnabled(true);
		refreshActions();
	}
	
	public void setLeftAcionListener(OnClickListener listener) {
		leftText.setOnClickListener(listener);
	}
	
	public void setRightAcionListener(OnClickListener listener) {
		rightText.setOnClickListener(listener);
	}
}
