/*
 * TextWatcher for ClearableEditText. onTextChanged shows or hides the clear button and, from four
 * characters on, reformats the text according to inputKind. afterTextChanged drops password
 * characters that are not ASCII letters or digits, and caps phone input by deleting the last
 * character and showing a message. Deleting from the Editable re-enters afterTextChanged, so the
 * rules are applied one character at a time until the text passes.
 */
package com.dorsarex.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

class EditTextWatcher implements TextWatcher {
    final ClearableEditText editText;

    EditTextWatcher(ClearableEditText clearableEditText) {
        this.editText = clearableEditText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button shows only when there is text and isFormatting is true, which
        // EditFocusChangeListener sets while the field has focus.
        if (this.editText.editText.getText().toString().length() == 0 || !this.editText.isFormatting) {
            this.editText.clearButton.setVisibility(View.INVISIBLE);
        } else {
            this.editText.clearButton.setVisibility(View.VISIBLE);
        }
        Logger.info("dingzuo", "onTextChanged");
        // separator receives the raw new text on every change, before any formatting.
        this.editText.separator = s.toString();
        Logger.info("dingzuo", "----1---" + this.editText.separator.length());
        String tt2 = s.toString();
        // Formatting needs at least four characters and isSpacedType(); the mixed-type case below
        // reads the first three characters.
        if (tt2.length() >= 4 && this.editText.isSpacedType()) {
            switch (this.editText.inputKind) {
                case TYPE_BANK_CARD_NUMBER:
                    this.editText.formatGroupedInput(tt2);
                    return;
                case TYPE_PHONE_NUMBER:
                    this.editText.formatPhonePrefix(tt2);
                    return;
                case TYPE_LANDLINE_TELEPHONE:
                    this.editText.formatMobileInput(tt2);
                    return;
                case TYPE_PHONE_OR_TELEPHONE:
                    // The first three characters decide the pattern: a city area code or a mobile
                    // prefix takes formatMobileInput, and anything else takes formatPhonePrefix.
                    if (ClearableEditText.isCityAreaCode(tt2.substring(0, 3)) || ClearableEditText.isMobilePrefix(tt2.substring(0, 3))) {
                        this.editText.formatMobileInput(tt2);
                        return;
                    } else {
                        this.editText.formatPhonePrefix(tt2);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.info("dingzuo", "beforeTextChanged");
    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.info("dingzuo", "afterTextChanged");
        char[] tt;
        switch (this.editText.inputKind) {
            case TYPE_PASSWORD:
                // Only the first character that is not an ASCII letter or digit is removed before
                // returning. The deletion re-triggers this callback, which removes the next such
                // character, so "a-b_" loses "-" and then "_".
                for (int i = 0; i < s.toString().length(); i++) {
                    tt = s.toString().substring(i, i + 1).toCharArray();
                    if ((tt[0] < '0' || tt[0] > '9') && ((tt[0] < 'A' || tt[0] > 'Z') && (tt[0] < 'a' || tt[0] > 'z'))) {
                        s.delete(i, i + 1);
                        return;
                    }
                }
                return;
            case TYPE_PHONE_NUMBER:
                // The limit of 11 is checked against the ClearableEditText's getText(). Past it, a
                // message is shown and the last character of s is deleted, which re-enters this
                // callback.
                if (s.toString().length() >= 4 && this.editText.getText().length() > 11) {
                    ContextTools.showBaseMessage(this.editText.getContext(), 2, "手机号最多11位");
                    int index = s.toString().length() - 1;
                    Logger.info("dingzuo", "getText()===" + this.editText.getText());
                    s.delete(index, index + 1);
                    return;
                }
                return;
            case TYPE_PHONE_OR_TELEPHONE:
                // Same cap as above, but it applies only when the first three characters are
                // neither a city area code nor a mobile prefix.
                if (s.toString().length() >= 4 && !ClearableEditText.isCityAreaCode(s.toString().substring(0, 3)) && !ClearableEditText.isMobilePrefix(s.toString().substring(0, 3)) && this.editText.getText().length() > 11) {
                    ContextTools.showBaseMessage(this.editText.getContext(), 2, "手机号最多11位");
                    int editEnd = s.toString().length() - 1;
                    Logger.info("dingzuo", "getText()===" + this.editText.getText());
                    s.delete(editEnd, editEnd + 1);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
