// Stand-in for the Weibo SDK's FileProvider (the served SDK registers the app through its native
// library `sharewind`, which does not load on the JVM). The app's manifest declares AndroidX's
// FileProvider for the app's `.fileprovider` authority, so the content URI is built by it.
package com.sina.weibo.sdk.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        return androidx.core.content.FileProvider.getUriForFile(context, authority, file);
    }
}
