/*
 * Requests the guide-story A/B test endpoint and turns each response into a story UUID, or null
 * when the envelope carries no data.
 */
package app.lanravel.fumos.network.api.abtest

import com.alibaba.fastjson.JSON
import api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser
import download.SkyHttpClient

object ABTestApi {
    suspend fun guideStory(): Flow<String?> {
        return SkyHttpClient.fetch(
            ApiClient.request("/v1/a-b-test/guide-story").get()
        ).map { response ->
            val data = ApiResponseParser.decodeEnvelope(response, String::class.java).data as String?
            if (data != null) {
                // The envelope data is itself a JSON string, so it is parsed again to read its
                // story_uuid key.
                JSON.parseObject(data)
                    .getString("story_uuid")
            } else {
                null
            }
        }
    }
}
