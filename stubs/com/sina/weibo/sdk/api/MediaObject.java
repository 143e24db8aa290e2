// Stand-in for the Weibo SDK's MediaObject (the served SDK registers the app through its native
// library `sharewind`, which does not load on the JVM): the card fields a web page share fills in.
package com.sina.weibo.sdk.api;

public class MediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
