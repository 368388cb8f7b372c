/*
 * Title bar that inflates its layout into itself, keeps the left button and title text, and lets
 * callers set the button's click handler and the title from a string resource.
 */
package com.dorsarex.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBarView extends RelativeLayout {
    private View leftButton;
    private TextView titleText;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the cast to RelativeLayout
        // holds and both lookups search the newly inflated children.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(context).inflate(LayoutRes.title_bar_1, this, true);
        leftButton = root.findViewById(IdRes.actionbar_btn_left);
        titleText = (TextView) root.findViewById(IdRes.actionbar_tv_title);

        // Hook for subclasses, run last so the children already exist; it runs inside the
        // constructor, before any subclass field initializers have run.
        onInitLayout(context, root);
    }

    protected void onInitLayout(Context context, RelativeLayout root) {
    }

    public void setOnLeftButtonClick(OnClickListener listener) {
        this.leftButton.setOnClickListener(listener);
    }

    public void setTitle(int titleId) {
        this.titleText.setText(titleId);
    }
}
