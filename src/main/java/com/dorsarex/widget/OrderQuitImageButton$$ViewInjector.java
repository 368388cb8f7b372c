/*
 * ButterKnife view injector for OrderQuitImageButton. inject looks up the required edit button in
 * source and sends its clicks to an OrderQuitImageButtonClickListener bound to the target. reset
 * has nothing to undo, because no fields are assigned.
 */
package com.dorsarex.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class OrderQuitImageButton$$ViewInjector
{

    public static void inject(final Finder finder, final OrderQuitImageButton target, Object source)
    {
        View view;
        // findRequiredView throws, naming "method 'doEditImage'", when the id is absent, instead
        // of returning null.
        view = finder.findRequiredView(source, R.id.ui_ib_image_edit_button, "method 'doEditImage'");
        view.setOnClickListener(new OrderQuitImageButtonClickListener(target));
    }

    public static void reset(OrderQuitImageButton target)
    {
    }
}
