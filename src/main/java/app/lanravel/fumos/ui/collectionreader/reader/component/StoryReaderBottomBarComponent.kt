/*
 * Controls the reader's bottom bar. onCreate binds four action rows, and toggleBar slides row1
 * down out of view or back up. Both moves call resetPanels, which hides the two panel sections and
 * clears the row3 and row4 selection.
 */
package app.lanravel.fumos.ui.collectionreader.reader.component

import android.view.View
import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.ui.binding.ButtonGridBinding
import androidx.lifecycle.LifecycleOwner
import app.account.bind.ViewClickDispatcher
import app.comment.viewholder.ActionClickListener
import comments.ClickHandler

/**
 * 底部MenuBarBlock
 */
class StoryReaderBottomBarComponent(
    val callback: BottomBarListener,
) : ComponentBinding<ButtonGridBinding>() {

    /** Bound: chapters, the colour theme panel, the read mode panel, read again. */
    override fun onCreate(owner: LifecycleOwner) {
        binding.row2.setOnClickListener { callback.openChaptersListener() }
        binding.row3.setOnClickListener(ActionClickListener(binding, this, 1))
        binding.row4.setOnClickListener(ClickHandler(binding, this, 3))
        binding.row5.setOnClickListener(ViewClickDispatcher(this, 9))
    }

    fun toggleBar(isBlockClick: Boolean, canExitReaderThroughBlockClick: Boolean, isLocked: Boolean) {
        // Returns early when no binding is attached, so none of the lookups below run unbound.
        if (!isBound) return
        // A block click while row1 is activated undoes the slide and returns, so the hide branch
        // cannot also run on the same call.
        if (isBlockClick && binding!!.row1.isActivated) {
            binding!!.row1.isActivated = false
            binding!!.row1.animate().translationY(0f).setDuration(200).start()
            resetPanels()
            return
        }
        // Only a non-block call can hide the bar, and only when block-click exit is allowed and
        // the reader is not locked; any other combination changes nothing.
        if (!isBlockClick && !binding!!.row1.isActivated && canExitReaderThroughBlockClick && !isLocked) {
            binding!!.row1.isActivated = true
            // Moves row1 down by its own height.
            binding!!.row1.animate()
                .translationY(binding!!.row1.height.toFloat())
                .setDuration(200)
                .start()
            resetPanels()
        }
    }

    fun updateReadModeVisibility(collectionRepository: CollectionReaderRepository) {
        // Long-text collections hide row4 entirely, and it takes up no space.
        binding!!.row4.visibility = if (collectionRepository.collectionComposite.isLongText) View.GONE else View.VISIBLE
    }

    fun resetPanels() {
        binding!!.section2.root.visibility = View.GONE
        binding!!.section1.root.visibility = View.GONE
        binding!!.row3.isSelected = false
        binding!!.row4.isSelected = false
    }

    interface BottomBarListener {
        val openChaptersListener: () -> Unit
        val rereadStoryListener: () -> Unit
    }
}
