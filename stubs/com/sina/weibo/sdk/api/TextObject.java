// Stand-in for the Weibo SDK's TextObject (the served SDK registers the app through its native
// library `sharewind`, which does not load on the JVM).
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
