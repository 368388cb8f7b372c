/*
 * Shows a form of six text rows describing a food item, filled on open from the launching Intent
 * and refilled one row at a time as edit screens return results. onCreate reads the extras first:
 * a JSON string parsed into a FoodCharacteristicInfoBean, plus a separate "more_info" string. It
 * then binds, styles and wires each InfoItem1 row. Only after every row is bound does it copy the
 * parsed values in, because setValue needs the row fields to be set. onActivityResult picks a row
 * by request code and takes the edited text from the "save_value" extra.
 */
package com.dorsarex.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.TitleBar4;
import com.dorsarex.baseui.widget.InfoItem1;
import com.dorsarex.baseui.widget.PaddingStyle;
import com.dorsarex.model.FoodCharacteristicInfoBean;
import com.dorsarex.ui.BaseActivity;

/**
 * The six InfoItem1 fields stay null until onCreate binds them, and onActivityResult writes into
 * them after that.
 */
public class FoodCharacteristicActivity extends BaseActivity {
    // 配料说明
    InfoItem1 ingredientsDesc;

    // 制作方法
    InfoItem1 makingWay;

    // 风味说明
    InfoItem1 flavourDesc;

    // 品尝最佳方法
    InfoItem1 bestTasteMethod;

    // 简单特点描述
    InfoItem1 simpleCharacteristic;

    // 更多提醒
    InfoItem1 moreInfo;

    private void initTitleBar() {
        // The left button and the right-hand save text each get a listener object that is handed
        // this activity.
        TitleBar4 titleBar = (TitleBar4) findViewById(R.id.title_bar);
        titleBar.setOnLeftButtonClick(new FoodCharacteristicCloseListener(this));
        titleBar.setTitle(R.string.food_intro);
        titleBar.setTitleAndListener(R.string.save, new FoodCharacteristicSaveListener(this));
    }

    /**
     * Copies the "save_value" extra into the given row; a null or empty extra becomes "", so a
     * missing value and an empty one end up the same.
     */
    private void loadValueFromIntent(Intent data, InfoItem1 item) {
        String value = data.getStringExtra("save_value");
        if (TextUtils.isEmpty(value)) {
            item.setValue("");
        } else {
            item.setValue(value);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are applied; a cancelled edit leaves the row as
        // it was.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Request codes 878 to 883 map to the rows in the order onCreate sets them up,
                // from ingredients to more info; any other code changes nothing.
                if (requestCode == 878) {

                    loadValueFromIntent(data, ingredientsDesc);
                } else if (requestCode == 879) {

                    loadValueFromIntent(data, makingWay);
                } else if (requestCode == 880) {

                    loadValueFromIntent(data, flavourDesc);
                } else if (requestCode == 881) {

                    loadValueFromIntent(data, bestTasteMethod);
                } else if (requestCode == 882) {

                    loadValueFromIntent(data, simpleCharacteristic);
                } else if (requestCode == 883) {

                    loadValueFromIntent(data, moreInfo);
                }
            }
        }

        // The base class is called after the row update and for every result, including those
        // ignored above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_characteristic);
        // The platform action bar is hidden, and the layout's TitleBar4 supplies the title and
        // buttons instead.
        getActionBar().hide();

        // Both values stay null when there is no Intent or no matching extra, and the rows then
        // keep showing their hints.
        FoodCharacteristicInfoBean foodCharacteristicInfoBean = null;
        String moreInfoStr = null;
        Intent intent = getIntent();
        if (intent != null) {
            String foodCharacteristicInfoBeanStr = intent.getStringExtra("food_characteristic_info");
            // An empty or missing JSON string is skipped, so parsing runs only on non-empty text.
            if (!TextUtils.isEmpty(foodCharacteristicInfoBeanStr)) {
                foodCharacteristicInfoBean = JSON.parseObject(foodCharacteristicInfoBeanStr,
                        FoodCharacteristicInfoBean.class);
            }

            moreInfoStr = intent.getStringExtra("more_info");
        }

        initTitleBar();
        ingredientsDesc = (InfoItem1) findViewById(R.id.ingredients_desc);
        ingredientsDesc.setPaddingStyle(PaddingStyle.STYLE_2);
        ingredientsDesc.setLabel(R.string.ingredients_desc);
        // The ingredients, flavour and simple-characteristic rows use the required hint; the other
        // three use the proposed-fill hint.
        ingredientsDesc.setValueHint(R.string.required);
        ingredientsDesc.setOnClickListener(new IngredientsDescClickListener2(this));

        makingWay = (InfoItem1) findViewById(R.id.making_way);
        makingWay.setPaddingStyle(PaddingStyle.STYLE_2);
        makingWay.setLabel(R.string.making_way);
        makingWay.setValueHint(R.string.proposed_fill);
        makingWay.setOnClickListener(new MakingWayClickListener2(this));

        flavourDesc = (InfoItem1) findViewById(R.id.flavour_desc);
        flavourDesc.setPaddingStyle(PaddingStyle.STYLE_2);
        flavourDesc.setLabel(R.string.flavour_desc);
        flavourDesc.setValueHint(R.string.required);
        flavourDesc.setOnClickListener(new FlavourDescOpenListener(this));

        bestTasteMethod = (InfoItem1) findViewById(R.id.best_taste_method);
        bestTasteMethod.setPaddingStyle(PaddingStyle.STYLE_2);
        bestTasteMethod.setLabel(R.string.best_taste_method);
        bestTasteMethod.setValueHint(R.string.proposed_fill);
        bestTasteMethod.setOnClickListener(new BestTasteMethodOpenListener(this));

        simpleCharacteristic = (InfoItem1) findViewById(R.id.simple_characteristic);
        simpleCharacteristic.setPaddingStyle(PaddingStyle.STYLE_2);
        simpleCharacteristic.setLabel(R.string.simple_characteristic);
        simpleCharacteristic.setValueHint(R.string.required);
        simpleCharacteristic.setOnClickListener(new SimpleCharacteristicOpenListener(this));

        moreInfo = (InfoItem1) findViewById(R.id.more_info);
        moreInfo.setPaddingStyle(PaddingStyle.STYLE_2);
        moreInfo.setLabel(R.string.more_info);
        moreInfo.setValueHint(R.string.proposed_fill);
        moreInfo.setOnClickListener(new MoreInfoOpenListener(this));

        // Each of the two tip icons opens its own listener, which is given this activity.
        findViewById(R.id.food_characteristic_tip1_icon).setOnClickListener(
                new FoodCharacteristicTip1OpenListener(this));

        findViewById(R.id.food_characteristic_tip2_icon).setOnClickListener(
                new FoodCharacteristicTip2OpenListener(this));

        // The bean fills five of the six rows; the more-info row comes from its own extra below.
        if (foodCharacteristicInfoBean != null) {
            ingredientsDesc.setValue(foodCharacteristicInfoBean.mIngredientsDesc);
            makingWay.setValue(foodCharacteristicInfoBean.mMakingWay);
            flavourDesc.setValue(foodCharacteristicInfoBean.mFlavourDesc);
            bestTasteMethod.setValue(foodCharacteristicInfoBean.mBestTasteMethod);
            simpleCharacteristic.setValue(foodCharacteristicInfoBean.mSimpleCharacteristic);
        }

        // An empty more-info string leaves the row showing its hint rather than setting an empty
        // value.
        if (!TextUtils.isEmpty(moreInfoStr)) {
            moreInfo.setValue(moreInfoStr);
        }
    }
}
