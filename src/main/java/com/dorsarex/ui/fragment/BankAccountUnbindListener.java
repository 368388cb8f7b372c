/*
 * Takes the captcha string returned by a verification step and opens the bank card binding screen
 * with no existing account, passing the captcha along.
 */
package com.dorsarex.ui.fragment;

import android.content.Context;

import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.StringValueListener;

class BankAccountUnbindListener implements StringValueListener {
	
	final AccountSettingsFragment fragment;
	
	BankAccountUnbindListener(AccountSettingsFragment f){
		fragment = f;
	}
	
	@Override
	public void onStringResult(String captcha) {
		ContextTools.goToBindBankCard((Context) fragment.getActivity(), (ShopBankAccount) null, captcha);
	}

	
}
