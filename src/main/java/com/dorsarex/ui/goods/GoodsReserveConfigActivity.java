/*
 * Lets a seller set a goods item's daily stock limit and how far ahead it must be reserved. For
 * meal categories it also sets which supply periods are open. onCreate reads the category, supply
 * settings, goods id, stock and preset time from Intent extras. The switches write straight into
 * entries of the shared supplySettings list. The date-time screen, started with request code 100,
 * updates the preset fields and labels. Saving validates the form, storing the parsed stock in
 * stockLimit, then calls ApiClient.getGoodsMaxDayLimit with the goods and shop ids;
 * ReserveConfigCallback handles the reply.
 */
package com.dorsarex.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.api.ApiClient;
import com.dorsarex.baseui.widget.SwitchButton;
import com.dorsarex.enums.TimeUnitType;
import com.dorsarex.model.Category;
import com.dorsarex.model.GoodSupplySetting;
import com.dorsarex.service.AccountService;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.Order.DateTimeActivity;
import com.dorsarex.ui.common2.MaxLengthWatcher;

import java.util.List;

/**
 * 商品预定时间配置页。
 * 
 */
public class GoodsReserveConfigActivity extends BaseActivity {

    /**
     * 库存录入控件。
     */
    @InjectView(R.id.ui_et_grc_stock)
    EditText etStock;

    /**
     * 预定时间控件（数值）。
     */
    @InjectView(R.id.tv_num)
    TextView tvNum;
    /**
     * 预定时间控件（单位）。
     */
    @InjectView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * 开关控件列表。
     */
    @InjectViews( {R.id.ui_sw_crc_morning, R.id.ui_sw_crc_noon, R.id.ui_sw_crc_night, R.id.ui_sw_crc_deep_night })
    List<SwitchButton> switches;

    /**
     * 保存的库存。
     */
    int stockLimit;
    /**
     * 分类。
     */
    Category category;
    /**
     * 开关配置信息。
     */
    List<GoodSupplySetting> supplySettings;
    /**
     * 预定时间。
     */
    Integer presetTime = null;
    /**
     * 预定时间类型。
     */
    Integer presetTimeType = null;
    /**
     * 商品ID。
     */
    private Integer goodsId = null;

    /**
     * 应用新的预定时间。
     *
     * @param data 返回的Intent数据。
     */
    private void applyPresetTime(Intent data) {
        // getIntExtra falls back to 0 when the extra is missing, and 0 leaves the text unchanged.
        // The field is still set to 0, so setReveserTime later passes 0 on. This method serves
        // both the launching Intent and the date-time result.
        this.presetTime = data.getIntExtra("presetTime", 0);

        if (this.presetTime > 0) {
            tvNum.setText(this.presetTime.toString());
        }

        this.presetTimeType = data.getIntExtra("presetTimeType", 0);
        if (this.presetTimeType > 0) {
            // Only DAY, HOUR and MINUTE set a unit label; any other constant leaves the label as
            // it was.
            TimeUnitType timeUnit = TimeUnitType.fromValue(presetTimeType);
            switch (timeUnit) {
                case DAY:
                    tvUnit.setText("天");
                    break;
                case HOUR:
                    tvUnit.setText("小时");
                    break;
                case MINUTE:
                    tvUnit.setText("分钟");
                    break;
            }
        }
    }

    /**
     * 校验输入。
     *
     * @return 输入是否有效
     */
    private boolean validateInput() {
        // 主食分类，校验timescope的列表
        if (null != category && null != category.type
                && category.type == Category.CategoryTypeEnum.CATEGORY_TYPE_MEAL.getTypeId()) {
            // supplySettings is iterated here without a null check, so for meal categories the
            // "setting" extra must have parsed to a list.
            boolean haveSel = false;
            for (int i = 0; i < supplySettings.size(); ++i) {
                GoodSupplySetting data = (GoodSupplySetting) supplySettings.get(i);
                if (data.isAvailable()) {
                    haveSel = true;
                    break;
                }
            }
            if (!haveSel) {
                showWarningMessage("请至少选择一个供应时段");
                return false;
            }
        }

        // Number and unit are checked through the text views rather than the preset fields, so
        // values shown from the launching Intent count as selected.
        if (null == this.tvNum.getText() || this.tvNum.getText().toString().length() == 0) {
            showWarningMessage("请选择预订提前时间");
            return false;
        }

        if (null == this.tvUnit.getText() || this.tvUnit.getText().toString().length() == 0) {
            showWarningMessage("请选择预订提前时间单位");
            return false;
        }

        // The stock field's hint text doubles as the warning when the field is empty.
        if (null == this.etStock.getText() || this.etStock.getText().toString().length() <= 0) {
            showWarningMessage(this.etStock.getHint().toString());
            return false;
        }

        // A value that parses to 0, such as "0" or "000", is rejected; a valid value stays in
        // stockLimit for the save path.
        this.stockLimit = Integer.parseInt(this.etStock.getText().toString());
        if (this.stockLimit == 0) {
            showWarningMessage("每日限量需大于0");
            return false;
        }

        return true;
    }

    @Override
    protected void actionBarSaveAction() {
        // After validation, saving continues with a max-day-limit request for this goods and shop.
        // ReserveConfigCallback handles the reply.
        if (this.validateInput()) {
            AccountService accountService = AccountService.getInstance(null);
            // Nothing is sent when validation has shown a warning.
            ApiClient.getGoodsMaxDayLimit(this, this.goodsId, accountService.getShopId(),
                    new ReserveConfigCallback(this, this));
        }
    }

    @Override
    protected boolean enableSaveActionButton() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the one setReveserTime uses to start DateTimeActivity.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 100)) {
            this.applyPresetTime(data);
        }
    }

    /**
     * 开关变化时事件处理。
     */
    @OnCheckedChanged( {R.id.ui_sw_crc_morning, R.id.ui_sw_crc_noon, R.id.ui_sw_crc_night, R.id.ui_sw_crc_deep_night })
    void onCheckChanged(SwitchButton view) {
        // The tag holds the timescope set in onCreate, and switches without a tag are ignored.
        // Every setting with a matching timescope is updated, not just the first.
        if (view.getTag() != null) {
            int tag = Integer.parseInt(view.getTag().toString());
            for (int i = 0; i < supplySettings.size(); i++) {
                GoodSupplySetting data = supplySettings.get(i);
                if (data.timescope == tag) {
                    data.setAvailable(view.isChecked());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order_type_config);
        ButterKnife.inject(this);
        // The watcher receives this activity and the length 8.
        this.etStock.addTextChangedListener(new MaxLengthWatcher(this, 8));
        Intent intent = this.getIntent();
        this.category = JSON.parseObject(intent.getStringExtra("category"), Category.class);
        this.supplySettings = JSON.parseArray(intent.getStringExtra("setting"), GoodSupplySetting.class);
        // goodsId becomes 0 when the extra is absent, and that 0 is what the save request then
        // sends.
        this.goodsId = this.getIntent().getIntExtra("goodsId", 0);

        // 其他分类不使用timescope的概念
        if (null != this.category && this.category.type == Category.CategoryTypeEnum.CATEGORY_TYPE_OTHER.getTypeId()) {
            // The time-scope block is hidden and resized to 0×0 so it takes no room. Its switches
            // get no tags, so onCheckChanged ignores them.
            View view = findViewById(R.id.ui_grc_timescope_container);
            view.setVisibility(View.INVISIBLE);
            view.setLayoutParams(new LinearLayout.LayoutParams(0, 0) );
        } else {
            // 初始化供应时段开关
            if (supplySettings != null) {
                // Switch i is paired with the first setting whose timescope is i + 1; for example,
                // the noon switch at index 1 takes timescope 2. A switch with no match keeps its
                // default state and gets no tag.
                for (int i = 0; i < switches.size(); i++) {
                    for (int j = 0; j < supplySettings.size(); j++) {
                        GoodSupplySetting data = supplySettings.get(j);
                        if (i + 1 == data.timescope) {
                            SwitchButton view = switches.get(i);
                            view.setChecked(data.isAvailable());
                            view.setTag(data.timescope);
                            break;
                        }
                    }
                }
            }
        }

        // A stock of 0, or a missing extra, leaves the field empty so its hint shows.
        Integer stockLimit = intent.getIntExtra("stock", 0);
        if (stockLimit > 0) {
            this.etStock.setText(stockLimit.toString());
        }

        this.applyPresetTime(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release is called on each bound switch when the activity is destroyed.
        if (switches != null && switches.size() > 0) {
            for (SwitchButton view : switches) {
                view.release();
            }
        }
    }

    /**
     * 设置预订提前时间。
     */
    @OnClick(R.id.ui_btn_grc_set_reverse_time)
    void setReveserTime() {
        // The current preset values are passed so the picker opens with them, and its result comes
        // back through request code 100 to applyPresetTime.
        Intent intent = new Intent(this, DateTimeActivity.class);
        intent.putExtra("presetTime", this.presetTime);
        intent.putExtra("presetTimeType", this.presetTimeType);
        startActivityForResult(intent, 100);
    }
}
