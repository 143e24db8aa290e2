/*
 * Registers window-insets callbacks on views through ViewCompat. Once the view is attached, it
 * asks for a fresh dispatch so that a listener set late still gets the current insets. Every
 * variant ends in doOnApplyWindowInsets; the others only narrow the insets to one bar type, drop
 * the view argument or add the padding captured at call time. Most of the extra names are plain
 * aliases kept so that existing calls compile.
 */
package li.etc.skycommons.view

import android.graphics.Rect
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/*
 * Window-insets helpers of the maker's skycommons library (li.etc.skycommons.view), written from
 * what the app calls: each sets the view's OnApplyWindowInsetsListener and hands every dispatch to
 * the caller's listener. The insets are passed on unconsumed.
 *
 * doOnApplyWindowInsets does the work; the other names the app imports hand on to it.
 */

fun View.doOnApplyWindowInsets(listener: (View, WindowInsetsCompat) -> Unit) {
    // ViewCompat keeps one listener per view, so this replaces any listener set earlier, whether
    // by these helpers or elsewhere. Only the last call made on a view runs.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        listener(view, insets)
        insets
    }
    // Without this request, a listener set after the first dispatch would wait until something
    // else triggers one.
    requestApplyInsetsWhenAttached()
}

/**
 * Like [doOnApplyWindowInsets], and also hands on the view's padding as it was when the listener
 * was set, so listeners can add insets to it instead of to the padding of the previous dispatch.
 */
fun View.setInsetsListener(listener: (View, WindowInsetsCompat, Rect) -> Unit) {
    // The padding is captured once here, not on each dispatch. With a top padding of 16 px and a
    // status bar of 24 px, each dispatch can set 40 px instead of adding 24 again.
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    doOnApplyWindowInsets { view, insets -> listener(view, insets, initialPadding) }
}

/** Hands on the system-bar insets (status and navigation bars). */
fun View.addInsetPadder(listener: (View, Insets) -> Unit) {
    // getInsets merges the bar types side by side, taking the largest value on each side.
    doOnApplyWindowInsets { view, insets ->
        listener(view, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
    }
}

/** Hands on the navigation-bar insets. */
fun View.paddingNavBar(listener: (Insets) -> Unit) {
    doOnApplyWindowInsets { _, insets ->
        listener(insets.getInsets(WindowInsetsCompat.Type.navigationBars()))
    }
}

fun View.setWindowInsetsListener(listener: (WindowInsetsCompat) -> Unit) {
    doOnApplyWindowInsets { _, insets -> listener(insets) }
}

fun View.applyWindowInsets(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

/**
 * Without this name, the top-level function and the extension View.applyWindowInsets would compile
 * to the same static JVM method, since both take a View and a function.
 */
@JvmName("applyWindowInsetsTo")
fun applyWindowInsets(view: View, listener: (View, WindowInsetsCompat) -> Unit) = view.doOnApplyWindowInsets(listener)

fun View.applyInsets(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.applyInsetsListener(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.applyActionBarInsets(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.applyBottom(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.applySystemInsets(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.applyWindowInsetsPadding(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.applyPadding(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.bindInsets(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.doOnWindowInsets(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

fun View.setOnApplyInsets(listener: (View, WindowInsetsCompat) -> Unit) = doOnApplyWindowInsets(listener)

/**
 * Insets are dispatched only to attached views, so a view that is not attached yet asks for them
 * once it is.
 */
private fun View.requestApplyInsetsWhenAttached() {
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the request is made on the first attach
                // only and the view does not keep the listener afterwards.
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
