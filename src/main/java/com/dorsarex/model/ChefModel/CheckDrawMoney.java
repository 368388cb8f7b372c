/*
 * Holds whether a withdrawal is allowed and the message shown when it is not.
 */
package com.dorsarex.model.ChefModel;

public class CheckDrawMoney {
    //是不是可以提现
    public boolean canDraw;
    //不可提现的提示
    public String promptMsg;


    public CheckDrawMoney() {
    }
}
