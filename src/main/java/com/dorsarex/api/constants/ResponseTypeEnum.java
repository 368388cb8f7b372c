/*
 * ApiInfo defaults to JSON_ORIGINAL_DATA_BEAN, and ApiListenerWrapper carries the chosen value
 * alongside the result class.
 */
package com.dorsarex.api.constants;

/**
 * 响应数据类型：对象、数组或原始字符串
 */
public enum ResponseTypeEnum {
    JSON_ORIGINAL_DATA_BEAN,
    JSON_ORIGINAL_DATA_ARRAY,
    STRING
}
