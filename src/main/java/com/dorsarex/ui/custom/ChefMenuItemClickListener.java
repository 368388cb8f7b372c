/*
 * Holds a ChefMenuActivity for the menu list's row clicks; with an empty handler, a click changes
 * no state and opens nothing.
 */
package com.dorsarex.ui.custom;

import android.view.View;
import android.widget.AdapterView;

class ChefMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChefMenuActivity activity;
    
    ChefMenuItemClickListener(ChefMenuActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Item clicks are ignored
    }
}
