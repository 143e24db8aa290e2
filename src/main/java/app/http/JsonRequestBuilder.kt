/*
 * Builds OkHttp requests for one fixed URL. PATCH, POST, PUT and DELETE go through buildRequest,
 * which always attaches a JSON body and a single JSON content-type header. get() sends no body and
 * is the only method that appends the entries of params to the query string. StreamRequestBody
 * lets an InputStream serve as a request body.
 */
package app.http

import java.io.IOException
import java.io.InputStream
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.closeQuietly
import okio.BufferedSink
import okio.Source
import okio.source

class JsonRequestBuilder internal constructor(val url: String) {

    var params: MultipartParams? = null

    /**
     * Null or empty content becomes "{}", so every body-carrying method sends a JSON body;
     * delete(), for example, sends "{}". The URL is used as given, and params is ignored here.
     */
    private fun buildRequest(content: String?, method: String): Request {
        val requestBody =
            if (content.isNullOrEmpty()) "{}".toRequestBody("application/json; charset=utf-8".toMediaType())
            else content.toRequestBody(
                "application/json; charset=utf-8".toMediaType()
            )
        return Request.Builder()
            .url(url)
            .method(method, requestBody)
            .removeHeader("content-type")
            .addHeader("content-type", "application/json; charset=utf-8")
            .build()
    }

    fun patch(json: String?): Request {
        return buildRequest(json,"PATCH")
    }

    fun post(json: String?): Request {
        return buildRequest(json,"POST")
    }

    fun put(json: String?): Request {
        return buildRequest(json,"PUT")
    }

    fun delete(): Request {
        return buildRequest(null,"DELETE")
    }

    fun get(): Request {
        return Request.Builder().apply {
            url(Companion.buildUrl(this@JsonRequestBuilder.url,params))
            get()
        }.build()
    }

    //内部的stream转为okhttp的请求体
    class StreamRequestBody(private val mediaType: MediaType, private val inputStream: InputStream) : RequestBody() {
        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            // The source stays nullable so that finally closes it only if it was created; closing
            // an okio source made from an InputStream also closes that stream.
            var source: Source? = null
            try {
                source = inputStream.source()
                sink.writeAll(source)
            } finally {
                source?.closeQuietly()
            }
        }

        override fun contentLength(): Long {
            return try {
                // available() counts the bytes readable without blocking, which can be less than
                // the whole stream; on IOException the length falls back to 0.
                inputStream.available().toLong()
            } catch (e: IOException) {
                0
            }
        }


        override fun contentType(): MediaType? {
            return mediaType
        }
    }

    companion object {
        fun buildUrl(urlStr: String, params: MultipartParams?): HttpUrl {
            var httpUrl = urlStr.toHttpUrl()
            // With null or empty params the parsed URL is returned without being rebuilt.
            if (params != null && params.urlParams.isNotEmpty()) {
                httpUrl = httpUrl.newBuilder().apply {
                    for (urlParam in params.urlParams) {
                        addQueryParameter(urlParam.key, urlParam.value)
                    }
                }.build()
            }
            return httpUrl
        }
    }
}
