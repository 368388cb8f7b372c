/*
 * Immutable outcome of one check, holding the pass flag, message, error and the checked value. The
 * value stays package-private and appears outside only through toString.
 */
package com.c.a.a;

public class ValidationResult {
    public final boolean isPassed;
    public final String message;
    public final String error;
    final String value;

    public ValidationResult(boolean isPassed, String message, String error, String value) {
        this.isPassed = isPassed;
        this.message = message;
        this.error = error;
        this.value = value;
    }

    @Override
    public String toString() {
        // A null value prints as NO_VALUE, while a null message or error prints as null through
        // string concatenation.
        return "{ passed: " + isPassed + ",\t" +
                "value: " + ((value != null) ? value : "NO_VALUE") + ", " +
                "message: " + message + ", " +
                "error: " + error + '}';

    }
}
