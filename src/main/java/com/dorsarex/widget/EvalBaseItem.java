/*
 * Row view for one buyer review: avatar, buyer name, relative time, comment text and star rating,
 * all filled in from a review model by bind. The layout is inflated once in the constructor and
 * the child views are cached, so bind can be called again with other data.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.EvaInfo;
import com.dorsarex.util.DateFormatter;

public class EvalBaseItem extends RelativeLayout {
    private TextView timeView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView commentView;
    private FlexibleRatingBar ratingBar;

    /**
     * Only the XML constructor exists, so this view is created by inflating a layout that names
     * it.
     */
    public EvalBaseItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_eval_base_item,
                this, true);
        this.avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.nameView = (TextView) view.findViewById(R.id.buyer_name);
        this.timeView = (TextView) view.findViewById(R.id.eval_time);
        this.commentView = (TextView) view.findViewById(R.id.comment);
        this.ratingBar = (FlexibleRatingBar) view.findViewById(R.id.rating_bar);
    }

    public void bind(EvaInfo info) {
        // Set up avatar
        if (TextUtils.isEmpty(info.buyerPhoto)) {
            avatarView.setImageResource(R.drawable.user_default_icon);
        } else {
            Picasso.with(getContext()).load(info.buyerPhoto)
                    .placeholder(R.drawable.user_default_icon)
                    .error(R.drawable.user_default_icon)
                    .into(avatarView);
        }

        // Set up buyer name
        Resources resources = getResources();
        // A buyer without a nickname gets a fixed string resource instead of an empty name.
        if (TextUtils.isEmpty(info.buyerNickName)) {
            nameView.setText(resources.getString(R.string.nameless_chowhound));
        } else {
            nameView.setText(info.buyerNickName);
        }

        // Set up date
        timeView.setText(DateFormatter.formatRelativeTime(info.evaTime));

        // Set up content
        commentView.setText(info.comment);
        int textColorId = info.isDefault ? R.color.ms_light_gray : R.color.ms_most_black;
        commentView.setTextColor(resources.getColor(textColorId));

        // Set up rating
        if (info.score == null) {
            ratingBar.setRating(0);
        } else {
            ratingBar.setRating(info.score.intValue());
        }
    }
}
