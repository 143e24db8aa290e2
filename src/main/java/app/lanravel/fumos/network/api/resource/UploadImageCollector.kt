/*
 * Lets a downstream ImageUploadResult collector take raw OkHttp responses: each response is parsed
 * by ApiResponseParser into an ImageUploadResult, then emitted downstream.
 */
package app.lanravel.fumos.network.api.resource

import kotlinx.coroutines.flow.FlowCollector
import network.ApiResponseParser
import upload.ImageUploadResult

class UploadImageCollector(
    private val collector: FlowCollector<ImageUploadResult>
) : FlowCollector<okhttp3.Response> {

    override suspend fun emit(value: okhttp3.Response) {
        collector.emit(
            ApiResponseParser.instance
                .parseResponse(value, ImageUploadResult::class.java)
        )
    }
}
