/*
 * Drives the seller's evaluation list and reply screen against the test server. One test posts a
 * reply that shows under its evaluation and is still there after a reload. Another shows that an
 * empty reply or one with a sensitive word is not saved, and a third that a failed load still
 * drops the progress dialog. Rows are located by their comment text through inRowOf.
 */
package com.dorsarex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.host.AppHost;
import com.dorsarex.ui.MainActivity;
import com.dorsarex.ui.Order.EvalReplyActivity;
import com.dorsarex.ui.chef.LunchEvaluationListActivity;
import com.dorsarex.widget.CustomMoreExplanationView;

import org.junit.Test;

/** Job 26: the shop's evaluations and the seller's reply. */
public class HomeEvaluationTest extends OrderBaseTest {

    /** The reply button (or reply text) in the row of the evaluation with this comment. */
    private View inRowOf(String comment, int id) {
        View v = textView(comment);
        // The walk climbs parents from the comment's text view, and the first ancestor that
        // contains the id is taken as the row.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private void openReply(String comment) {
        loginAsSeller();
        click(R.id.my_evaluation);
        waitFor(LunchEvaluationListActivity.class);
        scrollToText(comment);
        inRowOf(comment, R.id.tv_reply).performClick();
        waitFor(EvalReplyActivity.class);
    }

    private void typeReply(String text) {
        ((TextView) ((CustomMoreExplanationView) view(R.id.et_eval)).findViewById(R.id.ui_et_aafm_advise)).setText(text);
    }

    @Test
    public void aReplyShowsUnderTheEvaluationAndIsKept() {
        openReply("红烧肉肥而不腻，米饭也好吃！");
        typeReply("谢谢支持，欢迎再来");
        click(R.id.reply);
        waitFor(LunchEvaluationListActivity.class);
        waitUntil(() -> "谢谢支持，欢迎再来".equals(((TextView) inRowOf("红烧肉肥而不腻，米饭也好吃！", R.id.seller_reply)).getText().toString()));
        // Once a reply exists, the row hides its reply button.
        assertEquals(View.GONE, inRowOf("红烧肉肥而不腻，米饭也好吃！", R.id.tv_reply).getVisibility());

        // read again from the server: the reply is there
        top().finish();
        waitFor(MainActivity.class);
        click(R.id.my_evaluation);
        waitFor(LunchEvaluationListActivity.class);
        waitForText("谢谢支持，欢迎再来");
    }

    @Test
    public void aReplyNeedsContentAndNoSensitiveWords() {
        openReply("送得有点慢。");
        click(R.id.reply);
        // The empty check shows its toast at once, so it is read without waiting.
        assertEquals("请输入回复内容", toast());

        typeReply("下次送得快点，不搞赌博");
        click(R.id.reply);
        waitForToast("输入内容包含敏感词汇");
        assertTrue(top() instanceof EvalReplyActivity);
        // The stored evaluation has no shopReply, so the rejected text was never saved.
        assertNull(find("evas", "evaId", 60004).get("shopReply"));
    }

    @Test
    public void aFailedLoadDropsTheProgress() {
        loginAsSeller();
        AppHost.server().stop();
        click(R.id.my_evaluation);
        waitFor(LunchEvaluationListActivity.class);
        // The progress dialog is dismissed even though the load failed, and the list screen stays
        // open.
        waitUntil(() -> !dialog().isShowing());
        assertTrue(top() instanceof LunchEvaluationListActivity);
    }
}
