package androidx.activity

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import app.lanravel.fumos.tools.track.EmptyTrackData
import app.lanravel.fumos.tools.track.TrackData
import li.etc.skycommons.os.FragmentHelper
import li.etc.skycommons.os.FragmentViewBindingDelegate
import java.security.MessageDigest

/**
 * The app's own merged helpers, called under their minified name `k_2` (not an AndroidX class):
 * dimension conversion, fragment helpers and hashing. Each member hands on to the piece that does
 * the work.
 */
object k_2 {
    /** Insets the fragment's listener has applied go on to the views of its child fragments. */
    @JvmStatic
    fun b(fragment: Fragment, insets: WindowInsetsCompat) {
        if (!fragment.isAdded) return
        for (child in fragment.childFragmentManager.fragments) {
            child.view?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        }
    }

    /** dp to px. */
    @JvmStatic
    fun c(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** dp to whole px. */
    @JvmStatic
    fun d(dp: Int): Int = (c(dp.toFloat()) + 0.5f).toInt()

    /** The lifecycle owner of the view's tree. */
    @JvmStatic
    fun e(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    @JvmStatic
    fun f(fm: FragmentManager?): FragmentHelper = FragmentHelper.create(fm)

    /** The fragment is added and its view is there. */
    @JvmStatic
    fun g(fragment: Fragment): Boolean = fragment.isAdded && !fragment.isRemoving && fragment.view != null

    /** A copy of the list's track data for one item, so per-item values stay out of the list's own. */
    @JvmStatic
    fun h(trackData: TrackData?): TrackData = (trackData ?: EmptyTrackData).copy()

    /** sp to px. */
    @JvmStatic
    fun j(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    /** sp to whole px. */
    @JvmStatic
    fun k(sp: Int): Int = (j(sp.toFloat()) + 0.5f).toInt()

    /** Lower-case hex of an md5 digest. */
    @JvmStatic
    fun l(bytes: ByteArray): String = m(bytes)

    /** Lower-case hex. */
    @JvmStatic
    fun m(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(Character.forDigit((b.toInt() shr 4) and 0xF, 16))
            sb.append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return sb.toString()
    }

    /** md5 of the string's UTF-8 bytes. */
    @JvmStatic
    fun n(text: String): ByteArray = MessageDigest.getInstance("MD5").digest(text.toByteArray())

    /** The fragment's view binding, bound from its view. */
    @JvmStatic
    fun <T : ViewBinding> p(fragment: Fragment, bind: (View) -> T): FragmentViewBindingDelegate<T> =
        FragmentViewBindingDelegate(fragment, bind)

    /** sha-256 hex of the string's UTF-8 bytes. */
    @JvmStatic
    fun o(text: String): String = m(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))
}
