/*
 * Shows the second tip screen from its layout; a click on the cancel view is handled by
 * FoodCharacteristicTip2CloseListener, which is given this activity.
 */
package com.dorsarex.ui.goods;

import android.app.Activity;
import android.os.Bundle;

import com.dorsarex.android.seller.R;

public class FoodCharacteristicTip2Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_characteristic_tip2);

        findViewById(R.id.cancel).setOnClickListener(new FoodCharacteristicTip2CloseListener(this));
    }
}
