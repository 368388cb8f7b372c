/*
 * Rebuilds the field's text from its allowed characters, cuts it to maxLen, and writes the result
 * back only when something was removed. The changing flag guards against the re-entrant
 * afterTextChanged call that the write-back triggers.
 */
package com.dorsarex.ui.common2;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.dorsarex.util.ContextTools;

/**
 * Drops the characters a field does not allow and caps its length; a cut is told with toastMsg.
 * mode 0: Chinese, letters, digits; 1: Chinese, letters; 2: letters, digits; 3: shop name
 * (Chinese, letters, digits); -1: any character. maxLen 0 or less: no cap.
 */
public class CharFilterWatcher implements TextWatcher {

    private final Context context;
    private final int maxLen;
    private final int mode;
    private final String toastMsg;
    private boolean changing;

    public CharFilterWatcher(Context context, int maxLen, int mode) {
        this(context, maxLen, mode, null);
    }

    public CharFilterWatcher(Context context, int maxLen, int mode, String toastMsg) {
        this.context = context;
        this.maxLen = maxLen;
        this.mode = mode;
        this.toastMsg = toastMsg;
    }

    private boolean allowed(char c) {
        // Only the basic CJK block counts as Chinese, and only ASCII letters and digits count, so
        // modes 0 to 3 drop full-width digits, spaces and punctuation.
        boolean chinese = c >= '\u4e00' && c <= '\u9fa5';
        boolean letter = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
        boolean digit = c >= '0' && c <= '9';
        switch (mode) {
            case 0:
            case 3:
                return chinese || letter || digit;
            case 1:
                return chinese || letter;
            case 2:
                return letter || digit;
            // Any other mode value, not just -1, allows every character.
            default:
                return true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changing) {
            return;
        }
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (allowed(s.charAt(i))) {
                kept.append(s.charAt(i));
            }
        }
        // The cut comes after filtering, so the cap counts only kept characters; in mode 0 with
        // maxLen 4, "ab!cde" becomes "abcd".
        if (maxLen > 0 && kept.length() > maxLen) {
            kept.setLength(maxLen);
        }
        // Filtering and cutting can only shorten the text, so equal lengths mean nothing changed,
        // and no write or toast follows.
        if (kept.length() != s.length()) {
            changing = true;
            s.replace(0, s.length(), kept);
            changing = false;
            if (toastMsg != null) {
                ContextTools.showBaseMessage(context, 2, toastMsg);
            }
        }
    }
}
