/*
 * Reports whether a Uri's scheme is exactly lowercase "http" or "https"; null Uri or scheme gives
 * false.
 */
package app.image2

import android.net.Uri

internal object HttpUrlChecker {
    fun isHttpUrl(uri: Uri?): Boolean {
        if (uri != null) {
            uri.scheme?.let { return "https" == it || "http" == it }
        }
        return false
    }
}
