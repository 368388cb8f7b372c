/*
 * Shows up and down arrow buttons for an item at a given position in a list. setPosition stores
 * the position and hides the arrows that cannot move the item further, and each arrow's click
 * listener gets this view.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorsarex.android.seller.R;

public class CustomMovePositionView extends LinearLayout {

	private ImageView upButton;
	private ImageView downButton;
	/**
	 * Package-private and holds the index last given to setPosition, starting at 0.
	 */
	int position = 0;
	MovePositionListener movePositionListener;
		
	private Context context;

	public CustomMovePositionView(Context context) {
		this(context, null);
	}
	
	public CustomMovePositionView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		LayoutInflater.from(getContext()).inflate(R.layout.custom_move_position_view, this, true);
		this.context = context;
		
		downButton = (ImageView)findViewById(R.id.cmpv_position_down);
		upButton = (ImageView)findViewById(R.id.cmpv_position_up);
		
		downButton.setOnClickListener(new MovePositionNextClickListener(this));
		upButton.setOnClickListener(new MovePositionPrevClickListener(this));
	}
	
	public void setPosition(int position, boolean last) {
		this.position = position;
		updateArrows(position, last);
	}
	
	public void updateArrows(int position, boolean last) {
		// INVISIBLE keeps each arrow's space in the layout, so the other arrow does not shift. For
		// example, setPosition(0, true) hides both arrows, for a single-item list.
		if (position == 0)
			upButton.setVisibility(View.INVISIBLE);
		else
			upButton.setVisibility(View.VISIBLE);
		
		if (last)
			downButton.setVisibility(View.INVISIBLE);
		else
			downButton.setVisibility(View.VISIBLE);
	}
	
	public void setOnMovePositionListener(final MovePositionListener listener) {
		movePositionListener = listener;
	}
}
