/*
 * Collects DialogState emissions for a StoryReaderFragment and updates its reader UI. Each
 * emission first rebinds the toolbar and bottom bar from the collection and reader repositories,
 * then branches. Lock states swap a child fragment into the block container and show it. Dialog
 * states hide that container and display the dialogs, and may also show a reading guide or load a
 * given dialog page. requireContext and requireActivity throw when the fragment is detached, so
 * emissions must arrive while it is attached.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryBlockFragment
import app.lanravel.fumos.ui.collectionreader.reader.block.StoryLockFragment
import com.alibaba.fastjson.JSON
import app.reader.guide.ReadingGuideWindow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import li.etc.skycommons.os.FragmentHelper
import app.scene.DialogState
import app.collectionreader.listeners.loadDialogPage

/**
 * FlowCollector for DialogState events.
 */
class DialogStateCollector(
    private val fragment: StoryReaderFragment
) : FlowCollector<DialogState> {

    /**
     * Rebinding runs before the branch, so the toolbar and bottom bar reflect repository state for
     * every kind of state, not only dialog scenes.
     */
    override suspend fun emit(value: DialogState) {
        fragment.toolbarComponent.bindReaderInfo(
            fragment.collectionViewModel.repository,
            fragment.readerRepository
        )
        fragment.bottomBarComponent.updateReadModeVisibility(fragment.collectionViewModel.repository)
        when (value) {
            is DialogState.ClosedScene -> {
                // Replaces whatever occupies the block container with a StoryLockFragment that is
                // given no arguments.
                FragmentHelper.create(fragment.childFragmentManager).replace(
                    FragmentHelper
                        .withFragmentClass(
                            fragment.binding.storyBlockFragmentContainer.id,
                            fragment.requireContext().classLoader,
                            StoryLockFragment::class.java
                        )
                )
                fragment.toggleStoryBlockContainer(true)
            }
            is DialogState.ProfitLockScene -> {
                FragmentHelper.create(fragment.childFragmentManager).replace(
                    FragmentHelper
                        .withFragmentClass(
                            fragment.binding.storyBlockFragmentContainer.id,
                            fragment.requireContext().classLoader,
                            StoryBlockFragment::class.java
                        ).apply {
                            // The profit lock is serialized to a JSON string with fastjson and
                            // stored under the key bundle_profit_lock.
                            arguments = Bundle().apply {
                                putString("bundle_profit_lock", JSON.toJSONString(value.profitLock))
                            }
                        }
                )
                fragment.toggleStoryBlockContainer(true)
            }
            is DialogState.DialogsScene -> {
                // The block container is hidden before dialogs are drawn, so a lock fragment shown
                // by an earlier state is not left covering them.
                fragment.toggleStoryBlockContainer(false)
                fragment.dialogContainerComponent.displayDialogs(value.dialogs, true)
                // Long-text collections get guide 1 whatever the read mode, while other
                // collections get guide 0 only when currentReadMode is 1.
                if (fragment.collectionViewModel.repository.collectionComposite.isLongText) {
                    if (fragment.readerRepository.isLongTextGuideCompleted == false) {
                        // The flag is set to true before the window opens, so the guide is offered
                        // only while the flag reads false.
                        fragment.readerRepository.isLongTextGuideCompleted = true
                        ReadingGuideWindow(
                            fragment.requireActivity(),
                            1,
                            fragment.storyViewModel
                        ).showAt(fragment.binding.root)
                    }
                } else {
                    if (fragment.dialogContainerComponent.currentReadMode == 1) {
                        if (fragment.readerRepository.isClickModeGuideCompleted == false) {
                            fragment.readerRepository.isClickModeGuideCompleted = true
                            ReadingGuideWindow(
                                fragment.requireActivity(),
                                0,
                                fragment.storyViewModel
                            ).showAt(fragment.binding.root)
                        }
                    }
                }
            }
            is DialogState.OpenDialogScene -> {
                fragment.toggleStoryBlockContainer(false)
                // The result of displayDialogs is kept so the launched coroutine can join it
                // before loading the page.
                val shown = fragment.dialogContainerComponent.displayDialogs(value.dialogs, true)
                fragment.dialogContainerComponent.apply {
                    // openDialog runs in the component's lifecycle scope once the dialogs are
                    // shown, and is cancelled with that lifecycle.
                    lifecycle.coroutineScope.launch {
                        shown.join()
                        loadDialogPage(value.openDialogUuid, value.extraBundle)
                    }
                }
            }
        }
    }
}
