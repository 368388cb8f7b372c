package com.dorsarex.api.listener;

/**
 * 所有接口监听器的父类型
 */
public interface ApiListener {
}
