/*
 * Carries no data; posting an instance is itself the request.
 */
package com.dorsarex.event;

/**
 * Asks the registration screen to start its captcha resend countdown.
 */
public class StartTimerEvent {

    public StartTimerEvent() {
    }
}
