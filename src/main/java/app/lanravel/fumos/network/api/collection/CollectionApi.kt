/*
 * Builds GET requests for collection endpoints with ApiClient, fetches them through SkyHttpClient
 * as a Flow, and maps each response through ApiResponseParser into a typed model. The
 * reading-story call picks a user or guest path from login state and then selects one story. The
 * info call joins the collection with its author and tags into a BookListItem.
 */
package app.lanravel.fumos.network.api.collection

import api.ApiClient
import book.BookListItem
import collection.ChaptersResponse
import collection.CollectionInfoResponse
import collection.ReadingStoryResponse
import download.SkyHttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.net.UserSession
import network.ApiResponseParser
import app.story.StoryCollection

object CollectionApi {
    /**
     * 获取收藏集内正在阅读的故事
     */
    suspend fun getCollectionReadingStory(collectionUuid: String): Flow<StoryCollection?> {
        // Login state is read once, when the function is called, not when the returned Flow is
        // collected.
        val request = if (UserSession.instance.isLoggedIn()) {
            ApiClient.request("/v1/user/readlog/collections/$collectionUuid/reading-story").get()
        } else {
            ApiClient.request("/v1/guest/readlog/collections/$collectionUuid/reading-story").get()
        }
        return SkyHttpClient.fetch(request).map { response ->
            ApiResponseParser.parseResponse(response, ReadingStoryResponse::class.java)
        }.map {
            // Emits null when no story's uuid equals readingStoryUuid, including when stories is
            // empty.
            it.stories.firstOrNull { story ->
                story.uuid == it.readingStoryUuid
            }
        }
    }

    /**
     * 获取收藏集的章节列表
     * @param collectionUuid 收藏集UUID
     * @return 章节列表
     */
    suspend fun getCollectionChapters(
        collectionUuid: String
    ): Flow<ChaptersResponse> {
        val request = ApiClient.request("/v1/collections/$collectionUuid/stories").get()
        return SkyHttpClient.fetch(request).map { response ->
            ApiResponseParser.parseResponse(response, ChaptersResponse::class.java)
        }
    }

    /**
     * 获取收藏集信息
     *
     * @return 收藏集信息
     */
    suspend fun getCollectionInfo(collectionUuid: String): Flow<BookListItem> {
        val request = ApiClient.request("/v1/collections/$collectionUuid").get()
        return SkyHttpClient.fetch(request).map { response ->
            ApiResponseParser.parseResponse(response, CollectionInfoResponse::class.java)
        }.map {
            // A response missing the requested collection, or its author, throws here, so the
            // error reaches whoever collects the Flow.
            val collection = it.collections.find { collection ->
                collection.uuid == collectionUuid
            } ?: throw IllegalArgumentException("Required value was null.")
            val user = it.users.find { user ->
                user.uuid == collection.authorUuid
            } ?: throw IllegalArgumentException("Required value was null.")
            // Duplicate tag uuids keep the last tag, and the result order follows
            // collection.tagUuids.
            val tagsMap = it.tags.associateBy { tag -> tag.uuid }
            // 找不到的标签直接跳过
            val tags = collection.tagUuids.mapNotNull { tagUuid -> tagsMap[tagUuid] }

            BookListItem(collection, user, tags)
        }
    }
}
