/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine, and each callback path resumes the
 * continuation once. A cancelled or inactive continuation gets a CancellationException, an IO
 * failure or non-successful status gets an HttpException, and only a successful response is handed
 * over open. Every other response is closed here, so whoever resumes owns closing the successful
 * one.
 */
package download

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import li.etc.skyhttpclient.exception.HttpException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly

class ResponseCallback(
        private val client: OkHttpClient,
        private val continuation: CancellableContinuation<Response>,
        private val logging: Boolean,
        private val request: Request
): Callback {

    override fun onFailure(
            call: Call,
            e: IOException
    ) {
        // 判断超时
        if (e is SocketTimeoutException) {
            // A socket timeout passes the client to SkyHttpClient.clearConnections before the
            // continuation is resumed.
            SkyHttpClient.clearConnections(client)
        }

        if (continuation.isCancelled) {
            // 协程已取消
            if (logging)
                request.toString()

            continuation.resumeWithException(CancellationException())
        } else if (continuation.isActive.not()) {
            // 协程已不再活跃
            if (logging)
                request.toString()

            continuation.resumeWithException(CancellationException())
        } else {
            // The IOException is wrapped by HttpException.fromCause before being delivered to the
            // coroutine.
            continuation.resumeWithException(HttpException.fromCause(e))
        }
    }

    override fun onResponse(
            call: Call,
            response: Response
    ) {
        if (continuation.isCancelled) {
            // 协程已取消
            if (logging)
                request.toString()

            continuation.resumeWithException(CancellationException())
            // 关闭响应
            response.closeQuietly()
        } else if (continuation.isActive.not()) {
            // 协程已不再活跃
            if (logging)
                request.toString()

            continuation.resumeWithException(CancellationException())
            // 关闭响应
            response.closeQuietly()
        } else if (response.isSuccessful) {
            // 返回数据
            continuation.resume(response)
        } else {
            // Statuses outside 200 to 299 become an HttpException carrying code and message, and
            // the unread response is then closed.
            continuation.resumeWithException(HttpException.fromStatus(response.code, response.message))
            // 关闭响应
            response.closeQuietly()
        }
    }

}
