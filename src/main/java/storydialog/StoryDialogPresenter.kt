/*
 * Holds the bound StoryCollection and CompositeListAdapter and feeds batches of dialogs into the
 * adapter's dialog list, choosing scroll targets and footer or end states. setStory and
 * setAdapterWrapper must run first: bindDialogs and appendDialogs throw without a story, and
 * adapterWrapper is lateinit. lastReadIndex is raised by ScrollTrackingListener and bindDialogs,
 * and getPendingDialogs reads it. refreshReadIndex reports load-more requests and sends a read log
 * only when the list has grown. The gesture listener forwards vertical scroll distance and long
 * presses to the two listeners.
 */
package storydialog

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import app.dialog.list.CompositeListAdapter
import app.dialog.list.findChatRoleIndex
import app.dialog.list.findFloorIndex
import app.dialog.list.removeAfterFloor
import app.dialog.model.DialogComposite
import app.story.StoryCollection
import java.util.Objects

/**
 * 故事对话框拼接/滚动的展示层抽象
 */
class StoryDialogPresenter(
    val dialogProcessorListener: DialogProcessorListener,
    val storyScrollModeListener: ScrollModeListener,
    override val readMode: Int = 2
) : DialogPresenter {

    lateinit var adapterWrapper: CompositeListAdapter
        private set
    var story: StoryCollection? = null
        private set

    /**
     * Floor of the furthest chat-role dialog counted as read, seeded once from the listener's
     * currentReadIndex at construction.
     */
    var lastReadIndex = dialogProcessorListener.currentReadIndex
    /**
     * Item count when refreshReadIndex last sent a read log; starting at 0 makes the first
     * non-empty list trigger one.
     */
    var lastItemCount = 0

    /**
     * 绑定故事集合数据。
     */
    override fun setStory(story: StoryCollection) {
        this.story = story
    }

    /**
     * 初始化自定义的手势监听器用于处理滚动事件。
     */
    override fun createGestureListener(lifecycle: Lifecycle): GestureDetector.OnGestureListener {
        return object : InterceptableScrollGestureListener() {

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distanceX: Float,
                distanceY: Float
            ): Boolean {
                // One-shot flag: a set flag swallows exactly one onScroll and is cleared, so later
                // scrolls reach onScrolled again.
                if (interceptOnScrollEvent) {
                    interceptOnScrollEvent = false
                    return false
                }
                dialogProcessorListener.onScrolled(distanceY)
                return false
            }

            override fun onLongPress(e: MotionEvent) {
                storyScrollModeListener.onLongPress()
            }
        }
    }

    override fun setAdapterWrapper(adapterWrapper: CompositeListAdapter) {
        this.adapterWrapper = adapterWrapper
    }

    /**
     * 向适配器列表添加内容前核验旧的
     *
     * @param dialogs 新增的内容
     */
    override suspend fun bindDialogs(dialogs: MutableList<DialogComposite>, info: DialogProcessInfo) {
        // requireNonNull throws with this message when setStory has not been called; the !! only
        // narrows the type.
        val story = Objects.requireNonNull(story, "story == null， 需要先调用 bindStory")!!
        if (dialogs.isEmpty()) {
            return
        }
        val currentPosition = dialogProcessorListener.currentReadIndex
        val floor = story.dialogCount
        val endFloor = DialogClickProcessor.findLastChatIndex(dialogs)
        // True when the batch ends on the story's final dialog, e.g. dialogCount 20 and endFloor
        // 19.
        val endPlotDialog = (endFloor + 1) == floor

        when {
            // Empty adapter: first batch plus a scroll target. Batch wholly before the first shown
            // chat dialog: inserted with a scroll target. Anything else: submitted only.
            adapterWrapper.dialogAdapter.isEmpty() -> {
                adapterWrapper.dialogAdapter.submitDialogs(dialogs)
                    .join()
                if (currentPosition >= 0) {
                    // A scroll position already set by the caller is kept; only -1 is replaced,
                    // with the last item at the story's end or else the item for currentPosition's
                    // floor.
                    if (info.scrollDialogPosition == -1) {
                        if (endPlotDialog) {
                            info.scrollDialogPosition =
                                adapterWrapper.dialogAdapter.itemCount - 1
                            info.scrollType = 0
                        } else {
                            adapterWrapper.dialogAdapter.findFloorIndex(currentPosition)
                                .apply {
                                    info.scrollDialogPosition = this
                                    info.scrollType = 1
                                }
                        }
                    }
                    // Runs only when currentPosition >= 0, so a negative stored index leaves
                    // lastReadIndex unchanged and reports nothing.
                    lastReadIndex = currentPosition
                    dialogProcessorListener.onDialogRead(currentPosition)
                }
            }

            DialogClickProcessor.findLastChatIndex(dialogs) <
                    adapterWrapper.dialogAdapter.findFirstChatDialogIndex -> {
                adapterWrapper.dialogAdapter.insertItems(dialogs).join()
                // Target is the batch's last index, e.g. 4 for a five-item batch.
                info.scrollDialogPosition = dialogs.size - 1
                info.scrollType = 0
            }

            else -> {
                adapterWrapper.dialogAdapter.submitDialogs(dialogs).join()
            }
        }

        updateFooterState(endPlotDialog, currentPosition, floor)
    }

    private suspend fun updateFooterState(
        isEndPlotDialog: Boolean,
        currentPosition: Int,
        floor: Int
    ) {
        adapterWrapper.updatePlaceholderStates()

        // Not at the end: the footer is shown and loading hidden unless the end marker is already
        // shown.
        if (!isEndPlotDialog) {
            if (!adapterWrapper.isDialogEndShown) {
                adapterWrapper.footerAdapter.shown = true
                adapterWrapper.loadingAdapter.shown = false
            }
            return
        }

        adapterWrapper.showEndState()
        // Local value shadows the field. With floor 20, a currentPosition of 19 gives 20 and
        // requests the bottom bar.
        val lastReadIndex = currentPosition + 1

        if (lastReadIndex == floor) {
            dialogProcessorListener.requestBottomBar()
        }
    }

    override suspend fun getPendingDialogs(): List<DialogComposite> {
        // Uses the larger of lastReadIndex and the adapter's chat-role index as the floor passed
        // to removeAfterFloor, and returns its result.
        val newReadIndex = adapterWrapper.dialogAdapter.findChatRoleIndex()
        return adapterWrapper.dialogAdapter.removeAfterFloor(lastReadIndex.coerceAtLeast(newReadIndex))
    }

    interface ScrollModeListener {

        fun onLongPress()
    }

    /**
     * 往适配器列表添加内容
     *
     * @param dialogs 新增的内容
     */
    override suspend fun appendDialogs(dialogs: List<DialogComposite>) {
        val story = Objects.requireNonNull(story, "getUnreadDialogs story == null， 需要先调用 bindStory")!!
        // For an empty batch, a non-empty list already past the last dialog shows the end state.
        // Otherwise the last chat index is reported.
        if (dialogs.isEmpty()) {
            // 用户可能按下阅读到，并且阅读的最后章节是最后一章，即已读完
            if (!adapterWrapper.dialogAdapter.isEmpty() && adapterWrapper.dialogAdapter.isAfterLastDialog(
                    story.dialogCount
                )
            ) {
                adapterWrapper.showEndState()
                return
            }
            refreshReadIndex(adapterWrapper.dialogAdapter.findLastChatDialogIndex)
        } else {
            // 用户可能按下阅读到，并且阅读的最后章节是最后一章，即已读完
            adapterWrapper.dialogAdapter.submitDialogs(dialogs).join()
            // The end check comes after submission, so refreshReadIndex runs only when the list is
            // not yet past the last dialog.
            if (adapterWrapper.dialogAdapter.isAfterLastDialog(story.dialogCount)) {
                adapterWrapper.showEndState()
                return
            }
            refreshReadIndex(adapterWrapper.dialogAdapter.findLastChatDialogIndex)
        }
    }

    fun refreshReadIndex(chatRoleIndex: Int) {
        val story = story ?: return
        // 已到最后一句对话时不再通知
        if (chatRoleIndex + 1 == story.dialogCount) {
            return
        }
        dialogProcessorListener.onLoadMore(chatRoleIndex)
        val itemCount = adapterWrapper.dialogAdapter.itemCount
        // The read log is sent only when the item count grew since the last log, so repeated calls
        // on an unchanged list send nothing.
        if (lastItemCount < itemCount) {
            dialogProcessorListener.sendReadLog()
            lastItemCount = itemCount
        }
    }

    abstract class InterceptableScrollGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Cleared by onScroll after it drops one event.
         */
        var interceptOnScrollEvent: Boolean = false
    }

}
