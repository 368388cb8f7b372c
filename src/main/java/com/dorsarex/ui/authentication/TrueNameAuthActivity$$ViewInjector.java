/*
 * Copies the real-name screen's name label, ID-number field and three image containers onto
 * TrueNameAuthActivity, and reset nulls them again. inject needs the layout to be already inflated
 * in source.
 */
package com.dorsarex.ui.authentication;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;
import com.dorsarex.widget.ImageEditContainer;

public class TrueNameAuthActivity$$ViewInjector {
    /**
     * Binds the five views by id. findRequiredView fails if any id is missing from the inflated
     * layout.
     */
    public static void inject(Finder finder,TrueNameAuthActivity target,Object source){
    	// Each cast assumes the view type in the layout; a mismatched view throws
    	// ClassCastException when inject runs, not when the field is first used.
    	target.tvTrueName = (TextView)finder.findRequiredView(source,R.id.tv_true_name,"field 'tvTrueName'");
    	target.etIdCardNumber = (EditText)finder.findRequiredView(source,R.id.et_id_card_number,"field 'etIdCardNumber'");
    	// lay_image1, lay_image2 and lay_image3 map to the front, back and hand-held slots in that
    	// order.
    	target.frontImageContainer = (ImageEditContainer)finder.findRequiredView(source,R.id.lay_image1,"field 'imageEditContainer0'");
    	target.backImageContainer = (ImageEditContainer)finder.findRequiredView(source,R.id.lay_image2,"field 'imageEditContainer1'");
    	target.handHeldImageContainer = (ImageEditContainer)finder.findRequiredView(source,R.id.lay_image3,"field 'imageEditContainer2'");
    }
    /**
     * Clears every bound view so the activity holds no stale views.
     */
    public static void reset(TrueNameAuthActivity target){
        // Every field that inject sets is nulled here, so a view added to inject needs a matching
        // line in this method.
        target.tvTrueName = null;
        target.etIdCardNumber = null;
        target.frontImageContainer = null;
        target.backImageContainer = null;
        target.handHeldImageContainer = null;
    }
}
