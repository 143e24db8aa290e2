/*
 * Unlikes one collection by its uuid and runs the resulting flow on the IO dispatcher. Errors are
 * routed to MessageLogger, which shows them as toasts, and each emission goes to LikeCollector,
 * which updates the list.
 */
package app.ui.storylike

import app.error.catchWithCallback
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.storylist.like.StoryLikePageFragment
import book.BookListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class LoadLikesCoroutine(
    private val collectionComposite: BookListItem,
    private val fragment: StoryLikePageFragment
) {

    suspend fun run() {
        val collectionUuid = collectionComposite.collection.uuid

        val result = UserApi.unlikeCollection(collectionUuid)
        // flowOn moves only the upstream API work to IO, so LikeCollector still runs in the
        // caller's context.
        val togo = result.flowOn(Dispatchers.IO).catchWithCallback(
            MessageLogger.instance,
        )

        togo.collect(LikeCollector(fragment, collectionComposite))
    }
}
