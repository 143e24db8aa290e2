// Stand-in for the Weibo SDK's AuthInfo (the served SDK registers the app through its native
// library `sharewind`, which does not load on the JVM): the app key, redirect URL and scope the
// app registers with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Keeps its arguments with no getters; the SDK's AuthInfo offers getAppKey.
 */
public final class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
