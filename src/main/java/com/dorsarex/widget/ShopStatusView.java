/*
 * Shop header card showing an avatar, a title and subtitle, and a badge counting orders to be
 * confirmed. bindShop fills it from a ShopBrief, either as a two-line status message or as shop
 * name plus score, and shows the confirm button only for audited shops. setBeConfirmedOrderCount
 * keeps the badge count in the badge view's tag, so bindShop can reapply the badge's visibility
 * without being given the count again.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.ShopBrief;

public class ShopStatusView extends RelativeLayout {
    /**
     * True after bindShop shows name and score, false after it shows a two-line status.
     */
    boolean showingScore = false;
    Fragment fragment;
    private Context context;
    private ImageView avatarView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView confirmOrderView;
    private TextView confirmCountView;

    public ShopStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shop_status, this, true);
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.getPaint().setFakeBoldText(true);
        subTitleView = (TextView) view.findViewById(R.id.sub_title);
        confirmOrderView = (TextView) view.findViewById(R.id.to_be_confirmed_order);
        confirmOrderView.setOnClickListener(new ToBeConfirmedOrderClickListener(this, context));
        confirmCountView = (TextView) view.findViewById(R.id.tv_to_be_confirmed_order_count);
        // Starting the tag at 0 means bindShop reads a count of 0 until setBeConfirmedOrderCount
        // runs.
        confirmCountView.setTag(0);
        view.findViewById(R.id.name_and_score_container).setOnClickListener(new LunchEvaluationClickListener(this, context));
    }

    public void bindShop(ShopBrief shopBrief) {
        loadAvatar(shopBrief.chefIcon);
        boolean shopAudited = shopBrief.isShopAudited();
        confirmOrderView.setVisibility(shopAudited ? View.VISIBLE : View.GONE);

        Resources res = getResources();
        // The status text is used only when it splits on newlines into exactly two parts, title
        // and subtitle; for example, "Closed\nOpens at 9" fits, while one line or three lines
        // leave the title, subtitle and showingScore as they were.
        if (shopBrief.showShopStatusDesc) {
            if (!TextUtils.isEmpty(shopBrief.shopStatusDesc)) {
                String[] strings = TextUtils.split(shopBrief.shopStatusDesc, "\n");
                if (null != strings) {
                    if (strings.length == 2) {
                        // Both branches set size and bold explicitly because the same TextViews
                        // switch between the two styles across calls.
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                        titleView.getPaint().setFakeBoldText(true);
                        titleView.setText(strings[0]);

                        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                        subTitleView.setText(strings[1]);
                        showingScore = false;
                    }
                }
            }
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            titleView.getPaint().setFakeBoldText(false);
            setTitleText(shopBrief.shopName);

            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            subTitleView.setText(res.getString(R.string.shop_score, shopBrief.shopScore));
            showingScore = true;
        }

        // Reads the count stored by setBeConfirmedOrderCount; a missing or non-Integer tag counts
        // as 0, giving INVISIBLE, which keeps the badge's space in the layout.
        int count = (confirmCountView.getTag() instanceof Integer) ? (Integer) confirmCountView.getTag() : 0;
        confirmCountView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void loadAvatar(String url) {
        // An empty or null URL leaves whatever image the avatar already has; otherwise the default
        // avatar shows while loading and on error, and the image is cropped to 80 by 80 pixels.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(R.drawable.lunch_default_avatar)
                    .error(R.drawable.lunch_default_avatar).transform(new RoundedCornerBitmapTransformation(5, 0)).resize(80, 80).centerCrop()
                    .into(avatarView);
        }
    }

    public void setTitleText(String name) {
        titleView.setText(name);
    }

    public void setBeConfirmedOrderCount(int count) {
        confirmCountView.setTag(count);
        boolean visible = false;
        if (count > 0) {
            confirmCountView.setText(String.valueOf(count));
            // Counts above 99 show "..." instead of digits: 5 shows "5", 150 shows "...", and 0 or
            // a negative count clears the text and hides the badge.
            if (count > 99) {
                confirmCountView.setText("...");
            }
            visible = true;
        } else {
            confirmCountView.setText("");
        }
        confirmCountView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
