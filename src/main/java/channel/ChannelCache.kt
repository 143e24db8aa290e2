/*
 * A single process-wide slot for the channel string, null until assigned.
 */
package channel

/** The install channel read from the APK, kept for the process once found. */
object ChannelCache {
    var channel: String? = null
}
