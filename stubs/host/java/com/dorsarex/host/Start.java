// Host part (not part of the app): the start. Runs StartScreen under Robolectric, which starts
// the replacement backend and the app from its launcher and prints the first screen it settles on.
package com.dorsarex.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public final class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartScreen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
