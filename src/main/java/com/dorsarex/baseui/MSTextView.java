/*
 * TextView subclass with three constructors matching the framework View ones, so it can be built
 * in code or inflated from XML. Each constructor stores the context and runs an empty init().
 */
package com.dorsarex.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MSTextView extends TextView {
	private Context context = null;

	public MSTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public MSTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public MSTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
	}

}
