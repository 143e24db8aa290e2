/*
 * Reacts to each Unit signal by starting an auto-read routine for the dialog list, but only when
 * the dialog component's presenter is a DialogClickProcessor; with any other presenter the signal
 * does nothing.
 */
package reader.coroutines

import androidx.lifecycle.coroutineScope

import app.collectionreader.listeners.EnableAutoReadCoroutine
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import storydialog.DialogClickProcessor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 对话框状态收集器，收集 Flow<Unit>；当对话框组件的 presenter 为 [DialogClickProcessor] 时，
 * 在对话框组件的生命周期作用域中启动 [EnableAutoReadCoroutine] 协程。
 */
class DialogStateCollector(
    private val fragment: StoryReaderFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val dialogComponent = fragment.dialogContainerComponent
        val presenter = dialogComponent.presenter
        if (presenter is DialogClickProcessor) {
            // The coroutine is tied to the dialog component's own lifecycle, so its cancellation
            // follows that component, and emit returns without waiting for it.
            dialogComponent.lifecycle.coroutineScope.launch {
                EnableAutoReadCoroutine(presenter).run()
            }
        }
    }
}
