/*
 * Binds a list of Category objects to ListView rows. getView inflates cell_category_list once per
 * recycled view and caches its children in a CategoryViewHolder stored as the view's tag. Each
 * bind then sets the name, loads the icon with Picasso, shows a "more" arrow when the category has
 * children, and picks the top or bottom divider by position.
 */
package com.dorsarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.model.Category;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so callers that change this list must call notifyDataSetChanged for the
     * rows to refresh.
     */
    private List<Category> categories;

    public CategoryListAdapter(Context context, List<Category> categories) {
        super();
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int i) {

        // Every row reports id 0, so item ids cannot tell categories apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CategoryViewHolder viewHolder;
        // Only a new view is inflated and searched; a recycled view reuses the holder it got here,
        // which keeps each bind free of findViewById calls.
        if (view == null) {
            viewHolder = new CategoryViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.cell_category_list, null);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.ui_iv_sel_category_icon);
            viewHolder.nameText = (TextView) view.findViewById(R.id.ui_tv_sel_category_name);
            viewHolder.topLine = view.findViewById(R.id.ui_v_sel_category_line);
            viewHolder.bottomLine = view.findViewById(R.id.ui_v_sel_category_line2);
            viewHolder.moreIconView = (ImageView) view.findViewById(R.id.ui_iv_category_more);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) view.getTag();
        }

        Category model = this.categories.get(i);
        viewHolder.nameText.setText(model.name);

        // Visibility is set on both branches, because a recycled row may still carry the state of
        // the category it showed before.
        if (model.icon == null) {
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            com.squareup.picasso.Picasso.with(context).load(model.icon).placeholder(R.drawable.bg_image_square_default).into(viewHolder.iconView);
        }

        // A null or empty child list hides the arrow as INVISIBLE, which keeps its space so names
        // stay aligned.
        if (model.categories == null || model.categories.size() == 0) {
            viewHolder.moreIconView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.moreIconView.setVisibility(View.VISIBLE);
        }


        //最后一项显示底部分割线
        if(i==this.categories.size()-1){
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.GONE);
        }else{
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        return view;
    }
}
