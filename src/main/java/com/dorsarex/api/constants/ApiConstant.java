/*
 * Shared string constants for building API URLs: query and path separators, the charset, host
 * names for the online, prepare and test environments, and keys read from API descriptions.
 */
package com.dorsarex.api.constants;

/**
 * API常用常量
 */
public class ApiConstant {

    public static final String URL_PARAM_SEPARATOR = "?";

    public static final String URL_PARAM_CONNECTOR = "&";

    public static final String URL_PATH_SEPARATOR = "/";

    public static final String DEFUALT_CHARSET = "UTF-8";

    /**
     * These non-upload hosts are not final, so they can be reassigned at runtime. The _FOR_NEW
     * variants add a /gw path to the same hosts.
     */
    public static String BASE_URL_ENV_ONLINE = "api.app.example";

    public static String BASE_URL_ENV_PREPARE = "pre-api.app.example";

    public static String BASE_URL_ENV_TEST = "test-api.app.example";

    public static String BASE_URL_ENV_ONLINE_FOR_NEW = "api.app.example/gw";

    public static String BASE_URL_ENV_PREPARE_FOR_NEW = "pre-api.app.example/gw";

    public static String BASE_URL_ENV_TEST_FOR_NEW = "test-api.app.example/gw";

    /**
     * Upload hosts are final and have no /gw variant.
     */
    public static final String BASE_UPLOAD_URL_ENV_ONLINE = "upload.app.example";

    public static final String BASE_UPLOAD_URL_ENV_PREPARE = "pre-upload.app.example";

    public static final String BASE_UPLOAD_URL_ENV_TEST = "test-upload.app.example";

    public static final String P_KEY_API_NAME = "API_NAME";

    public static final String P_KEY_API_VERSION = "API_VERSION";

    public static final String P_KEY_SERIAL_VERSION_UID = "serialVersionUID";

    public static final String P_KEY_BIZ_NAME = "BIZ_NAME";

    public static final String P_KEY_BIZ_MODULE = "BIZ_MODULE";
    public static final String P_KEY_NEED_LOGIN = "NEED_LOGIN";
    public static final String P_KEY_NEED_SESSION = "NEED_SESSION";

    public static final String P_KEY_ORIGINALJSON = "ORIGINALJSON";


    public static final String CHARSET_UTF8 = "UTF-8";

}
