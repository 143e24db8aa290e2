/*
 * Signs each outgoing request with a timestamp header and an Authorization header. The body is
 * buffered and hashed with SHA-256. The method, re-encoded path, sorted query, timestamp and body
 * hash form a canonical string, and its SHA-256 hex is combined with the timestamp and a
 * certificate hash. That message, with a flag for the request host, goes to T.mc, and the hex of
 * its result is the signature.
 */
package net.alveto

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Pair
import li.etc.common.codec.Encoding
import utils.AppHelpers
import app.lanravel.fumos.App
import okio.Buffer
import crypto.DigestUtil
import li.etc.c.p.T
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.net.URLEncoder
import java.util.Locale

class SignatureInterceptor : Interceptor {

    private val appSignatureLazy = lazy {
        getSignatureHash(App.context)
    }

    /**
     * True only for the two exact host names listed. Its result is passed to T.mc when the
     * signature is built.
     */
    private val hostCheck: (String) -> Boolean = {
        it == "api.app.example" ||
                it == "api.pre.app.example"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val timestamp = "" + System.currentTimeMillis()

        val old = chain.request()
        val oldBody = old.body
        var newBody: RequestBody? = null
        val bodySha256: String
        // Writing a body to a buffer can consume it, so the captured bytes are sent as a new body
        // with the same media type, which makes the sent bytes exactly the hashed ones. If reading
        // throws, an empty array is hashed and sent.
        if (oldBody != null) {
            val mediaType = oldBody.contentType()
            val bodyData = try {
                val buffer = Buffer()
                oldBody.writeTo(buffer)
                buffer.readByteArray()
            } catch (e: Exception) {
                ByteArray(0)
            }
            newBody = bodyData.toRequestBody(mediaType)

            bodySha256 = Encoding.toHex(DigestUtil.messageDigestBytes(bodyData, "sha-256"))
                .lowercase(Locale.ENGLISH)
        } else {
            bodySha256 = AppHelpers.sha256Hex("")
                .lowercase(Locale.ENGLISH)
        }

        val method = old.method

        // Each path segment is form-encoded and prefixed by '/', so the segments [v1, a b] give
        // "/v1/a+b".
        val path = buildString {
            old.url.pathSegments.forEach {
                append("/")
                append(URLEncoder.encode(it, "UTF-8"))
            }
        }

        val query = buildString {
            val q = old.url.query
            if (!q.isNullOrEmpty()) {
                // Pairs are sorted by key and then by value, so duplicate keys get a stable order.
                // For example, the query "b=2&a" becomes "a=&b=2".
                q.decodeAsPairs()
                    .sortedWith(compareBy<Pair<String, String>> { it.first }.thenBy { it.second })
                    .forEachIndexed { index, param ->
                        if (index > 0) append("&")
                        try {
                            // an encoded '=' in a value is encoded once more
                            append(
                                ("${Uri.encode(param.first)}=${
                                    Uri.encode(param.second).replace("%3D", "%253D")
                                }")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
            }
        }

        // The five parts are joined by newlines with no trailing newline. The header name is
        // lowercased and followed by ':' and the same timestamp that is sent in the header.
        val canonical = buildString {
            append(method).append("\n")
            append(path).append("\n")
            append(query).append("\n")
            append("X-Fumos-Timestamp".lowercase(Locale.ENGLISH)).append(":").append(timestamp).append("\n")
            append(bodySha256)
        }
        val canonicalSignature = AppHelpers.sha256Hex(canonical).lowercase(Locale.ENGLISH)

        // The fixed SKY1 line comes first, then the timestamp, the certificate hash and the
        // canonical hash, one per line.
        val signatureMsg = buildString {
            append("SKY1\n")
            append(timestamp)
            append("\n")
            append(appSignatureLazy.value)
            append("\n")
            append(canonicalSignature)
        }
        val signature = Encoding.toHex(T.mc(hostCheck(old.url.host), signatureMsg.toByteArray()))
            .lowercase(Locale.ENGLISH)
        val newRequest=chain.request().newBuilder().apply {
            addHeader("X-Fumos-Timestamp", timestamp)
            addHeader("Authorization", "SKY1 Credential=10001, Signature=$signature")
            // This swaps in the copied body. Without an original body, newBody is null and the
            // request stays bodiless.
            method(old.method, newBody)
        }.build()

        val response=chain.proceed(newRequest)
        return response
    }

    companion object {
        /**
         * Returns the SHA-1 hex of the first signer certificate, read through signingInfo on API
         * 28 and later and through signatures below that. It returns an empty string when none is
         * reported. getPackageInfo throws NameNotFoundException if the package is absent.
         */
        fun getSignatureHash(context: Context): String {
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(
                    "app.lanravel.fumos",
                    PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo?.apkContentsSigners
            } else {
                context.packageManager.getPackageInfo(
                    "app.lanravel.fumos",
                    PackageManager.GET_SIGNATURES
                ).signatures
            }
            return if (!info.isNullOrEmpty()) {
                Encoding.toHex(DigestUtil.messageDigestBytes(info[0].toByteArray(), "sha-1"))
            } else {
                ""
            }
        }

        // Splits a query string into key/value pairs; a parameter without '=' gets an empty value
        private fun String.decodeAsPairs(): List<Pair<String, String>> {
            val list = ArrayList<Pair<String, String>>()
            var start = 0
            // Because the loop continues while start <= length, "a=1&" gives (a,1) and then an
            // empty pair. An '=' counts only when it falls before end.
            while (start <= length) {
                var end = indexOf('&', start)
                if (end == -1) {
                    end = length
                }
                val separator = indexOf('=', start)
                if (separator != -1 && separator <= end) {
                    list.add(Pair(substring(start, separator), substring(separator + 1, end)))
                } else {
                    list.add(Pair(substring(start, end), ""))
                }
                start = end + 1
            }
            return list
        }
    }
}
