/*
 * Uses the TextView's built-in error indicator, and passing null to setError removes it.
 */
package com.c.a.a;

import android.widget.TextView;

final class TextViewErrorDisplay implements ErrorDisplay {
    @Override
    public void showError(TextView view, String message) {
        view.setError(message);
    }
    @Override
    public void clearError(TextView view) {
        view.setError(null);
    }
}
