/*
 * Caches the buyer evaluation view and seller reply views of one evaluation row.
 */
package com.dorsarex.adapter;

import android.widget.TextView;

import com.dorsarex.widget.EvalBaseItem;

final class EvaluationViewHolder {
	EvalBaseItem buyerEval;
	TextView sellerLabel;
	TextView sellerReply;
	TextView sellerReplyTime;
	TextView replyButton;
}
