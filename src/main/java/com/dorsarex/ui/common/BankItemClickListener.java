/*
 * Records which bank row was tapped in SelectBankActivity, highlights it through the adapter,
 * enables the right button and keeps the chosen BankListItem in selectedBank.
 */
package com.dorsarex.ui.common;

import android.view.View;
import android.widget.AdapterView;

import com.dorsarex.model.BankListItem;

class BankItemClickListener implements AdapterView.OnItemClickListener {

    BankItemClickListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    final SelectBankActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.adapter.selectPosition(activity.selectedPosition);
        activity.setRightButtonEnabled(activity.selectedPosition >= 0);

        activity.selectedBank = (BankListItem) activity.bankList.get(activity.selectedPosition);
    }
}
