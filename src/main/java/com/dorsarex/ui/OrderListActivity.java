/*
 * Lists orders of one overview type, read from the lunch_order_type extra. The type sets the
 * title, and the refunding type also shows a gray prompt. On first creation, a
 * LunchOrderBriefFragment is added to hold the list. finishWithResult only sets RESULT_OK and
 * leaves the screen open.
 */
package com.dorsarex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorsarex.android.seller.R;
import com.dorsarex.enums.OrderOverviewType;
import com.dorsarex.ui.fragment.LunchOrderBriefFragment;
import com.dorsarex.widget.CustomMessagePromptView;
import com.dorsarex.widget.MessageType;

public class OrderListActivity extends BaseActivity implements OrderResultCallback {

  @Override
  public void finishWithResult() {
    setResult(Activity.RESULT_OK);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lunch_order_detail);
    // The extra is required, because getLabel is called on it without a null check.
    final OrderOverviewType orderType = (OrderOverviewType) getIntent().getSerializableExtra("lunch_order_type");
    setTitle(orderType.getLabel());
    if (orderType == OrderOverviewType.REFUNDING) {
      final CustomMessagePromptView promptView = (CustomMessagePromptView) findViewById(R.id.lay_message);
      promptView.setVisibility(View.VISIBLE);
      promptView.applyStyle(MessageType.TYPE_GRAY);
      promptView.setCenterVertical(false);
      promptView.setDescription(getString(R.string.refund_prompt_message), false);
    }
    // The fragment is added only on first creation. After recreation, the fragment manager
    // restores it, and a second add would stack a duplicate.
    if (savedInstanceState == null) {
      final FragmentManager fm = getSupportFragmentManager();
      final FragmentTransaction transaction = fm.beginTransaction();
      transaction.add(R.id.fragment_container, LunchOrderBriefFragment.newInstance(orderType, null));
      transaction.commit();
    }
  }

}
