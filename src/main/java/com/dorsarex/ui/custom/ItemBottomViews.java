/*
 * Holds the bottom-of-item views: photo introduction, footer top layout, detail text and
 * all-evaluations button.
 */
package com.dorsarex.ui.custom;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemBottomViews {

	LinearLayout photoIntroduceLayout;
	LinearLayout footerTopLayout;
	TextView detailText;
	Button allEvaButton;
}
