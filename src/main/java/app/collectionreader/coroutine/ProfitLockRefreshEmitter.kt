/*
 * Emits Unit into the view model's profitLockRefreshEvent flow on each call.
 */
package app.collectionreader.coroutine

class ProfitLockRefreshEmitter (
    private val viewModel: CollectionReaderViewModel
) {
    suspend fun emit() {
        viewModel.profitLockRefreshEvent.emit(Unit)
    }
}
