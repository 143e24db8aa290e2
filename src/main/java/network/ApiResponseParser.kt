/*
 * Reads an okhttp response into an ApiEnvelope and unwraps its data. parseResponse calls
 * decodeEnvelope. That method picks a body decoding from the codec header, parses the text as
 * JSON, serializes it again and builds the envelope. Each failure comes out as an
 * ApiResponseException with a numeric kind.
 */
package network

import android.util.Base64
import app.lanravel.fumos.network.exception.ApiResponseException
import com.alibaba.fastjson.JSON
import files.Decompressor
import okhttp3.Response
import java.net.SocketTimeoutException

internal object ApiResponseParser {
    val instance: ApiResponseParser get() = this

    /**
     * Throws kind 3, carrying the envelope's code and message, when data is null.
     */
    fun <T> parseResponse(response: Response, type: Class<T>): T {
        val envelope = decodeEnvelope(response, type)
        return envelope.data
            ?: throw ApiResponseException(3, envelope.code, envelope.message)
    }

    fun <T> decodeEnvelope(response: Response, type: Class<T>): ApiEnvelope<T> {
        // A missing body is kind 1 with code -1, raised before the try.
        val body = response.body ?: throw ApiResponseException(1, -1, null)
        try {
            // Codec header: 0 plain text, 1 raw bytes, 2 Base64 (NO_WRAP) bytes; 1 and 2 are gzip-uncompressed
            val codec = response.header("X-Fumos-Codec")?.toIntOrNull() ?: 0
            // A missing or non-numeric header counts as 0.
            val json = when (codec) {
                0 -> body.string()
                1 -> Decompressor.uncompressGzipToString(li.etc.c.p.T.d(body.bytes()))
                2 -> Decompressor.uncompressGzipToString(li.etc.c.p.T.d(Base64.decode(body.bytes(), Base64.NO_WRAP)))
                else -> ""
            }
            return ApiEnvelope.create(JSON.parse(json).toString(), type)
        } catch (e: ApiResponseException) {
            // Errors that are already typed keep their kind instead of becoming kind 2.
            throw e
        } catch (e: SocketTimeoutException) {
            // Read timeouts become kind 6.
            throw ApiResponseException(6, -1, e.message)
        } catch (e: Throwable) {
            throw ApiResponseException(2, -1, e.message)
        }
    }
}
