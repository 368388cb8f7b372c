/*
 * Binds shop evaluations to rows inflated from adapter_goods_detail_list_item, caching the views
 * in an ItemViewHolder. Each bind sets the comment, the buyer avatar through Picasso, the nickname
 * with a fallback, the time and a service-level badge from the score. It then picks the divider
 * for the last row and greys out default evaluations.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.homePageModel.ShopEvalInfo;
import com.dorsarex.util.OrderUiUtils;
import com.dorsarex.widget.RingCircleImageView;

import java.util.List;

public class ShopEvalAdapter extends BaseAdapter {

    private Context context;
    private int maxCommentLength = 100;
    private View headerView = null;

    private List<ShopEvalInfo> evaluations = null;

    private Animation animation = null;

    public ShopEvalAdapter(Context context, View headerView, List<ShopEvalInfo> evaluations) {
        super();
        this.context = context;
        this.evaluations = evaluations;
        this.headerView = headerView;
    }


    @Override
    public int getCount() {
        return evaluations.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluations.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The position is final and the model is read before any view work, so a position outside
     * evaluations throws before inflation.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        final ShopEvalInfo evaluationModel = evaluations.get(position);
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_goods_detail_list_item, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_comtent);
            viewHolder.iconImage = (RingCircleImageView) convertView.findViewById(R.id.v_custom_face);
            viewHolder.firstText = (TextView) convertView.findViewById(R.id.tv_custom_name);
            viewHolder.secondText = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.thirdText = (TextView) convertView.findViewById(R.id.tv_level);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
            // A recycled row first loses its old bitmap and gets the black text colour back,
            // because default evaluations set the text grey and that colour would otherwise stay
            // on the next row shown in the view.
            viewHolder.iconImage.circleImage.setImageBitmap(null);
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.ms_black));
        }

        viewHolder.titleText.setText(evaluationModel.comment);

        // Only a null photo falls back to the default icon directly; any other value, including an
        // empty string, is passed to Picasso, which uses the same icon as its error image.
        if(evaluationModel.buyerPhoto != null) {
            com.squareup.picasso.Picasso.with(context).load(evaluationModel.buyerPhoto).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).into(viewHolder.iconImage.circleImage);
        }else{
            viewHolder.iconImage.circleImage.setImageResource(R.drawable.user_default_icon);
        }


        viewHolder.firstText.setText(evaluationModel.buyerNickName);

        // The nickname set just above is replaced by the R.string.nameless_chowhound string when
        // it is null.
        if(evaluationModel.buyerNickName == null){
            viewHolder.firstText.setText(context.getString(R.string.nameless_chowhound));
        }

        viewHolder.secondText.setText(evaluationModel.evaTime);




        // The numeric score is mapped through ShopEvaEnum.createWithCode before OrderUiUtils
        // styles the level badge.
        OrderUiUtils.setServiceLevelBadge(context, viewHolder.thirdText, ShopEvalInfo.ShopEvaEnum.createWithCode(evaluationModel.score));

        if(evaluations != null && evaluations.size() != 0){
            // The dividers are not cached in the holder and are found on every bind. With 3
            // evaluations, position 2 shows row_divider_line2, and positions 0 and 1 show
            // row_divider_line.
            if(position == evaluations.size() - 1){
                convertView.findViewById(R.id.row_divider_line).setVisibility(View.GONE);
                convertView.findViewById(R.id.row_divider_line2).setVisibility(View.VISIBLE);
            }else{
                convertView.findViewById(R.id.row_divider_line).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.row_divider_line2).setVisibility(View.GONE);
            }
        }

        // No else branch is needed: the recycled path above has already reset the colour to black.
        if (evaluationModel.isDefault) {
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.ms_light_gray));
        }

        return convertView;
    }
}
