/*
 * Binds GoodsDetailInfo items into menu rows. Each row shows the picture, the name and score,
 * delivery text, a rating or favorite badge, the remaining stock, the activity price, gift and
 * tag, and a cart count stepper. getView inflates a row once and caches its children in a
 * MenuItemViewHolder held as the row tag. On each bind it writes the row position into the count
 * view's tag, which MenuGoodsClickListener parses to report taps to cartListener. The adapter
 * registers itself as each stepper's CountChangeListener and forwards changes to the listener from
 * the constructor; cart counts are read from ShopCarService on every bind.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.enums.ActivityStatus;
import com.dorsarex.enums.EvaluationBadgeStatus;
import com.dorsarex.model.ActivityModel.ActivityGoodsShowInfo;
import com.dorsarex.model.homePageModel.GoodsDetailInfo;
import com.dorsarex.service.ShopCarService;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CountChangeListener;
import com.dorsarex.widget.CustomActiveTagView;
import com.dorsarex.widget.CustomActivityGiftInListView;
import com.dorsarex.widget.CustomCountAddDeleteView;
import com.dorsarex.widget.CustomGoodsNameAndEvaluation;

import java.util.List;

public class MenuGoodsAdapter extends BaseAdapter implements
		CountChangeListener {

	private Context context;
	/**
	 * Package-private together with goods so MenuGoodsClickListener can report taps.
	 */
	OnItemOperateListener cartListener = null;
	private CountChangeListener countChangeListener = null;
	List<GoodsDetailInfo> goods = null;
	private boolean countHidden = false; // 为true时隐藏数量选择框
	private int scoreColor = 0; // 评分颜色
	private int accentColor = 0; // 强调色
	private int grayColor = 0; // 灰色

	public MenuGoodsAdapter(Context context, OnItemOperateListener cartListener,
			CountChangeListener countChangeListener, List<GoodsDetailInfo> goods) {
		super();
		this.context = context;
		this.goods = goods;
		this.cartListener = cartListener;
		this.countChangeListener = countChangeListener;
		// The colors are resolved once here rather than on every bind.
		this.scoreColor = context.getResources().getColor(R.color.ms_score);
		this.accentColor = context.getResources().getColor(R.color.ms_score);
		this.grayColor = context.getResources().getColor(R.color.ms_light_gray);
	}

	@Override
	public void onCountChanged(int position, int count, boolean stockEmpty) {
		if (countChangeListener != null) {
			countChangeListener.onCountChanged(position, count, stockEmpty);
		}
	}

	/**
	 * Checked only when a row is inflated, so it affects rows created after the call; rows already
	 * inflated keep their stepper visibility.
	 */
	public void setCountHidden(boolean hidden) {
		this.countHidden = hidden;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemViewHolder holder;
		GoodsDetailInfo goodsInfo = goods.get(position);
		ActivityGoodsShowInfo activityInfo = goodsInfo.activityGoodsVO;
		
		// Stays STATUS_NONE unless both the evaluation summary and the favorite count are present,
		// so any status other than the default comes with a non-null favoriteNum.
		EvaluationBadgeStatus status = EvaluationBadgeStatus.STATUS_NONE;
		if (goodsInfo!=null && goodsInfo.evaShow!=null && goodsInfo.favoriteNum!=null) {
			status = EvaluationBadgeStatus.resolve(goodsInfo.evaShow, goodsInfo.favoriteNum);
		}
		
		if (convertView == null) {
			holder = new MenuItemViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(
					R.layout.adapter_chef_menu_list_item, null);

			convertView.setClickable(true);
			convertView.setOnClickListener(new MenuGoodsClickListener(this));
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.imv_goods_pic);
			holder.nameAndEvaluation = (CustomGoodsNameAndEvaluation) convertView
					.findViewById(R.id.v_smgli_goods_name_and_eav);
			holder.deliverInfo = (TextView) convertView
					.findViewById(R.id.tv_smgli_goods_deliver_info);
			holder.favorLayout = convertView
					.findViewById(R.id.lay_fav_num);
			holder.favorNum = (TextView) convertView
					.findViewById(R.id.tv_smgli_favour_num);
			holder.noScoreFavorText = (TextView) convertView
					.findViewById(R.id.tv_no_score_has_fav);
			holder.scoreLayout = convertView
					.findViewById(R.id.lay_score);
			holder.evaCount = (TextView) convertView
					.findViewById(R.id.tv_eva_count);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.tv_score);
			holder.noScoreNoFavorText = (TextView) convertView
					.findViewById(R.id.tv_no_score_no_fav);
			holder.remainingNum = (TextView) convertView
					.findViewById(R.id.tv_smgli_remaining_num);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.oldPriceText = (TextView) convertView
					.findViewById(R.id.tv_old_price);
			holder.giveawayView = (CustomActivityGiftInListView) convertView
					.findViewById(R.id.v_giveaway_des);
			holder.activeTagView = (CustomActiveTagView) convertView
					.findViewById(R.id.v_activity_tag);
			holder.countView = (CustomCountAddDeleteView) convertView
					.findViewById(R.id.v_smgli_count_down_num);
			// The adapter itself receives count changes and passes them on in onCountChanged.
			holder.countView.setOnCountChangedListener(this);
			holder.countView
					.setStyle(1);
			if (countHidden) {
				holder.countView.setVisibility(View.GONE);
			} else {
				holder.countView.setVisibility(View.VISIBLE);
			}
			holder.nameAndEvaluation.setTextColorById(R.color.ms_black);
			holder.freePostageText = (TextView) convertView.findViewById(R.id.tv_free_postage);
			
			convertView.setTag(holder);
		} else {
			holder = (MenuItemViewHolder) convertView.getTag();
			// Clears the recycled picture; if the new item has no pictures, nothing is loaded and
			// the image stays empty.
			holder.goodsImage.setImageBitmap(null);
		}
		
		if(goodsInfo.picList != null && goodsInfo.picList.size() > 0){
			// Uses the first picture flagged isMain, or index 0 when none is: flags [false, true,
			// true] pick index 1.
			int mainPosition = 0;
			for(int i=0,len=goodsInfo.picList.size();i<len;i++){
				if(goodsInfo.picList.get(i).isMain){
					mainPosition = i;
					break;
				}
			}
			//加载商品图标
			if(goodsInfo.picList != null && goodsInfo.picList.size() > 0){
				Picasso.with(context).load(goodsInfo.picList.get(mainPosition).thumbUrl)
						.placeholder(R.drawable.bg_image_square_default).into(holder.goodsImage);
			}else{
				holder.goodsImage.setBackgroundResource(R.drawable.bg_image_square_default);
			}
		}
		
		holder.nameAndEvaluation.setGoodsNameAndEvaluation(goodsInfo.name,
				goodsInfo.evaScore);
		holder.nameAndEvaluation.setTextSize(15);
		// Non-empty activity delivery text replaces the goods' own settings text; either one is
		// highlighted with deliverShow.
		if(activityInfo!=null&&!TextUtils.isEmpty(activityInfo.activityLogisticsTypeStr)){
			OrderUiUtils.setHighlightedText(holder.deliverInfo,
					activityInfo.activityLogisticsTypeStr, goodsInfo.deliverShow);	
		}else{
			OrderUiUtils.setHighlightedText(holder.deliverInfo,
					goodsInfo.goodsSettings, goodsInfo.deliverShow);
		}

		// A null status leaves all the badge views as an earlier bind set them.
		if (status != null) {
			switch (status) {
			// NONE and SWITCH_OFF share one branch: with no favorites (null or 0) it shows the
			// no-score-no-favor text, otherwise the count, for example 12 followed by the
			// favor-count suffix string.
			case STATUS_NONE:
			case STATUS_SWITCH_OFF:
				if (goodsInfo.favoriteNum == null || goodsInfo.favoriteNum == 0) {// 没分数 没收藏
					holder.noScoreFavorText.setVisibility(View.GONE);
					holder.scoreLayout.setVisibility(View.GONE);
					holder.noScoreNoFavorText.setVisibility(View.VISIBLE);
					holder.favorLayout.setVisibility(View.GONE);
				} else {//有人收藏  显示人数
					holder.noScoreFavorText.setVisibility(View.GONE);
					holder.scoreLayout.setVisibility(View.GONE);
					holder.noScoreNoFavorText.setVisibility(View.GONE);
					holder.favorLayout.setVisibility(View.VISIBLE);
					holder.favorNum.setText(goodsInfo.favoriteNum
							+ context
									.getString(R.string.adapter_item_FavourNum_string));
				}
				break;
			case STATUS_NO_SCORE_HAS_FAVOR:// 没分数 收藏
				holder.noScoreFavorText.setVisibility(View.GONE);
				holder.scoreLayout.setVisibility(View.GONE);
				holder.noScoreNoFavorText.setVisibility(View.GONE);
				holder.favorLayout.setVisibility(View.VISIBLE);
				// favoriteNum is non-null here because this status can only come from resolve,
				// which runs only when it is set; zero shows a fixed invitation text instead of a
				// count.
				if (goodsInfo.favoriteNum == 0) {
					holder.favorNum.setText("等你收藏");
				} else {
					holder.favorNum.setText(goodsInfo.favoriteNum
							+ context
									.getString(R.string.adapter_item_FavourNum_string));
				}
				break;
			case STATUS_HAS_SCORE_HAS_MORE_COUNT:// 有分数 评价数较多
				holder.noScoreFavorText.setVisibility(View.GONE);
				holder.scoreLayout.setVisibility(View.VISIBLE);
				holder.noScoreNoFavorText.setVisibility(View.GONE);
				holder.favorLayout.setVisibility(View.GONE);
				if (goodsInfo.evaShow != null && goodsInfo.evaShow.score != null) {
					holder.scoreText.setText(OrderUiUtils.formatFloatWithDecimal(goodsInfo.evaShow.score)); // 给分数赋值
					// A review count of 8 shows as 8评.
					holder.evaCount.setText(goodsInfo.evaShow.evaCount + "评"); // 给评价次数赋值

					// Many reviews: the score takes scoreColor and the count is gray.
					holder.scoreText.setTextColor(scoreColor);
					holder.evaCount.setTextColor(grayColor);
				}
				break;
			case STATUS_NO_SCORE_NO_FAVOR:// 没分数 没收藏
				holder.noScoreFavorText.setVisibility(View.GONE);
				holder.scoreLayout.setVisibility(View.GONE);
				holder.noScoreNoFavorText.setVisibility(View.VISIBLE);
				holder.favorLayout.setVisibility(View.GONE);
				break;
			case STATUS_HAS_SCORE_HAS_LITTLE_COUNT:// 有分数 评价数较少
				holder.noScoreFavorText.setVisibility(View.GONE);
				holder.scoreLayout.setVisibility(View.VISIBLE);
				holder.noScoreNoFavorText.setVisibility(View.GONE);
				holder.favorLayout.setVisibility(View.GONE);
				if (goodsInfo.evaShow != null && goodsInfo.evaShow.score != null) {
					holder.scoreText.setText(OrderUiUtils.formatFloatWithDecimal(goodsInfo.evaShow.score)); // 给分数赋值
					holder.evaCount.setText(goodsInfo.evaShow.evaCount + "评"); // 给评价次数赋值

					// Few reviews: the score is grayed like the count.
					holder.scoreText.setTextColor(grayColor);
					holder.evaCount.setTextColor(grayColor);
				}
				break;

			default:
				break;
			}
		}
		
		//设置剩余份数
		if(activityInfo == null){
			// Without an activity, the remaining count shows only at 5 or fewer: 3 shows and 6
			// hides.
			if(goodsInfo.inventory > 5){
				holder.remainingNum.setVisibility(View.GONE);
			}else{
				holder.remainingNum.setVisibility(View.VISIBLE);
				holder.remainingNum.setText(String.format(context
						.getString(R.string.adapter_item_RemainingNum_string),
						goodsInfo.inventory.toString()));
			}
		}else{
			// With an activity, the count hides while its status equals the BEGIN code and shows
			// otherwise, whatever the inventory.
			if(activityInfo.activityStatus!=null && activityInfo.activityStatus.equals(ActivityStatus.BEGIN.getCode())){
				holder.remainingNum.setVisibility(View.GONE);
			}else{
				holder.remainingNum.setVisibility(View.VISIBLE);
				holder.remainingNum.setText(String.format(context
						.getString(R.string.adapter_item_RemainingNum_string),
						goodsInfo.inventory.toString()));
			}
		}

		//设置活动价格、赠品和活动标签
		OrderUiUtils.setPriceColorAll2(context, activityInfo, holder.moneyText, null, null);
		// The base price is passed together with the activity info, which may be null at this
		// point.
		OrderUiUtils.setForetastePrice2(activityInfo, null, holder.oldPriceText,
				holder.moneyText, goodsInfo.price);
		holder.giveawayView.bindGift(activityInfo);
		holder.activeTagView.showActivityTagAlt(activityInfo, true);
		// The gift count is applied only when it is present; otherwise the gift view keeps what
		// bindGift set.
		if(activityInfo !=null && activityInfo.giveawayCount !=null){
			holder.giveawayView.setGiveawayCount(activityInfo.giveawayCount);
		}

		// The click listener does not read this tag; it reads the count view tag set below.
		holder.goodsImage.setTag("" + position);

		// 设置购物车商品数量
		if (ShopCarService.getInstance(null).containsGoods(goodsInfo.shopId,
				goodsInfo.goodsId)) {
			// The count is fetched only for goods the cart contains; other goods are bound with 0
			// in the else branch.
			int cartCount = ShopCarService.getInstance(null).getGoodsCount(
					goodsInfo.shopId, goodsInfo.goodsId);
			OrderUiUtils.setCountForGoods(holder.countView, cartCount,
					goodsInfo);
			// A positive count highlights the row, and 0 resets it to white, which recycled rows
			// need.
			if (cartCount > 0) {
				convertView.setBackgroundColor(context.getResources().getColor(
						R.color.ms_goods_select_color));
			} else {
				convertView.setBackgroundColor(context.getResources().getColor(
						R.color.ms_white0));
			}
		} else {
			OrderUiUtils.setCountForGoods(holder.countView, 0, goodsInfo);
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.ms_white0));
		}

		// Must be rebound every time because recycled rows change position; MenuGoodsClickListener
		// parses it with Integer.valueOf.
		holder.countView.setTag("" + position);
		
		if(goods != null && goods.size() != 0){
			// The last row shows the second divider instead of the normal one; both are looked up
			// by id on each bind because the holder does not cache them.
			if(position == goods.size() - 1){
				convertView.findViewById(R.id.row_divider_line).setVisibility(View.GONE);
				convertView.findViewById(R.id.row_divider_line2).setVisibility(View.VISIBLE);
			}else{
				convertView.findViewById(R.id.row_divider_line).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.row_divider_line2).setVisibility(View.GONE);
			}
		}
		holder.freePostageText.setVisibility(goodsInfo.freePostage ? View.VISIBLE : View.GONE); // 设置包邮标签
		return convertView;
	}
}
