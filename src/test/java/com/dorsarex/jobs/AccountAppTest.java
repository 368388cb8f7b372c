/*
 * Shared steps for account tests, built on AppTest. They reach account settings, log out and back
 * in, read field text and validator errors, drive the dialog on top, and fetch image captcha
 * answers from the stub backend.
 */
package com.dorsarex.jobs;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.stub.server.StubServer;
import com.dorsarex.ui.LoginActivity;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.account.AccountSettingsActivity;
import com.dorsarex.widget.ClearableEditText;

/** Steps the account, register and income tests share. */
public abstract class AccountAppTest extends AppTest {

    /** Home "个人设置" -> account settings. */
    protected AccountSettingsActivity openAccountSettings() {
        click(R.id.personal_settings);
        return waitFor(AccountSettingsActivity.class);
    }

    /** On account settings: "退出登录", then logs in again on the login screen it leads to. */
    protected MainActivity logoutAndLoginAs(String phone, String password) {
        click(R.id.ui_ll_user_logout);
        waitFor(LoginActivity.class);
        type(R.id.ui_et_login_phone, phone);
        type(R.id.ui_et_login_password, password);
        click(R.id.ui_btn_login);
        return waitFor(MainActivity.class);
    }

    /** The text of a field, also of a ClearableEditText. */
    protected String value(int id) {
        View v = view(id);
        // ClearableEditText is checked first and read through its own getText; any other view must
        // be a TextView, or the cast fails.
        return (v instanceof ClearableEditText ? ((ClearableEditText) v).getText() : ((TextView) v).getText()).toString();
    }

    /** The error a field validator put on this field, or null. */
    protected String fieldError(int id) {
        CharSequence error = ((TextView) view(id)).getError();
        // Returns null when the validator set no error, which tests check with assertNull.
        return error == null ? null : error.toString();
    }

    /** Types into the text field of the dialog on top. */
    protected void typeInDialog(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /** Picks a row of the list dialog on top. */
    protected void pickInDialog(int position) {
        ((AlertDialog) dialog()).getListView().performItemClick(null, position, position);
    }

    /**
     * Waits until this image captcha shows a picture other than the one before (null: none yet),
     * and returns the answer the backend issued for it.
     */
    protected String imageCode(ImageView captcha, Drawable before) {
        // Comparing identity with before tells a fresh captcha from the old one. Only once the
        // fresh one shows is the stub's latest code taken as its answer.
        waitUntil(() -> captcha.getDrawable() != null && captcha.getDrawable() != before);
        return StubServer.lastImageCode();
    }

    protected boolean dialogShows(String text) {
        // True only for a dialog that is showing and whose text in the describe output carries
        // both the dialog marker and this text.
        return dialog() != null && dialog().isShowing() && shown().contains("-- dialog --") && shown().contains(text);
    }
}
