/*
 * Turns a MultipartParams into an OkHttp multipart form body.
 */
package app.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

object ApiRequest {
    /**
     * A multipart/form-data body: each url parameter as a form field, each file under its key with
     * the wrapper's file name and content type.
     */
    fun createRequestBody(params: MultipartParams?): RequestBody {
        // MultipartBody.Builder.build() throws when no part was added, so params must be non-null
        // and hold at least one entry.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Form fields are added before files, and each group keeps its map's insertion order.
        params?.urlParams?.forEach { (key, value) -> builder.addFormDataPart(key, value) }
        params?.fileParams?.forEach { (key, wrapper) ->
            builder.addFormDataPart(key, wrapper.fileName, wrapper.file.asRequestBody(wrapper.contentType.toMediaType()))
        }
        return builder.build()
    }
}
