/*
 * Combines four flags into one running state and reports only changes to it, so a host can start
 * and stop work without tracking the flags itself.
 */
package li.etc.skycommons.view

import android.view.View

/**
 * Runs something only while a view can be seen (maker's skycommons library): the host view passes
 * on its attach, detach and visibility callbacks, and [onRunningChanged] is told true when the
 * view is enabled, attached, shown and in a visible window, and false when that stops.
 */
class ViewRunnableHelper(
    var enabled: Boolean,
    private val onRunningChanged: (Boolean) -> Unit,
) {
    private var attached = false
    private var viewShown = false
    private var windowVisible = false
    private var running = false

    fun onAttachedToWindow(view: View) {
        attached = true
        // Visibility is read afresh on attach, since changes made while detached may never have
        // been passed in.
        viewShown = view.isShown
        windowVisible = view.windowVisibility == View.VISIBLE
        update()
    }

    fun onDetachedFromWindow() {
        attached = false
        update()
    }

    fun onVisibilityChanged(view: View, visibility: Int) {
        // isShown also looks at ancestors, so a visible view inside a hidden parent counts as not
        // shown.
        viewShown = visibility == View.VISIBLE && view.isShown
        update()
    }

    fun onWindowVisibilityChanged(visibility: Int) {
        windowVisible = visibility == View.VISIBLE
        update()
    }

    fun update() {
        // Setting enabled does nothing until update() runs. The callback fires only when the
        // result flips, so a repeated call with the same state reports nothing.
        val shouldRun = enabled && attached && viewShown && windowVisible
        if (shouldRun != running) {
            running = shouldRun
            onRunningChanged(shouldRun)
        }
    }
}
