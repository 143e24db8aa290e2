/*
 * Holds the state of the fragment's own-profile screen: the user being shown, VIP entrance info
 * and two lists of book items. It builds flows for reading logs and liked collections from UserApi
 * calls.
 */
package selberio

import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.self.LikeCollectionsFlow
import app.lanravel.fumos.ui.self.ReadLogsFlow
import book.BookListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.net.UserSession
import user.User
import vip.VipEntranceInfo
import java.util.Collections

class SelfRepository {

    var vipEntranceInfo: VipEntranceInfo? = null

    var targetUser: User? = UserSession.instance.getCurrentUser()

    /**
     * Collections.synchronizedList locks each single call, but iterating the list still needs a
     * synchronized block on it.
     */
    var userReadCollections: MutableList<BookListItem> = Collections.synchronizedList<BookListItem>(mutableListOf())

    var userLikeCollections: MutableList<BookListItem> = Collections.synchronizedList<BookListItem>(mutableListOf())

    val userCollectionsEmpty: Boolean get() = userReadCollections.isEmpty() && userLikeCollections.isEmpty()

    /**
     * Both requests run on Dispatchers.IO, one after the other. Callers that index the result
     * depend on its order: read logs at 0, liked collections at 1.
     */
    suspend fun fetchSelf(): List<Flow<Any?>> = withContext(Dispatchers.IO) {
        listOf(fetchReadLogs(), fetchLikeCollections())
    }

    suspend fun fetchLikeCollections(): Flow<List<BookListItem>> {
        val likeCollections = UserApi.likeCollections(null, 10)
        return LikeCollectionsFlow(likeCollections)
    }

    suspend fun fetchReadLogs(): Flow<List<BookListItem>> {
        // Passes the uuid of targetUser, or null when no user is set. Both requests ask for 10
        // items.
        val readLogs = UserApi.readLog(targetUser?.uuid, null, 10)
        return ReadLogsFlow(readLogs)
    }
}
