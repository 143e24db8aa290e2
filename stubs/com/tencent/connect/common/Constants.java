// Stand-in for the QQ open SDK's Constants (the SDK is not served by any registry): the request
// codes of its share activities.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
}
