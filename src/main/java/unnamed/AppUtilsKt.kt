/*
 * Shared helpers: color state lists for enabled, pressed and ripple states, drawable tinting, a
 * coroutine bridge over OkHttp calls, relative time labels and message digests. The button style
 * classes build their tints from the color list builders. formatRelativeTimeDefault passes the
 * device locale to formatRelativeTime, which picks a label by comparing calendar fields of the
 * date against the current time and falls back to formatDate patterns.
 */
package unnamed

import app.lanravel.fumos.R

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.StateSet
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import download.CallCanceller
import download.ResponseCallback
import download.SkyHttpClient
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import li.etc.skyhttpclient.exception.HttpException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
 */
private val weekdayNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

/**
 * The ViewModel's own scope from lifecycle-viewmodel-ktx: cleared with the ViewModel, and a
 * SupervisorJob keeps one failing child from cancelling the others.
 */
val ViewModel.viewModelScope: CoroutineScope
    get() = lifecycleViewModelScope

/**
 * The locale only affects the formatted date patterns; the relative labels are fixed strings.
 */
internal fun formatRelativeTimeDefault(date: Date): String {
    return date.formatRelativeTime(Locale.getDefault())
}

/**
 * ColorStateList takes the first matching state set, so the negated enabled entry must precede the
 * empty wildcard: a disabled view gets disabled, every other view gets enabled.
 */
internal fun createEnabledColorList(enabled: Int, disabled: Int): ColorStateList {
    return ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            StateSet.NOTHING
        ),
        intArrayOf(disabled, enabled)
    )
}

/**
 * Checked in order pressed, not enabled, wildcard, so a view reporting both pressed and disabled
 * gets the pressed color.
 */
internal fun createPressedColorList(
    normal: Int,
    pressed: Int,
    disabled: Int
): ColorStateList {
    return ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled),
            StateSet.NOTHING
        ),
        intArrayOf(pressed, disabled, normal)
    )
}

/**
 * Both the pressed and the default entry get the same color with its alpha doubled and capped at
 * 255; e.g. alpha 100 becomes 200 and alpha 200 becomes 255.
 */
internal fun createRippleColorList(@ColorInt color: Int) = ColorStateList(
    arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        StateSet.NOTHING
    ),
    intArrayOf(
        ColorUtils.setAlphaComponent(color, min(Color.alpha(color) * 2, 255)),
        ColorUtils.setAlphaComponent(color, min(Color.alpha(color) * 2, 255))
    )
)

/**
 * Suspends until the enqueued call reports back; the continuation, client and request are handed
 * to ResponseCallback, and cancelling the coroutine runs CallCanceller on the call.
 */
suspend fun OkHttpClient.executeAwait(
    request: Request
): Response = suspendCancellableCoroutine { continuation ->
    val call = try {
        this.newCall(request)
    } catch (e: Exception) {
        // A timeout while creating the call also makes SkyHttpClient clear this client's
        // connections before the coroutine resumes.
        if (e is SocketTimeoutException) SkyHttpClient.clearConnections(this)
        // Cancelled or inactive continuations get a CancellationException; otherwise the failure
        // is converted through HttpException.from.
        when {
            continuation.isCancelled -> continuation.resumeWithException(CancellationException())
            !continuation.isActive -> continuation.resumeWithException(CancellationException())
            else -> continuation.resumeWithException(HttpException.from(e))
        }
        // Returning here keeps the failed path from registering cancellation or enqueuing a call.
        return@suspendCancellableCoroutine
    }
    // Registered before enqueue so a cancellation arriving at any later point reaches the call.
    continuation.invokeOnCancellation(CallCanceller(call))
    call.enqueue(ResponseCallback(this, continuation, false, request))
}

/**
 * Delivers the result through the parent FragmentManager, where a listener registered for
 * requestKey receives it.
 */
inline fun Fragment.setFragmentResult(
    requestKey: String,
    result: Bundle
) {
    parentFragmentManager.setFragmentResult(requestKey, result)
}

/**
 * Picks a label: a different year gets full date and time, today gets seconds, minutes or hours
 * ago, the adjacent day in the same month gets a yesterday or tomorrow prefix, the same week of
 * month gets the weekday, anything else month-day and time.
 */
internal fun Date.formatRelativeTime(locale: Locale): String {
    val ts = this.time
    val cal = Calendar.getInstance()
    cal.time = this
    val today = Calendar.getInstance()
    if (cal.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
        return formatDate("yyyy-MM-dd HH:mm", locale)
    }
    if (cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
        cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
    ) {
        // Both times are cut to whole seconds; e.g. 90 seconds ago gives 90, shown as 1 minute,
        // and a later time today gives a non-positive value, shown as the "just now" label.
        val currentUnixTime = (today.timeInMillis / 1000L).toInt()
        val seconds = (currentUnixTime - ts / 1000L).toInt()
        return when {
            seconds <= 0 -> "刚刚"
            seconds <= 60 -> "$seconds 秒前"
            seconds <= 3600 -> "${seconds / 60} 分钟前"
            seconds <= 86400 -> "${seconds / 3600} 小时前"
            else -> formatDate("HH:mm", locale)
        }
    }
    // Yesterday and tomorrow compare day-of-month within one month only, so the 31st seen on the
    // 1st of the next month falls through to later branches.
    return when {
        cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                cal.get(Calendar.DAY_OF_MONTH) + 1 == today.get(Calendar.DAY_OF_MONTH) ->
            "昨天 ${formatDate("HH:mm", locale)}"

        cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                cal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH) + 1 ->
            "明天 ${formatDate("HH:mm", locale)}"

        // WEEK_OF_MONTH follows the default Calendar's locale-dependent first day of week.
        cal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                cal.get(Calendar.WEEK_OF_MONTH) == today.get(Calendar.WEEK_OF_MONTH) ->
            "${weekdayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]} ${formatDate("HH:mm", locale)}"

        else -> formatDate("MM-dd HH:mm", locale)
    }
}

/**
 * A new SimpleDateFormat per call, so no formatter instance is shared across threads.
 */
internal fun Date.formatDate(pattern: String, locale: Locale): String {
    return SimpleDateFormat(pattern, locale).format(this)
}

internal fun tintDrawable(drawable: Drawable?, color: ColorStateList): Drawable? {
    if (drawable == null) return null
    // mutate keeps the tint off other drawables sharing the same constant state; the wrapped
    // drawable is what accepts the tint list.
    val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
    DrawableCompat.setTintList(wrappedDrawable, color)
    return wrappedDrawable
}

/**
 * MessageDigest.getInstance throws NoSuchAlgorithmException for an unknown algorithm name.
 */
internal fun digest2(data: ByteArray, algorithm: String): ByteArray {
    return MessageDigest.getInstance(algorithm).digest(data)
}

