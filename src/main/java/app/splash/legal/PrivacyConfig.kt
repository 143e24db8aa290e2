/*
 * Reads the agreed version from KeyValueStore on every call, defaulting to 0. With PRIVACY_VERSION
 * 101, a stored 100 is neither confirmed nor first shown, while 101 or higher counts as confirmed.
 */
package app.splash.legal

import app.net.KeyValueStore

/**
 * The privacy policy version the user has agreed to, kept under `privacy_confirm_version`.
 */
object PrivacyConfig {

    const val PRIVACY_VERSION = 101

    private val confirmedVersion: Int
        get() = KeyValueStore.getInt2("privacy_confirm_version", 0)

    fun isConfirmed(): Boolean = confirmedVersion >= PRIVACY_VERSION

    /** True while no version was ever agreed to; an older one means the policy was updated. */
    fun isAlertFirstShown(): Boolean = confirmedVersion == 0
}
