/*
 * Opens EvalReplyActivity for result when a reply button is clicked, passing the evaluation JSON
 * from the button's tag under the "eval" extra. The adapter's context is cast to Activity, so the
 * adapter must be built with an Activity context.
 */
package com.dorsarex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.ui.Order.EvalReplyActivity;

class ReplyClickListener implements View.OnClickListener {
	final EvaluationAdapter adapter;

	ReplyClickListener(EvaluationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The click is ignored unless the view is a TextView whose tag is a String, which is the
		// case only on rows without a reply.
		if(v instanceof TextView) {
			Object tag = v.getTag();
			
			if(tag instanceof String) {
				Intent intent = new Intent(adapter.context, EvalReplyActivity.class);
				intent.putExtra("eval", (String)tag);
				
				// request code for the reply screen result
				((Activity)adapter.context).startActivityForResult(intent, 6905);
			}
		}
	}
}
