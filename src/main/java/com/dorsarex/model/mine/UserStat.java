/*
 * No fields are declared; the only constructor takes no arguments.
 */
package com.dorsarex.model.mine;

/**
 * 用户统计
 */
public class UserStat {

    public UserStat() {
    }
}
