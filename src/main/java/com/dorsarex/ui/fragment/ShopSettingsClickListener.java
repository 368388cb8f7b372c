/*
 * Click listener used on PrivateChefFragment's closed-shop prompt; any tap starts
 * ShopSettingsActivity from that fragment.
 */
package com.dorsarex.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dorsarex.ui.shop.ShopSettingsActivity;

class ShopSettingsClickListener implements View.OnClickListener {
    final PrivateChefFragment fragment;
    
    ShopSettingsClickListener(PrivateChefFragment fragment) { 
        this.fragment = fragment; 
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ShopSettingsActivity.class));
    }

}
