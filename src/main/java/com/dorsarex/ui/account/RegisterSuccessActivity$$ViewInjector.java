/*
 * Binds the view with id reg_success_prompt into RegisterSuccessActivity.customSuccessPromptView
 * when inject runs, and sets that field back to null in reset.
 */
package com.dorsarex.ui.account;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.CustomSuccessPromptView;

// Generated code from Butter Knife. Do not modify!
public class RegisterSuccessActivity$$ViewInjector {
  public static void inject(Finder finder, final RegisterSuccessActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not found in source.
    view = finder.findRequiredView(source, R.id.reg_success_prompt, "field 'customSuccessPromptView'");
    target.customSuccessPromptView = (CustomSuccessPromptView) view;
  }

  public static void reset(RegisterSuccessActivity target) {
    target.customSuccessPromptView = null;
  }
}
