/*
 * Lists buyer evaluations, binding each buyer part through EvalBaseItem. An evaluation that
 * already has a shop reply shows the reply text and a relative time. Otherwise a reply button is
 * shown, tagged with the evaluation serialized as JSON, and the shared ReplyClickListener turns
 * that tag into the reply screen's input.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.util.DateFormatter;
import com.dorsarex.widget.EvalBaseItem;

import java.util.List;

public class EvaluationAdapter extends BaseAdapter {
	private int maxLength = 100;
	private List<EvaInfo> evaluations = null;
	Context context;
	private Integer selectedIndex = 0;
	private String replyContent = null;
	
	/**
	 * One listener instance is shared by every row; it gets the evaluation from the clicked
	 * button's tag, not from a stored position.
	 */
	private View.OnClickListener replyClickListener = new ReplyClickListener(this);
	
	public EvaluationAdapter(Context context, 
			List<EvaInfo> evaluations) {
		this.context = context;
		this.evaluations = evaluations;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the constructor must receive a non-null list.
		return evaluations.size();
	}

	@Override
	public Object getItem(int position) {
		return evaluations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaInfo evalution = evaluations.get(position);
		
		EvaluationViewHolder holder;
		if(convertView == null) {
			holder = new EvaluationViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lunch_evaluation_list_item, null);

			holder.buyerEval = (EvalBaseItem) convertView.findViewById(R.id.buyer_eval);
			holder.replyButton = (TextView) convertView.findViewById(R.id.tv_reply);
			holder.sellerLabel = (TextView) convertView.findViewById(R.id.seller_label);
			holder.sellerReply = (TextView) convertView.findViewById(R.id.seller_reply);
			holder.sellerReplyTime = (TextView) convertView.findViewById(R.id.seller_reply_time);
			
			// Attached once per inflated row; recycled rows keep it and only their tag changes.
			holder.replyButton.setOnClickListener(replyClickListener);
			
			convertView.setTag(holder);
		} else {
			holder = (EvaluationViewHolder) convertView.getTag();
		}
		holder.buyerEval.bind(evalution);
		if(evalution.hasReply()) {
			holder.sellerReply.setText(evalution.shopReply.comment);
			// evaTime is passed to DateFormatter.formatRelativeTime rather than shown raw.
			holder.sellerReplyTime.setText(DateFormatter.formatRelativeTime(evalution.shopReply.evaTime));
			holder.replyButton.setVisibility(View.GONE);
			
			holder.sellerLabel.setVisibility(View.VISIBLE);
			holder.sellerReply.setVisibility(View.VISIBLE);
			holder.sellerReplyTime.setVisibility(View.VISIBLE);
		} else {
			// The tag is set only on rows without a reply; fastjson turns the whole EvaInfo into a
			// String, which ReplyClickListener requires before it starts the reply screen.
			holder.replyButton.setTag(JSON.toJSONString(evalution));
			holder.replyButton.setVisibility(View.VISIBLE);
			
			holder.sellerLabel.setVisibility(View.GONE);
			holder.sellerReply.setVisibility(View.GONE);
			holder.sellerReplyTime.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
