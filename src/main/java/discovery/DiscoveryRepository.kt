package discovery

import app.lanravel.fumos.network.api.discovery.DiscoveryApi
import app.lanravel.fumos.network.api.leaderboard.LeaderBoardApi
import adapter.batch.PagedResult
import collection.Collection2 as Collection
import app.lanravel.fumos.ui.discovery.DiscoverTagFlow
import app.lanravel.fumos.ui.discovery.DiscoveryLeaderBoardFlow
import discovery2.DiscoveryTagComposite
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.single

class DiscoveryRepository {
    companion object {
        const val DefaultValue = 0
        data class DiscoveryResult(
            val leaderBoards: List<Collection>?,
            val tagPage: PagedResult<List<DiscoveryTagComposite>>
        )
    }
    /**
     * The category's tags as one page, each tag paired with its image (tags without an image are
     * left out).
     */
    suspend fun fetchDiscoverTag(categoryId: String): Flow<PagedResult<List<DiscoveryTagComposite>>> {
        return DiscoverTagFlow(DiscoveryApi.getCategoryTags(categoryId), this)
    }

    /**
     * The category's six hottest collections, in the order the server ranks them.
     */
    suspend fun fetchDiscoveryLeaderBoard(categoryId: String): Flow<List<Collection>> {
        return DiscoveryLeaderBoardFlow(LeaderBoardApi.getHotCollections(categoryId, null, 6), this)
    }

    fun discoveryResultFlow(categoryId: String): Flow<DiscoveryResult> = flow {
        // Both loads run concurrently in this scope. If the tag page fails, the scope cancels the
        // leader board load and the exception leaves the flow, so nothing is emitted.
        val result = coroutineScope {
            // A failed leader board load is tolerated; the tag page is required.
            val leaderBoardsDeferred = async {
                // single() throws unless the flow emits exactly one value; that failure and any
                // load error become null leaderBoards.
                runCatching { fetchDiscoveryLeaderBoard(categoryId).single() }.getOrNull()
            }
            val tagPageDeferred = async {
                // Not wrapped, so an empty or multi-value flow fails the whole result.
                fetchDiscoverTag(categoryId).single()
            }
            DiscoveryResult(
                leaderBoards = leaderBoardsDeferred.await(),
                tagPage = tagPageDeferred.await()
            )
        }
        // The flow emits exactly one DiscoveryResult per collection.
        emit(result)
    }
}
