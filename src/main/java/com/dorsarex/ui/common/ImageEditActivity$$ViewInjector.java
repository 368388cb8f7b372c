/*
 * Binds the views of the image edit screen's layout into the target activity's fields by resource
 * id, and wires two click handlers. It also clears those fields again.
 */
package com.dorsarex.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;

public class ImageEditActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids fails here rather
     * than leaving a null field. The last string argument names the field or method in that
     * failure.
     */
    public static void inject(final ButterKnife.Finder finder, final com.dorsarex.ui.common.ImageEditActivity target, Object source) {
        View view;
        target.croppingView = (com.dorsarex.widget.ImageCroppingView) finder.findRequiredView(source, R.id.ui_image_edit_cropping_view, "field 'croppingView'");
        target.tvImageDesc = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_image_edit_desc, "field 'tvImageDesc'");
        target.imageView = (android.widget.ImageView) finder.findRequiredView(source, R.id.ui_image_edit_view, "field 'imageView'");
        target.swIsMain = (com.dorsarex.baseui.widget.SwitchButton) finder.findRequiredView(source, R.id.ui_sw_image_edit_is_main_pic, "field 'swIsMain'");
        // This one view fills the rlImageText field and also receives the click listener, so a
        // single lookup serves both.
        view = finder.findRequiredView(source, R.id.ui_rl_ie_imagetext, "field 'rlImageText' and method 'onGo'");
        target.rlImageText = (android.widget.RelativeLayout) view;
        ((android.view.View) view)
                .setOnClickListener(
                        new butterknife.internal.DebouncingOnClickListener() {
                            @Override public void doClick(
                                    android.view.View p0
                            ) {
                                // A click on the caption row opens the caption input screen
                                // through the activity's onGo.
                                target.onGo();
                            }
                        });
        target.rlDisplaySort = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.ui_rl_aie_display_sort, "field 'rlDisplaySort'");
        target.rlMainPic = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.ui_rl_aie_main_pic, "field 'rlMainPic'");
        target.customCountAddDeleteView = (com.dorsarex.widget.ImageOrderAddDeleteView) finder.findRequiredView(source, R.id.ui_v_aie_display_sort, "field 'customCountAddDeleteView'");
        target.tvMainPic = (android.widget.TextView) finder.findRequiredView(source, R.id.ui_tv_ismain, "field 'tvMainPic'");
        // The icon button is not stored in a field. It only gets a listener that forwards to
        // onClickIcon.
        view = finder.findRequiredView(source, R.id.ui_btn_icon, "method 'onClickIcon'");
        ((android.view.View) view)
                .setOnClickListener(
                        new butterknife.internal.DebouncingOnClickListener() {
                            @Override public void doClick(
                                    android.view.View p0
                            ) {
                                target.onClickIcon();
                            }
                        });
    }

    /**
     * Nulls the nine view fields that inject filled. The click listeners attached in inject stay
     * on the views.
     */
    public static void reset(com.dorsarex.ui.common.ImageEditActivity target) {
        target.croppingView = null;
        target.tvImageDesc = null;
        target.imageView = null;
        target.swIsMain = null;
        target.rlImageText = null;
        target.rlDisplaySort = null;
        target.rlMainPic = null;
        target.customCountAddDeleteView = null;
        target.tvMainPic = null;
    }
}
