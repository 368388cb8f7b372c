/*
 * Screen that edits one money amount and hands it back in fen as the activity result. onCreate
 * binds the views, limits what can be typed, and then applies optional JSON options from the
 * "input_params" extra: title, hint, note and starting value. The save action checks the entry
 * against the upper limit in those options before returnValue sets RESULT_OK and finishes. With no
 * options, or with a zero limit, it returns at once.
 */
package com.dorsarex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.Money;
import com.dorsarex.model.MoneyInputParams;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.ui.common2.DecimalInputWatcher;
import com.dorsarex.util.ContextTools;
import com.dorsarex.util.OrderUiUtils;

public class MoneyInputActivity extends BaseActivity {

    @InjectView(R.id.ui_et_ami_input)EditText etValue ;//输入框
    @InjectView(R.id.ui_tv_ami_input_bottom_note)TextView tvInputNote ;//底部提示语

    @InjectView(R.id.tv_money_symbol)TextView tvSymbol ;

    /**
     * Stays null when the caller passes no "input_params", and the save action then skips the
     * limit check.
     */
    private MoneyInputParams params = null ;//输入参数

    /**
     * 初始化输入框
     */
    public void initInput() {

        // Only unsigned digits and a decimal point can be typed, so the entry can never be
        // negative.
        DigitsKeyListener numberKeyListener = new DigitsKeyListener(false, true);
        etValue.setKeyListener(numberKeyListener);
        etValue.addTextChangedListener(new DecimalInputWatcher());
        etValue.addTextChangedListener(new MoneyTextWatcher(MoneyInputActivity.this));
    }

    /**
     * 右上角保存方法
     */
    @Override
    protected void actionBarSaveAction(){

        // A maxAccount of 0 means no limit.
        if(params == null || params.maxAccount==0){
            returnValue();
        }else{

            // 金额以分比较: 上限(元) * 100
            String valueInYuan = etValue.getText().toString();
            // An empty entry never counts as over the limit. Example: maxAccount 500 gives a bound
            // of 50000 fen, so an entry worth 50001 fen is refused and the screen stays open.
            if(valueInYuan.length()>0 && OrderUiUtils.parseYuanToFen(valueInYuan).longValue()
                    >params.maxAccount*100){
                if(params.maxAccountToast!=null){
                    ContextTools.showBaseMessage(this,2,
                            params.maxAccountToast);
                }else{
                    ContextTools.showBaseMessage(this,2,
                            "输入金额超过限制");
                }

            }else{
                returnValue();
            }
        }

    }

    /**
     * 返回输入金额给上个页面
     */
    void returnValue() {

        String valueInYuan = etValue.getText().toString();

        Intent resultIntent = new Intent();

        // The "value" extra is a Long in fen when something was typed, but an empty String when
        // the box is empty, so the receiver has to accept both types.
        if (valueInYuan.length()>0) {
            Long valueInFen = Long.valueOf(OrderUiUtils.parseYuanToFen(valueInYuan));
            resultIntent.putExtra("value", valueInFen);
        } else {
            resultIntent.putExtra("value", "");
        }

        // The result is set before finish so the caller receives it.
        setResult(Activity.RESULT_OK, resultIntent);
        ContextTools.hideKeyboard(this);
        finish();

    }

    /**
     * 是否启用右上角保存按钮,默认启用
     */
    @Override
    protected boolean enableSaveActionButton(){
        return true ;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_input);
        // Injection must come before initInput and the options handling, because both use etValue
        // and tvInputNote.
        ButterKnife.inject(this);

        Intent intent = getIntent();

        initInput();

        String paramsInJson = intent.getStringExtra("input_params");
        if (paramsInJson != null) {
            params = JSON.parseObject(paramsInJson,MoneyInputParams.class);

            if(params.pegeTitle!=null){
                setTitle(params.pegeTitle);
            }

            if (params.inputHint != null) {
                etValue.setHint(params.inputHint);
            }

            if (params.inputNote != null) {
                tvInputNote.setVisibility(View.VISIBLE);
                tvInputNote.setText(params.inputNote);
            } else {
                // Without an inputNote the note row takes no space.
                tvInputNote.setVisibility(View.GONE);
            }

            if (params.originValue != null) {
                Money money = new Money(params.originValue);
                // The starting value goes through Money's formatting, and setText also passes it
                // through the watchers added in initInput.
                etValue.setText(money.toSimpleString());
            }
        }

    }

}
