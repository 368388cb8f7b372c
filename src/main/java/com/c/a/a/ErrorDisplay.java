/*
 * Contract for showing and clearing an error message on a TextView.
 */
package com.c.a.a;

import android.widget.TextView;

public interface ErrorDisplay {
    void showError(TextView view, String message);
    void clearError(TextView view);
}
