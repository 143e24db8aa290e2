/*
 * Carries a network failure as a numeric kind, an API code, a message and the optional raw
 * response text, so callers can branch on type without parsing the message.
 */
package app.lanravel.fumos.network.exception

/**
 * The constructor is internal: the network layer builds the other kinds; server failures come
 * through failureCodeException.
 */
class ApiResponseException internal constructor(
    val type: Int,
    val code: Int,
    message: String?,
    val rawData: String? = null
) : Exception(message) {
    companion object {
        const val TYPE_API_DATA_NULL: Int = 3
        const val TYPE_RESPONSE_BODY_NULL: Int = 1
        const val TYPE_RESPONSE_IO_ERROR: Int = 2
        const val TYPE_RESPONSE_TIMEOUT: Int = 6
        const val TYPE_SERVER_ERROR: Int = 4
        const val UNKNOWN_API_CODE: Int = -1

        @JvmStatic
        fun failureCodeException(
            code: Int,
            message: String?,
            rawData: String?
        ): ApiResponseException {
            // Always builds type 4, the TYPE_SERVER_ERROR value, and keeps the server's code and
            // raw body.
            return ApiResponseException(4, code, message, rawData)
        }
    }
}
