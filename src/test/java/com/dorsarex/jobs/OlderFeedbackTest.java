/*
 * Drives the feedback screen as a logged-in seller: a one-character entry leaves the send button
 * unclickable, a longer entry enables it, and sending shows a thank-you dialog whose confirmation
 * returns to the main screen.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsarex.android.seller.R;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.custom.AdviseForDorsaRexActivity;

import org.junit.Test;

/** Job 45: feedback (意见反馈). */
public class OlderFeedbackTest extends OlderBaseTest {

    @Test
    public void feedbackNeedsTwoCharactersAndIsConfirmedAfterTheServerTakesIt() {
        loginAsSeller();
        open(AdviseForDorsaRexActivity.class);
        type(R.id.ui_et_aafm_advise, "慢");
        assertFalse(view(R.id.actionbar_right_text_btn).isClickable());
        // While only one character is typed, the shown text must include 499; the assertion
        // message prints everything that was shown.
        assertTrue(shown(), shown().contains("499"));
        type(R.id.ui_et_aafm_advise, "希望能按菜品筛选订单");
        assertTrue(view(R.id.actionbar_right_text_btn).isClickable());
        click(R.id.actionbar_right_text_btn);
        waitForText("感谢您的反馈，我们会尽快处理！");
        confirmDialog();
        waitFor(MainActivity.class);
    }
}
