/*
 * Relays chapter updates for the open collection: collect runs the repository's chapter flow for
 * the collection's uuid on the IO dispatcher, passes it through catchErrors, and
 * ChaptersUpdateEmitter re-emits each Unit as chaptersUpdateEvent on the reader view model.
 */
package app.collectionreader.coroutine

import app.error.catchErrors
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * 章节列表更新监听，结果转发到 chaptersUpdateEvent
 */
class ChaptersUpdateCollector(
    val activity: CollectionReaderActivity
) {
    /**
     * Suspends the caller until the chapter flow completes.
     */
    suspend fun collect() {
        activity.repository.fetchChapters(
            activity.repository.collectionComposite.collection.uuid
        ).flowOn(Dispatchers.IO)
            .catchErrors()
            .collect(ChaptersUpdateEmitter(activity))
    }


    class ChaptersUpdateEmitter(
        val activity: CollectionReaderActivity
    ) : FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            activity.readerViewModel.chaptersUpdateEvent.emit(Unit)
        }
    }
}
