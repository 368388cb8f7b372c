/*
 * Click listener that forwards every tap to logout on the PrivateChefFragmentNotLogin it was built
 * with.
 */
package com.dorsarex.ui.fragment;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    final PrivateChefFragmentNotLogin login;
    LogoutClickListener(PrivateChefFragmentNotLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        login.logout();
    }
}
