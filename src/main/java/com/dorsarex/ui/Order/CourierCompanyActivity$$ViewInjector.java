/*
 * Binds the courier list view of CourierCompanyActivity by resource id through the ButterKnife
 * Finder, and nulls that field again in reset.
 */
package com.dorsarex.ui.Order;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.XListView;

/**
 * <p>Auto-Generated</p>
 *
 * @see CourierCompanyActivity
 */
public class CourierCompanyActivity$$ViewInjector {

    /**
     * Auto-Generated 
     */
    public static void inject(Finder finder, 
                              CourierCompanyActivity target, 
                              Object contextObj) {

        target.mListview = (XListView) finder.findRequiredView(contextObj, R.id.ui_lv_courier_company, "field 'mListview'");
    }

    /**
     * Auto-Generated 
     */
    public static void reset(CourierCompanyActivity target) {

        // Clearing the field drops the activity's reference to the list view.
        target.mListview = null;
    }

}
