/*
 * Cold flow that calls unsubscribeCollection for the current collection's uuid, stores the result
 * in collectionComposite.book and emits Unit. single() fails the flow unless the API flow emits
 * exactly one value.
 */
package app.collectionreader.coroutine

import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single

fun UpdateCollectionStatus(
    repository: CollectionReaderRepository
): Flow<Unit> {
    return flow {
        val collection = UserApi.unsubscribeCollection(
            repository.collectionComposite.collection.uuid
        ).single()
        repository.collectionComposite.book = collection
        emit(Unit)
    }
}
