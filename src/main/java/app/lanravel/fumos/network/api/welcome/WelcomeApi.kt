/*
 * Asks the server whether the welcome guide should be shown, emitting one Boolean for each
 * response the fetch flow delivers.
 */
package app.lanravel.fumos.network.api.welcome

import com.alibaba.fastjson.JSON
import download.SkyHttpClient
import api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser

object WelcomeApi {
    suspend fun guide(): Flow<Boolean> {
        val request = ApiClient
            .request("/v1/welcome")
            .get()

        return SkyHttpClient.fetch(request).map { response ->
            val data = ApiResponseParser
                .instance
                .decodeEnvelope(response, String::class.java).data

            // Missing data gives false instead of an error, and data without show_guide also gives
            // false, because getBooleanValue defaults to false.
            if (data != null) {
                JSON.parseObject(data).getBooleanValue("show_guide")
            } else false
        }
    }
}
