/*
 * Sends analytics events stored in UnicornDatabase to the tracker's server URL. A process-wide
 * singleton owns one HandlerThread. Message 1 makes its handler read batches of stored rows, wrap
 * each batch as a JSON array, gzip and Base64-encode it, and POST it as a form body. Message 2
 * clears the stored events. Because both messages run on that single looper, uploads and clears
 * never overlap. Each request carries a SHA-1 hex digest of the app's first signing certificate,
 * computed once on first use.
 */
package analytics

import li.etc.common.codec.Encoding
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPOutputStream
import li.etc.unicorn.database.UnicornDatabase
import logging.LogConfig
import network.NetworkUtils

class EventUploader private constructor(val context: Context) {
    internal val worker = UploadWorker()
    /**
     * The lazy value is computed on the first post and then reused. It is "unknown" when package
     * info can't be read or no signer is present.
     */
    private val signature: Lazy<String> = lazy { getSignatureHash(context) }
    internal val cacheEventsList = Collections.synchronizedList(CopyOnWriteArrayList<JSONObject>())

    companion object {
        @Volatile
        private var instance: EventUploader? = null

        // Double-checked locking on the volatile field makes only one instance. The instance keeps
        // the application context, not the caller's context.
        fun getInstance(context: Context): EventUploader =
            instance ?: synchronized(this) { instance ?: EventUploader(context.applicationContext).also { instance = it } }

        @Throws(MalformedURLException::class)
        private fun HttpURLConnection.getRedirectUrl(url: String?): String? {
            var newUrl = getHeaderField("Location")
            if (newUrl.isNullOrEmpty()) newUrl = getHeaderField("location")
            if (newUrl.isNullOrEmpty()) return null

            // relative location: resolve against the original protocol and host
            if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {
                val originUri = URL(url)
                newUrl = "${originUri.protocol}://${originUri.host}" + newUrl
            }
            return newUrl
        }

        // From API 28 on, it reads signingInfo.apkContentsSigners; before that, the legacy
        // signatures array. Any exception, including a null hit by !!, yields "unknown".
        private fun getSignatureHash(context: Context): String {
            val signatures: Array<Signature> = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!.apkContentsSigners
                } else {
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures!!
                }
            } catch (e: Exception) {
                return "unknown"
            }
            return if (signatures.isNotEmpty()) {
                Encoding.toHex(java.security.MessageDigest.getInstance("sha-1").digest(signatures[0].toByteArray()))
            } else {
                "unknown"
            }
        }
    }


    /**
     * worker thread
     */
    inner class UploadWorker {
        /**
         * The thread starts before the handler is built, so the looper exists when UploadHandler
         * receives it.
         */
        internal val handler = UploadHandler(HandlerThread(UploadWorker::class.java.name, 1).run {
            start()
            looper
        })

        inner class UploadHandler(looper: Looper) :
            Handler(looper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        // Without a server URL or a connection, the run ends early and the stored
                        // events wait for a later message 1.
                        val url = TrackerImpl.getInstance().serverUrl.orEmpty()
                        if (url.isEmpty()) return
                        val connMgr = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                        if (!NetworkUtils.isConnected(connMgr)) return
                        var retry = true
                        // remain starts at 100 only so the loop runs once. After each batch it is
                        // replaced by the count from countByKey or by 0. retry records whether the
                        // previous batch counted as uploaded, and last holds that batch's final
                        // id.
                        var remain = 100
                        var last: Long? = null
                        while (remain > 0) {
                            val event = try {
                                val jsonArray = JSONArray()
                                val events = try {
                                    // A database error here becomes null, which ends the run at
                                    // the null check below.
                                    UnicornDatabase.getInstance(context).dao.query(50)
                                } catch (e: Exception) {
                                    if (LogConfig.Constants.level <= 3) LogConfig.tags
                                    null
                                }
                                if (!events.isNullOrEmpty()) {
                                    // The id of the last row identifies the batch, both for the
                                    // repeat check and for countByKey.
                                    val lastId = events.last().id
                                    events.forEach {
                                        jsonArray.add(JSON.parseObject(it.value))
                                    }
                                    val json = jsonArray.toJSONString()
                                    Batch(lastId, json)
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                if (LogConfig.Constants.level <= 2) LogConfig.tags
                                null
                            }
                            // An empty table or a failed read or parse ends this run.
                            if (event == null) return
                            if (LogConfig.Constants.level <= 2) LogConfig.tags
                            val lastId = event.lastId
                            // the same batch came back after a successful delete: drop everything
                            if (last != null && lastId == last && retry) {
                                // If the same final id comes back right after a batch counted as
                                // uploaded, the loop would resend the same rows. Clearing the
                                // table and returning breaks that cycle.
                                try {
                                    UnicornDatabase.getInstance(context).dao.clearEvent()
                                } catch (e: Exception) {
                                    if (LogConfig.Constants.level <= 3) LogConfig.tags
                                }
                                return
                            }
                            // Success is true. A compression failure, turned into RetryException,
                            // also counts as true, so the repeat check can later clear those rows.
                            // HTTP 404, 403 and 500–599 give false; any other HTTP error gives
                            // true (400 → true, 503 → false). Network and other exceptions give
                            // false.
                            val uploaded = try {
                                val body = try {
                                    compress(event.json)
                                } catch (e: Exception) {
                                    throw RetryException()
                                }
                                post(url, body, false)
                                true
                            } catch (e: RetryException) {
                                if (LogConfig.Constants.level <= 3) LogConfig.tags
                                true
                            } catch (e: HttpException2) {
                                if (LogConfig.Constants.level <= 3) LogConfig.tags
                                e.httpCode != 404 && e.httpCode != 403 && e.httpCode !in 500..599
                            } catch (e: NetworkException) {
                                if (LogConfig.Constants.level <= 3) LogConfig.tags
                                false
                            } catch (e: Exception) {
                                if (LogConfig.Constants.level <= 3) LogConfig.tags
                                false
                            } catch (e: Throwable) {
                                // Errors that are not Exceptions still call countByKey, then
                                // propagate out of handleMessage.
                                UnicornDatabase.getInstance(context).countByKey(lastId)
                                if (LogConfig.Constants.level <= 2) LogConfig.tags
                                throw e
                            }
                            // A false result sets remain to 0, which ends the loop and keeps the
                            // batch for the next upload message. A true result continues while
                            // countByKey(lastId) returns a positive value.
                            remain = if (uploaded) UnicornDatabase.getInstance(context).countByKey(lastId) else 0
                            if (uploaded && LogConfig.Constants.level <= 2) LogConfig.tags
                            // These two values feed the repeat check on the next pass.
                            retry = uploaded
                            last = lastId
                        }
                    }
                    // Clearing on message 2 runs on the same thread as uploads, so it never
                    // interleaves with a batch. Failures are only logged.
                    2 -> try {
                        UnicornDatabase.getInstance(context).dao.clearEvent()
                    } catch (e: Exception) {
                        if (LogConfig.Constants.level <= 3) LogConfig.tags
                    }
                    else -> {}
                }
            }
        }

        fun postMessage(messageType: Int) {
            // Locks on the UploadWorker while queuing; the handler then processes messages one at
            // a time in arrival order.
            synchronized(this) { handler.sendMessage(handler.obtainMessage(messageType)) }
        }
    }



    @Throws(Exception::class)
    fun compress(rawMessage: String?): String = if (rawMessage.isNullOrEmpty()) {
        throw NullPointerException("rawMessage == null")
    } else {
        val outputStream = ByteArrayOutputStream()
        GZIPOutputStream(outputStream).use { gzipOutputStream ->
            gzipOutputStream.write(rawMessage.toByteArray())
        }
        Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    }

    @Throws(NetworkException::class, HttpException2::class)
    fun post(url: String?, content: String?, redirected: Boolean) {
        var urlConnection: HttpURLConnection? = null
        try {
            val urlObject = URL(url)
            urlConnection = urlObject.openConnection() as HttpURLConnection
            with(urlConnection) {
                // Redirects are handled by hand so that at most one hop is followed and the POST
                // body is sent again.
                instanceFollowRedirects = false
                addRequestProperty("User-Agent", "Unicorn")
                addRequestProperty("Connection", "close")
                setRequestProperty("Signature", signature.value)

                val builder = Uri.Builder()
                if (content.isNullOrEmpty()) {
                    builder.appendQueryParameter("crc", (content?.hashCode() ?: 0).toString())
                }
                builder.appendQueryParameter("gzip", "1")
                builder.appendQueryParameter("data_list", content)

                val query = builder.build().encodedQuery
                if (query.isNullOrEmpty()) return

                // The fixed length must equal the exact byte count written below, and doOutput and
                // the method must be set before the output stream is opened.
                setFixedLengthStreamingMode(query.toByteArray().size)
                doOutput = true
                requestMethod = "POST"

                // Closing both streams finishes the body before responseCode is read.
                outputStream.use { os ->
                    BufferedOutputStream(os).use {
                        it.write(query.toByteArray())
                    }
                }

                val responseCode = responseCode

                // 处理重定向 (只重定向 1 次)
                if (!redirected &&
                    (responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                        responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                        responseCode == 307)
                ) {
                    // If no Location is found, the 3xx code falls through to the status check and
                    // becomes an HttpException2.
                    val newUrl = getRedirectUrl(url)
                    if (!newUrl.isNullOrEmpty()) {
                        safeDisconnection()
                        // The nested call passes redirected=true, so a second redirect is reported
                        // as an HTTP error instead of being followed.
                        post(newUrl, content, true)
                        return
                    }
                }

                if (LogConfig.Constants.level <= 1) LogConfig.tags
                // Any code outside 200–299 is thrown with its code, which the upload loop uses to
                // decide between retry and skip.
                if (responseCode !in 200..299) {
                    throw HttpException2("Http Error", responseCode)
                }
            }
        } catch (e: HttpException2) {
            // Rethrown unchanged so the broader catch below doesn't wrap it. Malformed URLs and
            // I/O failures become NetworkException.
            throw e
        } catch (e: Exception) {
            throw NetworkException(e)
        } finally {
            // Runs on every path, including after a redirect whose connection was already closed.
            // safeDisconnection swallows errors from that second call.
            urlConnection?.safeDisconnection()
        }
    }

    private fun HttpURLConnection.safeDisconnection() {
        try {
            this.disconnect()
        } catch (_: Exception) {
        }
    }



    /**
     * Holds the id of the batch's last row and the JSON array text built from its rows.
     */
    class Batch(var lastId: Long, var json: String)
    /**
     * Signals that the batch couldn't be compressed; the upload loop counts it as uploaded.
     */
    class RetryException : Exception()
    class NetworkException(e: Exception) : Exception(e)
    class HttpException2(message: String, var httpCode: Int) : Exception(message)
}
