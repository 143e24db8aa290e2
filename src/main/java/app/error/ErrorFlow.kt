/*
 * Turns request failures into text for the user and attaches that to flows. errorMessage picks the
 * server's message or a string resource according to the failure type. The catch helpers pass that
 * text to a callback, log the failure or show a toast, and the flow then completes instead of
 * failing. Flow.catch handles only failures thrown upstream, not in the collector.
 */
package app.error

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.network.exception.ApiResponseException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import utils.ToastUtils
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * The text shown for a failed request: the server's own message for a server error, otherwise
 * the app's failure string for the kind of failure.
 */
fun errorMessage(e: Throwable): String {
    val res = when {
        e is ApiResponseException -> when (e.type) {
            // Example: a server error with message m yields m itself; with a null or empty message
            // it yields the unknown-error string.
            ApiResponseException.TYPE_SERVER_ERROR, ApiResponseException.TYPE_API_DATA_NULL ->
                if (e.message.isNullOrEmpty()) R.string.api_response_failure_unknown_error else return e.message!!
            ApiResponseException.TYPE_RESPONSE_TIMEOUT -> R.string.api_response_failure_timeout
            ApiResponseException.TYPE_RESPONSE_IO_ERROR -> R.string.api_response_failure_parse_error
            else -> R.string.api_response_failure_unknown_error
        }
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so they must be
        // tested before the general case; otherwise they would read as no network.
        e is SocketTimeoutException -> R.string.api_response_failure_timeout
        e is UnknownHostException -> R.string.api_response_failure_unknown_host
        // Example: a refused connection, an IOException of neither kind above, gives the
        // no-network string.
        e is java.io.IOException -> R.string.api_response_failure_no_network
        else -> R.string.api_response_failure_unknown_error
    }
    // Resolved through the application context, in its current locale.
    return App.context.getString(res)
}

/** Catches an upstream failure and hands its message to [onError]; the flow then completes. */
fun <T> Flow<T>.catchWithCallback(onError: (String) -> Unit): Flow<T> =
    catch { e -> onError(errorMessage(e)) }

/** The same as the extension, called as `catchWithCallback(flow) { message -> }`. */
@JvmName("catchWithCallbackOf")
fun <T> catchWithCallback(flow: Flow<T>, onError: (String) -> Unit): Flow<T> =
    flow.catchWithCallback(onError)

/** [catchWithCallback] that also passes the server's code (-1 when the failure has none). */
fun <T> Flow<T>.catchWithCodeCallback(onError: (String, Int) -> Unit): Flow<T> =
    catch { e -> onError(errorMessage(e), (e as? ApiResponseException)?.code ?: -1) }

/**
 * Same as catchWithCallback; this one and the next two differ only in name.
 */
fun <T> Flow<T>.catchError(onError: (String) -> Unit): Flow<T> = catchWithCallback(onError)

fun <T> Flow<T>.catchWithMessage(onError: (String) -> Unit): Flow<T> = catchWithCallback(onError)

fun <T> Flow<T>.catchErrorMessage(onError: (String) -> Unit): Flow<T> = catchWithCallback(onError)

/** Catches an upstream failure and only logs it; the flow then completes. */
fun <T> Flow<T>.catchErrors(): Flow<T> = catch { e -> e.printStackTrace() }

/**
 * The extension and this function would share the JVM signature catchErrors(Flow), so this one
 * gets its own JVM name; catchWithCallbackOf is named for the same reason.
 */
@JvmName("catchErrorsOf")
fun <T> catchErrors(flow: Flow<T>): Flow<T> = flow.catchErrors()

/** Turns a failure into its message for a (message) callback. */
class ErrorCallbackWrapper(private val onMessage: (String) -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Lets a (Throwable) -> Unit failure callback be built from a message callback.
        onMessage(errorMessage(e))
    }
}

/** Shows a failure's message as a toast. */
fun ErrorHandler(e: Throwable) {
    ToastUtils.showToast(errorMessage(e))
}
