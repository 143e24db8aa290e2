/*
 * Fetches the reading-orientation images once and passes their uuids to the welcome page's
 * preferences block, which gets an empty map on failure.
 */
package onboarding

import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.welcome.WelcomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the pictures of the two reading orientations for the preferences block. On failure the
 * block keeps its bundled default pictures.
 */
class LoadPreferences(private val activity: WelcomeActivity) {

    suspend fun load() {
        // flowOn moves only the fetch to IO; catch and collect run in the caller's context.
        UserApi.fetchReadingOrientationData()
            .flowOn(Dispatchers.IO)
            .catch {
                // Only upstream failures reach here; an exception thrown by loadAvatars inside
                // collect is not caught.
                it.printStackTrace()
                activity.preferencesComponent.loadAvatars(emptyMap())
            }
            .collect { activity.preferencesComponent.loadAvatars(it.readingOrientationImageUuids) }
    }
}
