/*
 * Builds a GET request for the notification list and returns a Flow that turns each fetched
 * response into a NotificationListResponse. The caller drives paging with an optional cursor and
 * count, and the category is always sent.
 */
package app.lanravel.fumos.network.api.notify

import api.ApiClient
import download.SkyHttpClient
import app.http.MultipartParams
import app.notification.NotificationListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser

object NotifyApi {
    /**
     * Returns the object itself, so code that goes through instance reaches the same singleton as
     * code that uses NotifyApi directly.
     */
    val instance: NotifyApi get() = this

    /**
     * 获取消息通知列表
     * @param cursor 分页游标
     * @param count 每页数量
     * @param category 通知分组
     */
    suspend fun getNotifications(
        cursor: String?,
        count: Int?,
        category: String
    ): Flow<NotificationListResponse> {
        val params = MultipartParams()

        // A null or empty cursor and a null count are left out rather than sent as empty values.
        if (!cursor.isNullOrEmpty()) {
            params.put("cursor", cursor)
        }

        count?.let {
            params.put("count", it)
        }

        // The category is added on every call, even when it is an empty string.
        params.put("category", category)

        val requestBuilder = ApiClient.request("/v1/notifications")
        requestBuilder.params = params
        val request = requestBuilder.get()

        return SkyHttpClient.fetch(request).map { response ->
            ApiResponseParser.parseResponse(response, NotificationListResponse::class.java)
        }
    }
}
