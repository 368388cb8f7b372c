/*
 * Collects fields paired with rule arrays, then checks them all in one pass each time validate()
 * is called. Only addRules fills the two lists, and it adds to both together, so index i of fields
 * and of fieldRules always belongs to the same field. validate() runs a field's rules in array
 * order and stops at the first failure. It then shows or clears that field's message through the
 * ErrorDisplay and remembers only the first failing field for the result.
 */
package com.c.a.a;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the text of the fields it was given against their rules. Each failing field shows the
 * message of its first failing rule; a passing field has its message cleared.
 */
public class FieldValidator {
    private final Activity activity;
    private final View root;
    private final ErrorDisplay errorDisplay = new TextViewErrorDisplay();
    private final List<TextView> fields = new ArrayList<TextView>();
    /**
     * Parallel to fields: entry i holds the rules for fields.get(i). A field added twice is
     * checked twice, once per entry.
     */
    private final List<ValidationRule[]> fieldRules = new ArrayList<ValidationRule[]>();

    /**
     * Fields added by id are looked up in the activity.
     */
    public FieldValidator(Activity activity) {
        this.activity = activity;
        this.root = null;
    }

    /**
     * Fields added by id are looked up under root.
     */
    public FieldValidator(View root) {
        this.activity = null;
        this.root = root;
    }

    public void addRules(TextView field, ValidationRule[] rules) {
        fields.add(field);
        fieldRules.add(rules);
    }

    public void addRules(int viewId, ValidationRule[] rules) {
        // The id must resolve to a TextView. It is looked up in the activity when one was given,
        // otherwise under root.
        addRules((TextView) (activity != null ? activity.findViewById(viewId) : root.findViewById(viewId)), rules);
    }

    /**
     * Passes only when every rule of every field passes. A failed result carries the first
     * failing field's message, the name of the failing rule's message and the field's text.
     */
    public ValidationResult validate() {
        // Starts as a pass and is replaced only by the first failure. Later failing fields still
        // show their messages but do not change the result.
        ValidationResult result = new ValidationResult(true, null, null, null);
        for (int i = 0; i < fields.size(); i++) {
            TextView field = fields.get(i);
            String text = field.getText().toString();
            ValidationRule failed = null;
            for (ValidationRule rule : fieldRules.get(i)) {
                if (!rule.passes(text)) {
                    failed = rule;
                    break;
                }
            }
            // An empty rule array leaves failed null, so that field always passes and its message
            // is cleared.
            if (failed == null) {
                errorDisplay.clearError(field);
                continue;
            }
            String message = field.getContext().getString(failed.messageId);
            errorDisplay.showError(field, message);
            if (result.isPassed) {
                result = new ValidationResult(false, message, field.getResources().getResourceEntryName(failed.messageId), text);
            }
        }
        return result;
    }
}
