/*
 * Sends the given OAID to the device endpoint as a JSON POST body and returns a flow that emits
 * Unit once each response envelope is decoded.
 */
package app.lanravel.fumos.network.api.device

import app.lanravel.fumos.network.request.JsonRequestParams
import api.ApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import network.ApiResponseParser
import download.SkyHttpClient

object DeviceApi {
    suspend fun updateOaid(oaid: String): Flow<Unit> {
        val payload =
            JsonRequestParams().apply {
                put("oaid", oaid)
            }
        val request = ApiClient.request("/v1/device").post(payload.toJSONString())

        return SkyHttpClient.fetch(request).map {
            // The decoded value is thrown away; only the decode call itself runs here.
            ApiResponseParser.instance.decodeEnvelope(it, Void::class.java)
            Unit
        }
    }
}
