/*
 * Input kinds that EditTextWatcher switches on; each kind is tagged with an integer code.
 */
package com.dorsarex.widget;

public enum InputType {
    TYPE_NORMAL(0),
    TYPE_PHONE_NUMBER(1),
    TYPE_BANK_CARD_NUMBER(2),
    TYPE_PASSWORD(3),
    TYPE_LANDLINE_TELEPHONE(4),
    TYPE_PHONE_OR_TELEPHONE(5);
    
    private int code;

    private InputType(int code) {
        this.code = code;
    }
}
