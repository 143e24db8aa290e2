/*
 * Subscribes the user to the collection open in the reader: a user who is not logged in only
 * triggers the landing event, while a logged-in user gets a local subscription record and then a
 * remote subscribe request. The request flow runs upstream on the IO dispatcher and drives the
 * view model's loading dialog. For each value it emits, it tracks the subscription, shows a
 * success toast and finishes the activity.
 */
package app.collectionreader.coroutine

import app.net.UserSession
import app.lanravel.fumos.R
import app.lanravel.fumos.database.CollectionDataBase
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.track.CollectionSubscribeTracker
import utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * Without a login, asks for the landing screen. Otherwise inserts the
 * collection's local record, subscribes to the collection and closes the reader.
 */
class ReaderLoadAction(private val activity: CollectionReaderActivity) {
    suspend operator fun invoke() {
        // Returning here means no local record and no request are made without a login.
        if (!UserSession.instance.isLoggedIn()) {
            activity.readerViewModel.landingEvent.emit(Unit)
            return
        }
        val repository = activity.repository
        // The local insert completes before the remote request starts.
        withContext(Dispatchers.IO) {
            CollectionDataBase.getInstance().collectionDao()
                .subscribe(repository.collectionComposite.collection.uuid)
        }
        UserApi.subscribeCollection(repository.collectionComposite.collection.uuid)
            .flowOn(Dispatchers.IO)
            .onStart {
                // Show the loading state while the request runs.
                activity.readerViewModel.showLoadingDialog(true)
            }
            .catch {
                // On failure only the loading state is cleared.
                activity.readerViewModel.showLoadingDialog(false)
            }
            .collect {
                val uuid = activity.repository.collectionComposite.collection.uuid
                // Reports true along with a fixed source label.
                CollectionSubscribeTracker.trackCollectionSubscribe(
                    uuid,
                    true,
                    "\u9605\u8bfb\u9875\u5f39\u7a97"
                )
                activity.readerViewModel.showLoadingDialog(false)
                ToastUtils.showToastResId(R.string.subscribe_success)
                // When the request fails, collect never runs and the reader stays open.
                activity.finish()
            }
    }
}
