/*
 * Suspends to emit one Unit on the view model's clickNextDialogEvent shared flow.
 */
package reader.coroutines

import kotlinx.coroutines.CoroutineScope

internal class ClickNextDialogEmitter(private val viewModel: StoryReaderViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.clickNextDialogEvent.emit(Unit)
    }
}
