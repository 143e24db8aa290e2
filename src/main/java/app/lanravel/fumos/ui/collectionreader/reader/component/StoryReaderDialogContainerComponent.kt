/*
 * Drives a RecyclerView story reader in one of two read modes: mode 1 builds a
 * DialogClickProcessor tied to the auto-read processor, and mode 2 builds a StoryDialogPresenter
 * fed by a load-more scroll listener. The chosen presenter gets the composite adapter and a
 * gesture detector. onCreate must run first, because it sets the lifecycle and layout manager that
 * setupReader, switchReadMode and the paging code use. Dialog batches flow from the repository
 * through displayDialogs into the active presenter, which reports reads, scrolls and load requests
 * back through ProcessorListener. The inner callback classes turn adapter clicks, long presses and
 * auto-read events into StoryReaderCallback calls, and both page loaders check and set the shared
 * isLoading flag.
 */
package app.lanravel.fumos.ui.collectionreader.reader.component

import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.list.CompositeListAdapter
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.base.BaseContract
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderRepository
import app.lanravel.fumos.ui.collectionreader.reader.processor.AutoClickReadProcessor
import app.lanravel.fumos.view.recycler.layoutmanager.ScrollLinearLayoutManager
import book.BookListItem
import app.coroutine2.AppScope
import app.ui.binding.RecyclerBinding
import app.dialog.model.DialogComposite
import app.error.catchWithCallback
import app.collectionreader.listeners.GestureTouchListener
import scroll.paging.LoadMoreListener
import scroll.paging.ScrollTopListener
import storydialog.DialogClickProcessor
import storydialog.DialogPresenter
import storydialog.DialogProcessInfo
import storydialog.DialogProcessorListener
import storydialog.ScrollTrackingListener
import storydialog.StoryDialogPresenter
import scroll.PositionScrollListener
import app.net.KeyValueStore
import app.story.StoryCollection
import utils.ToastUtils
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * Reads story and collection state from the two repositories and reports every UI event upward
 * through callback.
 */
class StoryReaderDialogContainerComponent(
    val readerRepository: StoryReaderRepository,
    val collectionRepository: CollectionReaderRepository,
    val callback: StoryReaderCallback,
) : BaseContract.ComponentBinding<RecyclerBinding>() {

    /**
     * The host implements these; the two bar methods take whether the bar is shown, whether the
     * list has scrollable content, and an immediate flag that defaults to false.
     */
    interface StoryReaderCallback {
        fun onHeaderClick()
        fun onStoryClick(story: StoryCollection)
        fun onAutoReadStopped()
        fun onAutoReadAdvanced()
        fun onFooterClick()
        fun onAutoReadPaused()
        fun onEndClick()
        fun onLoadingClick()
        fun openDialogComment(composite: DialogComposite, anchor: Int, reason: Bundle?)
        fun updateTopBar(visible: Boolean, scrollable: Boolean, immediate: Boolean = false)
        fun updateBottomBar(visible: Boolean, scrollable: Boolean, immediate: Boolean = false)
        fun onReadModeChanged(mode: Int)
    }

    /**
     * Both are assigned in onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: ScrollLinearLayoutManager
    lateinit var lifecycle: Lifecycle

    /**
     * Set before a fetch and cleared in onCompletion, so a failed fetch also releases it.
     */
    var isLoading = false
    /**
     * Null until setupReader runs; each mode switch replaces it and carries its pending dialogs
     * over.
     */
    var presenter: DialogPresenter? = null
    private val listCallback = ListCallback()
    val compositeAdapter = CompositeListAdapter(listCallback)
    private val scrollTopListener = ScrollTopListener(TopReachedCallback())

    /**
     * 1 selects the click presenter and 2 the scroll presenter; any other value reaches the else
     * branch and throws IllegalStateException.
     */
    var currentReadMode: Int = 1
        private set
    private val processorListener = ProcessorListener()
    private val clickModeCallback = ClickModeCallback()
    private val scrollModeCallback = ScrollModeCallback()
    val autoReadProcessor = AutoClickReadProcessor(AutoClickCallback())

    /**
     * Returns null when already in targetMode, otherwise the Job doing the swap, so startAutoRead
     * can join it before relying on the new presenter. The saved mode and scroll listeners change
     * at once; the presenter swap happens inside the coroutine.
     */
    fun switchReadMode(targetMode: Int): Job? {
        if (currentReadMode == targetMode) return null
        currentReadMode = targetMode
        KeyValueStore.putInt2("story_reader_read_mode", targetMode)
        // Clearing drops the previous mode's load-more listener; the top listener is added back
        // because both modes page upward.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(scrollTopListener)
        return lifecycle.coroutineScope.launch {
            // Read before presenter is replaced, so dialogs queued by the old presenter reach the
            // new one at the appendDialogs step below.
            val pending = presenter?.getPendingDialogs()
            val newPresenter: DialogPresenter = when (currentReadMode) {
                2 -> {
                    autoReadProcessor.stopAutoRead()
                    val scrollPresenter = StoryDialogPresenter(processorListener, scrollModeCallback)
                    val trackingListener = LoadMoreListener(ScrollTrackingListener(scrollPresenter))
                    binding.recyclerView.addOnScrollListener(trackingListener)
                    compositeAdapter.loadingAdapter.shown = false
                    compositeAdapter.footerAdapter.shown = false
                    compositeAdapter.endAdapter.shown = false
                    scrollPresenter
                }

                1 -> {
                    val clickPresenter = DialogClickProcessor(processorListener, clickModeCallback, autoReadProcessor)
                    compositeAdapter.loadingAdapter.shown = true
                    compositeAdapter.footerAdapter.shown = false
                    compositeAdapter.endAdapter.shown = false
                    clickPresenter
                }

                else -> throw IllegalStateException()
            }
            newPresenter.setStory(readerRepository.story)
            newPresenter.setAdapterWrapper(compositeAdapter)
            val gestureListener = newPresenter.createGestureListener(lifecycle)
            attachGesture(gestureListener)
            if (pending != null) newPresenter.appendDialogs(pending)
            presenter = newPresenter
            callback.onReadModeChanged(currentReadMode)
        }
    }

    /** Bound to the view's lifecycle: the list gets its layout manager and the reader is set up. */
    override fun onCreate(owner: LifecycleOwner) {
        // Assigned before setupReader, which passes lifecycle to createGestureListener.
        lifecycle = owner.lifecycle
        // Auto-read pauses with the screen.
        lifecycle.addObserver(autoReadProcessor)
        layoutManager = ScrollLinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.layoutManager = layoutManager
        setupReader()
    }

    /** Another story is opened: auto-read stops and the list starts over in the current mode. */
    fun resetStory() {
        autoReadProcessor.stopAutoRead()
        compositeAdapter.dialogAdapter.submitList(emptyList())
        compositeAdapter.headerAdapter.showLoading = false
        setupReader()
    }

    /** Brings the dialog at [position] of the dialog list into view. */
    fun scrollToDialog(position: Int) {
        // offsetByHeaderCount turns a dialog-list index into an adapter position.
        processorListener.scrollToItem(compositeAdapter.offsetByHeaderCount(position))
    }

    fun setupReader() {
        // Progress is later set to readIndex + 1, so with 10 dialogs, reading index 9 fills the
        // bar.
        binding.progressBar.max = readerRepository.story.dialogCount
        binding.progressBar.progress = 0
        compositeAdapter.setup(collectionRepository.collectionComposite)
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(scrollTopListener)
        binding.recyclerView.adapter = compositeAdapter.contactAdapter
        // Long-text collections always start in mode 2 and ignore the preference that
        // switchReadMode stores.
        val initialMode = when {
            collectionRepository.collectionComposite.isLongText -> 2
            else -> KeyValueStore.getInt2("story_reader_read_mode", 1)
        }

        currentReadMode = initialMode

        // Builds the presenter the same way as switchReadMode but synchronously, with no pending
        // dialogs to carry over; the story reaches the presenter through displayDialogs, which
        // calls setStory on every batch.
        val newPresenter: DialogPresenter = when (currentReadMode) {
            2 -> {
                autoReadProcessor.stopAutoRead()
                val scrollPresenter = StoryDialogPresenter(processorListener, scrollModeCallback)
                val trackingListener = LoadMoreListener(ScrollTrackingListener(scrollPresenter))
                binding.recyclerView.addOnScrollListener(trackingListener)
                compositeAdapter.loadingAdapter.shown = false
                compositeAdapter.footerAdapter.shown = false
                compositeAdapter.endAdapter.shown = false
                scrollPresenter
            }

            1 -> {
                val clickPresenter = DialogClickProcessor(processorListener, clickModeCallback, autoReadProcessor)
                compositeAdapter.loadingAdapter.shown = true
                compositeAdapter.footerAdapter.shown = false
                compositeAdapter.endAdapter.shown = false
                clickPresenter
            }

            else -> throw IllegalStateException()
        }
        newPresenter.setAdapterWrapper(compositeAdapter)
        val gestureListener = newPresenter.createGestureListener(lifecycle)
        attachGesture(gestureListener)
        presenter = newPresenter
        callback.onReadModeChanged(currentReadMode)
    }

    /** Back on the reader from a comment page: its bars come back. */
    fun dialogContainerScene() {
        callback.updateTopBar(true, hasScrollableContent())
        callback.updateBottomBar(true, hasScrollableContent())
    }

    /**
     * Replaces the list's touch listener, so only the newest presenter's gestures are handled.
     */
    private fun attachGesture(gestureListener: GestureDetector.OnGestureListener) {
        val context = binding.recyclerView.context
        val detector = GestureDetector(context, gestureListener)
        binding.recyclerView.setOnTouchListener(GestureTouchListener(gestureListener, detector))
    }

    /**
     * Refuses with a toast once the local read end is reached; otherwise it forces mode 1 and
     * waits for that switch before enabling auto-read.
     */
    fun startAutoRead() {
        if (readerRepository.localReadEnd) {
            ToastUtils.showToastResId(R.string.cr_auto_read_end)
            return
        }
        lifecycle.coroutineScope.launch {
            val job = switchReadMode(1)
            job?.join()
            autoReadProcessor.isAutoReadEnable = true
            // The playState check keeps the advanced and started events from firing again while
            // play is already in state 1.
            if (autoReadProcessor.playState != 1) {
                autoReadProcessor.playState = 1
                autoReadProcessor.listener.onAutoReadAdvanced()
                autoReadProcessor.listener.onAutoReadStarted()
            }
        }
    }


    /**
     * bindDialogs fills info. A scrollDialogPosition of -1 means no scroll. scrollType 1 aligns
     * the target's bottom with the list's bottom, and any other type jumps through scrollToItem.
     */
    fun displayDialogs(list: List<DialogComposite>, isInit: Boolean): Job {
        return lifecycle.coroutineScope.launch {
            val info = DialogProcessInfo(isInit)
            presenter?.let { stToggle ->
                stToggle.setStory(readerRepository.story)
                stToggle.bindDialogs(list.toMutableList(), info)
            }
            if (info.scrollDialogPosition == -1) return@launch
            // 数据写入完成后，按需修正滚动位置
            if (info.scrollType == 1) {
                val recyclerView = binding.recyclerView
                val targetPosition = compositeAdapter.offsetByHeaderCount(info.scrollDialogPosition)
                val layoutManager = recyclerView?.layoutManager ?: return@launch
                if (layoutManager !is LinearLayoutManager) {
                    error("layoutManager 需要为 LinearLayoutManager")
                }
                val itemCount = layoutManager.itemCount
                // Targets outside 0..itemCount, inclusive of itemCount, end the coroutine without
                // scrolling.
                if (targetPosition !in 0..itemCount) return@launch

                recyclerView.stopScroll()
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                // The target's index among the attached children, counted from the first visible
                // item; for example, target 12 with first 10 gives child 2.
                val childIndex = targetPosition - first

                // A target that is not laid out on screen is handled by a scroll listener plus a
                // jump. A visible target is instead shifted by the gap between bottoms: with a list
                // 1000 high and child bottom 800 this is scrollBy(0, -200).
                if (targetPosition < first || targetPosition > last || childIndex >= recyclerView.childCount) {
                    recyclerView.addOnScrollListener(PositionScrollListener(recyclerView, layoutManager, targetPosition))
                    recyclerView.scrollToPosition(targetPosition)
                } else {
                    recyclerView.getChildAt(childIndex)?.run {
                        recyclerView.scrollBy(0, -(recyclerView.height - bottom))
                    }
                }
                return@launch
            }

            // Scrolls so that the target sits at HEADER_LOADING_OFFSET from the top.
            processorListener.scrollToItem(compositeAdapter.offsetByHeaderCount(info.scrollDialogPosition))
        }
    }

    /**
     * Uses getters, so the adapter always sees the repository's current story, next story and
     * collection.
     */
    private inner class ListCallback : CompositeListAdapter.ListListener {
        override val currentStory: StoryCollection
            get() = readerRepository.story

        override val nextStory: StoryCollection?
            get() = readerRepository.nextStory

        override val collectionComposite: BookListItem
            get() = collectionRepository.collectionComposite

        /**
         * Ignored while the list is animating; auto-read pauses before the comment opens, and the
         * reason bundle is always null here.
         */
        override val openDialogComment: (dialog: DialogComposite, anchorPosition: Int) -> Unit =
            { dialog, anchor ->
                if (!binding.recyclerView.isAnimating) {
                    autoReadProcessor.pauseAutoRead()
                    callback.openDialogComment(dialog, anchor, null)
                }
            }

        override fun onHeaderClick() = callback.onHeaderClick()
        override fun onStoryClick(story: StoryCollection) = callback.onStoryClick(story)
        override fun onFooterClick() = callback.onFooterClick()
        override fun onEndClick() = callback.onEndClick()
        override fun onLoadingClick() = callback.onLoadingClick()
    }

    /**
     * A long press in scroll mode starts auto-read only for long-text collections, and doing so
     * switches to mode 1.
     */
    private inner class ScrollModeCallback : StoryDialogPresenter.ScrollModeListener {
        override fun onLongPress() {
            if (collectionRepository.collectionComposite.isLongText) {
                startAutoRead()
            }
        }
    }

    private inner class ClickModeCallback : DialogClickProcessor.ClickModeListener {
        /**
         * Switches to scroll mode without awaiting the returned Job, so the toast can appear
         * before the new presenter is in place.
         */
        override fun onLongPress2() {
            switchReadMode(2)
            ToastUtils.showToast(App.context.getString(R.string.cr_long_press_scroll))
        }

        /**
         * The toast depends on whether play was active at the end; auto-read stops in either case.
         */
        override fun onSequenceEnd() {
            if (autoReadProcessor.isAutoReadPlaying) {
                ToastUtils.showToast(App.context.getString(R.string.cr_auto_read_finished))
            }
            autoReadProcessor.stopAutoRead()
        }

        /**
         * Hides both bars while a dialog is selected; clearing the selection leaves the bars
         * unchanged.
         */
        override fun onDialogSelected(dialog: DialogComposite, hasSelection: Boolean) {
            if (hasSelection) {
                val async = hasScrollableContent()
                callback.updateTopBar(false, async)
                callback.updateBottomBar(false, async)
            }
        }

    }

    private inner class AutoClickCallback : AutoClickReadProcessor.AutoReadListener {
        override fun onAutoReadStarted() {
            // Copied locally so that the check and the cast below refer to the same presenter;
            // readMode 1 is taken to mean a DialogClickProcessor, and any other type would throw
            // ClassCastException.
            val activePresenter = presenter
            if (activePresenter != null && activePresenter.readMode == 1) {
                lifecycle.coroutineScope.launch {
                    (activePresenter as DialogClickProcessor).showPendingDialogs(false)
                }
            }
        }

        override fun onAutoReadStopped() {
            callback.onAutoReadStopped()
        }

        override fun onAutoReadAdvanced() {
            callback.onAutoReadAdvanced()
            // The bottom bar is hidden on every auto-read step.
            callback.updateBottomBar(false, true)
        }

        override fun onAutoReadPaused() {
            callback.onAutoReadPaused()
        }
    }

    private inner class ProcessorListener : DialogProcessorListener {
        /**
         * Scroll distances of touchSlop or less leave the bars unchanged in onScrolled.
         */
        private val touchSlop = ViewConfiguration.get(App.context).scaledTouchSlop

        /**
         * In reread mode, progress resumes from the local index instead of the server-side one.
         */
        override val currentReadIndex: Int
            get() = if (readerRepository.rereadMode) readerRepository.localReadIndex else readerRepository.remoteReadIndex

        /**
         * Both stored indexes only grow, but the bar follows readIndex directly: with
         * remoteReadIndex at 7, reading index 4 leaves it at 7 and sets progress to 5.
         */
        override fun onDialogRead(readIndex: Int) {
            setProgressCompat(readIndex + 1)
            if (readIndex > readerRepository.remoteReadIndex) {
                readerRepository.remoteReadIndex = readIndex
            }
            if (readIndex > readerRepository.localReadIndex) {
                readerRepository.localReadIndex = readIndex
            }
        }

        /**
         * Pages 20 dialogs after the last one scrolled to: scrollIndex 39 requests 40 to 60. A
         * negative scrollIndex passes -1 for both bounds.
         */
        override fun onLoadMore(scrollIndex: Int) {
            val startIndex = if (scrollIndex < 0) -1 else scrollIndex + 1
            val endIndex = if (scrollIndex < 0) -1 else scrollIndex + 1 + 20
            lifecycle.coroutineScope.launch {
                // The flag is checked inside the coroutine, after launch, rather than before it as
                // in onTopReached.
                if (isLoading) return@launch
                isLoading = true
                val flow = readerRepository.fetchStoryDialogs(startIndex, endIndex)
                    .flowOn(Dispatchers.IO)
                    .onCompletion { isLoading = false }
                    .catchWithCallback {
                        ToastUtils.showToast(it)
                    }
                // Each emitted batch is shown as a non-initial batch; displayDialogs launches its
                // own Job, which is not awaited.
                flow.collect {
                    displayDialogs(it, false)
                }
            }
        }

        override fun scrollToItem(itemPosition: Int) {
            layoutManager.scrollToPositionWithOffset(itemPosition, CompositeListAdapter.HEADER_LOADING_OFFSET)
        }

        override fun sendReadLog() {
            // Checked both before launching and again inside AppScope; collect() runs the request,
            // and the empty catch keeps its errors from propagating into AppScope.
            if (!readerRepository.allowSendReadLog) return
            AppScope.launch {
                val readLogFlow = if (readerRepository.allowSendReadLog) {
                    StoryApi.sendReadlogs(
                        readerRepository.story.uuid,
                        readerRepository.remoteReadIndex
                    )
                } else {
                    flow<Unit> { }
                }
                readLogFlow.flowOn(Dispatchers.IO).catch {
                }.collect()
            }
        }

        /**
         * dy below zero and beyond the slop, for example -10 with a slop of 8, shows the top bar,
         * and the bottom bar too unless auto-read is enabled. dy above the slop hides the top bar
         * and shows the bottom bar only when the last visible holder uses template_read_item.
         * Smaller moves, for example 5, do nothing.
         */
        override fun onScrolled(dy: Float) {
            val async = hasScrollableContent()
            when {
                dy < 0 && abs(dy) > touchSlop -> {
                    callback.updateTopBar(true, async, false)
                    if (!autoReadProcessor.isAutoReadEnable) {
                        callback.updateBottomBar(true, async, false)
                    }
                }

                dy > touchSlop -> {
                    val targetBinding = binding.recyclerView
                    val manager = targetBinding.layoutManager as LinearLayoutManager
                    val read = targetBinding.findViewHolderForAdapterPosition(manager.findLastVisibleItemPosition())
                        ?.itemViewType == R.layout.template_read_item
                    callback.updateTopBar(false, async, false)
                    callback.updateBottomBar(read, async, false)
                }
            }
        }

        override fun requestBottomBar() {
            callback.updateBottomBar(true, hasScrollableContent())
        }

    }

    private inner class TopReachedCallback : ScrollTopListener.TopCallback {
        override fun onTopReached() {
            // Pages up to 20 dialogs before the first shown one: index 45 fetches 25 to 45, and
            // index 12 fetches 0 to 12. Index 0 or below, or a load in progress, skips the fetch.
            val currentFirstDialogPosition = compositeAdapter.dialogAdapter.findFirstChatDialogIndex
            if (isLoading || currentFirstDialogPosition <= 0) return
            val startIndex = (currentFirstDialogPosition - 20).coerceAtLeast(0)
            lifecycle.coroutineScope.launch {
                isLoading = true
                val flow = readerRepository.fetchStoryDialogs(startIndex, currentFirstDialogPosition)
                    .flowOn(Dispatchers.IO)
                    .onCompletion { isLoading = false }
                    .catchWithCallback {
                        ToastUtils.showToast(it)
                    }
                flow.collect {
                    displayDialogs(it, false)
                }
            }
        }
    }

    /**
     * False when unbound; otherwise true when the scroll range differs from the visible extent,
     * meaning the content is taller than the list.
     */
    private fun hasScrollableContent(): Boolean {
        if (!isBound) return false
        return binding.recyclerView.computeVerticalScrollRange() -
                binding.recyclerView.computeVerticalScrollExtent() != 0
    }

    /**
     * Animated progress needs API 24 (N) or higher; older versions set the value without
     * animation.
     */
    private fun setProgressCompat(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(progress, true)
        } else {
            binding.progressBar.progress = progress
        }
    }

    companion object
}
