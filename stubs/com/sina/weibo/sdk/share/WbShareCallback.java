// Stand-in for the Weibo SDK's WbShareCallback (the served SDK registers the app through its native
// library `sharewind`, which does not load on the JVM).
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
