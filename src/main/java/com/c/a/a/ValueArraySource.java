/*
 * Interface that hands out values as string, double or long arrays.
 */
package com.c.a.a;

public interface ValueArraySource {
    String[] stringValues();
    double[] doubleValues();
    long[] longValues();
}
