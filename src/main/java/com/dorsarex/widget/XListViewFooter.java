/*
 * Footer for a pull-to-load list: a content area with a hint text and a frame animation. The list
 * uses its methods to collapse or expand it, change its bottom margin, and switch among ready,
 * loading and plain states. The layout is inflated without a parent and then added, so its size is
 * set in code.
 */
package com.dorsarex.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarex.android.seller.R;

public class XListViewFooter extends LinearLayout {
    private Context context;

    private View contentView;
    private TextView hintView;
    private ImageView progressImage;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With a null root the layout's own root size attributes are not applied, so full width
        // and wrap-content height are set just after adding it.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        // Every method casts contentView's params to LinearLayout.LayoutParams, which holds only
        // while its parent in the layout is a LinearLayout.
        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
        progressImage = (ImageView) moreView.findViewById(R.id.xlistview_footer_animation);
    }

    public void hide() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        // Zero height collapses the content until show() restores it.
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void show() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        // WRAP_CONTENT gives back the natural height that hide set to zero.
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    /**
     * Both views are hidden first. Only visible == 1 shows the hint with the given text; any other
     * value leaves the footer blank, and the progress image stays hidden in every case.
     */
    public void showHint(int visible, String hint) {
        hintView.setVisibility(View.INVISIBLE);
        progressImage.setVisibility(View.INVISIBLE);
        
        hintView.setVisibility(View.INVISIBLE);

        if (visible == 1) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(hint);
        }
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        // Returns the bottom margin that setBottomMargin last stored, or the layout's value.
        return lp.bottomMargin;
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored and keep the old margin, while 0 removes it.
        if (height < 0)
            return ;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public void setState(int state) {
        hintView.setVisibility(View.INVISIBLE);
        progressImage.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        // State 1 shows the ready hint from resources, with the animation hidden.
        if (state == 1) {
        	hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == 2) {
            progressImage.setVisibility(View.VISIBLE);
            // The image's background must be an AnimationDrawable or this cast throws. Starting is
            // deferred to the next draw through FooterAnimationStarter, and each move to state 2
            // adds one more such listener.
            final AnimationDrawable anim = (AnimationDrawable) progressImage.getBackground();
            ViewTreeObserver observer = progressImage.getViewTreeObserver();
            observer.addOnPreDrawListener(new FooterAnimationStarter(this, anim));
        } else {
        	// Every other state, including 0, shows an empty hint.
        	hintView.setVisibility(View.VISIBLE);
            hintView.setText("");
        }
    }
}
