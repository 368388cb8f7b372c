/*
 * Runs SettingAddressActivity's address keyword search when the keyboard's search or enter action
 * fires, and shows a message instead of searching when the keyword is empty.
 */
package com.dorsarex.ui.common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorsarex.analytics.tracking.log.Logger;
import com.dorsarex.util.ContextTools;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    SearchEditorActionListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    final SettingAddressActivity activity;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter arrives as IME_NULL with a key event. Only its key-down, or a null event, counts,
        // so one press does not search twice; the search action needs no event check.
        if ((actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
                || actionId == EditorInfo.IME_ACTION_SEARCH) {
            Logger.debug("SettingAddressActivity", "==============editorActionListener");
            activity.hideKeyboard();
            activity.keyword = activity.editText.getText().toString();
            // A single character, even a space, is enough. The activity's search state is reset
            // first, and showCannotFind is set just before the search starts.
            if (activity.keyword != null && activity.keyword.length() >= 1) {
                activity.resetSearchState();
                activity.showCannotFind = true;
                activity.searchKeyword();
            } else {
                // The message says the search keyword cannot be empty.
                ContextTools.showBaseMessage(activity, 2, "搜索关键字不能为空");
            }
        }
        // Returns true for every action, so the text view never applies its own handling.
        return true;
    }
}
