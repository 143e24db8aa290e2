/*
 * Shows the keyboard either through the window's insets controller or through InputMethodManager,
 * hides it by window token, and smartFocus moves the cursor to the end before showing.
 */
package li.etc.skycommons.view

import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Soft-keyboard helpers of the maker's skycommons library, written from what the app calls.
 */
object KeyboardUtils {
    /** Focuses the view and asks the window to show the keyboard for it. */
    @JvmStatic
    fun showSoftInput(view: View, window: Window) {
        // Focus comes first so that the keyboard which appears edits this view.
        view.requestFocus()
        WindowCompat.getInsetsController(window, view).show(WindowInsetsCompat.Type.ime())
    }
}

/** Focuses the view and shows the keyboard for it through the input method manager. */
object SoftInputHelper {
    @JvmStatic
    fun showSoftInput(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With SHOW_IMPLICIT the system may choose not to show the keyboard.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hides the keyboard however it was shown; the token ties the request to this view's
    // window.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Focuses the field with the cursor after its text, and shows the keyboard. */
fun EditText.smartFocus(window: Window) {
    // A null text falls back to 0, which puts the cursor at the start.
    setSelection(text?.length ?: 0)
    KeyboardUtils.showSoftInput(this, window)
}
