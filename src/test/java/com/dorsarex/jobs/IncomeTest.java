/*
 * Walks the seller's income screens against the server: the overview figures, the withdrawal
 * form's checks and fee dialog, the fee tiers, and the path a seller without a bound card takes to
 * the bind-card form. Most tests reach the withdrawal form through openWithdrawal, which waits for
 * the overview to show the seeded 1520 before tapping withdraw. The fee-tier test instead opens
 * the form directly with an account built in the test. Amounts are checked as the exact strings
 * the screens and dialogs show.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorsarex.android.seller.R;
import com.dorsarex.model.ShopBankAccount;
import com.dorsarex.ui.common.WebViewActivity;
import com.dorsarex.ui.account.BoundBankCardActivity;
import com.dorsarex.ui.common.SelectBankActivity;
import com.dorsarex.ui.shop.MyIncomeActivity;
import com.dorsarex.ui.shop.WithdrawalActivity;

import org.junit.Test;

/** Jobs 23 (income overview) and 25 (withdraw), with the bind-card branch of job 24 that income leads to. */
public class IncomeTest extends AccountAppTest {

    @Test
    public void incomeOverviewShowsTheShopsAmounts() {
        loginAsSeller();
        click(R.id.my_income);
        waitFor(MyIncomeActivity.class);
        // Waits for the available amount because the figures come from the server; the seeded
        // figures agree, since 3560 income less 2040 spent leaves 1520.
        waitUntil(() -> text(R.id.ui_tv_mi_withdrawal_amount).equals("1520"));
        assertEquals("3560", text(R.id.tv_total_income));
        assertEquals("2040", text(R.id.total_expenditure));
        assertTrue(text(R.id.tips).contains("订单完成后，收入计入可提现金额。"));

        click(R.id.lay_total_income);
        WebViewActivity detail = waitFor(WebViewActivity.class);
        // The total-income row opens a web page whose address, passed as the "data" extra, ends in
        // /h5/income.
        assertTrue(detail.getIntent().getStringExtra("data").endsWith("/h5/income"));
    }

    @Test
    public void withdrawalChargesTheFeeAndLowersTheBalance() {
        openWithdrawal();
        assertEquals("可提现1520.00元", ((android.widget.TextView) view(R.id.ui_et_aw_etinput)).getHint().toString());
        assertTrue(shown(), shown().contains("中国工商银行") && shown().contains("王大厨"));
        type(R.id.ui_et_aw_etinput, "100");
        click(R.id.ui_btn_aw);
        // The fee dialog appears before anything is sent: 100.00 less the 1 yuan fee arrives as
        // 99.00.
        assertTrue(shown(), dialogShows("手续费提示") && dialogShows("提现金额100.00元，收取手续费1元，实际到账99.00元"));
        confirmDialog();
        waitUntil(() -> dialogShows("提现成功"));
        assertTrue(dialogShows("提现申请已提交，预计1-3个工作日到账"));
        confirmDialog();

        waitFor(MyIncomeActivity.class);
        // After the withdrawal the overview reloads: 1520 − 100 = 1420 available and 2040 + 100 =
        // 2140 spent.
        waitUntil(() -> text(R.id.ui_tv_mi_withdrawal_amount).equals("1420"));
        assertEquals("2140", text(R.id.total_expenditure));
    }

    @Test
    public void withdrawalAmountChecks() {
        openWithdrawal();
        click(R.id.ui_btn_aw);
        assertEquals("金额错误", toast());
        // Zero gets the same message as empty input.
        type(R.id.ui_et_aw_etinput, "0");
        click(R.id.ui_btn_aw);
        assertEquals("金额错误", toast());
        type(R.id.ui_et_aw_etinput, "1520.01");
        click(R.id.ui_btn_aw);
        // One cent over the 1520 balance is refused.
        assertEquals("账户余额不足", toast());
        type(R.id.ui_et_aw_etinput, "1");
        click(R.id.ui_btn_aw);
        assertEquals("提现金额应大于1元，请重新设置提现金额", toast());
        // An amount of exactly 1 yuan, equal to the fee, is refused without the fee dialog; 1.01
        // passes and arrives as 0.01.
        assertTrue(dialog() == null || !dialog().isShowing());
        type(R.id.ui_et_aw_etinput, "1.01");
        click(R.id.ui_btn_aw);
        assertTrue(dialogShows("提现金额1.01元，收取手续费1元，实际到账0.01元"));
    }

    @Test
    public void feeRisesWithTheAmount() {
        ShopBankAccount account = new ShopBankAccount();
        account.accountId = 400011;
        account.account = "6222020200112233445";
        account.accountName = "王大厨";
        account.bankName = "中国工商银行";
        // Set high so that even the largest tier reaches the fee dialog instead of the balance
        // message.
        account.availableBalance = 200000000;
        // The form reads the account as JSON from this extra, so it opens without going through
        // income.
        open(WithdrawalActivity.class, new Intent().putExtra("intent_putExtra_key", JSON.toJSONString(account)));
        // Each pair is an amount and the dialog text it must produce; the edges show a fee of 1
        // yuan just below 20000, 3 at 20000, 5 at 50000 and 20 at 1000000.
        String[][] tiers = {
            { "19999.99", "提现金额19999.99元，收取手续费1元，实际到账19998.99元" },
            { "20000", "提现金额20000.00元，收取手续费3元，实际到账19997.00元" },
            { "50000", "提现金额50000.00元，收取手续费5元，实际到账49995.00元" },
            { "1000000", "提现金额1000000.00元，收取手续费20元，实际到账999980.00元" },
        };
        for (String[] tier : tiers) {
            type(R.id.ui_et_aw_etinput, tier[0]);
            click(R.id.ui_btn_aw);
            assertTrue(shown(), dialogShows(tier[1]));
            // The negative button closes the fee dialog without withdrawing, so each tier starts
            // from the same form.
            clickDialog(DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Test
    public void withoutACardWithdrawingAsksForThePasswordThenTheCardsDetails() {
        // This seller has no bound card and 48 available.
        loginAs("13800000003", "seller456");
        click(R.id.my_income);
        waitFor(MyIncomeActivity.class);
        waitUntil(() -> text(R.id.ui_tv_mi_withdrawal_amount).equals("48"));
        click(R.id.ui_btn_withdrawal);
        waitUntil(() -> dialogShows("您还未绑定银行卡，请输入登录密码后绑定"));
        typeInDialog(R.id.et_verify_password, "wrong-password");
        confirmDialog();
        waitForToast("登录密码错误");
        // A wrong login password keeps the dialog open for another try.
        assertTrue(dialogShows("您还未绑定银行卡"));
        typeInDialog(R.id.et_verify_password, "seller456");
        confirmDialog();
        waitFor(BoundBankCardActivity.class);

        click(R.id.actionbar_right_text_btn);
        assertEquals("请选择银行", toast());
        click(R.id.ui_ll_abbc_bank_name);
        waitFor(SelectBankActivity.class);
        waitUntil(() -> ((ListView) view(R.id.ui_lv_asb_listview)).getAdapter() != null);
        ((ListView) view(R.id.ui_lv_asb_listview)).performItemClick(null, 0, 0);
        click(R.id.actionbar_right_text_btn);
        waitFor(BoundBankCardActivity.class);
        click(R.id.actionbar_right_text_btn);
        // The form checks its fields in order: bank, card number, matching repeat, then holder
        // name; each step fills in one field to reach the next message.
        assertEquals("请输入卡号", toast());
        type(R.id.ui_et_abbc_card_number, "6222020200998877665");
        type(R.id.ui_et_abbc_card_number_repeat, "6222020200998877666");
        click(R.id.actionbar_right_text_btn);
        assertEquals("确认卡号必须和银行卡号一致", toast());
        type(R.id.ui_et_abbc_card_number_repeat, "6222020200998877665");
        click(R.id.actionbar_right_text_btn);
        assertEquals("请输入持卡人姓名", toast());
    }

    /** Home -> 我的收入 -> 提现 for the seller with a bound card. */
    private WithdrawalActivity openWithdrawal() {
        loginAsSeller();
        click(R.id.my_income);
        waitFor(MyIncomeActivity.class);
        waitUntil(() -> text(R.id.ui_tv_mi_withdrawal_amount).equals("1520"));
        click(R.id.ui_btn_withdrawal);
        return waitFor(WithdrawalActivity.class);
    }
}
