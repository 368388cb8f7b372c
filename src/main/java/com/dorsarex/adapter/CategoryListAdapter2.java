/*
 * Feeds a ListView with one row per Category from the caller's list, and marks rows by three ids
 * set from outside. The first two ids control row backgrounds and side lines, and the third
 * controls text colour and underline. A row's child views are looked up once and kept in a
 * CategoryViewHolder2 on the row's tag, so recycled rows are only rebound. A tap changes nothing
 * here: it passes the row position to the CategorySelectListener, which can then call the setters,
 * and each setter redraws the list.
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

/**
 * 选择商品时的分类列表
 * 
 */
public class CategoryListAdapter2 extends BaseAdapter {

    private Context context = null;
    private int offset = 0;
    private boolean multiSelect = false;
    private Integer selectedId = null;// 选择的一级类目
    private Integer secondSelectedId = null;// 选择的二级类目
    private Integer highlightedId = null;// 选择的三级类目
    private List<Category> categories = null;// 类目对象

    /**
     * Receives row positions from taps; while it is null, taps are ignored.
     */
    CategorySelectListener selectListener;

    public CategoryListAdapter2(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Resets all three ids, but unlike the setters it does not call notifyDataSetChanged, so
     * visible rows keep their old marks until the next redraw.
     */
    public void clearSelection(){
        this.selectedId = null;
        this.secondSelectedId = null;
        this.highlightedId = null;
    }

    public void setSelectListener(CategorySelectListener listener) {
        this.selectListener = listener;
    }

    public void setSelectedId(Integer id) {
        this.selectedId = id;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the reference as given; getCount and getView read it directly, so it must not be null.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        this.notifyDataSetChanged();
    }

    public void setSecondSelectedId(Integer id) {
        this.secondSelectedId = id;
        this.notifyDataSetChanged();
    }


    public void setHighlightedId(Integer id) {
        this.highlightedId = id;
        this.notifyDataSetChanged();
    }


    /**
     * A new one is made on every getView call so that it holds the row's current position, because
     * a recycled row view can show a different position each time.
     */
    private class CategoryClickListener implements View.OnClickListener {
        final int position;

        CategoryClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (null != selectListener) {
                selectListener.onSelect(position);
            }
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置textView相关属性
     * @param position 标志类目位置
     */
    @Override
    public View getView(int position, View convertView, ViewGroup root) {
        CategoryViewHolder2 holder = null;
        // Only a new row inflates the layout and looks up its children; a recycled row reuses the
        // holder kept in its tag.
        if (null == convertView) {
            holder = new CategoryViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_double_level_category_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.ui_tv_sel_category_name);// 类目名称
            holder.selectedLine = convertView.findViewById(R.id.ui_v_sel_category_line);// 选中类目下划线
            holder.icon = (ImageView) convertView.findViewById(R.id.ui_iv_category_more);// 展开按钮
            holder.dividerLine = convertView.findViewById(R.id.line_divider);
            holder.rightLine = convertView.findViewById(R.id.right_line);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder2) convertView.getTag();
        }

        // The expand icon shows only when the category has a non-empty sub-list; INVISIBLE keeps
        // its space in the row.
        Category c = categories.get(position);
        // 一级类目名称
        holder.name.setText(c.name);

        //相应UI显示设置
        if ((null != c.categories) && c.categories.size() != 0) {
            holder.icon.setVisibility(View.VISIBLE);

        } else {
            holder.icon.setVisibility(View.INVISIBLE);
        }

        // 选中一级类目，显示边框
        if (null == selectedId && null == secondSelectedId) {
            // With neither the first-level nor the second-level id set, no row is marked and both
            // lines are hidden.
            holder.dividerLine.setVisibility(View.GONE);
            holder.rightLine.setVisibility(View.GONE);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.ms_transparent));
        } else {
            // Once either id is set, every row shows its lines. Example: with selectedId 3 and
            // secondSelectedId 7, rows 3 and 7 get the lighter background, row 7 also gets a white
            // right line, and the other rows get a transparent background and the divider colour
            // on the right line.
            holder.dividerLine.setVisibility(View.VISIBLE);
            holder.rightLine.setVisibility(View.VISIBLE);

            if ((null != selectedId && selectedId == c.id) || (null != secondSelectedId && secondSelectedId == c.id)) {
            	// 选中一级类目，显示不同颜色
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ms_95persent_white0));
                // 选中二级类目，右侧线显示白色
                if (null != secondSelectedId && secondSelectedId == c.id) {
                    holder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.ms_white0));
                }
            } else {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ms_transparent));
                holder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.ms_group_divider));
            }
        }

        // This does not depend on the two ids above: only the row matching highlightedId gets
        // green text and a visible underline.
        if (null != highlightedId && highlightedId == c.id) {
            holder.name.setTextColor(context.getResources().getColor(R.color.ms_green));
            holder.selectedLine.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.ms_black));
            holder.selectedLine.setVisibility(View.INVISIBLE);
        }

        convertView.setOnClickListener(new CategoryClickListener(position));

        return convertView;
    }


}
