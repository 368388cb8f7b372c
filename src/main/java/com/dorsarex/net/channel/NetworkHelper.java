/*
 * Lazily creates one Network under the class lock; the Context argument is ignored, so every
 * caller gets the same instance.
 */
package com.dorsarex.net.channel;

import android.content.Context;

/**
 * 网络通道的入口，整个进程共用一个HTTP通道
 */
public class NetworkHelper {

    private static Network httpNetwork;

    public static synchronized Network getHttpNetwork(Context context) {
        if (httpNetwork == null) {
            httpNetwork = new Network();
        }
        return httpNetwork;
    }
}
