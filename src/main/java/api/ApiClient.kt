/*
 * Builds API and image URLs from host names read at call time, choosing the scheme from the form
 * of the host.
 */
package api

import app.http.JsonRequestBuilder
import app.storage.DomainConfig
import app.storage.FeatureConstants

/**
 * Builds the URLs and requests of the API host (DomainConfig.apiDomain) and the image URLs of the
 * image host the constants give.
 */
object ApiClient {

    /**
     * A developer host set through change_domain with a port (host:port) or on loopback is plain
     * http; any other host is https.
     */
    private fun baseUrl(host: String): String {
        // With no colon, the whole host is the name.
        val name = host.substringBefore(':')
        return if (host.contains(':') || name == "localhost" || name.startsWith("127.")) "http://$host" else "https://$host"
    }

    fun url(path: String): String = baseUrl(DomainConfig.apiDomain) + path

    fun request(path: String): JsonRequestBuilder = JsonRequestBuilder(url(path))

    object ImageUrlBuilder {
        /**
         * The image host's base URL, read from the constants on first use; reset to null when new
         * constants are accepted.
         */
        @JvmField
        var cache: String? = null

        // An empty or missing image host falls back to the API domain; the first result is kept
        // until cache is set back to null.
        private fun base(): String = cache ?: baseUrl(
            FeatureConstants.getConstant().imageHost?.takeIf { it.isNotEmpty() } ?: DomainConfig.apiDomain
        ).also { cache = it }

        /**
         * The image [uuid] scaled to [width] pixels, in [format] ("jpeg" or "webp") when given; a
         * null or empty uuid gives null.
         */
        @JvmStatic
        @JvmOverloads
        fun buildUrl(uuid: String?, width: Int, format: String? = null): String? {
            if (uuid.isNullOrEmpty()) return null
            // Example: uuid u, width 300 and format webp give the base followed by
            // /images/u?width=300&format=webp; with no format, the query ends after the width.
            return base() + "/images/" + uuid + "?width=" + width + (format?.let { "&format=$it" } ?: "")
        }
    }
}
