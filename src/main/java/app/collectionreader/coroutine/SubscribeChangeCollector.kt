/*
 * Collects FetchCollectionFlow on the IO dispatcher, passes it through catchErrors and re-emits
 * each Unit as collectionSubscribeChangeEvent on the reader view model. ObserverDispatcher
 * launches it when the login status is OBSERVE and the collection is prepared.
 */
package app.collectionreader.coroutine

import app.error.catchErrors
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * 合集订阅状态变化监听，结果转发到 collectionSubscribeChangeEvent
 */
class SubscribeChangeCollector(
    val activity: CollectionReaderActivity
) {
    suspend fun collect() {
        FetchCollectionFlow(activity.repository)
            .flowOn(Dispatchers.IO)
            .catchErrors()
            .collect(SubscribeChangeEmitter(activity))
    }


    class SubscribeChangeEmitter(
        val activity: CollectionReaderActivity
    ) : FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            activity.readerViewModel.collectionSubscribeChangeEvent.emit(Unit)
        }
    }
}
