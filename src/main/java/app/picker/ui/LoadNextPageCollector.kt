/*
 * Each event calls loadMore on the PickerActivity's pageStore; this collector adds no check of its
 * own.
 */
package app.picker.ui

import kotlinx.coroutines.flow.FlowCollector
import li.etc.mediapicker.PickerActivity

/**
 * The preview reached the end of the loaded items: the picker loads its next page, if there is
 * one and none is loading.
 */
class LoadNextPageCollector(
    private val activity: PickerActivity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        activity.pageStore.loadMore()
    }
}
