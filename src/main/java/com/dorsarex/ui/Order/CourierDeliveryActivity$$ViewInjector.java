/*
 * Binds the tracking-number field and the courier-company label of CourierDeliveryActivity by
 * resource id through the ButterKnife Finder. Each view is cast to its field's type, and the
 * quoted name labels the field when lookup fails. reset nulls both fields again.
 */
package com.dorsarex.ui.Order;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

/**
 * <p>Auto-Generated</p>
 *
 * @see CourierDeliveryActivity
 */
public class CourierDeliveryActivity$$ViewInjector {

    /**
     * Auto-Generated 
     */
    public static void inject(Finder finder, 
                              CourierDeliveryActivity target, 
                              Object contextObj) {

        target.etCourierNumber = (EditText) finder.findRequiredView(contextObj, R.id.ui_et_acd_courier_number, "field 'etCourierNumber'");

        target.tvCourierCompany = (TextView) finder.findRequiredView(contextObj, R.id.ui_tv_acd_courier_company, "field 'tvCourierCompany'");
    }

    /**
     * Auto-Generated 
     */
    public static void reset(CourierDeliveryActivity target) {

        // The fields are nulled in reset so the activity no longer holds the views.
        target.etCourierNumber = null;

        target.tvCourierCompany = null;
    }

}
