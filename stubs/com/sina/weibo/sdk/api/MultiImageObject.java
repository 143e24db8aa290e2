// Stand-in for the Weibo SDK's MultiImageObject (the served SDK registers the app through its
// native library `sharewind`, which does not load on the JVM).
package com.sina.weibo.sdk.api;

import android.net.Uri;

import java.util.ArrayList;

public class MultiImageObject {
    public ArrayList<Uri> imageList;
}
