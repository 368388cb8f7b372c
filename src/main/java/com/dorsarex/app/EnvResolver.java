/*
 * Picks the build environment, preferring a host supplied by the content provider over the fixed
 * build strings.
 */
package com.dorsarex.app;

import android.text.TextUtils;

public class EnvResolver {
    public static EnvType resolveEnv(){
        if(!TextUtils.isEmpty(DorsarexSellerApp.getProviderHost())) {
            // A provider host that begins with this production prefix maps to ONLINE; any other
            // provider host maps to DEBUG.
            if (DorsarexSellerApp.getProviderHost().startsWith("api.seller.example")) {
                return EnvType.ONLINE;
            }else{
                return EnvType.DEBUG;
            }
        }else{
            // With these literals, isDebug is false and "developConfig" matches neither name, so
            // this branch yields ONLINE.
            boolean isDebug = !"release".equals("release");
            if (!isDebug) {
                if("developConfig".equals("prepareConfig")){
                    return EnvType.PREPARE;
                }else if("developConfig".equals("adhocConfig")){
                    return EnvType.ADHOC;
                }else{
                    return EnvType.ONLINE;
                }
            } else {
                return EnvType.DEBUG;
            }
        }
    }
}
