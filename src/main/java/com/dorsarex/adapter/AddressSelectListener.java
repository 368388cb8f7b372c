package com.dorsarex.adapter;

/**
 * 选择地址列表的回调
 */
public interface AddressSelectListener {
}
