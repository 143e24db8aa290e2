/*
 * On each Unit signal, sets the toolbar's subscribe visibility from the current collection and
 * rebinds the dialog list's end adapter when it is shown.
 */
package reader.coroutines

import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 工具栏状态收集器，收集 Flow<Unit>，用当前合集更新工具栏，
 * 并在 footerAdapter 处于 shown 状态时刷新其状态。
 */
class ToolbarStateCollector(
    private val fragment: StoryReaderFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val toolbarComponent = fragment.toolbarComponent
        val collection = fragment.collectionViewModel.repository.collectionComposite.collection
        toolbarComponent.updateSubscribeVisibility(collection)
        // Position 0 of the end adapter is rebound only while it is shown, so a hidden footer is
        // left alone.
        if (fragment.dialogContainerComponent.compositeAdapter.endAdapter.shown) {
            fragment.dialogContainerComponent.compositeAdapter.endAdapter.notifyItemChanged(0)
        }
    }
}
