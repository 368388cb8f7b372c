/*
 * Receives a string result and opens the bank-card binding screen through ContextTools, passing
 * the owning income activity as the context, no existing account, and that string.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.StringValueListener;

class BankAccountMessageCallback implements StringValueListener
{
    final MyIncomeActivity activity;

    BankAccountMessageCallback(MyIncomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStringResult(String item)
    {
        ContextTools.goToBindBankCard((Context) activity, (ShopBankAccount) null, item);
    }
}
