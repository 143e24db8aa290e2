/*
 * Turns list scroll events into read-progress updates on the given StoryDialogPresenter. On each
 * position change it finds the chat holder in the RecyclerView and maps it to a dialog. It raises
 * the presenter's lastReadIndex when that dialog is newer, and asks for the read log and bottom
 * bar once the row is past the story's dialogs. Near the end of the list it hands the last chat
 * dialog index to refreshReadIndex. Both callbacks return at once while the presenter has no
 * story.
 */
package storydialog

import androidx.recyclerview.widget.RecyclerView
import app.dialog.list.CollectionDialogAdapter
import scroll.paging.LoadMoreListener

class ScrollTrackingListener(val presenter: StoryDialogPresenter) :
    LoadMoreListener.LoadMoreCallback {

    override fun onPositionChanged(recyclerView: RecyclerView) {
        val story = presenter.story ?: return
        val viewHolder =
            CollectionDialogAdapter.findChatHolder(recyclerView) ?: return
        val index = viewHolder.bindingAdapterPosition
        // The position is checked against itemCount, and getOrNull also returns null on a miss, so
        // a holder outside the dialog list is ignored without error.
        if (index >= presenter.adapterWrapper.dialogAdapter.itemCount) {
            return
        }
        // 显示的时候没加上头尾
        val dialogComposite =
            presenter.adapterWrapper.dialogAdapter.dialogs.getOrNull(index) ?: return
        // lastReadIndex only moves forward. Scrolling back to an earlier floor never lowers it or
        // repeats onDialogRead for that floor.
        if (dialogComposite.floor > presenter.lastReadIndex && dialogComposite.isChatRoleType()) {
            presenter.lastReadIndex = dialogComposite.floor
            presenter.dialogProcessorListener.onDialogRead(dialogComposite.floor)
        }
        if (presenter.adapterWrapper.dialogAdapter.isPositionAfterDialog(
                dialogComposite,
                story.dialogCount
            )
        ) {
            presenter.dialogProcessorListener.sendReadLog()
            presenter.dialogProcessorListener.requestBottomBar()
        }
    }

    override fun onNearEnd() {
        if (presenter.story == null) {
            return
        }
        presenter.refreshReadIndex(presenter.adapterWrapper.dialogAdapter.findLastChatDialogIndex)
    }
}
