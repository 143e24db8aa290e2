/*
 * Builds a multipart image upload from an ImageUploadRequest and returns a flow of parsed upload
 * results. The file, its size and the usage are packed into MultipartParams first, then turned
 * into an OkHttp POST. That request is handed to SkyHttpClient.fetch, and the result is wrapped in
 * UploadImageFlow so each response is parsed when collected.
 */
package app.lanravel.fumos.network.api.resource

import api.ApiClient
import download.SkyHttpClient
import event.ImageUploadRequest
import app.http.ApiRequest
import app.http.MultipartParams
import java.io.File
import kotlinx.coroutines.flow.Flow
import upload.ImageUploadResult

object ResourceApi {
    suspend fun uploadImage(
        event: ImageUploadRequest,
        usage: String
    ): Flow<ImageUploadResult> {
        val params = MultipartParams().apply {
            val filePath = event.filePath
            // A null path, an empty path and a path to a missing file all reach the throw below,
            // before any request is built.
            val file = filePath?.takeIf { it.isNotEmpty() }?.let { File(it) }
            if (file != null && file.exists()) {
                fileParams["image"] = MultipartParams.FileWrapper(
                    file,
                    "application/octet-stream",
                    "file"
                )
            } else {
                throw NullPointerException("uploadImage File 找不到文件")
            }
            put("width", event.width)
            put("height", event.height)
            put("usage", usage)
        }
        val request = ApiClient.request("/v1/resource/images").apply {
            this.params = params
        }.let {
            // The request is rebuilt as a POST whose body comes from ApiRequest.createRequestBody
            // over the same params.
            val okRequest = okhttp3.Request.Builder()
                .url(it.url)
                .post(ApiRequest.createRequestBody(it.params))
                .build()
            okRequest
        }
        val okFlow = SkyHttpClient.fetch(request)
        return UploadImageFlow(okFlow)
    }
}
