package discovery

import app.lanravel.fumos.network.api.discovery.DiscoveryApi
import app.lanravel.fumos.network.api.leaderboard.LeaderBoardApi
import adapter.batch.PagedResult
import collection.Collection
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
     * Maps each tag entry to a tag paired with its collection. Both _id and id take the
     * collection's numeric id as a string, and publicFavoritesCollection is always false.
     */
    suspend fun fetchDiscoverTag(categoryId: String): Flow<PagedResult<List<DiscoveryTagComposite>>> {
        return DiscoveryApi.fetchCategoryTags(categoryId).map { value ->
            return@map PagedResult(
                value.total,
                value.result.map {
                    return@map DiscoveryTagComposite(Tag(
                        it.id,
                        it.name,
                        it.description,
                        it.icon,
                        it.main,
                        it.low_res_icon
                    ), Collection(
                        _id = it.collection.id.toString(),
                        id = it.collection.id.toString(),
                        title = it.collection.title,
                        user = it.collection.user,
                        visibility = it.collection.visibility,
                        isRecommend = it.collection.isRecommend,
                        isRecommendedCollection = it.collection.isRecommendedCollection,
                        pendingWorksCount = it.collection.pendingWorksCount,
                        description = it.collection.description,
                        cover = it.collection.cover,
                        originalCover = it.collection.originalCover,
                        publicFavoritesCollection = false,
                        canApply = it.collection.canApply,
                    ))
                }
            )
        }
    }

    /**
     * Leader board entries get the same id and favorites mapping as the tag collections.
     */
    suspend fun fetchDiscoveryLeaderBoard(categoryId: String): Flow<List<Collection>> {
        return LeaderBoardApi.getHotCollections(categoryId, null, 6).map { response ->
            return@map response.collections.map { item ->
                Collection(
                    _id = item.id.toString(),
                    id = item.id.toString(),
                    title = item.title,
                    user = item.user,
                    visibility = item.visibility,
                    isRecommend = item.isRecommend,
                    isRecommendedCollection = item.isRecommendedCollection,
                    pendingWorksCount = item.pendingWorksCount,
                    description = item.description,
                    cover = item.cover,
                    originalCover = item.originalCover,
                    publicFavoritesCollection = false,
                    canApply = item.canApply
                )
            }
        }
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
