/*
 * Binds a list of ActivityItemInfo records into rows of adapter_activities_list_item for a
 * ListView or similar host. getView turns each record's raw codes into UsageScene, SourcePlatform,
 * AuditStatus and ActivityStatus values, then inflates a row or reuses one through the
 * ActivityItemHolder kept in the view tag. It then fills the picture, name, price block by scene,
 * time line by status, badge and audit label by platform, limit text and audit comment, in that
 * order. Two clickable layouts get listener objects built with this adapter once, at inflation; on
 * every bind their tags are set to the row position as a string.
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
import com.dorsarex.enums.AuditStatus;
import com.dorsarex.enums.SourcePlatform;
import com.dorsarex.enums.UsageScene;
import com.dorsarex.model.ActivityModel.ActivityItemInfo;
import com.dorsarex.model.ActivityModel.GoodsInfo;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.CustomActivityGiftView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ActivityListAdapter extends BaseAdapter {
    
	/**
	 * Package-visible fields set only by the constructor; the list is kept by reference, so edits
	 * to the caller's list appear after the host redraws.
	 */
	OnSelectListener listener = null;
	List<ActivityItemInfo> activityList = null;
	Context context;
	
	public ActivityListAdapter(Context context, OnSelectListener selectListener, 
			List<ActivityItemInfo> activityList){
		this.context = context;
		this.activityList = activityList;
		this.listener = selectListener;
	}
	
	/**
	 * Builds the limit line from limitTotal and then appends remainingTotal, hiding the view when
	 * nothing was built. For example, limitTotal 50 and remainingTotal 12 give the first literal
	 * label plus "50", then "/", the second label and "12". With both values null, text stays
	 * null, TextUtils.isEmpty(null) is true and the view is set to GONE.
	 */
	private void bindLimitText(ActivityItemInfo info, TextView limitText) {
		if (info == null || limitText == null) {
			limitText.setVisibility(View.GONE);
			return;
		}
		
		String text = null;
		if (info.limitTotal != null) {
			text = "限量" + info.limitTotal;
		} 
		if (info.remainingTotal != null) {
			text += "/剩" + info.remainingTotal;
		}
		
		if (!TextUtils.isEmpty(text)) {
			limitText.setVisibility(View.VISIBLE);
			limitText.setText(text);
		} else {
			limitText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public int getCount() {
		// The list is read without a null check, so the constructor must receive a non-null list.
		return activityList.size();
	}

	@Override
	public Object getItem(int position) {
		return activityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// goodsInfo must be non-null for every record, because its thumbUrl, name and price are
		// read below without checks.
		ActivityItemInfo activity = activityList.get(position);
		GoodsInfo goods = activity.goodsInfo;
		
		// Each code is converted only when present; a null code leaves the enum null, and the
		// later equals calls on constants simply find no match.
		UsageScene scene = null;
		if (activity.activityType != null) {
			scene = UsageScene.fromCode(activity.activityType);
		}
		
		SourcePlatform platform = null;
		if (activity.hostType != null) {
			platform = SourcePlatform.fromCode(activity.hostType);
		}
		
		AuditStatus auditStatus = null;
		if (activity.auditStatus != null) {
			auditStatus = AuditStatus.fromCode(activity.auditStatus);
		}
		
		ActivityStatus status = null;
		if (activity.activityStatus != null) {
			status = ActivityStatus.fromCode(activity.activityStatus);
		}
		
		ActivityItemHolder holder;
		// A new row is inflated only when there is no view to recycle; the lookups and click
		// listeners are set up once here, and per-row data arrives through the tags set at the end
		// of getView.
		if (convertView == null) {
			
			holder = new ActivityItemHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_activities_list_item, null);
			
			holder.picture = (ImageView) convertView.findViewById(R.id.imv_goods_pic);
			// Each holder field is bound to the id given here, not to its name: titleText holds
			// the audit status label, priceText the goods name, stockText the price, dayLimitText
			// the start/end time, tagText the activity name, countText the limit number and
			// endTimeText the audit comment.
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_audit_status);
			
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.stockText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.oldPriceText = (TextView) convertView.findViewById(R.id.tv_old_price);
			holder.dayLimitText = (TextView) convertView.findViewById(R.id.tv_start_end_time);
			
			holder.badgeImage = (ImageView) convertView.findViewById(R.id.imv_activity_icon);
			holder.tagText = (TextView) convertView.findViewById(R.id.tv_activity_name);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_limit_remain_num);

			holder.giftView = (CustomActivityGiftView) convertView.findViewById(R.id.v_giveaway);
			holder.topLine = convertView.findViewById(R.id.v_giveaway_des);
			holder.middleLine = convertView.findViewById(R.id.lay_activity_goods);
			holder.middleLine.setOnClickListener(new ActivityItemClickListener(this));
			
			holder.endTimeText = (TextView) convertView.findViewById(R.id.tv_audit_comment);
			holder.bottomLine = convertView.findViewById(R.id.lay_audit_comment);
			holder.bottomLine.setOnClickListener(new AuditCommentClickListener(this));
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ActivityItemHolder) convertView.getTag();
			// Clears the recycled image first, so the previous row's picture is not shown while
			// Picasso loads the new one.
			holder.picture.setImageBitmap(null);
		}
		
		// Picasso shows the default square background until the thumbnail arrives.
		Picasso.with(context).load(goods.thumbUrl).placeholder(R.drawable.bg_image_square_default).into(holder.picture);
		
		holder.priceText.setText(goods.name);
		
		// FOR_EAT shows the goods price struck through beside the foretaste price. FOR_BUY_GIFTS
		// shows the goods price and no old price. Any other scene, or no scene, leaves these views
		// as the recycled row last had them.
		if (scene != null) {
			if (scene.equals(UsageScene.FOR_EAT)) {
				holder.topLine.setVisibility(View.GONE);
				
				holder.oldPriceText.setText(OrderUiUtils.strikethroughText(OrderUiUtils.formatPriceWithSymbol(goods.price)));
				holder.oldPriceText.setVisibility(View.VISIBLE);
				
				holder.stockText.setText(OrderUiUtils.formatPriceWithSymbol(activity.activityDetail.foretastePrice));
			} else if (scene.equals(UsageScene.FOR_BUY_GIFTS)) {
				// The gift line is shown only when value, content and condition are all non-null;
				// otherwise its container is hidden.
				if (activity.activityDetail.giveawayValue != null 
						&& activity.activityDetail.giveawayContent != null
						&& activity.activityDetail.giveawayCondition != null) {
					
                    holder.topLine.setVisibility(View.VISIBLE);
                    
                    holder.giftView.showGiftDetail(activity.activityDetail, false);
				} else {
					holder.topLine.setVisibility(View.GONE);
				}
				
				holder.stockText.setText(OrderUiUtils.formatPriceWithSymbol(goods.price));
				holder.oldPriceText.setVisibility(View.GONE);
			}
		}
		
		// For a running activity, endTime is parsed in the full date-time pattern and reshown as
		// month-day hour:minute inside a fixed sentence. If parsing fails, the exception is
		// swallowed and the time view keeps its earlier text. Every other status, including a null
		// one, goes to ContextTools.showTimeRange.
		if (ActivityStatus.BEGIN.equals(status)) {
			try {
				Date endDate = OrderUiUtils.parseDate(activity.endTime, "yyyy-MM-dd HH:mm:ss");
				String endTime = OrderUiUtils.formatDate(endDate, "MM-dd HH:mm"); 
				
				holder.dayLimitText.setText("活动进行中，"+ endTime +"结束");
			} catch (ParseException e) {
			}
		}else {
			ContextTools.showTimeRange(holder.dayLimitText, activity.startTime, activity.endTime);
		}
		
		// badge & tag
		if (platform != null) {
			// A SHOP activity gets the shop icon, a fixed label and no audit label. A PLATFORM
			// activity gets the platform icon, its own name when it is non-empty, and a visible
			// audit label whose background depends on the audit status.
			if (platform.equals(SourcePlatform.SHOP)) {
				Picasso.with(context).load(R.drawable.activity_shop_icon).into(holder.badgeImage);
				holder.tagText.setText("店铺自主活动");
				holder.titleText.setVisibility(View.GONE);
			} else if (platform.equals(SourcePlatform.PLATFORM)) {
				Picasso.with(context).load(R.drawable.activity_platform_icon).into(holder.badgeImage);
				
				if(!TextUtils.isEmpty(activity.activityName)) {
					holder.tagText.setText(activity.activityName);
				}
				
				holder.titleText.setVisibility(View.VISIBLE);
				
				if (auditStatus != null) {
					holder.titleText.setText(auditStatus.getStatusText());
					
					// AUDITING and AUDIT_TWICE share orange, AUDITED is green and AUDIT_REJECT is
					// red, each passed through OrderUiUtils.applyAlpha with 0.8f. Other statuses
					// leave the background from the row's previous use.
					if(auditStatus.equals(AuditStatus.AUDITING) 
							|| auditStatus.equals(AuditStatus.AUDIT_TWICE)) {
						holder.titleText.setBackgroundColor(OrderUiUtils.applyAlpha(0.8f, context.getResources().getColor(R.color.ms_orange)));
						
					} else if (auditStatus.equals(AuditStatus.AUDITED)) {
						holder.titleText.setBackgroundColor(OrderUiUtils.applyAlpha(0.8f, context.getResources().getColor(R.color.ms_green)));
					} else if (auditStatus.equals(AuditStatus.AUDIT_REJECT)) {
						holder.titleText.setBackgroundColor(OrderUiUtils.applyAlpha(0.8f, context.getResources().getColor(R.color.ms_red)));
					}
				}
			}
		}
		
		bindLimitText(activity, holder.countText);
		
		// The comment is shown when it is non-empty and the status is not AUDITED; a null audit
		// status also passes this test. The text is formatted through the
		// activity_audit_comment_format string resource.
		if(!TextUtils.isEmpty(activity.auditComment) 
				&& !AuditStatus.AUDITED.equals(auditStatus)) {
			
			String auditComment = String.format(context.getString(R.string.activity_audit_comment_format), activity.auditComment);
			holder.endTimeText.setText(auditComment);
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else {
			holder.bottomLine.setVisibility(View.GONE);
		}
	 	
		// These tags are rewritten on every bind, so the listeners created at inflation read the
		// position of the row currently shown, not the one the view was first made for.
		holder.middleLine.setTag(""+position);
		holder.bottomLine.setTag(""+position);
		
    	return convertView;
	}
}
