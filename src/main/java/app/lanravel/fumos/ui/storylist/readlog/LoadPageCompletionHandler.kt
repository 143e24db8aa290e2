/*
 * Ends a page load by finishing the adapter's loading state and stopping the refresh indicator.
 */
package app.lanravel.fumos.ui.storylist.readlog

class LoadPageCompletionHandler(private val fragment: ReadLogPageFragment) {
    suspend fun handle() {
        fragment.pageAdapter.finishLoading()
        fragment.refreshHelper.refreshComplete()
    }
}
