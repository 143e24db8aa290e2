/*
 * Feeds story dialogs into a list one item at a time. Each loaded batch either goes straight into
 * the adapter, when it is older history or restored read progress, or into a pending queue. Each
 * tap or automatic advance moves the head of that queue into the adapter. setStory and
 * setAdapterWrapper must run before bindDialogs or showPendingDialogs. After each shown item it
 * scrolls, reports the last read index, and either signals the end or asks the listener for more
 * data. The gesture listener turns single taps into showPendingDialogs(true) unless auto read was
 * playing when the finger went down.
 */
package storydialog

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import app.dialog.list.CompositeListAdapter
import app.story.StoryCollection
import app.lanravel.fumos.ui.collectionreader.reader.processor.AutoClickReadProcessor
import app.dialog.model.DialogComposite
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * 对话框处理器，负责管理对话的绑定、显示和点击事件
 */
class DialogClickProcessor(
    private val dialogProcessorListener: DialogProcessorListener,
    private val clickModeListener: ClickModeListener,
    var autoReadProcessor: AutoClickReadProcessor? = null,
    override val readMode: Int = 1, // 阅读状态，对话框展示方式
) : DialogPresenter {
    /**
     * Lateinit, so any use before setAdapterWrapper throws UninitializedPropertyAccessException.
     */
    private lateinit var adapterWrapper: CompositeListAdapter
    /**
     * First-in first-out queue of loaded but not yet shown dialogs; showPendingDialogs takes from
     * index 0, while bind and append add to the end.
     */
    private val pendingDialogs = arrayListOf<DialogComposite>()
    private var story: StoryCollection? = null

    companion object {
        /**
         * Takes the floor of the last chat-role item in list order, not the largest floor. For
         * floors [3 chat, 4 other, 5 chat] the result is 5; with no chat item it is -1.
         */
        fun findLastChatIndex(composites: List<DialogComposite>): Int {
            val index =
                composites.findLast { it.isChatRoleType() }?.floor ?: -1
            return index
        }
    }

    override fun setStory(story: StoryCollection) {
        this.story = story
    }

    override fun setAdapterWrapper(adapterWrapper: CompositeListAdapter) {
        this.adapterWrapper = adapterWrapper
    }

    override suspend fun getPendingDialogs(): ArrayList<DialogComposite> {
        // Returns a copy, so callers cannot change the queue through it.
        return ArrayList(pendingDialogs)
    }

    override fun createGestureListener(lifecycle: Lifecycle): GestureDetector.OnGestureListener {
        return DialogGestureListener(lifecycle)
    }

    override suspend fun appendDialogs(composites: List<DialogComposite>) {
        // Queues the batch without showing any of it, then scrolls to the adapter's end position.
        pendingDialogs.addAll(composites)
        val endPosition = this@DialogClickProcessor.adapterWrapper.dialogEndPosition
        dialogProcessorListener.scrollToItem(endPosition)
    }

    // ================================================ 核心绑定逻辑 ================================================

    override suspend fun bindDialogs(
        composites: MutableList<DialogComposite>,
        config: DialogProcessInfo
    ) {
        // Throws NullPointerException with this message when setStory has not been called.
        val bindStory = Objects.requireNonNull(story, "story == null， 需要先调用 bindStory")!!
        // An empty batch returns before any flag, queue or scroll position changes.
        if (composites.isNullOrEmpty()) return

        val clickConfig = DialogClickProcessInfo()
        val dialogCount = bindStory.dialogCount
        val currentReadIndex = dialogProcessorListener.currentReadIndex

        if (adapterWrapper.dialogAdapter.isEmpty()) {
            // With saved progress, items past it are queued and the rest are inserted at the top.
            // For currentReadIndex 4 and floors 3..7, floors 3 and 4 stay in the batch and 5, 6
            // and 7 are queued.
            if (currentReadIndex >= 0) {
                // 保留新记录，挪到待展示
                val iterator = composites.iterator()
                while (iterator.hasNext()) {
                    val composite = iterator.next()
                    if (composite.floor > currentReadIndex) {
                        iterator.remove()
                        pendingDialogs.add(composite)
                    }
                }
                clickConfig.insertFirst = true

                // 检测是否包含对话的最后一条
                val newCount = composites.size
                // The size can be 0 when every item was queued, which leaves scrollDialogPosition
                // at -1.
                if (newCount >= 1) {
                    val stroyLastDialogIndex = findLastChatIndex(composites)
                    // For dialogCount 10, the end is contained only when the last kept chat floor
                    // is 9.
                    clickConfig.containEnd = stroyLastDialogIndex + 1 == dialogCount
                }
                // 自动跳到末尾
                config.scrollDialogPosition = newCount - 1
            } else {
                // With no saved progress the whole batch is queued; firstBindDialog decides
                // whether the first item is shown right away.
                clickConfig.appendLast = true
                clickConfig.autoNext = config.firstBindDialog
            }
        } else {
            // Holds the batch's last chat floor. If it lies before the adapter's first chat index,
            // the batch is older history, so it is inserted above and the scroll target is its
            // last item.
            val firstIndex = findLastChatIndex(composites)
            val firstDialog = adapterWrapper.dialogAdapter.findFirstChatDialogIndex

            if (firstIndex < firstDialog) {
                clickConfig.insertFirst = true
                config.scrollDialogPosition = composites.size - 1
            } else {
                clickConfig.appendLast = true
            }
        }

        processBindConfig(composites, clickConfig)
    }

    data class DialogClickProcessInfo(
        var appendLast: Boolean = false,
        var insertFirst: Boolean = false,
        var autoNext: Boolean = false,      // 加载完毕后是否自动展示出来数据（false会将数据放到等待队列中进行展示）
        var containEnd: Boolean = false,    // 数据中是否包括最后一条
    )

    private suspend fun processBindConfig(
        composites: MutableList<DialogComposite>,
        config: DialogClickProcessInfo
    ) {
        /**
         * insertFirst wins when both flags are set. join waits for the insert, so the loading
         * state and indices read below reflect it.
         */
        if (config.insertFirst) {
            adapterWrapper.dialogAdapter.insertFirst(composites).join()
        } else if (config.appendLast) {
            pendingDialogs.addAll(composites)
        }

        adapterWrapper.updateLoadingState()
        if (config.containEnd) {
            adapterWrapper.showEndState()
            notifySequenceEnd()
            dialogProcessorListener.requestBottomBar()
        }
        /**
         * An empty adapter reports no read index.
         */
        if (!adapterWrapper.dialogAdapter.isEmpty()) {
            val lastDialogIndex = adapterWrapper.dialogAdapter.findLastChatDialogIndex
            dialogProcessorListener.onDialogRead(lastDialogIndex)
        }
        if (!config.autoNext) {
            return
        }
        /**
         * Only an autoNext bind reveals an item without a tap.
         */
        showPendingDialogs(false)
    }

    suspend fun showPendingDialogs(isClick: Boolean) {
        val story = story
        if (story == null) {
            // Without a story nothing can be shown, so the listener is asked to load from -1.
            dialogProcessorListener.onLoadMore(-1)
            return
        }
        val dialogCount = story.dialogCount

        // 1. 展示下一条待显示的对话
        if (pendingDialogs.isNotEmpty()) {
            val composite = pendingDialogs.removeAt(0)
            // Waits for the append so the indices and end position read below include this item.
            adapterWrapper.dialogAdapter.appendData(composite).join()
            // 自动朗读处理
            autoReadProcessor?.let {
                // The previous auto-read job is cancelled before a delayed action is launched for
                // the newly shown item.
                if (it.isAutoReadEnable && it.isAutoReadPlaying) {
                    it.cancelJob()
                    it.autoReadJob = AutoClickReadProcessor.Companion.ProcessorScope.launch {
                        storydialog.AutoClickDelayAction(it, composite).run()
                    }
                }
            }
            clickModeListener.onDialogSelected(composite, isClick)

            val lastIndex = adapterWrapper.dialogAdapter.findLastChatDialogIndex
            val contentEndPosition = adapterWrapper.dialogEndPosition
            dialogProcessorListener.scrollToItem(contentEndPosition)
            dialogProcessorListener.onDialogRead(lastIndex)

            // 剧情是否结束
            if (pendingDialogs.isEmpty() && adapterWrapper.dialogAdapter.isLastDialog(
                    composite,
                    story.dialogCount
                )
            ) {
                // The queue is empty and the adapter says the last dialog is shown, so steps 2 and
                // 3 are skipped.
                notifySequenceEnd()
                dialogProcessorListener.sendReadLog()
                return
            }
        }

        // 2. 判断当前缓存是否已结束
        if (!adapterWrapper.dialogAdapter.isEmpty()) {
            // The end view is added only once, but the end callbacks repeat on every later tap.
            if (adapterWrapper.dialogAdapter.containsLastDialog(story.dialogCount)) {
                // 当前页结束，但整个剧情未必结束
                if (!adapterWrapper.isDialogEndShown) {
                    adapterWrapper.showEndState()
                    dialogProcessorListener.scrollToItem(adapterWrapper.dialogEndPosition)
                }
                notifySequenceEnd()
                dialogProcessorListener.requestBottomBar()
                return
            }
        }

        // 3. 这批对话没有结束，需要加载新的对话
        val lastPendingIndex =
            if (pendingDialogs.isNotEmpty()) findLastChatIndex(pendingDialogs) else -1
        val lastAdapterIndex = adapterWrapper.dialogAdapter.findLastChatDialogIndex
        // A pending floor is used only when above 0; otherwise the adapter's last chat index
        // applies. Pending last chat floor 12 gives 12; an empty queue falls back to, say, 8.
        val targetIndex =
            if (lastPendingIndex > 0) lastPendingIndex else lastAdapterIndex

        if (targetIndex < 0) return  // 读完只可能是 dialogCount -1，  0 是不太可能的
        // For dialogCount 20, a target of 19 means nothing is left to load.
        if (targetIndex + 1 == dialogCount) return  // 全部读完了

        // More is requested only while fewer than 10 dialogs are queued.
        if (pendingDialogs.size < 10) {
            dialogProcessorListener.onLoadMore(targetIndex)
            dialogProcessorListener.sendReadLog()
        }
    }

    // ================================================ 手势处理 ================================================
    inner class DialogGestureListener(private val lifecycle: Lifecycle) :
        GestureDetector.SimpleOnGestureListener() {
        /**
         * Captured on touch down, so a tap that began during auto reading is consumed without
         * advancing.
         */
        private var wasAutoReadPlaying = false

        override fun onDown(e: MotionEvent): Boolean {
            wasAutoReadPlaying = autoReadProcessor?.isAutoReadPlaying ?: false
            return super.onDown(e)
        }

        override fun onLongPress(e: MotionEvent) {
            clickModeListener.onLongPress2()
        }

        override fun onScroll(downEvent: MotionEvent?, upEvent: MotionEvent, x: Float, y: Float) : Boolean {
            // Forwards the vertical distance and returns false, so the scroll is not consumed.
            dialogProcessorListener.onScrolled(y)
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (wasAutoReadPlaying) {
                return true
            }
            // Runs in the lifecycle's scope, which is cancelled when that lifecycle is destroyed.
            lifecycle.coroutineScope.launch {
                showPendingDialogs(true)
            }
            return true
        }
    }

    // ================================================ 回调接口 ================================================
    interface ClickModeListener {
        fun onSequenceEnd()
        fun onDialogSelected(composite: DialogComposite, isFromClick: Boolean)
        fun onLongPress2()
    }

    /**
     * The one place both the batch-bind path and the tap path use to report the end.
     */
    private fun notifySequenceEnd() {
        clickModeListener.onSequenceEnd()

    }
}
