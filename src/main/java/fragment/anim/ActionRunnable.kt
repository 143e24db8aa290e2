/*
 * Runnable whose kind selects the action. Kind 0 delivers the payload Typeface to a font callback,
 * and kind 1 forwards to the target's b. Any other kind starts move animations on a
 * DefaultItemAnimator for a batch of pending changes: each view's translation animates back to
 * zero over moveDuration and each holder is tracked in moveAnimations. The batch is then emptied
 * and dropped from movesList.
 */
package fragment.anim

import android.graphics.Typeface
import androidx.fragment.app.strictmode.FragmentStrictMode
import animation.DefaultItemAnimator
import animation.TranslateResetListener
import java.util.ArrayList

class ActionRunnable(private val target: Any, private val payload: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The casts throw ClassCastException if the target or payload does not match the kind.
            0 -> (target as ColorStateListCache.TypefaceCallback).onFontRetrieved(payload as Typeface)
            1 -> (target as FragmentStrictMode.b_2).b.a()
            else -> {
                val items = payload as ArrayList<DefaultItemAnimator.ChangeInfo>
                for (change in items) {
                    val holder = change.holder
                    val left = change.fromX
                    val top = change.fromY
                    val right = change.toX
                    val bottom = change.toY
                    val view = holder.itemView
                    val dy = bottom - top
                    val dx = right - left
                    // Only an axis that actually moved is animated back to 0. For example, a
                    // change from (0,10) to (0,40) gives dx 0 and dy 30, so only translationY
                    // resets.
                    if (dx != 0) view.animate().translationX(0F)
                    if (dy != 0) view.animate().translationY(0F)
                    val animation = view.animate()
                    (target as DefaultItemAnimator).moveAnimations.add(holder)
                    animation.setDuration((target as DefaultItemAnimator).moveDuration)
                        .setListener(TranslateResetListener(target as DefaultItemAnimator, holder, view, animation))
                        .start()
                }
                // The list is emptied only after every change has been started.
                items.clear()
                (target as DefaultItemAnimator).movesList.remove(items)
            }
        }
    }
}
