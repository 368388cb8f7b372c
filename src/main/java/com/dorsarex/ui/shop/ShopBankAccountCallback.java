/*
 * Receives the shop's bank account for MyIncomeActivity, stores it in bankAccount, then routes the
 * user: a null account shows the not-set prompt, otherwise withdrawal starts.
 */
package com.dorsarex.ui.shop;

import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.util.ShopBankAccountListener;

/*设置银行账号*/
class ShopBankAccountCallback implements ShopBankAccountListener
{
    final MyIncomeActivity activity;

    ShopBankAccountCallback(MyIncomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBankAccountLoaded(ShopBankAccount account)
    {
        activity.bankAccount = account;

        if (activity.bankAccount == null) {
            // 未设置账户
            activity.showBankAccountNotSet();
        } else {
            // 根据设置的银行账户提现
            activity.startWithdrawal();
        }
    }
}
