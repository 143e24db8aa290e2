/*
 * Checks runtime permissions one by one with ContextCompat.checkSelfPermission.
 */
package li.etc.skycommons.os

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionHelper {
    companion object PermissionCompanion {
        @JvmStatic
        fun hasPermissions(context: Context, vararg permissions: String): Boolean {
            // Returns false at the first permission that is not granted; an empty list skips the
            // loop and yields true.
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }
    }
}
