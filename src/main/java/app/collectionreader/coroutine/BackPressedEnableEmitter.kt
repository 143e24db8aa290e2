/*
 * Emits the stored enabled flag into the view model's backPressedCallbackEnable flow on each call.
 */
package app.collectionreader.coroutine

class BackPressedEnableEmitter (
    private val viewModel: CollectionReaderViewModel,
    private val enabled: Boolean
) {
    suspend fun emit() {
        viewModel.backPressedCallbackEnable.emit(enabled)
    }
}
