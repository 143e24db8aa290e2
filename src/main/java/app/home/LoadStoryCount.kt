/*
 * Launches the updated-count request in viewModelScope, so it is cancelled with the view model,
 * and hands each emitted count to a new StoryCountLauncher.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.lanravel.fumos.network.api.user.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Asks the server how many subscribed collections were updated
 * (GET /v1/user/subscribed-collections/updated-count) and publishes the count on
 * [StoryViewModel.storyUpdateCountEvent]. A failed request publishes nothing.
 */
fun StoryViewModel.loadStoryCount() {
    viewModelScope.launch {
        // flowOn(IO) moves only the upstream request onto the IO dispatcher; catch and collect run
        // on viewModelScope's main dispatcher.
        UserApi.notifyUpdatedCount()
            .flowOn(Dispatchers.IO)
            .catch { }
            .collect { StoryCountLauncher(this@loadStoryCount, it).start() }
    }
}
