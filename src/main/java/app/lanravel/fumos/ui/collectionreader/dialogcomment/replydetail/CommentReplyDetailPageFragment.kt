/*
 * Shows one comment with its paged replies and lets the user reply, like, delete or report them.
 * onCreate builds the repository from the fragment arguments. onViewCreated chains the adapters
 * into one RecyclerView list and starts collecting add and like results from activity-scoped view
 * models. The lazy-load gate and pull-to-refresh both go through pagingAdapter, which receives
 * this fragment as its page loader and so reaches loadPage. loadPage streams repository pages into
 * pagingAdapter, and the click callbacks send users who are not logged in to LandingActivity
 * before any action runs.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.replydetail

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.net.UserSession
import app.dalroro.dialog.BottomAlertDialog
import app.dalroro.dialog.DialogItem
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentCommentReplyDetailPageBinding
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.commentinput.CommentInputDialog
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import app.action.BaseLazyFragment
import replydetail.CommentCompositeCollector
import replydetail.CommentLikeCollector
import replydetail.DismissAction
import replydetail.ShowCommentModelAction
import replydetail.ShowDeleteDialogAction
import replydetail.ShowTypeDialogAction
import replydetail.LikeCommentRequest
import app.composite.CommentRemoveEvent
import app.composite.CommentReplyEvent
import app.composite.CommentReportEvent
import app.composite.CommentViewModel
import app.comment.ui.CommentAdapter
import app.comment.ui.SectionAdapter
import app.viewmodel.EventViewModel
import app.error.catchWithCallback
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import adapter.batch.LazyLoadGate
import li.etc.skycommons.os.DialogUtil
import app.lifecycle.flow.collectInOwner
import event.NamedEvent
import app.comment.model.CommentItem
import app.comment.model.CommentReplyPair
import recycler.CommentPageLoader
import fenmevik.FenmeVikAdapter
import app.collectionreader.coroutine.CollectionReaderViewModel
import app.refresh.header.HeaderBinder
import comments.CommentListAdapter
import comments.CommentAdapter as CommentReplyDetailAdapter
import comments.EmptyStateAdapter
import app.recyclerview.sticky.StickyHeaderScrollListener

class CommentReplyDetailPageFragment : BaseLazyFragment(R.layout.fragment_comment_reply_detail_page),
    CommentPageLoader {
    /**
     * The binding is made with ::bind from the fragment's view, so it is only usable once that
     * view exists.
     */
    val binding by FragmentViewBindingDelegate(this, FragmentCommentReplyDetailPageBinding::bind)

    /**
     * Assigned in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var repository: CommentReplyDetailPageRepository

    /**
     * Activity-scoped, so the same instance is shared with other fragments of the hosting
     * activity.
     */
    val commentViewModel by activityViewModels<CommentViewModel>()

    private val themeViewModel by activityViewModels<CollectionReaderViewModel>()

    val sharedViewModel by activityViewModels<EventViewModel>()

    /**
     * The lazy delegate also defers reading listeners, which is declared further down and is still
     * null while the constructor runs. NONE skips locking, so touch this only from the main
     * thread.
     */
    val commentDetailAdapter by lazy(NONE) {
        CommentReplyDetailAdapter(listeners)
    }

    // 所有评论
    private val allCommentsSection by lazy(NONE) {
        SectionAdapter(App.getContext().getString(R.string.comment_section_all))
    }
    val commentAdapter by lazy(NONE) {
        CommentListAdapter(listeners)
    }

    val emptyStateAdapter by lazy(NONE) {
        EmptyStateAdapter(R.string.empty_description)
    }
    // 分页评论
    val pagingAdapter = FenmeVikAdapter<CommentReplyPair>()

    /**
     * Pins binding.sectionView to the nearest SectionAdapter row while scrolling. It is lazy
     * because binding needs the view, so it is first built in onViewCreated.
     */
    private val stickyDecoration by lazy(NONE) {
        StickyHeaderScrollListener(SectionAdapter::class.java).apply {
            val binding = binding.sectionView
            attachStickyView(binding.root)
            onStickyChangeListener = TitleSetter(this@CommentReplyDetailPageFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was not created through newInstance.
        val args = requireArguments()
        repository = CommentReplyDetailPageRepository(args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.recyclerView) {
            val itemAnimator = this.itemAnimator
            // With change animations off, notifyItemChanged (used below for the empty-state row)
            // rebinds rows in place without a cross-fade.
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            layoutManager = LinearLayoutManagerFixed(requireContext())
            // Final order: index 0 is the detail header, then the section title, then the paged
            // comment rows, then the empty-state row at the end. The section is inserted at 0
            // first and then pushed down to index 1 when the detail adapter is also inserted at 0.
            adapter = pagingAdapter.concatAdapter(commentAdapter, null).apply {
                // 插入到列表顶部
                addAdapter(0, allCommentsSection)
                addAdapter(0, commentDetailAdapter)
                addAdapter(emptyStateAdapter)
            }
            addOnScrollListener(stickyDecoration)
        }
        /**
         * 评论状态显示
         */
        binding.emptyView.EmptyViewConfig().apply {
            // bindStatus(null) starts the empty view with no status. A reconnect tap runs
            // DismissAction.
            withReconnectListener(DismissAction(this@CommentReplyDetailPageFragment))
            bindStatus(null)
        }

        // Collection only runs while the view is at least STARTED, so results arriving in the
        // background are handled when the view restarts.
        commentViewModel.addComment.collectInOwner(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            CommentCompositeCollector(this)
        )

        commentViewModel.likeComment.collectInOwner(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            CommentLikeCollector(this)
        )

        // A theme change rebinds every row of the concatenated list so that colours are redrawn.
        themeViewModel.colorThemeChanged.observe(viewLifecycleOwner) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun createRefreshHelper(): HeaderBinder {
        val binding = binding.root
        return HeaderBinder(binding).apply {
            // Pull-to-refresh reloads through the paging adapter. refreshComplete is called from
            // loadPage's onCompletion.
            refreshListener = {
                pagingAdapter.refresh()
            }
        }
    }

    override fun createLazyDataHelper(): LazyLoadGate {
        return LazyLoadGate(
            firstLoadAction = {
                pagingAdapter.startLoad(this)
            }
        )
    }

    /**
     * 评论列表点击监听
     */
    private val listeners: CommentAdapter.ClickCallback = object : CommentAdapter.ClickCallback() {
        override var commentClickListener: (CommentReplyPair) -> Unit = {
            openReplyInput(it.data)
        }
        // The section title is hidden whenever isShown is true. The footer layout is picked as
        // follows: isShown=true and hasMore=false gives the reply description; isShown=false,
        // hasMore=false and count=12 gives the "more" description; count=10 or fewer gives null,
        // which removes the footer.
        override var dataChangeListener: (Boolean, Boolean, Int) -> Unit = { hasMore, isShown, count ->
            allCommentsSection.shown = !isShown
            updateEmptyState(
                when {
                    isShown && !hasMore -> R.layout.recyclerview_reply_reply_desc
                    !hasMore && count > 10 -> R.layout.recyclerview_reply_more_desc
                    else -> null
                }
            )
        }
        // Builds the bottom-sheet menu from the named events of the long-pressed item. Events of
        // any other type are dropped by mapNotNull, so they add no row.
        override var itemLongClickListener: (CommentReplyPair, List<NamedEvent>) -> Unit =
            { _, menuItemInfos ->
                val items = menuItemInfos.mapNotNull { menuItemInfo ->
                    when (val event = menuItemInfo.event) {
                        is CommentRemoveEvent -> DialogItem(
                            menuItemInfo.name, true,
                            ShowDeleteDialogAction(this@CommentReplyDetailPageFragment, event)
                        )
                        is CommentReportEvent -> DialogItem(
                            menuItemInfo.name, false,
                            ShowTypeDialogAction(this@CommentReplyDetailPageFragment)
                        )
                        is CommentReplyEvent -> DialogItem(
                            menuItemInfo.name, false,
                            ShowCommentModelAction(this@CommentReplyDetailPageFragment, event)
                        )
                        else -> null
                    }
                }

                BottomAlertDialog.Builder(requireActivity()).apply {
                    setItems(items, R.layout.layout_dialog_item)
                    show()
                }
            }

        /**
         * 点赞点击监听
         */
        override var likeClickListener: (CommentReplyPair) -> Unit = {
            if (UserSession.instance.isLoggedIn()) {
                it.data.comment.also {
                    // The request runs in the view's lifecycle scope and is cancelled if the view
                    // is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        LikeCommentRequest(this@CommentReplyDetailPageFragment, it).send()
                    }
                }
            } else {
                LandingActivity.start(requireContext())
            }
        }
    }

    /**
     * 未登录时跳转登录，否则打开回复输入框
     */
    fun openReplyInput(data: CommentItem) {
        // The input dialog is keyed by the repository's dialogUuid and is shown on the activity's
        // fragment manager rather than the child manager.
        if (!UserSession.instance.isLoggedIn()) {
            LandingActivity.start(requireContext())
        } else {
            DialogUtil.showDialog(
                CommentInputDialog.newInstance(repository.dialogUuid, data),
                CommentInputDialog::class.java,
                requireActivity().supportFragmentManager,
                false
            )
        }
    }

    private fun updateEmptyState(
        @LayoutRes titleRes: Int?
    ) {
        // The empty-state adapter holds at most one row, at position 0. A null-to-null update is a
        // no-op; null to a layout inserts the row; a layout to null removes it; a layout to
        // another layout changes it. viewType is always set before notifying so that the adapter's
        // count matches the event.
        if (emptyStateAdapter.viewType == null && titleRes == null) return
        if (emptyStateAdapter.viewType == null) {
            emptyStateAdapter.viewType = titleRes
            emptyStateAdapter.notifyItemInserted(0)
        } else if (titleRes == null) {
            emptyStateAdapter.viewType = titleRes
            emptyStateAdapter.notifyItemRemoved(0)
        } else {
            emptyStateAdapter.viewType = titleRes
            emptyStateAdapter.notifyItemChanged(0)
        }
    }

    override fun loadPage(commentUuid: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
                // Page data is produced on Dispatchers.IO and collected on the main thread in the
                // view's lifecycle scope. commentUuid is passed to the repository unchanged.
                repository.getPageData(commentUuid)
                    .flowOn(Dispatchers.IO)
                    .onCompletion {
                        pagingAdapter.finishLoading()
                        refreshHelper.refreshComplete()
                    }
                    .catchWithCallback { message ->
                        pagingAdapter.showError(message)
                        // The error is shown both in the paging footer and in the empty view. How
                        // the empty view shows it depends on whether commentAdapter has any rows.
                        binding.emptyView.setState(commentAdapter.isEmpty(), message)
                    }
                    .collect {
                        // When isRest() is true, the empty view is marked as loaded and, if the
                        // repository has a main composite, the detail header is set and its
                        // totalReplyCount is shared through sharedViewModel. This happens before
                        // the page is submitted.
                        if (pagingAdapter.isRest()) {
                            binding.emptyView.setLoadedState()
                            repository.mainComposite?.let {
                                commentDetailAdapter.setItem(it)
                                sharedViewModel.emitUpdateReplyCommentCount(it.data.comment.totalReplyCount)
                            }
                        }
                        pagingAdapter.submitPage(it)
                    }
        }
    }

    companion object {
        /**
         * Both uuids are stored as string arguments under fixed keys.
         */
        fun newInstance(dialogUuid: String, commentUuid: String): CommentReplyDetailPageFragment {
            val fragment = CommentReplyDetailPageFragment()
            // The repository reads both uuids back in onCreate.
            fragment.arguments = Bundle().apply {
                putString("bundle_dialog_uuid", dialogUuid)
                putString("bundle_comment_uuid", commentUuid)
            }
            return fragment
        }
    }
}
