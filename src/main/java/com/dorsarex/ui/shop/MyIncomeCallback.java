/*
 * Receives the income query result for MyIncomeActivity, stores it in the activity's myIncome
 * field and then asks the activity to redraw its income views.
 */
package com.dorsarex.ui.shop;

import android.content.Context;

import com.dorsarex.api.ApiUICallback;
import com.dorsarex.api.entity.ApiResponse;
import com.dorsarex.model.MyIncome;

/*我的收入回调*/
public class MyIncomeCallback extends ApiUICallback
{
    final MyIncomeActivity activity;

    public MyIncomeCallback(MyIncomeActivity activity,Context mContext)
    {
        super(mContext);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse m, Object rawData, Object values)
    {
        super.onSuccess(m, rawData, values);
        if (!activity.isFinishing()) {

            // A result of any other type, including null, is ignored, so the previous myIncome and
            // views stay as they were.
            if (values instanceof MyIncome) {
                activity.myIncome = (MyIncome) values;

                activity.refreshIncomeViews();
            }
        }
    }
}
