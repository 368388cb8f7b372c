/*
 * Shows a list of goods reviews and lets the current buyer append a follow-up to their own review.
 * getView binds each row through a cached EvaViewHolder and gives its buttons fresh listeners: one
 * opens the editor, one closes it, and one sends the text, whose callback writes it into evaList
 * and redraws. appendContent is the state they share between submit and server reply.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.model.homePageModel.GoodsEvaInfo.GoodsEvaEnum;
import com.dorsarex.util.DateFormatter;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomEvaluationView;
import com.dorsarex.widget.RingCircleImageView;

import java.util.List;

/**
 * 商品评价
 */
public class GoodsEvaAdapter extends BaseAdapter {
	Context context;
	private int maxInputLength = 100;
	private View placeholderView = null;
	/**
	 * Must be non-null: getCount and getView use it without a check, and the append callback
	 * writes into its entries.
	 */
	List<EvaInfo> evaList = null;
	// 是否显示追加评价
	private boolean canAppendEva = false;
	/**
	 * Only read when canAppendEva is true, so the first constructor, which leaves it 0, never uses
	 * it.
	 */
	private Integer currentBuyerId = 0;
	/**
	 * Set by AppendEvaClickListener on each submit and copied into a review by AppendEvaCallback
	 * when the server confirms.
	 */
	String appendContent = null;

	public GoodsEvaAdapter(Context context, View placeholderView,
			List<EvaInfo> list) {
		this.context = context;
		this.evaList = list;
		this.placeholderView = placeholderView;
	}

	/**
	 * With isAppendEva true, rows show appended text or, for reviews by currentBuyerId, the add
	 * button.
	 */
	public GoodsEvaAdapter(Context context, List<EvaInfo> list,
			boolean isAppendEva, Integer currentBuyerId) {
		this.context = context;
		this.evaList = list;
		this.canAppendEva = isAppendEva;
		this.currentBuyerId = currentBuyerId;
	}

	@Override
	public int getCount() {
		return this.evaList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.evaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EvaInfo evaInfo = this.evaList.get(position);
		EvaViewHolder holder;
		// 缓存
		if (convertView == null) {
			// A new row looks up its views once and keeps the holder as its tag, so recycled rows
			// skip findViewById.
			holder = new EvaViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_goods_detail_list_item, null);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_comtent);
			holder.faceImage = (RingCircleImageView) convertView
					.findViewById(R.id.v_custom_face);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_custom_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.levelText = (TextView) convertView
					.findViewById(R.id.tv_level);
			holder.dividerLine1 = convertView
					.findViewById(R.id.row_divider_line);
			holder.dividerLine2 = convertView
					.findViewById(R.id.row_divider_line2);
			holder.dividerLine3 = convertView
					.findViewById(R.id.row_divider_line3);
			// 初始化追加评价
			holder.addEvaLayout = convertView.findViewById(R.id.ui_ll_add_eva);
			holder.addEvaButton = (ImageButton) convertView
					.findViewById(R.id.ui_btn_add_eva);
			// 初始化编辑追加评价
			holder.appendEvaLayout = convertView
					.findViewById(R.id.ui_rl_append_eva);
			holder.appendEvaInput = (CustomEvaluationView) convertView
					.findViewById(R.id.ui_et_append_eva);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.ui_btn_edit_eva_cancel);
			holder.submitButton = (Button) convertView
					.findViewById(R.id.ui_btn_edit_eva_add);
			// 显示追加评价
			holder.displayAppendLayout = convertView
					.findViewById(R.id.ui_ll_display_append_eva);
			holder.displayAppendText = (TextView) convertView
					.findViewById(R.id.ui_tv_display_append_eva);

			// Editor limits are set only when the row is inflated, so recycled rows keep them;
			// input is capped at 200 characters.
			holder.appendEvaInput.setHint("填写追加口味评价");
			holder.appendEvaInput.setRemainingViewTopMargin(4);
			holder.appendEvaInput.setMaxInputSize(200);
			holder.appendEvaInput
					.setBackgroundResource(R.drawable.bg_white0_corners3dp_stroke0p67d2d2d2_shape);
			convertView.setTag(holder);
		} else {
			// A recycled row clears the old avatar before Picasso loads the new one and restores
			// black text, which a default review may have turned gray.
			holder = (EvaViewHolder) convertView.getTag();
			holder.faceImage.circleImage.setImageBitmap(null);
			// 恢复默认字体颜色
			holder.contentText.setTextColor(context.getResources().getColor(
					R.color.ms_black));
		}

		// Reset on every bind because the buyer's own appendable row switches to a darker
		// background below.
		convertView.setBackgroundResource(R.color.ms_white0);
		holder.addEvaButton.setTag(holder);
		holder.cancelButton.setTag(holder);
		holder.submitButton.setTag(holder);

		// All append sections start hidden and are reopened below from the current review, so a
		// recycled row keeps nothing from its previous review, not even an open editor.
		holder.addEvaLayout.setVisibility(View.GONE);
		holder.appendEvaLayout.setVisibility(View.GONE);
		holder.displayAppendLayout.setVisibility(View.GONE);
		holder.dividerLine3.setVisibility(View.INVISIBLE);
		Picasso.with(context).load(evaInfo.buyerPhoto)
				.placeholder(R.drawable.user_default_icon)
				.error(R.drawable.user_default_icon)
				.into(holder.faceImage.circleImage);
		holder.contentText.setText(evaInfo.comment);

		holder.nameText.setText(evaInfo.buyerNickName);
		if (evaInfo.buyerNickName == null) {
			holder.nameText.setText(context
					.getString(R.string.nameless_chowhound));
		}
		holder.timeText.setText(DateFormatter.formatRelativeTime(evaInfo.evaTime));
		// 等级图标
		OrderUiUtils.setGoodsLevelBadge(context, holder.levelText,
				GoodsEvaEnum.createWithCode(evaInfo.score.intValue()));

		// Only the last row hides dividerLine1; dividerLine2 is hidden on every row. With three
		// reviews, positions 0 and 1 show a divider and position 2 shows none.
		if (evaList != null && evaList.size() != 0) {
			if (position == evaList.size() - 1) {
				holder.dividerLine1.setVisibility(View.GONE);
				holder.dividerLine2.setVisibility(View.GONE);
			} else {
				holder.dividerLine1.setVisibility(View.VISIBLE);
				holder.dividerLine2.setVisibility(View.GONE);
			}
		}
		if (evaInfo.isDefault) {
			holder.contentText.setTextColor(context.getResources()
					.getColor(R.color.ms_light_gray));
		}
		
		holder.addEvaButton.setOnClickListener(new OpenAppendClickListener(this));
		holder.cancelButton.setOnClickListener(new CloseAppendClickListener(this));
		holder.submitButton.setOnClickListener(new AppendEvaClickListener(this, evaInfo, position));
		
		// Appended text is shown read-only when present; otherwise only the review's own buyer
		// gets the add button.
		if (canAppendEva) {
			if (TextUtils.isEmpty(evaInfo.addictionalComment)) {
				// 只有自己可以追加口味评价
				if (evaInfo.buyerId.longValue() == currentBuyerId.intValue()) {
					// The ids are compared as long values after unboxing, so a null buyerId or
					// currentBuyerId throws; a match hides all dividers and darkens the row.
					holder.addEvaLayout.setVisibility(View.VISIBLE);
					holder.dividerLine1.setVisibility(View.GONE);
					holder.dividerLine2.setVisibility(View.GONE);
					holder.dividerLine3.setVisibility(View.GONE);
					convertView
							.setBackgroundResource(R.color.ms_group_divider_light);
				}
			} else {
				holder.displayAppendLayout.setVisibility(View.VISIBLE);
				holder.displayAppendText.setText(evaInfo.addictionalComment);
			}
		}

		return convertView;
	}
}
