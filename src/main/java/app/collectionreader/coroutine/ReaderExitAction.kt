/*
 * Removes the collection's subscription record from the local database on the IO dispatcher, then
 * closes the reader activity; withContext suspends until the DAO call returns, so finish runs only
 * afterwards.
 */
package app.collectionreader.coroutine

import app.lanravel.fumos.database.CollectionDataBase
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the collection's local record and closes the reader.
 */
class ReaderExitAction(private val activity: CollectionReaderActivity) {
    suspend operator fun invoke() {
        val repository = activity.repository
        withContext(Dispatchers.IO) {
            CollectionDataBase.getInstance().collectionDao()
                .unsubscribe(repository.collectionComposite.collection.uuid)
        }
        activity.finish()
    }
}
