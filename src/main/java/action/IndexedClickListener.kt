/*
 * Runs a click action chosen by the index given at construction, casting the held target to the
 * type that case needs; an index with no case makes the click do nothing.
 */
package action

import android.view.View
import app.coroutine2.AppScope
import app.install.FetchUserByNameTask
import app.install.FetchUserTask
import app.lanravel.fumos.ui.welcome.WelcomeActivity
import kotlinx.coroutines.launch

/**
 * Click listener whose action is chosen by [index]; [target] must be the type that case casts to.
 */
class IndexedClickListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            // Welcome page "next": saves the chosen orientation and, when one was picked, the
            // birth year (each followed by a settings / user refetch), then leaves the guide. The
            // saves run on the app-wide scope, so closing the page does not cancel them.
            26 -> {
                val activity = target as WelcomeActivity
                // A null orientation is still saved, passed on as an empty string.
                val orientation = activity.readingOrientation.orEmpty()
                val birthYear = activity.birthYear
                AppScope.launch {
                    FetchUserByNameTask(orientation).run()
                    if (birthYear != null) FetchUserTask(birthYear).run()
                }
                // The saves were only launched, so the page closes before they complete.
                activity.finish()
            }
        }
    }
}
