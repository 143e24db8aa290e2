// Stand-in for the Weibo SDK's WeiboMultiMessage (the served SDK registers the app through its
// native library `sharewind`, which does not load on the JVM).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public MediaObject mediaObject;
    public TextObject textObject;
    public MultiImageObject multiImageObject;
}
