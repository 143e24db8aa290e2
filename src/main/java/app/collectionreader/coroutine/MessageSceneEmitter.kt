/*
 * Turns an error message and code into an EntranceError scene on sceneEvent.
 */
package app.collectionreader.coroutine

import app.scene.EntranceState

suspend fun CollectionReaderViewModel.MessageSceneEmitter(message: String, code: Int) {
    sceneEvent.emit(EntranceState.EntranceError(message, code))
}
