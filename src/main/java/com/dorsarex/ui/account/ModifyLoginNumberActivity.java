/*
 * Runs the two-step change of the login phone number. The first fragment, declared in the layout,
 * verifies the current number and reports a token through onTokenReceived. The activity then adds
 * the second fragment with that token on top and pushes it on the back stack, so Back returns to
 * the first step. When the second step calls onNextStep, the activity finishes with RESULT_OK,
 * which the account settings screen uses to reread the phone number.
 */
package com.dorsarex.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dorsarex.android.seller.R;
import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.ui.BaseActivity;

public class ModifyLoginNumberActivity extends BaseActivity implements
		TokenListener, NextStepListener {
	ModifyLoginNumberFirstFragment firstFragment;
	ModifyLoginNumberNextFragment secondFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_login_number);
		firstFragment = (ModifyLoginNumberFirstFragment) this
				.getSupportFragmentManager().findFragmentById(
						R.id.ui_modify_login_number_container);
		ButterKnife.inject(this);
		ButterKnife.inject(firstFragment, this);
	}

	@Override
	public void onTokenReceived(String token) {
		this.showSuccessMessage("原手机号验证成功");

		// The token is handed to the second fragment through its imageCode field before the
		// fragment is added.
		secondFragment = new ModifyLoginNumberNextFragment();
		secondFragment.imageCode = token;
		Logger.debug("app.ShopCreateActivity",
				"<++++++++++++++++++++++++++FragmentTransaction 2");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.ui_modify_login_number_container, secondFragment);
		ft.addToBackStack((String) null);
		// commitAllowingStateLoss lets the transaction run even if the token arrives after state
		// was saved, at the cost of losing it if the activity is then recreated.
		ft.commitAllowingStateLoss();
		Logger.debug("app.ShopCreateActivity",
				"++++++++++++++++++++++++++>FragmentTransaction 2");
	}

	@Override
	public void onNextStep() {
		showSuccessMessage("登录手机号修改成功");

		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		Logger.debug("app.ShopCreateActivity", "=============onSaveInstanceState");
	}

}
