/*
 * Registers a device's push token with the backend, with one suspend function for each vendor:
 * Huawei, Xiaomi, Oppo and Vivo. The four functions differ only in the request path. Each one
 * builds a JSON body holding the token, turns it into a POST request through ApiClient, and
 * returns SkyHttpClient's response flow mapped to Unit. The object holds no state, so the calls
 * need no particular order.
 */
package app.lanravel.fumos.network.api.push

import app.lanravel.fumos.network.request.JsonRequestParams
import api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser
import download.SkyHttpClient

object PushApi {
    suspend fun registerHuawei(token: String): Flow<Unit> {
        val params = JsonRequestParams().apply {
            // The token is the only field put into the request body.
            put("token", token)
        }

        val request = ApiClient
            .request("/v1/push/huawei/device-tokens")
            .post(params.toJSONString())

        return SkyHttpClient.fetch(request)
            .map { response ->
                ApiResponseParser.decodeEnvelope(response, Unit::class.java)
                // The value returned by decodeEnvelope is thrown away, so callers get one Unit per
                // response and no decoded data.
                Unit
            }
    }

    suspend fun registerXiaomi(token: String): Flow<Unit> {
        val params = JsonRequestParams().apply {
            put("token", token)
        }

        val request = ApiClient
            .request("/v1/push/xiaomi/device-tokens")
            .post(params.toJSONString())

        return SkyHttpClient.fetch(request)
            .map { response ->
                ApiResponseParser.decodeEnvelope(response, Unit::class.java)
                Unit
            }
    }

    suspend fun registerOppo(token: String): Flow<Unit> {
        val params = JsonRequestParams().apply {
            put("token", token)
        }

        val request = ApiClient
            .request("/v1/push/oppo/device-tokens")
            .post(params.toJSONString())

        return SkyHttpClient.fetch(request)
            .map { response ->
                ApiResponseParser.decodeEnvelope(response, Unit::class.java)
                Unit
            }
    }

    suspend fun registerVivo(token: String): Flow<Unit> {
        val params = JsonRequestParams().apply {
            put("token", token)
        }

        val request = ApiClient
            .request("/v1/push/vivo/device-tokens")
            .post(params.toJSONString())

        return SkyHttpClient.fetch(request)
            .map { response ->
                ApiResponseParser.decodeEnvelope(response, Unit::class.java)
                Unit
            }
    }
}
