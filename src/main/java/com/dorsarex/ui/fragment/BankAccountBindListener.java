/*
 * Receives the shop's bank account once it has loaded, stores it on the fragment and sets the bank
 * card row's hint to bound or unbound. If the user tapped that row before loading finished, that
 * deferred tap is served now: the flag is cleared, then either the prompt or the binding screen
 * opens.
 */
package com.dorsarex.ui.fragment;

import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.ShopBankAccountListener;

class BankAccountBindListener implements ShopBankAccountListener {
	
	final AccountSettingsFragment fragment;
	
	BankAccountBindListener(AccountSettingsFragment f){
		fragment = f;
	}

	@Override
	public void onBankAccountLoaded(ShopBankAccount account) {
		fragment.bankAccount  = account;
		if (account == null) {
			fragment.bankCardView.setHint("未绑定");
		} else {
			fragment.bankCardView.setHint("已绑定");
		}
		
		if (fragment.bankCardClicked) {
			fragment.bankCardClicked = false;
			if (fragment.bankAccount == null) {
				fragment.showBankAccountPrompt();
			} else {
				ContextTools.goToBindBankCard(fragment.getActivity(), fragment.bankAccount, null);
			}
		}
	}

	
}
