/*
 * Wraps the story endpoints. Each method builds a request with ApiClient, passes it to
 * SkyHttpClient.fetch, and turns each returned body into a model inside the flow's map using
 * ApiResponseParser and fastjson. The request is built when the suspend method is called, but
 * parsing runs only as the flow emits. The character and dialog calls pull a named array out of
 * the data object and fall back to an empty list. The object holds no state of its own, and
 * sendReadlogs reads login state from UserSession.
 */
package app.lanravel.fumos.network.api.story

import app.lanravel.fumos.network.request.JsonRequestParams
import api.ApiClient
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import download.SkyHttpClient
import app.http.MultipartParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.CharacterBean
import app.dialog.CommentDialog
import network.ApiEnvelope
import network.ApiResponseParser
import app.net.UserSession
import app.story.StoryCollection
import app.story.StoryList
import app.story.StorySeries

object StoryApi {
    /**
     * Returns the object itself, so StoryApi.instance and StoryApi are the same reference.
     */
    val instance: StoryApi get() = this

    suspend fun getStory(storyId: String): Flow<StoryCollection> {
        val request = ApiClient.request("/v1/stories/$storyId").get()
        return SkyHttpClient.fetch(request).map { responseBody ->
            val storyList = ApiResponseParser.parseResponse(responseBody, StoryList::class.java)
            // The parsed list may hold several stories, and only the one whose uuid equals storyId
            // is emitted. If none matches, requireNotNull throws IllegalArgumentException and the
            // flow fails.
            requireNotNull(storyList.stories.firstOrNull { it.uuid == storyId })
        }
    }

    suspend fun getStoryCharacters(storyId: String): Flow<List<CharacterBean>> {
        val request = ApiClient.request("/v1/stories/$storyId/characters").get()
        return SkyHttpClient.fetch(request).map { responseBody ->
            val dataJson = ApiResponseParser.parseResponse(responseBody, String::class.java)
            val dataObject = JSON.parseObject(dataJson)
            val charactersJson = dataObject.getString("characters")
            JSON.parseArray(charactersJson, CharacterBean::class.java) ?: emptyList()
        }
    }

    suspend fun getStoryDialogs(storyId: String, start: Int, end: Int): Flow<List<CommentDialog>> {
        val apiRequest = ApiClient.request("/v1/stories/$storyId/dialogs")
        apiRequest.params = MultipartParams().apply {
            put("start", start)
            put("end", end)
        }
        val request = apiRequest.get()
        return SkyHttpClient.fetch(request).map { responseBody ->
            val dataJson = ApiResponseParser.parseResponse(responseBody, String::class.java)
            val dataObject = JSON.parseObject(dataJson)
            val dialogsJson = dataObject.getString("dialogs")
            JSON.parseArray(dialogsJson, CommentDialog::class.java) ?: emptyList()
        }
    }

    suspend fun getStoryDialogsWithOpenDialog(storyId: String, fromDialogUuid: String): Flow<List<CommentDialog>> {
        val apiRequest = ApiClient.request("/v1/stories/$storyId/dialogs")
        apiRequest.params = MultipartParams().apply {
            // Calls the same endpoint as getStoryDialogs, but sets both range values to -1 and
            // adds from_dialog_uuid. The response is parsed the same way.
            put("start", -1)
            put("end", -1)
            put("from_dialog_uuid", fromDialogUuid)
        }
        val request = apiRequest.get()
        return SkyHttpClient.fetch(request).map { responseBody ->
            val dataJson = ApiResponseParser.parseResponse(responseBody, String::class.java)
            val dataObject = JSON.parseObject(dataJson)
            val dialogsJson = dataObject.getString("dialogs")
            JSON.parseArray(dialogsJson, CommentDialog::class.java) ?: emptyList()
        }
    }

    suspend fun getStoryReadingInfo(storyId: String): Flow<StorySeries> {
        val request = ApiClient.request("/v1/stories/$storyId/reading-info").get()
        return SkyHttpClient.fetch(request).map { responseBody ->
            ApiResponseParser.parseResponse(responseBody, StorySeries::class.java)
        }
    }

    suspend fun likeStory(
        storyId: String,
        liked: Boolean
    ): Flow<StoryCollection> {
        val apiRequest = ApiClient.request("/v1/stories/$storyId/liked")
        // A true liked sends DELETE, and false sends PUT with a null body.
        val request = if (liked) {
            apiRequest.delete()
        } else {
            apiRequest.put(null)
        }
        return SkyHttpClient.fetch(request).map { responseBody ->
            val dataObject =
                ApiResponseParser.parseResponse(responseBody, JSONObject::class.java)
            val storiesJson = dataObject.getString("stories")
            // The response carries a stories array, and the entry whose uuid matches storyId is
            // picked. If it is absent, requireNotNull fails the flow.
            requireNotNull(
                JSON.parseArray(storiesJson, StoryCollection::class.java)
                    .find { it.uuid == storyId }
            )
        }
    }

    suspend fun sendReadlogs(storyId: String, index: Int): Flow<ApiEnvelope<Void>> {
        val jsonRequestParams = JsonRequestParams().apply { put("index", index) }
        // Login is checked when this method is called, not when the flow is collected, so it picks
        // the user or guest readlog path at that point.
        val path = if (UserSession.getInstance().isLoggedIn()) "/v1/user/readlog/stories/$storyId/index" else "/v1/guest/readlog/stories/$storyId/index"
        val request = ApiClient.request(path).put(jsonRequestParams.toJSONString())
        return SkyHttpClient.fetch(request).map { responseBody ->
            ApiResponseParser.decodeEnvelope(responseBody, Void::class.java)
        }
    }
}
