/*
 * Holds two permission arrays, exposed to Java as static fields through @JvmField;
 * NECESSARY_PERMISSIONS repeats the two storage permissions and adds READ_PHONE_STATE.
 */
package app.storage

import android.Manifest

object StoragePermissions {
    /** Reading and saving images in shared storage. */
    @JvmField
    val STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    /** What the app asks for after the privacy consent: storage and the phone state (device id). */
    @JvmField
    val NECESSARY_PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
    )
}
