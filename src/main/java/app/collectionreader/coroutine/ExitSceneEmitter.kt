/*
 * Sends the DisplayIdle scene through sceneEvent, suspending until its collectors take it.
 */
package app.collectionreader.coroutine

import app.scene.EntranceState

suspend fun CollectionReaderViewModel.ExitSceneEmitter() {
    sceneEvent.emit(EntranceState.DisplayIdle)
}
