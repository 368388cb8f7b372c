/*
 * Base screen for editing one piece of text and handing it back to the caller. onCreate reads the
 * starting text from the "init_value" extra, sets up the title bar and editor from the subclass's
 * resource getters, and registers EditorValueListener so that each edit lands in currentText.
 * Leaving the screen compares currentText with the starting text: an unchanged text exits at once,
 * and a changed one shows a dialog offering to save or discard. finishWithResult returns the text
 * under "save_value" with RESULT_OK.
 */
package com.dorsarex.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarex.android.seller.R;
import com.dorsarex.baseui.TitleBar4;
import com.dorsarex.ui.BaseActivity;
import com.dorsarex.widget.CustomMoreExplanationView;

public abstract class TextEditorActivity extends BaseActivity {

    /**
     * Text the screen opened with; it stays null when the extra is absent.
     */
    private String initialText;
    /**
     * Latest editor content, written by EditorValueListener. It is null until the first change,
     * unless initialText is non-empty.
     */
    protected String currentText;

    private TitleBar4 titleBar;
    private CustomMoreExplanationView editorView;

    /** Custom title bar */
    private void setupTitleBar() {
        titleBar = (TitleBar4)findViewById(R.id.title_bar);

        titleBar.setOnLeftButtonClick(new ActionClickListener(this));
        titleBar.setTitle(getTitleResId());
        titleBar.setTitleAndListener(getRightTextResId(), getRightClickListener());
    }

    /** Show confirm dialog upon unsaved changes */
    private void confirmDiscard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The dialog cannot be cancelled, so the user has to choose either save_and_quit or
        // discard_and_quit.
        builder.setCancelable(false);
        builder.setMessage(R.string.content_changed_confirm);
        builder.setPositiveButton(R.string.save_and_quit, new DialogConfirmListener(this));
        builder.setNegativeButton(R.string.discard_and_quit, new DialogFinishListener(this));
        builder.show();
    }

    /** Decide to use dialog or back directly */
    private boolean isUnchanged() {
        boolean inOldNull = TextUtils.isEmpty(initialText);
        boolean inNewNull = TextUtils.isEmpty(currentText);

        if (inOldNull) {
            return inNewNull;
        } else {
            if (inNewNull) {
                return false;
            } else {
                return initialText.equals(currentText);
            }
        }
    }

    /**
     * Makes the same decision as onBackPressed, but leaves with finish(); it is final so
     * subclasses cannot bypass the unsaved-changes check.
     */
    final void handleBack() {
        if (isUnchanged()) {
            finish();
        } else {
            confirmDiscard();
        }
    }

    /** Title text resource id */
    protected abstract int getTitleResId();
    /** Right text resource id */
    protected abstract int getRightTextResId();
    /** Listener for the right button */
    protected abstract View.OnClickListener getRightClickListener();
    /** Minimum count of input characters */
    protected int getMinLength() {
        return 0;
    }
    /** Maximum count of input characters */
    protected abstract int getMaxInputSize();
    /** Input hint text resource id */
    protected int getHintResId() {
        // Integer.MIN_VALUE means "no resource"; onCreate checks for it and uses an empty hint
        // instead.
        return Integer.MIN_VALUE;
    }

    /** Bottom tip text resource id */
    protected int getBottomTipResId() {
        return Integer.MIN_VALUE;
    }
    /** Check input text validity - here we only check the minimum length */
    protected boolean isInputValid() {
        int minLength = getMinLength();

        // With the default minimum of 0, any text, including an empty one, is valid.
        if (minLength > 0) {
            int length = TextUtils.isEmpty(currentText) ? 0 : currentText.length();
            return length >= minLength;
        } else {
            return true;
        }
    }
    /** Prepare result value of this activity */
    protected void finishWithResult() {
        Intent intent = new Intent();
        // A null text is returned as an empty string, so the caller always receives a non-null
        // value.
        intent.putExtra("save_value", TextUtils.isEmpty(currentText)?"":currentText);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isUnchanged()) {
            super.onBackPressed();
        } else {
            confirmDiscard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_editor);
        getActionBar().hide();

        Intent intent = getIntent();
        if (intent != null) {
            initialText = intent.getStringExtra("init_value");
        }

        setupTitleBar();
        editorView = (CustomMoreExplanationView)findViewById(R.id.editor);
        int resId = getHintResId();
        if (resId == Integer.MIN_VALUE ) {
            editorView.setHint("");
        } else {
            editorView.setHint(resId);
        }
        editorView.setMaxInputSize(getMaxInputSize());
        // currentText is seeded only when there is starting text, which keeps isUnchanged true
        // until the user actually edits.
        if (!TextUtils.isEmpty(initialText)) {
            currentText = initialText;
            editorView.setText(initialText);
        }
        editorView.setOnReturnContentListener(new EditorValueListener(this));

        resId = getBottomTipResId();
        // The bottom tip stays in its layout state unless a subclass returns a real resource id.
        if (resId != Integer.MIN_VALUE) {
            TextView bottomTipView = (TextView)findViewById(R.id.bottom_tip);
            bottomTipView.setVisibility(View.VISIBLE);
            bottomTipView.setText(resId);
        }

    }
}
