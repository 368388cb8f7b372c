/*
 * Each rule pairs a message resource id with a passes(text) test. FieldValidator calls passes on a
 * field's text and, on failure, shows the string for messageId.
 */
package com.c.a.a;

/**
 * A check on a field's text, with the id of the message shown when it fails.
 */
public abstract class ValidationRule {
    /**
     * Fails on empty text.
     */
    public static final ValidationRule Required = new ValidationRule(ValidationMessageIds.validation_error_msg_required) {
        @Override
        boolean passes(String text) {
            return text.length() > 0;
        }
    };

    final int messageId;

    ValidationRule(int messageId) {
        this.messageId = messageId;
    }

    abstract boolean passes(String text);

    /**
     * Fails when the text is shorter than the given number of characters.
     */
    public static final class MinLength {
        public static ValidationRule withValue(final long minLength) {
            return new ValidationRule(ValidationMessageIds.validation_error_msg_min_length) {
                @Override
                boolean passes(String text) {
                    // Example: withValue(3) passes "abc" (3 >= 3) and fails "ab". A value of 0 or
                    // less passes any text, empty included.
                    return text.length() >= minLength;
                }
            };
        }
    }
}
