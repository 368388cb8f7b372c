/*
 * Holds a title, three text fields and a ring-circle icon for one list row.
 */
package com.dorsarex.adapter;

import android.widget.TextView;

import com.dorsarex.widget.RingCircleImageView;

final class ItemViewHolder {
	TextView firstText;
	RingCircleImageView iconImage;
	TextView secondText;
	TextView thirdText;
	TextView titleText;
}
