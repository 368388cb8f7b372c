/*
 * Binds ShippingAddressActivity's tvSubmit, listView and linearLayout fields to views found by id
 * in the given source, using ButterKnife's Finder. findRequiredView fails with the quoted field
 * name when a view is absent. reset sets the same three fields back to null.
 */
package com.dorsarex.ui.custom;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dorsarex.android.seller.R;

public class ShippingAddressActivity$$ViewInjector
{
    public static void inject(Finder finder, ShippingAddressActivity target, Object source)
    {
        target.tvSubmit = (TextView)
                    finder.findRequiredView(source, R.id.actionbar_right_text_btn, "field 'tvSubmit'");

        target.listView = (ListView)
                    finder.findRequiredView(source, R.id.ui_lv_asa_listview, "field 'listView'");

        target.linearLayout = (LinearLayout)
                    finder.findRequiredView(source, R.id.ll_asa_linearL, "field 'linearLayout'");
    }

    public static void reset(ShippingAddressActivity target)
    {
        target.tvSubmit = null;
        target.listView = null;
        target.linearLayout = null;
    }
}
