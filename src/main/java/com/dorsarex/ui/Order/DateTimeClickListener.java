/*
 * Click listener for DateTimeActivity that keeps a reference to the activity but ignores every
 * click.
 */
package com.dorsarex.ui.Order;

import android.view.View;

class DateTimeClickListener implements View.OnClickListener
{
    final DateTimeActivity activity;

    DateTimeClickListener(DateTimeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Nothing to do
    }
}
