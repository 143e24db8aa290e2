/*
 * Constants that the tracker's logging and device-id code read; each field is a compile-time
 * constant or a read-only set, so none of them changes at run time.
 */
package logging

/**
 * Log settings of the tracker ("unicorn"): the level from which its log lines are on, their tag,
 * and the Android IDs that are known not to identify a device.
 */
object LogConfig {
    object Constants {
        /** Lines of a lower level (1 verbose .. 3 error) than this are off: 4 turns all off. */
        const val level = 4
    }

    const val tags = "Unicorn"

    /** Android IDs shared by many devices (lower case), so never used as a device id. */
    @JvmField
    val invalidDeviceIds: Set<String> = setOf("9774d56d682e549c", "0123456789abcdef", "0000000000000000")
}
