/*
 * Runs one of three jobs picked by `type`: 0 throws the payload as a Violation, 1 calls through
 * the `f_2` payload, and any other value starts the pending change animations for a
 * `DefaultItemAnimator` owner. In the animation branch, each holder is added to `changeAnimations`
 * before its animation starts, and the finished batch is cleared and dropped from `changesList`.
 */
package app.dispatch

import androidx.fragment.app.strictmode.Violation
import androidx.room.f_2
import animation.ChangeNewListener
import animation.ChangeOldListener
import animation.DefaultItemAnimator
import animation.DefaultItemAnimator.ChangeInfo

/**
 * Runnable that carries out one of several small jobs, chosen by [type].
 */
class DispatchTask(val owner: Any?, val payload: Any?, val type: Int) : Runnable {
    /**
     * The SQL string goes into `owner` and the executable into `payload`, so the type 1 branch
     * never reads the string.
     */
    constructor(executable: f_2?, sql: String?) : this(sql, executable, 1)

    override fun run() {
        when (type) {
            // Throwing from `run` makes the violation surface on whatever thread runs this task.
            0 -> throw payload as Violation
            1 -> {
                (payload as f_2).b.a()
            }

            else -> {
                val animationHandler = owner as DefaultItemAnimator
                val moveInfo = payload as ArrayList<ChangeInfo>
                for (info in moveInfo) {
                    val oldHolder = info.oldHolder?.itemView
                    val newHolder = info.newHolder?.itemView
                    if (oldHolder != null) {
                        // The old view moves by the position difference and fades to 0; with fromX
                        // 10 and toX 40 it moves by 30 along X.
                        val oldViewAnim = oldHolder.animate().setDuration(animationHandler.changeDuration)

                        animationHandler.changeAnimations += info.oldHolder!!
                        oldViewAnim.translationX((info.toX - info.fromX).toFloat())
                            .translationY((info.toY - info.fromY).toFloat())
                            .alpha(0f)
                            .setListener(ChangeOldListener(animationHandler, info, oldHolder, oldViewAnim))
                            .start()
                    }
                    // The new view animates back to zero translation and full alpha over the same
                    // `changeDuration`.
                    if (newHolder != null) {
                        val newViewAnim = newHolder.animate()
                        animationHandler.changeAnimations += info.newHolder!!
                        newViewAnim.translationX(0f).translationY(0f).setDuration(animationHandler.changeDuration)
                            .alpha(1f)
                            .setListener(ChangeNewListener(animationHandler, info, newHolder, newViewAnim)).start()
                    }
                }
                moveInfo.clear()
                animationHandler.changesList -= moveInfo
            }
        }
    }
}
