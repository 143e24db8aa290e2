/*
 * Emits the loading scene, then forwards each state of the repository's collection flow, run on
 * IO, to sceneEvent; the error callback's message and code become an error scene, emitted from a
 * separately launched coroutine.
 */
package app.collectionreader.coroutine

import androidx.lifecycle.viewModelScope
import app.error.catchWithCodeCallback
import app.scene.EntranceState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

suspend fun CollectionReaderViewModel.CollectionLoader() {
    sceneEvent.emit(EntranceState.EntranceLoading)
    repository.loadCollection().flowOn(Dispatchers.IO).catchWithCodeCallback { message, code ->
        viewModelScope.launch {
            MessageSceneEmitter(message, code)
        }
    }.collect {
        sceneEvent.emit(it)
    }
}
