/*
 * A card for one lunch order. setData fills buyer, remarks, time, address and up to two action
 * buttons. bindOrderBrief refreshes only the status banner and time-dependent button labels of an
 * already bound card. Button data (order ID, status, delivery number, action JSON, colour) lives
 * in view tags, so the shared LunchOrderBriefClickListener can act on clicks without holding the
 * order. setOriginalOrderId should come before setData, since it switches the card into a compact
 * append mode. The fragment from setFragment is needed to open the detail screen.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.enums.LogisticsType;
import com.dorsarex.model.LunchOrderAction;
import com.dorsarex.model.OrderModel.LunchOrderBrief;
import com.dorsarex.ui.Order.LunchOrderDetailActivity;
import com.dorsarex.util.DateFormatter;
import com.dorsarex.util.OrderUiUtils;

import java.util.List;

public class LunchOrderBriefView extends LinearLayout {

	private View topContainer;
	private TextView statusView;
	private TextView statusExView;
	private TextView buyerNameView;
	private TextView buyerPhoneView;
	private View buyerPhoneContainer;
	
	private View detailContainer;
	private TagContainer tagContainer;
	private TextView remarksLabel;
	private TextView remarksValue;
	private TextView timeValue;
	private TextView addressLabel;
	private TextView addressValue;
	private View arrowContainer;

	private View divider;
	private View bottomContainer;
	private TextView actionLeft;
	private TextView actionRight;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews attaches it to all four clickable areas.
	 */
	private View.OnClickListener clickListener = new LunchOrderBriefClickListener(this);  

	public LunchOrderBriefView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.layout_lunch_order_brief2, this, true);
		
		topContainer = v.findViewById(R.id.top_container);
		statusView = (TextView) topContainer.findViewById(R.id.status);
		statusExView = (TextView) topContainer.findViewById(R.id.status_ex);
		
		buyerNameView = (TextView) v.findViewById(R.id.buyer_name);
		buyerPhoneContainer = v.findViewById(R.id.buyer_phone_container);
		buyerPhoneContainer.setOnClickListener(clickListener);
		buyerPhoneView = (TextView) buyerPhoneContainer.findViewById(R.id.buyer_phone);				

		detailContainer = v.findViewById(R.id.detail_container);
		detailContainer.setOnClickListener(clickListener);
		remarksLabel = (TextView) detailContainer.findViewById(R.id.remarks_label);
		remarksValue = (TextView) detailContainer.findViewById(R.id.remarks_value);
		timeValue = (TextView) detailContainer.findViewById(R.id.time_value);
		addressLabel = (TextView) detailContainer.findViewById(R.id.address_label);
		addressValue = (TextView) detailContainer.findViewById(R.id.address_value);
		tagContainer = (TagContainer) detailContainer.findViewById(R.id.tag_container);
		arrowContainer = detailContainer.findViewById(R.id.arrow_container);

		divider = v.findViewById(R.id.dl);
		bottomContainer = v.findViewById(R.id.bottom_container);
		actionLeft = (TextView) bottomContainer.findViewById(R.id.action_left);
		// Fake bold draws the label heavier without needing a bold typeface.
		actionLeft.getPaint().setFakeBoldText(true);
		actionLeft.setOnClickListener(clickListener);
		actionRight = (TextView) bottomContainer.findViewById(R.id.action_right);
		actionRight.getPaint().setFakeBoldText(true);
		actionRight.setOnClickListener(clickListener);
	}

	/**
	 * Asks the server whether more orders can be appended to this one. AppendOrderCallback opens
	 * the append screen on a true reply. The same context serves as both the UI context and the
	 * launch context.
	 */
	public static void checkAndAppendOrder(Context context, String orderId) {
		final Context tempContext = context;
		final String tempOrderId = orderId;
		ApiClient.checkAppendOrder(
				context,
				orderId,
				new AppendOrderCallback(
						context,
						tempContext,
						tempOrderId));
	}

	/**
	 * Stores everything the click listener needs in tags, sets the label and restyles the button.
	 * With lunchOrderAction null, the action tag holds serialized null and the label becomes the
	 * fixed detail fallback.
	 */
	private void bindActionButton(TextView actionButton, String orderId, String status, String deliveryNumber, int colorResId, LunchOrderAction lunchOrderAction) {
		// Views are reused across orders, so the colour tag from the previous bind tells whether
		// the styling is already right. A missing or non-Integer tag forces a rebuild.
		Object oldColorResId = actionButton.getTag(R.id.TAG_COLOR);
		boolean colorChanged = true;
		if (oldColorResId instanceof Integer) {
			int oldColorResIdValue = ((Integer)oldColorResId).intValue();
			if (oldColorResIdValue == colorResId) {
				colorChanged = false;
			}
		}
		actionButton.setTag(R.id.TAG_ORDER_ID, orderId);
		actionButton.setTag(R.id.TAG_ORDER_STATUS, status);
		actionButton.setTag(R.id.TAG_DELIVERY_NUMBER, deliveryNumber);
		actionButton.setTag(R.id.TAG_ACTION, JSON.toJSONString(lunchOrderAction));
		actionButton.setTag(R.id.TAG_COLOR, Integer.valueOf(colorResId));
		setActionText(lunchOrderAction, actionButton, true);
		// Text colour and outline are only rebuilt when the colour resource differs from the last one applied
		if (colorChanged) {
			Resources resources = getResources();
			
			// The enabled state uses the order's colour, and every other state falls back to light
			// grey. A state list uses the first matching entry, so the empty catch-all has to come
			// last.
			ColorStateList csl = new ColorStateList(new int[][] {
				          new int[] {android.R.attr.state_enabled},		           
				          new int[] {},
				        },
				        new int[] {
				          resources.getColor(colorResId),		           
				          resources.getColor(R.color.ms_light_gray)
				        }
				    );
			actionButton.setTextColor(csl);

           StateListDrawable drawable = new StateListDrawable();
           
           GradientDrawable stateEnabled = new GradientDrawable();  
           stateEnabled.setColor(resources.getColor(android.R.color.white));  
           stateEnabled.setCornerRadius(resources.getDimensionPixelSize(R.dimen.tag_radius));  
           // The stroke width is 1 pixel, not scaled by density.
           stateEnabled.setStroke(1, resources.getColor(colorResId)); 

           GradientDrawable stateNotEnabled = new GradientDrawable();  
           stateNotEnabled.setColor(resources.getColor(android.R.color.white)); 
           stateNotEnabled.setCornerRadius(resources.getDimensionPixelSize(R.dimen.tag_radius));  
           stateNotEnabled.setStroke(1, resources.getColor(R.color.ms_light_gray)); 

           // Same ordering as the colour list: the enabled outline first, then the empty state set
           // as the fallback.
           drawable.addState(new int[]{android.R.attr.state_enabled}, stateEnabled);
           drawable.addState(new int[]{}, stateNotEnabled);

           //noinspection deprecation
          actionButton.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Only the cancel-platform-delivery action has time-dependent text, so only it is redrawn on a
	 * refresh. Other buttons keep the label from the last bind.
	 */
	private void updateActionView(LunchOrderAction lunchOrderAction, TextView actionView) {
		if ("cancelPlatformDelivery".equals(lunchOrderAction.action)) {
			setActionText(lunchOrderAction, actionView, true);
		}				
	}

	/**
	 * Builds the label from actionName. For cancel-platform-delivery with a future timeout, it
	 * appends the remaining seconds and disables the button until the deadline passes. Example: a
	 * timeout 30500 ms ahead gives delta 30, so the label is the name followed by (30) and the
	 * button is disabled. A null action with updateActon false clears the text.
	 */
	public static void setActionText(LunchOrderAction lunchOrderAction,
			TextView actionButton, boolean updateActon) {
		StringBuilder actionNameSb = new StringBuilder();
		if (lunchOrderAction == null) {
			if (updateActon) {
				actionNameSb.append("查看详情");
			}
		} else {
			actionNameSb.append(lunchOrderAction.actionName);
			if ("cancelPlatformDelivery".equals(lunchOrderAction.action)) {
				if (!TextUtils.isEmpty(lunchOrderAction.timeout)) {
					long timeoutLong = DateFormatter.parseTimestamp(lunchOrderAction.timeout);
					// A non-positive timestamp skips the countdown and leaves the enabled state as
					// it was. setData resets it to enabled before binding.
					if (timeoutLong > 0) {						
						long delta = (timeoutLong - System.currentTimeMillis()) / 1000;
						if (delta > 0) {
							actionNameSb.append('(').append(delta).append(')');
							actionButton.setEnabled(false);					 
						} else {
							actionButton.setEnabled(true);
						}
					}
				}
			}
		}
		actionButton.setText(actionNameSb.toString());
	
	}
	
	/**
	 * With no fragment set, this does nothing. Otherwise the detail result returns to the fragment
	 * under request code 10.
	 */
	void openOrderDetail(String orderId) {
		Context context = getContext();
		if (fragment != null) {
			Intent intent = new Intent(context, LunchOrderDetailActivity.class);
			intent.putExtra("order_id", orderId);
			fragment.startActivityForResult(intent, 10);
		}
	}

	/**
	 * The order's colour tints the banner. A DISTRIBUTING order shows statusTip while time
	 * remains, or else the overtime tip, plus the time elapsed since platform delivery. Other
	 * statuses hide the whole banner when statusTip is empty.
	 */
	public void bindOrderBrief(LunchOrderBrief orderBrief) {
		Resources resources = getResources();
		topContainer.setBackgroundColor(resources.getColor(orderBrief.getColorResId()));
		topContainer.setVisibility(View.VISIBLE);
		if ("DISTRIBUTING".equals(orderBrief.status)) {
			
			if (orderBrief.distributeRemainingTime > 0) {				
				statusView.setText(Html.fromHtml(orderBrief.statusTip)); 
			} else {
				statusView.setText(Html.fromHtml(orderBrief.distributeOvertimeTipsV2));
			}
			statusExView.setVisibility(View.VISIBLE);
			statusExView.setText(OrderUiUtils.formatElapsedTime(orderBrief.platformDeliveryTime));
		} else {
			
			// statusExView is only hidden in the non-empty branch. With an empty tip the whole
			// banner is gone, so its state is not visible anyway.
			if (TextUtils.isEmpty(orderBrief.statusTip)) {
				topContainer.setVisibility(View.GONE);
			} else {
				statusView.setText(Html.fromHtml(orderBrief.statusTip));
				statusExView.setVisibility(View.GONE);				
			}
		}
		
		// Matches setData's layout: one action sits on the right button, and two fill left then
		// right. Other counts are not refreshed.
		if (orderBrief.actions != null) {
			int n = orderBrief.actions.size();
			if (n == 1) {
				updateActionView(orderBrief.actions.get(0), actionRight);
			} else if (n == 2) {
				updateActionView(orderBrief.actions.get(0), actionLeft);		
				updateActionView(orderBrief.actions.get(1), actionRight);		
			}
		}
		
	}

	/**
	 * Non-empty means the card is shown inside the append-order flow. The click listener passes it
	 * on to order actions.
	 */
	String originalOrderId;
	
	public void setData(LunchOrderBrief orderBrief) {
		boolean append = !TextUtils.isEmpty(originalOrderId);
		arrowContainer.setVisibility(append ? View.GONE : View.VISIBLE);
		// The click listener reads these tags. A null phone or order ID fails its instanceof
		// String check, so that click does nothing.
		buyerPhoneContainer.setTag(orderBrief.buyerPhone);
		detailContainer.setTag(orderBrief.orderId);
		bindOrderBrief(orderBrief);
		buyerNameView.setText(orderBrief.buyerName);
		buyerPhoneView.setText(orderBrief.buyerPhone);		
        // Append mode hides the tag row and remarks along with the arrow.
        if (append) {
        	tagContainer.setVisibility(View.GONE);
       		remarksLabel.setVisibility(View.GONE);
       		remarksValue.setVisibility(View.GONE);	
        } else {
       		remarksLabel.setVisibility(View.VISIBLE); 
       		remarksValue.setVisibility(View.VISIBLE);
       		List<String> tags = orderBrief.getTags();
       		// An empty tag list hides the row. The list is handed to the container either way, so
       		// a reused card drops old tags.
       		tagContainer.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
       		tagContainer.setTags(tags);
            if (TextUtils.isEmpty(orderBrief.buyerMessage)) {
                remarksValue.setText("无");
            } else {
                remarksValue.setText(orderBrief.buyerMessage);
            }
       	}
		// Joins the arrival period and logistics time with two spaces. Either may be missing; for
		// example, only logisticsTime gives just that value.
		StringBuilder timeSb = new StringBuilder();
		if (!TextUtils.isEmpty(orderBrief.arrivePeriod)) {
			timeSb.append(orderBrief.arrivePeriod).append("  ");
		}
		if (!TextUtils.isEmpty(orderBrief.logisticsTime)) {
			timeSb.append(orderBrief.logisticsTime);
		}
		timeValue.setText(timeSb.toString());
		
		// Logistics types other than the two listed leave the address label empty.
		LogisticsType logisticsType = LogisticsType.fromCode(orderBrief.logisticsType);
		String addrLabel = "";
		switch (logisticsType) {
		case LOGISTICS_PS:
			addrLabel = "配送";
			break;
		case LOGISTICS_ZT:
			addrLabel = "自提";
			break;
		}		
		addressLabel.setText(addrLabel);
		addressValue.setText(orderBrief.address);
		// Visibility and enabled flags are reset on each bind because the card may be reused for a
		// different order.
		divider.setVisibility(View.VISIBLE);
		bottomContainer.setVisibility(View.VISIBLE);		
		actionLeft.setEnabled(true);
		actionRight.setEnabled(true);
		final int colorResId = orderBrief.getColorResId();
    	// With more than two actions neither branch runs, so the buttons keep whatever the
    	// previous bind left on them.
    	if (orderBrief.actions != null && !orderBrief.actions.isEmpty()) {
    		int n = orderBrief.actions.size();
			if (n == 1) {
				bindActionButton(actionRight, orderBrief.orderId, orderBrief.status, orderBrief.deliveryManContact, colorResId, orderBrief.actions.get(0));
				actionLeft.setVisibility(View.GONE);
				actionRight.setVisibility(View.VISIBLE);
			} else if (n == 2) {
				bindActionButton(actionLeft, orderBrief.orderId, orderBrief.status, orderBrief.deliveryManContact, colorResId, orderBrief.actions.get(0));		
				bindActionButton(actionRight, orderBrief.orderId, orderBrief.status, orderBrief.deliveryManContact, colorResId, orderBrief.actions.get(1));
				actionLeft.setVisibility(View.VISIBLE);
				actionRight.setVisibility(View.VISIBLE);
			}
		} else {		 
    		// With no actions, append mode drops the whole button bar. Otherwise the right button
    		// becomes a detail button bound with a null action.
    		if (append) {				   
				divider.setVisibility(View.GONE);
				bottomContainer.setVisibility(View.GONE);			
    		} else {	   
				bindActionButton(actionRight, orderBrief.orderId, orderBrief.status, orderBrief.deliveryManContact, colorResId, null);
				actionLeft.setVisibility(View.GONE);
				actionRight.setVisibility(View.VISIBLE);
    		}
		}
	}
	
    /**
     * Used to start the detail screen for a result and passed to order actions. While null, detail
     * opening does nothing.
     */
    Fragment fragment;
    public void setFragment(Fragment fragment) {
    	this.fragment = fragment;
    }
    
	public void setOriginalOrderId(String originalOrderId) {
		this.originalOrderId = originalOrderId;
	}
}
