/*
 * Lays out text tags left to right inside a vertical LinearLayout, wrapping to a new horizontal
 * row when the next tag doesn't fit. setTags rebuilds everything: each tag is styled, measured
 * against the usable line width, then placed by findOrCreateLine into the last row or a new one.
 * lines mirrors the row children in order, and each holder's position is the width still free in
 * that row. The line width comes from the screen width at construction, not from this view's
 * measured size.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

import java.util.ArrayList;
import java.util.List;

public class TagContainer extends LinearLayout {
    private List<ListItemHolder> lines = new ArrayList<>();
    /**
     * Screen width minus the left padding and the tag_right_offset dimension, in pixels; every row
     * is given this width.
     */
    private int maxLineWidth;
    private int tagMarginLeft;
    private LayoutMetrics tagStyle;

    public TagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * AT_MOST caps the result at maxWidth, so a tag longer than a row is measured as a full row
     * and its text ellipsizes at the end.
     */
    private static int measureWidth(TextView view, int maxWidth) {
        view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    private LinearLayout createLine(int maxLineWidth, boolean firstLine) {
        LinearLayout singleLineContainer = new LinearLayout(getContext());
        singleLineContainer.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams layoutParams = new LayoutParams(maxLineWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rows after the first get a top margin to space them from the row above.
        if (!firstLine) {
            layoutParams.setMargins(0, getResources().
                    getDimensionPixelSize(R.dimen.tag_single_line_container_margin_top), 0, 0);
        }
        singleLineContainer.setLayoutParams(layoutParams);
        return singleLineContainer;
    }

    private TextView createTagView(String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        GradientDrawable background = new GradientDrawable();
        // tagStyle fields are used as getTagViewParams fills them: left is the background color,
        // top the text color, scale the text size in pixels, width and height the horizontal and
        // vertical padding, and padding the corner radius.
        background.setColor(tagStyle.left);
        background.setCornerRadius(tagStyle.padding);
        view.setBackgroundDrawable(background);
        view.setTextColor(tagStyle.top);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagStyle.scale);
        view.setPadding(tagStyle.width, tagStyle.height, tagStyle.width, tagStyle.height);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.getPaint().setFakeBoldText(true);

        return view;
    }

    /**
     * 根据待插入的 View 所占用的宽度，返回用于放置 View 的行，放不下时创建新行
     */
    private ListItemHolder findOrCreateLine(int viewWidth, int tagMarginLeft) {
        boolean shouldCreateNewContainer = false;
        int lineCount = lines.size();
        ListItemHolder lastHolder = null;
        if (lineCount == 0) {
            shouldCreateNewContainer = true;
            lastHolder = null;
        } else {
            lastHolder = lines.get(lineCount - 1);

            // A row with no tags is reused whatever the width; a row with tags takes the new one
            // only if the tag width plus the left margin fits in the free space.
            if (lastHolder.container.getChildCount() > 0) {
                int freeSpace = lastHolder.position;
                if (viewWidth + tagMarginLeft > freeSpace) {
                    shouldCreateNewContainer = true;
                }
            }
        }

        if (shouldCreateNewContainer) {
            lastHolder = new ListItemHolder();
            // Only the first row created after setTags clears lines gets no top margin.
            lastHolder.container = createLine(maxLineWidth, lineCount == 0);
            lastHolder.position = maxLineWidth;
            lines.add(lastHolder);
            addView(lastHolder.container);
        }
        return lastHolder;
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Resources res = getResources();
        setBackgroundColor(res.getColor(R.color.nav_bg));
        int topAndBottom = res.getDimensionPixelSize(R.dimen.tag_container_padding_topbottom);
        int left = res.getDimensionPixelSize(R.dimen.tag_container_padding_leftright);
        setPadding(left, topAndBottom, 0, topAndBottom);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        maxLineWidth = point.x - left - res.getDimensionPixelSize(R.dimen.tag_right_offset);
        tagMarginLeft = res.getDimensionPixelSize(R.dimen.tag_margin_left);
        tagStyle = getTagViewParams();
    }

    private LayoutMetrics getTagViewParams() {
        Resources resources = getResources();
        LayoutMetrics params = new LayoutMetrics();
        params.left = resources.getColor(R.color.tag_bg);
        params.top = resources.getColor(android.R.color.black);
        params.scale = resources.getDimensionPixelSize(R.dimen.size_t11);
        params.width = resources.getDimensionPixelSize(R.dimen.tag_padding_leftright);
        params.height = resources.getDimensionPixelSize(R.dimen.tag_padding_topbottom);
        params.padding = resources.getDimensionPixelSize(R.dimen.tag_radius);
        return params;
    }

    public void setTags(List<String> tags) {
        // Holders and row views are cleared together so lines stays in step with the children;
        // null tags leave the container empty.
        lines.clear();
        removeAllViews();

        if (tags == null) {
            return;
        }

        for (String tag : tags) {
            TextView view = createTagView(tag);

            // 先测量宽度，再加入 LineContainer
            int singleRequiredWidth = measureWidth(view, maxLineWidth);
            LayoutParams layoutParams = new LayoutParams(singleRequiredWidth,
                    LayoutParams.WRAP_CONTENT);

            ListItemHolder lineHolder = findOrCreateLine(singleRequiredWidth, tagMarginLeft);
            // With maxLineWidth 600 and tagMarginLeft 10, widths 200, 250 and 200 leave 400, then
            // 140 free in the first row; the third needs 210, more than 140, so it starts a second
            // row with 400 free. The first tag of a row takes no left margin.
            if (lineHolder.container.getChildCount() == 0) {
                lineHolder.position = lineHolder.position - singleRequiredWidth;

            } else {
                layoutParams.setMargins(tagMarginLeft, 0, 0, 0);
                lineHolder.position = lineHolder.position - (singleRequiredWidth + tagMarginLeft);
            }

            lineHolder.container.addView(view, layoutParams);
        }
    }
}
