/*
 * Shows the account settings screen by inflating a layout and placing one AccountSettingsFragment
 * into its fragment container, so the settings behaviour lives in that fragment.
 */
package com.dorsarex.ui.account;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.fragment.AccountSettingsFragment;

/**
 * 账户设置
 **/

public class AccountSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings_2);
        // Adds the fragment only on a first start. After recreation the fragment manager restores
        // the one already added, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            AccountSettingsFragment accountSettingsFragment = new AccountSettingsFragment();
            fm.add(R.id.fragment_container, accountSettingsFragment);
            fm.commit();
        }
    }
}
