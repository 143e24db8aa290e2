/*
 * Gives the app's dialogs a chosen theme and a window without the platform title bar.
 */
package app.base

import android.content.Context
import android.view.Window
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * The app's AppCompat dialog with its own theme; the alert controller lays out the whole window.
 */
open class AppDialog(context: Context, @StyleRes theme: Int) : AppCompatDialog(context, theme) {

    /** Called before any content is set: the controller's layout draws its own title. */
    fun prepareWindow() {
        // AppCompat accepts window features only before the content is installed; a request made
        // later throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
