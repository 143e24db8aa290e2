/*
 * Handles a failed page load by clearing the no-result state and showing the message through the
 * paging adapter.
 */
package app.lanravel.fumos.ui.storylist.readlog

internal class LoadPageErrorHandler(private val fragment: ReadLogPageFragment) {
    fun handle(message: String) {
        fragment.lazyDataHelper.clearNoResult()
        fragment.pageAdapter.showError(message)
    }
}
