/*
 * Animator listener that hides the web screen's progress bar when the bar's animation ends;
 * Animator reports an end after a cancel as well, so the bar is hidden in that case too.
 */
package web

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.lanravel.fumos.ui.web.SimpleWebViewActivity

/**
 * Hides the page's progress bar once the bar has run up to 100.
 */
class WebProgressHideListener(
    private val activity: SimpleWebViewActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.progressBar.visibility = View.GONE
    }
}
