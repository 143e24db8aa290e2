/*
 * Returns a new random UUID string on every call and keeps no state between calls.
 */
package app.lanravel.fumos.tools.track

import java.util.UUID

/** Makes the id of a tracking session: one per fresh load of a tracked list. */
class SessionProvider {
    fun newSession(): String = UUID.randomUUID().toString()
}
