/*
 * Keeps the confirm button and currency symbol of ModifyOrderMoneyActivity in step with the amount
 * field. After each edit, an empty field clears the symbol and disables confirming, while any text
 * shows the yuan symbol and enables it.
 */
package com.dorsarex.ui.Order;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.android.seller.R;

class ModifyOrderMoneyTextWatcher implements TextWatcher
{
    final ModifyOrderMoneyActivity activity;

    ModifyOrderMoneyTextWatcher(ModifyOrderMoneyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // Nothing to do
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Nothing to do
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // The whole text is read from etValue rather than from the editable passed in, so any
        // non-empty input, even a single character, enables confirming.
        if(this.activity.etValue.getText().toString() == null || this.activity.etValue.getText().toString().length() == 0) {
            this.activity.tvSymbol.setText("");
            this.activity.btnConfirm.setEnabled(false);
        } else {
            this.activity.tvSymbol.setText(this.activity.getString(R.string.yuan));
            this.activity.btnConfirm.setEnabled(true);
        }
    }
}
