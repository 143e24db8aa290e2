/*
 * Retry action that reloads the read-log page by calling refresh on the fragment's pageAdapter.
 */
package readlog.ui

import app.lanravel.fumos.ui.storylist.readlog.ReadLogPageFragment

class ReadLogRetryAction(private val fragment: ReadLogPageFragment): () -> Unit{
    override fun invoke() {
        fragment.pageAdapter.refresh()
    }
}
