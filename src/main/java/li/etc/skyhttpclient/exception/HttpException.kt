/*
 * Carries an HTTP failure as an IOException, so code that already catches I/O errors catches this
 * too.
 */
package li.etc.skyhttpclient.exception

import java.io.IOException

/**
 * A failed HTTP call of the maker's skyhttpclient library: either the call itself failed
 * ([from], with the cause), or the server answered with an unsuccessful status ([fromStatus]).
 * [code] is the HTTP status, or 0 when there was no response.
 */
class HttpException private constructor(
    message: String?,
    cause: Throwable?,
    val code: Int,
) : IOException(message, cause) {

    companion object {
        @JvmStatic
        fun from(cause: Throwable): HttpException = HttpException(cause.message, cause, 0)

        @JvmStatic
        fun fromCause(cause: Throwable): HttpException = from(cause)

        @JvmStatic
        fun fromStatus(code: Int, message: String): HttpException = HttpException("HTTP $code $message", null, code)
    }
}
