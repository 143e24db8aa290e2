/*
 * Declares what each read mode implements to put loaded dialogs into the reader's list. On a mode
 * switch, the old presenter's getPendingDialogs feeds the new presenter's appendDialogs, so loaded
 * dialogs carry across.
 */
package storydialog

import android.view.GestureDetector
import androidx.lifecycle.Lifecycle
import app.dialog.list.CompositeListAdapter
import app.dialog.model.DialogComposite
import app.story.StoryCollection

/**
 * How the reader shows a story's dialogs: one at a time on tap (DialogClickProcessor, read mode 1)
 * or as a scrolling list (StoryDialogPresenter, read mode 2).
 */
interface DialogPresenter {
    /**
     * The value is 1 for tap mode and 2 for scroll mode, the same numbers as the stored read mode.
     */
    val readMode: Int

    fun setStory(story: StoryCollection)

    fun setAdapterWrapper(adapterWrapper: CompositeListAdapter)

    fun createGestureListener(lifecycle: Lifecycle): GestureDetector.OnGestureListener

    /** Puts a loaded batch of dialogs into the list, as this mode shows them. */
    suspend fun bindDialogs(composites: MutableList<DialogComposite>, config: DialogProcessInfo)

    /** Dialogs loaded but not yet shown, handed to the next mode on a switch. */
    suspend fun getPendingDialogs(): List<DialogComposite>

    /** Takes over dialogs the previous mode had not shown yet. */
    suspend fun appendDialogs(composites: List<DialogComposite>)
}
