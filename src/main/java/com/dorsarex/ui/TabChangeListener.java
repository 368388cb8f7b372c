/*
 * Tab change listener for the old home screen that logs the new tab id and then every fragment the
 * activity's manager holds. It changes no state.
 */
package com.dorsarex.ui;

import android.widget.TabHost;

import com.dorsarex.analytics.tracking.log.Logger;

class TabChangeListener implements TabHost.OnTabChangeListener {

        final OldMainActivity activity;

        TabChangeListener(OldMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTabChanged(final String tabId) {
            Logger.debug("MainActivity", "===============onTabChanged tabId = " + tabId);
            activity.logFragments();
        }
    }
