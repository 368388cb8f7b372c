/*
 * Public-field holder for a chef's bank account: ids, names, number, flag ints, icon, balance and
 * platform type.
 */
package com.dorsarex.model;

/**
 * 厨师银行卡实体类
 */
public class ShopBankAccount {

    public long accountId;
    public Integer userId;
    public int isPersonal;
    public String accountName;
    public String account;
    public String bankName;
    public int isDefault;
    public int status;
    public String iconUrl;
    public Integer availableBalance;
    public Integer platformType;
}
