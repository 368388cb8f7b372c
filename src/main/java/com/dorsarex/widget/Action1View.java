/*
 * A single action button. It inflates a layout holding one bold label and either shows raw text
 * or, given a LunchOrderAction, lets LunchOrderBriefView set the label's text and enabled state,
 * which the view then copies to itself.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.LunchOrderAction;

public class Action1View extends LinearLayout {
	// 触发的事件
	private LunchOrderAction orderAction;
	private TextView actionText;

	public Action1View(Context context) {
		super(context);
		initView(context);
	}

	public Action1View(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.layout_action1_view, this,
				true);
		actionText = (TextView) layout.findViewById(R.id.tv_action);
		actionText.getPaint().setFakeBoldText(true);
	}

	/**
	 * With no action set, the label is cleared and the view's enabled state is left as it is.
	 */
	public void refresh() {
		if (orderAction == null)
			actionText.setText("");
		else {
			LunchOrderBriefView.setActionText(orderAction, actionText, false);
			this.setEnabled(actionText.isEnabled());
		}
	}

	/**
	 * Sets only the label text and keeps any stored action, so a later refresh replaces this text.
	 */
	public void setData(String action) {
		actionText.setText(action);
	}

	public void setButtonStyle(int borderResId, int textResId) {
		 Resources res = getResources();
		actionText.setBackgroundResource(borderResId);
		// The first matching state wins. An enabled view uses textResId's color, and the empty
		// state set matches every other case, which gives light gray when disabled.
		ColorStateList csl = new ColorStateList(new int[][]{
				new int[]{android.R.attr.state_enabled},
				new int[]{}
		},
				new int[]{
						res.getColor(textResId),
						res.getColor(R.color.ms_light_gray)
				}
		);
		actionText.setTextColor(csl);
	}

	public void setData(LunchOrderAction orderAction) {
		this.orderAction = orderAction;
		// Enabling before refresh means a view disabled by an earlier action starts enabled again;
		// refresh may then disable it.
		this.setEnabled(true);
		refresh();
	}
}
