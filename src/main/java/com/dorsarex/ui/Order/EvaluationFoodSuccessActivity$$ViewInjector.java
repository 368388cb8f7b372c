package com.dorsarex.ui.Order;

import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.CustomSuccessPromptView;

public class EvaluationFoodSuccessActivity$$ViewInjector {
  /**
   * All three views are required; a layout missing any of the ids fails at injection.
   */
  public static void inject(Finder finder, final EvaluationFoodSuccessActivity target, Object source) {
    target.customSuccessPromptView = (CustomSuccessPromptView) finder.findRequiredView(source, R.id.reg_success_prompt, "field 'customSuccessPromptView'");
    target.btnHome = (Button) finder.findRequiredView(source, R.id.ui_btn_back_home, "field 'btnHome'");
    target.btnContinueEval = (Button) finder.findRequiredView(source, R.id.ui_btn_continue_eval, "field 'btnContinueEval'");
  }

  /**
   * Drops the view references so the views are not held after unbinding.
   */
  public static void reset(EvaluationFoodSuccessActivity target) {
    target.customSuccessPromptView = null;
    target.btnHome = null;
    target.btnContinueEval = null;
  }
}
