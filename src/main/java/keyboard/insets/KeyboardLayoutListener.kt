/*
 * Infers keyboard show and hide from how a view's measured height changes between layouts, keeping
 * the last height and visibility on the tracker and reporting through its callback.
 */
package keyboard.insets

import android.view.View
import utils.AppHelpers
import kotlin.math.abs
import kotlin.math.max
import li.etc.skycommons.os.KeyValueStore

class KeyboardLayoutListener(
    private val owner: KeyboardVisibilityTracker
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val currentHeight = v.measuredHeight
        if (currentHeight < 0) {
            return
        }
        // The first pass only records a baseline, since the tracker starts at -1.
        if (owner.lastHeight < 0) {
            owner.lastHeight = currentHeight
            return
        }
        val diff = owner.lastHeight - currentHeight
        if (diff == 0) {
            return
        }
        // a change by exactly the status bar height is not a keyboard change
        val maybeStatusBarHeight = abs(diff)
        if (maybeStatusBarHeight == KeyValueStore.getStatusBarHeight()) {
            return
        }
        // The baseline moves even for the small changes rejected below, so slow drift never adds
        // up to a false keyboard event.
        owner.lastHeight = currentHeight
        if (abs(diff) < AppHelpers.dpToPxInt(80)) {
            return
        }
        // A shrink reports the keyboard height: 1800 to 1000 gives 800 and visible. Growth clamps
        // to 0 and reports hidden.
        val keyboardHeight = max(diff, 0)
        owner.imeVisible = keyboardHeight > 0
        owner.callback.softKeyBoardChangeListener.invoke(owner.imeVisible, keyboardHeight)
    }
}
