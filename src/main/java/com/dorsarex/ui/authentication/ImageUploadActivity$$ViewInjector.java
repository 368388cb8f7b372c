/*
 * Copies the upload screen's image container, prompt text and facilities layout from the inflated
 * layout onto the activity's fields, and reset clears them again. inject must run after the layout
 * exists, and reset must null every field that inject sets.
 */
package com.dorsarex.ui.authentication;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.ImageEditContainer;

public class ImageUploadActivity$$ViewInjector {
  /**
   * findRequiredView throws when a view id is missing from the layout. The quoted text names the
   * target field in that error.
   */
  public static void inject(Finder finder, final com.dorsarex.ui.authentication.ImageUploadActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_image, "field 'imageEditContainer'");
    // The cast throws ClassCastException at bind time if the view with id lay_image is not an
    // ImageEditContainer.
    target.imageEditContainer = (ImageEditContainer) view;
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = (TextView) view;
    view = finder.findRequiredView(source, R.id.lay_site_facilities, "field 'laySitefacilities'");
    target.laySitefacilities = (LinearLayout) view;
  }

  /**
   * Clears the bound views so the activity no longer references them after unbinding.
   */
  public static void reset(com.dorsarex.ui.authentication.ImageUploadActivity target) {
    target.imageEditContainer = null;
    target.tvPrompt = null;
    target.laySitefacilities = null;
  }
}
