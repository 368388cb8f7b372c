/*
 * When ButterKnife injects an ImageEditButton, this finds the view with id ui_ib_image_edit_button
 * inside it and gives that view an EditButtonClickListener holding the button; reset leaves
 * everything as is.
 */
package com.dorsarex.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class ImageEditButton$$ViewInjector {
  public static void inject(Finder finder, final com.dorsarex.widget.ImageEditButton target, Object source) {
    View view;
    // The description string appears in the error ButterKnife raises when the required view is
    // absent.
    view = finder.findRequiredView(source, R.id.ui_ib_image_edit_button, "method 'doEditImage'");
    view.setOnClickListener(
      new EditButtonClickListener(target));
  }

  public static void reset(com.dorsarex.widget.ImageEditButton target) {
  }
}
