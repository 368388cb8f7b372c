/*
 * Binds the four views of the complaint screen to the matching fields of a ComplaintReportActivity
 * and clears them again. inject looks up each resource id through the ButterKnife Finder against
 * contextObj and casts the view to the field's type. The quoted field name is what the Finder
 * reports when a required view is missing. reset undoes inject by nulling the same four fields.
 */
package com.dorsarex.ui.Order;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.CustomMoreExplanationView;
import com.dorsarex.widget.OrderQuitImageContainer;

/**
 * <p>Auto-Generated</p>
 *
 * @see ComplaintReportActivity
 */
public class ComplaintReportActivity$$ViewInjector {

    /**
     * Auto-Generated
     */
    public static void inject(Finder finder,
                              ComplaintReportActivity target,
                              Object contextObj) {

        // The submit button is the shared action-bar right text button, not a view of this
        // screen's own layout.
        target.tvSubmit = (TextView) finder.findRequiredView(contextObj, R.id.actionbar_right_text_btn, "field 'tvSubmit'");

        target.customMoreExplanationView = (CustomMoreExplanationView) finder.findRequiredView(contextObj, R.id.ui_aafm_edittext, "field 'customMoreExplanationView'");

        target.tvComplaintReportType = (TextView) finder.findRequiredView(contextObj, R.id.ui_tv_acr_ComplaintReport_type, "field 'tvComplaintReportType'");

        target.oederQuitImageContainer = (OrderQuitImageContainer) finder.findRequiredView(contextObj, R.id.ui_component_aafd_image_edit, "field 'oederQuitImageContainer'");
    }

    /**
     * Auto-Generated
     */
    public static void reset(ComplaintReportActivity target) {

        // Nulling drops the activity's references to the views so they are not held after reset.
        target.tvSubmit = null;

        target.customMoreExplanationView = null;

        target.tvComplaintReportType = null;

        target.oederQuitImageContainer = null;
    }

}
