package com.dorsarex.ui.Order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.ui.AppBaseActivity;
import com.dorsarex.widget.CustomMoreExplanationView;
import com.dorsarex.widget.EvalBaseItem;

public class EvalReplyActivity extends AppBaseActivity implements View.OnClickListener {

	private CustomMoreExplanationView replyInput;
	private TextView replyButton;

	long evaluationId;

	/**
	 * Null or empty replies are never sent; only a toast is shown.
	 */
	private void submitReply() {
		String comment = replyInput.getText();
		if (! TextUtils.isEmpty(comment)) {
			ApiClient.replyComment(this, evaluationId, comment, new EvalReplyCallback(this, this));
		} else {
			this.showErrorToast("请输入回复内容");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_btn_back:
			this.finish();
			break;
		case R.id.reply:
			this.submitReply();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_activity_eval_reply);
		// The layout supplies its own back button and title, so the system action bar is hidden.
		this.getActionBar().hide();

		findViewById(R.id.actionbar_btn_back).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_tv_title)).setText("回复评价");

		String evalJsonStr = this.getIntent().getStringExtra("eval");

		// The "eval" extra carries the evaluation as JSON text.
		EvaInfo evaInfo = JSON.parseObject(evalJsonStr, EvaInfo.class);
		// A missing evaId becomes -1, and a reply is still sent with that id.
		evaluationId = ((evaInfo.evaId == null) ? -1 : evaInfo.evaId);

		EvalBaseItem buyerEval = (EvalBaseItem) this.findViewById(R.id.buyer_eval);
		buyerEval.bind(evaInfo);

		replyInput = (CustomMoreExplanationView) findViewById(R.id.et_eval);
		replyInput.applyStyle();
		replyInput.setHint("快跟买家说两句吧");
		replyInput.setMaxInputSize(100);

		replyButton = (TextView) findViewById(R.id.reply);
		replyButton.setOnClickListener(this);
	}

}
