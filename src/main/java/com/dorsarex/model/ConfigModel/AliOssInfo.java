/*
 * Credentials and target location for object storage access.
 */
package com.dorsarex.model.ConfigModel;

import android.text.TextUtils;

public class AliOssInfo {
	public String accessKeyId;
    public String accessKeySecret;
    public String bucket;
    public String expiration;
    public String path;
    public String securityToken;

    /**
     * Returns false if any of the six string fields is null or empty, since TextUtils.isEmpty
     * treats both alike.
     */
    public boolean isObjectValid(){
        return !TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret)
                && !TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(expiration)
                && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(securityToken);
    }
}
