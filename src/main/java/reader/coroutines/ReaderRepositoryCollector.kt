/*
 * Runs the like toggle with its network call on the IO dispatcher. On success it forwards
 * completion to the view model's storyLikeChangeEvent. It passes catchWithCallback a callback that
 * shows a message string as a toast.
 */
package reader.coroutines

import app.error.catchWithCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import utils.ToastUtils

internal class ReaderRepositoryCollector(private val viewModel: StoryReaderViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val repo = viewModel.repository
        // flowOn moves only the upstream toggle to IO, so the forwarder's emit runs in the
        // caller's context.
        flow(ToggleLikeFlow(repo)::invoke)
            .flowOn(Dispatchers.IO)
            .catchWithCallback(LogMessageAction)
            .collect(StoryLikeChangeForwarder(viewModel))
    }

    /**
     * 赞交换事件发射者
     */
    private class StoryLikeChangeForwarder(private val viewModel: StoryReaderViewModel) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            viewModel.storyLikeChangeEvent.emit(Unit)
        }

    }

    private object LogMessageAction : (String) -> Unit {
        override fun invoke(message: String) {
            ToastUtils.showToast(message)
        }

    }
}
