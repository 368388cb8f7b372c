/*
 * Callback the hosting activity implements so it can advance to the next step.
 */
package com.dorsarex.ui.account;

public interface NextStepListener {
    void onNextStep();
}
