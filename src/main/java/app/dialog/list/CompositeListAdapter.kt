/*
 * Builds the reader's adapters once and joins them in a fixed order, so a dialog's place in the
 * whole list is its index plus the header's row count. For example, a one-row header and 10
 * dialogs give a dialogEndPosition of 11. The placeholder rows are switched through their shown
 * and showLoading flags, and the footer's buttons are routed back to the single ListListener.
 */
package app.dialog.list

import androidx.recyclerview.widget.ConcatAdapter
import app.story.StoryCollection
import book.BookListItem

/**
 * The reader's whole list, joined in one ConcatAdapter: the header loading row, the story's
 * dialogs, the click-mode tap area, the scroll-mode loading row and the story-end footer.
 */
class CompositeListAdapter(val listener: ListListener) {

    /**
     * Extends the dialog callback so that one object serves both the dialog rows and the other
     * rows.
     */
    interface ListListener : CollectionDialogAdapter.DialogCallback {
        val currentStory: StoryCollection
        val nextStory: StoryCollection?
        val collectionComposite: BookListItem
        fun onHeaderClick()
        fun onStoryClick(story: StoryCollection)
        fun onFooterClick()
        fun onEndClick()
        fun onLoadingClick()
    }

    /** Header row: shows a progress bar while older dialogs are still above the first one. */
    val headerAdapter = LoadingAdapter()
    /**
     * Receives the same listener, as its DialogCallback.
     */
    val dialogAdapter = CollectionDialogAdapter(listener)
    /** Click mode: the tap area under the last dialog. */
    val loadingAdapter = LoadingFooterAdapter()
    /** Scroll mode: the loading row under the last dialog while more dialogs follow. */
    val footerAdapter = StoryEndAdapter()
    /** The story's end: like, subscribe and the next story. */
    val endAdapter = StoryFooterAdapter().also { it.listener = FooterListener() }

    /**
     * View types are shared, not isolated: every row adapter uses its layout id as its view type
     * and checks holder.itemViewType against it when binding.
     */
    val contactAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        headerAdapter, dialogAdapter, loadingAdapter, footerAdapter, endAdapter
    )

    val isDialogEndShown: Boolean
        get() = endAdapter.shown

    /** The list position right after the last dialog (the header row comes first). */
    val dialogEndPosition: Int
        get() = offsetByHeaderCount(dialogAdapter.itemCount)

    fun setup(collectionComposite: BookListItem) {
        // Long-text collections show their dialogs without avatars and names.
        dialogAdapter.isCompact = collectionComposite.isLongText
    }

    /** A dialog-list position as a position in the whole list. */
    fun offsetByHeaderCount(position: Int): Int = position + headerAdapter.itemCount

    /** The header spins while the first dialog shown is not the story's first one. */
    fun updateLoadingState() {
        // Example: if the first dialog shown has index 5, the header spins; an index of 0, or a
        // negative one, does not.
        headerAdapter.showLoading = dialogAdapter.findFirstChatDialogIndex > 0
    }

    /**
     * Only the header depends on state here, so this just refreshes it.
     */
    fun updatePlaceholderStates() {
        updateLoadingState()
    }

    /** The story's end is reached: the footer replaces the tap area and the loading row. */
    fun showEndState() {
        // Hides both rows below the dialogs, whichever mode is in use, before the end footer is
        // shown.
        loadingAdapter.shown = false
        footerAdapter.shown = false
        endAdapter.shown = true
    }

    /** The footer's buttons, handed to the reader's list listener. */
    private inner class FooterListener : ActionListener {
        /**
         * These getters read the listener on each call, so the footer always sees the current
         * story rather than one captured at construction.
         */
        override val currentStory: StoryCollection get() = listener.currentStory
        override val collectionComposite: BookListItem get() = listener.collectionComposite
        override val nextStory: StoryCollection? get() = listener.nextStory
        override fun onStoryClick(story: StoryCollection) = listener.onStoryClick(story)
        /**
         * Button routes: the like card goes to onFooterClick, the comment button (onAction) to
         * onHeaderClick, and the subscribe button to onEndClick.
         */
        override fun onLikeClick() = listener.onFooterClick()
        override fun onAction() = listener.onHeaderClick()
        override fun onActionClick() = listener.onEndClick()
    }

    companion object {
        /** Offset from the list's top used when a dialog is scrolled into place. */
        const val HEADER_LOADING_OFFSET = 0
    }
}
