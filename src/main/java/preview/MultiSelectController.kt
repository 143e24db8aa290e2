/*
 * Runs the horizontal strip of selected media under a preview, plus the check toggle for the item
 * currently shown. The adapter is created with the controller and gets the item-click callback at
 * once. attachBinding then wires the views and must come before the other methods, which read the
 * lateinit binding. bindRepository fills the strip, while updateItemList and toggleItem scroll it
 * and resync the toggle.
 */
package preview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.captcha.flow.ClickDispatcher
import app.picker.ui.PickerState
import app.ui.mediapicker.PickerAdapter
import app.ui.mediapicker.ScrollToItemAction
import app.ui.mediapicker.ScrollToItemInListAction
import li.etc.mediapicker.entity.Item
import viewbinding.CheckedListBinding

class MultiSelectController(val callback: MultiSelectCallback) {

    interface MultiSelectCallback {
        val itemClickListener: (Item) -> Unit
        val checkClickListener: () -> Unit
    }

    private val adapter = PickerAdapter()

    init {
        adapter.itemClickListener = callback.itemClickListener
    }

    private lateinit var binding: CheckedListBinding

    fun attachBinding(binding: CheckedListBinding) {
        // Stored first, since updateCheckState reads it. The item animator then has change
        // animations turned off so a rebound thumbnail does not cross-fade. That step is skipped
        // when the animator is not a SimpleItemAnimator.
        this.binding = binding
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)
            ?.supportsChangeAnimations = false
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.recyclerView.adapter = adapter

        binding.checkedText.setOnClickListener(ClickDispatcher(this, 29))
    }

    /**
     * The scroll action is given the current selection list. The toggle is then synced to whether
     * the item is in that selection.
     */
    fun updateItemList(item: Item?, repository: PickerState) {
        adapter.launchAction(
            ScrollToItemInListAction(item, adapter, repository.multiSelectedStore.data)::invoke
        )
        updateCheckState(item, repository)
    }

    private fun updateCheckState(item: Item?, repository: PickerState) {
        // With no current item there is nothing to toggle, so the box is cleared and disabled.
        if (item == null) {
            binding.checkedText.isChecked = false
            binding.checkedText.isEnabled = false
        } else {
            binding.checkedText.isEnabled = true
            binding.checkedText.isChecked = (repository.multiSelectedStore.containsItem(item))
        }
    }

    /**
     * Works like updateItemList, but scrolls with ScrollToItemAction, which gets no selection
     * list.
     */
    fun toggleItem(item: Item?, repository: PickerState) {
        adapter.launchAction(ScrollToItemAction(item, adapter)::invoke)
        updateCheckState(item, repository)
    }

    fun bindRepository(repository: PickerState) {
        // The thumbnail size is set before the list is submitted so the first bind already uses
        // it.
        adapter.imageSize = repository.thumbSize
        adapter.submitList(repository.multiSelectedStore.data)
    }
}
