/*
 * Shows a dialog's comments as one scrolling list, with a hot section followed by a latest
 * section, and loads the pages lazily from a repository built from the fragment's arguments.
 * onViewCreated puts the section, comment and footer adapters around the paging adapter. It also
 * subscribes to activity-scoped view models, so comments added, removed or liked elsewhere update
 * this list. Loading starts when the lazy-load gate or pull-to-refresh calls into the paging
 * adapter, which is handed this fragment as its CommentPageLoader. loadPage then collects the
 * repository's page flow and submits the result, or shows the error.
 */
package app.lanravel.fumos.ui.collectionreader.dialogcomment.page

import android.os.Bundle
import android.view.View
import android.widget.Toast
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentStoryDialogCommentPageBinding
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.commentinput.CommentInputDialog
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import app.action.BaseLazyFragment
import app.comment.model.CommentItem
import app.comment.model.CommentReplyPair
import app.comment.model.CommentThread
import app.composite.CommentRemoveEvent
import app.composite.CommentReplyEvent
import app.composite.CommentReportEvent
import app.composite.CommentViewModel
import app.comment.ui.CommentAdapter
import app.comment.ui.FooterAdapter
import app.comment.ui.LikeUpdateLambda
import app.comment.ui.SectionAdapter
import app.dalroro.dialog.BottomAlertDialog
import app.dalroro.dialog.DialogItem
import app.lifecycle.flow.collectInFragment
import app.lifecycle.flow.collectInOwner
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import adapter.batch.LazyLoadGate
import li.etc.skycommons.os.DialogUtil
import event.NamedEvent
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import app.collectionreader.coroutine.CollectionReaderViewModel
import app.viewmodel.EventViewModel
import app.refresh.header.HeaderBinder
import app.recyclerview.sticky.StickyHeaderScrollListener
import app.net.UserSession
import dialogcomment.load.CommentListLoader

class DialogCommentPageFragment : BaseLazyFragment(R.layout.fragment_story_dialog_comment_page), CommentPageLoader {

    /**
     * Assigned in onCreate from the arguments, so reading it earlier throws; loadPage and
     * showCommentInput both depend on it.
     */
    lateinit var repository: DialogCommentPageRepository

    companion object {}

    /**
     * Activity-scoped, so comment add, remove and like events are shared with any other fragment
     * of the same activity.
     */
    val commentViewModel: CommentViewModel by activityViewModels()
    private val actionViewModel: EventViewModel by activityViewModels()
    private val colorThemeViewModel: CollectionReaderViewModel by activityViewModels()
    val binding by FragmentViewBindingDelegate(this, FragmentStoryDialogCommentPageBinding::bind)

    /**
     * startLoad receives this fragment, and loadPage is the method it implements to fetch a page.
     */
    val pagingAdapter = FenmeVikAdapter<CommentThread>()

    // Created before the comment adapters, which receive it on construction
    private val clickListeners = object : CommentAdapter.ClickCallback() {
        // Tapping a comment opens the input dialog for that comment; showCommentInput sends guests
        // to the landing screen instead.
        override var commentClickListener: ((CommentReplyPair) -> Unit) = {
            showCommentInput(it.data)
        }

        override var replyCommentsClickListener: ((CommentReplyPair) -> Unit) = { data ->
            actionViewModel.emitShowReplyDetail(data.data.commentUuid)
        }

        // Guests are sent to the landing screen; for logged-in users the like request runs in the
        // view's lifecycle scope, so it is cancelled if the view is destroyed.
        override var likeClickListener: ((CommentReplyPair) -> Unit) = {
            if (UserSession.instance.isLoggedIn()) {
                val uuid = it.data.comment.uuid
                val liked = it.data.comment.liked
                viewLifecycleOwner.lifecycleScope.launch {
                    CommentListLoader(this@DialogCommentPageFragment, uuid, liked).load()
                }
            } else {
                LandingActivity.start(requireContext())
            }
        }

        // Each event becomes one menu entry, and mapNotNull drops event types other than report,
        // reply and remove; the report entry only shows a confirmation toast.
        override var itemLongClickListener: ((CommentReplyPair, List<NamedEvent>) -> Unit) = { _, events ->
            val items = events.mapNotNull { namedEvent ->
                when (val event = namedEvent.event) {
                    is CommentReportEvent -> {
                        DialogItem(namedEvent.name, false, {
                            Toast.makeText(requireContext(), R.string.comment_report_submitted, Toast.LENGTH_SHORT)
                                .show()
                        })
                    }
                    is CommentReplyEvent -> {
                        DialogItem(
                            namedEvent.name,
                            false,
                            { showCommentInput(event.commentModel) }
                        )
                    }
                    is CommentRemoveEvent -> {
                        DialogItem(
                            namedEvent.name,
                            true,
                            CommentMenuAction(this@DialogCommentPageFragment, event)
                        )
                    }
                    else -> null
                }
            }
            val builder = BottomAlertDialog.Builder(requireActivity())
            builder.setItems(items, R.layout.item_dialog_menu)
            builder.show()
        }
    }

    /**
     * Section titles are resolved once, when the fragment is constructed, through the application
     * context.
     */
    val hotSectionItem = SectionAdapter(App.getContext().getString(R.string.comment_section_hot))
    /**
     * Both comment adapters share one click callback, so a comment behaves the same in either
     * section.
     */
    val hotCommentAdapter = CommentAdapter().apply {
        clickCallback = clickListeners
    }
    val latestSectionItem = SectionAdapter(App.getContext().getString(R.string.comment_section_latest))
    val latestCommentAdapter = CommentAdapter().apply {
        clickCallback = clickListeners
    }
    val loadingAdapter = FooterAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // requireArguments throws if the fragment was created without arguments.
        repository = DialogCommentPageRepository(args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty view follows the paging adapter's status, and its reconnect action restarts
        // loading through startLoad.
        binding.emptyView.EmptyViewConfig().apply {
            withMessage(R.string.empty_dialog_comments)
            withReconnectListener {
                pagingAdapter.startLoad(this@DialogCommentPageFragment)
            }
        }.bindStatus(pagingAdapter)
        binding.list.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(requireContext())

            // Final order: hot section, hot comments, latest section, latest comments, paging footer, loading footer
            adapter = pagingAdapter.concatAdapter(latestCommentAdapter, null).apply {
                addAdapter(0, latestSectionItem)
                addAdapter(0, hotCommentAdapter)
                addAdapter(0, hotSectionItem)
                addAdapter(loadingAdapter)
            }

            // The listener watches SectionAdapter rows and pins the current section title into
            // sectionView while the list scrolls.
            addOnScrollListener(stickyHeaderDecoration.apply { attachStickyView(binding.sectionView.root) })
        }
        // Adding or removing a comment reloads the whole list, and only while the fragment is at
        // least STARTED.
        commentViewModel.addComment.collectInFragment(this, Lifecycle.State.STARTED) {
            pagingAdapter.refresh()
        }
        commentViewModel.removeComment.collectInFragment(this, Lifecycle.State.STARTED) {
            pagingAdapter.refresh()
        }
        commentViewModel.likeComment.collectInOwner(viewLifecycleOwner, Lifecycle.State.STARTED) {
            // The server's like state and count go to the comment in both lists, which are then
            // rebound wholesale, since no position is tracked for the liked comment.
            LikeUpdateLambda(hotCommentAdapter, it.comment).run()
            LikeUpdateLambda(latestCommentAdapter, it.comment).run()
            hotCommentAdapter.notifyDataSetChanged()
            latestCommentAdapter.notifyDataSetChanged()
        }
        // The whole concatenated adapter is notified, so every row, including the section headers
        // and footers, rebinds with the new colors.
        colorThemeViewModel.colorThemeChanged.observe(viewLifecycleOwner) {
            binding.list.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The dialog receives the dialog's uuid and the comment that was tapped or replied to; guests
     * get the landing screen and no dialog.
     */
    fun showCommentInput(data: CommentItem) {
        if (!UserSession.instance.isLoggedIn()) {
            LandingActivity.start(requireContext())
            return
        }
        DialogUtil.showDialog(
            CommentInputDialog.newInstance(repository.dialogUuid, data),
            CommentInputDialog::class.java,
            requireActivity().supportFragmentManager,
            false
        )
    }

    /**
     * Pull-to-refresh reloads from the paging adapter; loadPage calls refreshComplete when the
     * load ends.
     */
    override fun createRefreshHelper(): HeaderBinder {
        return HeaderBinder(binding.refreshLayout).apply {
            refreshListener = {
                pagingAdapter.refresh()
            }
        }
    }

    /**
     * The gate's load action starts paging with this fragment as the page loader.
     */
    override fun createLazyDataHelper(): LazyLoadGate {
        return LazyLoadGate({
            pagingAdapter.startLoad(this)
        })
    }

    /**
     * Built once for the fragment; each new view attaches its own section header to it in
     * onViewCreated. Only the main thread reads it, hence no locking.
     */
    private val stickyHeaderDecoration by lazy(LazyThreadSafetyMode.NONE) {
        StickyHeaderScrollListener(SectionAdapter::class.java).apply {
            onStickyChangeListener = FeedResponse(this@DialogCommentPageFragment)
        }
    }

    override fun onDestroyView() {
        lazyDataHelper.enableLazyFetch()
        lazyDataHelper.enableLazyFetch()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the gate to load; the gate decides whether a fetch actually starts.
        lazyDataHelper.triggerLazyLoad()
    }

    override fun loadPage(page: String?) {
        // The block suspends while the view is not resumed and is cancelled with the view's
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The repository flow runs on the IO dispatcher while collection stays on the main
            // thread. onCompletion sits before the catch, so it runs on success, on failure and on
            // cancellation, and always clears both the loading state and the refresh indicator.
            repository.getPageData(page).flowOn(Dispatchers.IO).onCompletion {
                pagingAdapter.finishLoading()
                refreshHelper.refreshComplete()
            }.catchWithCallback {
                // On failure the gate's no-result state is cleared and the paging adapter shows
                // the error.
                lazyDataHelper.clearNoResult()
                pagingAdapter.showError(it)
            }.collect { model ->
                lazyDataHelper.clearNoResult()
                // The dialog's comment count is sent to the shared event view model only when
                // isRest() returns true.
                if (pagingAdapter.isRest()) {
                    actionViewModel.emitUpdateDialogCommentCount(repository.dialogCommentCount)
                }
                // The cursor and hasMore come from latestCommentPages, so only the latest list
                // decides whether another page follows; the lambda updates the preview holder with
                // the loaded model.
                pagingAdapter.submitPage({ PreviewViewHolder(this@DialogCommentPageFragment, model).update() }, model.latestCommentPages.cursor, model.latestCommentPages.hasMore)
            }
        }
    }

}
