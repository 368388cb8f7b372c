/*
 * Holds a day number and an open flag, both primitives defaulting to 0 and false.
 */
package com.dorsarex.model.homePageModel;

/**
 * 一天的营业安排
 */
public class ScheduleBo {
    public int day;
    public boolean opening;

    public ScheduleBo() {
    }
}
