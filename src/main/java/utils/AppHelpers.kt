/*
 * Stateless helpers for unit conversion, fragment state and inset hand-off, track-data copying and
 * SHA-256 hashing; each is @JvmStatic, so Java calls them without INSTANCE. The conversions use
 * Resources.getSystem() metrics, so they follow the device display rather than any app
 * configuration. The whole-pixel forms add 0.5 and then truncate, so 3 dp at density 2.625 gives
 * 7.875 + 0.5 = 8.375, which becomes 8 px.
 */
package utils

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.lanravel.fumos.tools.track.EmptyTrackData
import app.lanravel.fumos.tools.track.TrackData
import li.etc.common.codec.Encoding
import java.security.MessageDigest

/** The app's own merged helpers: dimension conversion, fragment helpers and hashing. */
object AppHelpers {
    /** Insets the fragment's listener has applied go on to the views of its child fragments. */
    @JvmStatic
    fun dispatchInsetsToChildren(fragment: Fragment, insets: WindowInsetsCompat) {
        // childFragmentManager throws while a fragment is not attached, so a fragment that is not
        // added passes nothing on.
        if (!fragment.isAdded) return
        for (child in fragment.childFragmentManager.fragments) {
            // Children whose view has not been created yet, or has already been destroyed, are
            // skipped.
            child.view?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        }
    }

    /** dp to px. */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** dp to whole px. */
    @JvmStatic
    fun dpToPxInt(dp: Int): Int = (dpToPx(dp.toFloat()) + 0.5f).toInt()

    /** The fragment is added and its view is there. */
    @JvmStatic
    fun hasView(fragment: Fragment): Boolean = fragment.isAdded && !fragment.isRemoving && fragment.view != null

    /** A copy of the list's track data for one item, so per-item values stay out of the list's own. */
    @JvmStatic
    fun copyTrackData(trackData: TrackData?): TrackData = (trackData ?: EmptyTrackData).copy()

    /** sp to px. */
    @JvmStatic
    fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /** sp to whole px. */
    @JvmStatic
    fun spToPxInt(sp: Int): Int = (spToPx(sp.toFloat()) + 0.5f).toInt()

    /** sha-256 hex of the string's UTF-8 bytes. */
    @JvmStatic
    fun sha256Hex(text: String): String = Encoding.toHex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))
}
