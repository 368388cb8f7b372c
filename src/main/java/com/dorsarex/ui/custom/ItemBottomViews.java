package com.dorsarex.ui.custom;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Plain holder with package-private fields.
 */
public final class ItemBottomViews {

	LinearLayout leftContainer;
	LinearLayout rightContainer;
	TextView label;
	Button button;
}
