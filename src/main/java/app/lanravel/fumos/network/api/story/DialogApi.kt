/*
 * Reads one story dialog by uuid and toggles its like. Both calls run one request and map the
 * response through the same three steps: parse it as a JSON object, read its dialogs array as
 * CommentDialog items, then emit the item whose uuid matches.
 */
package app.lanravel.fumos.network.api.story

import api.ApiClient
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.dialog.CommentDialog
import download.SkyHttpClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser

object DialogApi {
    /**
     * Returns the object itself, so DialogApi.instance and DialogApi are the same receiver.
     */
    val instance: DialogApi get() = this
    suspend fun dialog(uuid: String): Flow<CommentDialog> {
        return SkyHttpClient.fetch(ApiClient
            .request("/v1/stories/dialogs/${uuid}")
            .get()).map { ApiResponseParser.instance.parseResponse(it, JSONObject::class.java) }
            .map { JSON.parseArray(it.getString("dialogs"), CommentDialog::class.java) }
            .map {
                // The array may hold several dialogs; a missing match throws, so the flow ends
                // with an error.
                it.firstOrNull { dialog -> dialog.uuid == uuid }
                    ?: throw IllegalArgumentException("Required value was null.")
            }
    }

    suspend fun toggleLike(uuid: String, unlike: Boolean) = SkyHttpClient.fetch(ApiClient
        .request("/v1/stories/dialogs/${uuid}/liked")
        .let {
            // True selects DELETE; false selects PUT with a null body.
            if (unlike) {
                it.delete()
            } else {
                it.put(null)
            }
        })
        .map { ApiResponseParser.instance.parseResponse(it, JSONObject::class.java) }
        .map { JSON.parseArray(it.getString("dialogs"), CommentDialog::class.java) }
        .map {
            it.firstOrNull { dialog -> dialog.uuid == uuid }
                ?: throw IllegalArgumentException("Required value was null.")
        }
}
