/*
 * Wires LoginActivity's phone, password and form fields, and its login, register and
 * forgot-password clicks, to views found in source through ButterKnife's Finder.
 */
package com.dorsarex.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.ClearableEditText;

public class LoginActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent from the layout, so every id here must exist in
     * the inflated view; each quoted string only names the target in that failure. Clicks go
     * through DebouncingOnClickListener, which drops rapid repeat clicks before the target method
     * runs.
     */
    public static void inject(Finder finder, final com.dorsarex.ui.LoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ui_et_login_phone, "field 'mETPhone'");
        target.mETPhone = (ClearableEditText) view;
        view = finder.findRequiredView(source, R.id.ui_et_login_password, "field 'mETPassword'");
        target.mETPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.ui_login_form, "field 'mLoginForm'");
        target.mLoginForm = view;
        view = finder.findRequiredView(source, R.id.ui_btn_login, "method 'doLogin'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clicked
                    ) {
                        target.doLogin();
                    }
                });
        view = finder.findRequiredView(source, R.id.ui_btn_login_form_register, "method 'goRegister'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clicked
                    ) {
                        target.goRegister();
                    }
                });
        view = finder.findRequiredView(source, R.id.ui_tv_login_form_forget_password, "method 'goForgetPassword'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clicked
                    ) {
                        target.goForgetPassword();
                    }
                });
    }

    /**
     * Nulls only the three fields; the click listeners set by inject stay on their views.
     */
    public static void reset(com.dorsarex.ui.LoginActivity target) {
        target.mETPhone = null;
        target.mETPassword = null;
        target.mLoginForm = null;
    }
}
