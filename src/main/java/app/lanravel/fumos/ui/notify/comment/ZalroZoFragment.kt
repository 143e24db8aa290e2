/*
 * Shows notified comments as a paged list with pull-to-refresh and a deferred first load. The
 * LazyLoadGate starts the adapter with this fragment as its CommentPageLoader, and the adapter
 * then calls loadPage with a cursor. Each page is fetched on IO and collected in the view's
 * lifecycle scope, then submitted or shown as an error. Login changes re-arm the gate so the list
 * can load again.
 */
package app.lanravel.fumos.ui.notify.comment

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentRefreshRecyclerViewBinding
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import app.action.BaseLazyFragment
import adapter.batch.LazyLoadGate
import zalrozo.ZalroZoInsetsPadding
import zalrozo.ZalroZoRetryAction
import comment.list.CommentListAdapter
import app.feedstate.FeedItemState
import app.error.catchWithCallback
import li.etc.skycommons.view.ViewInsetsUtil
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import app.refresh.header.HeaderBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class ZalroZoFragment : BaseLazyFragment(R.layout.empty_list_with_fab), CommentPageLoader {

    /**
     * Assigned in onCreate. Calling loadPage before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var repository: NotifyCommentRepository

    val binding by FragmentViewBindingDelegate(this, FragmentRefreshRecyclerViewBinding::bind)

    val commentAdapter = FenmeVikAdapter<FeedItemState.CommentState>()

    private val authViewModel: AuthViewModel by viewModels()
    /**
     * Built on first access in onViewCreated, on the main thread, so unsynchronized lazy is
     * enough. Item clicks reach CommentActionsHandler, which navigates through this fragment.
     */
    private val callbacks by lazy(LazyThreadSafetyMode.NONE) { CommentListAdapter(CommentActionsHandler(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = NotifyCommentRepository()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = binding.root
        ViewInsetsUtil.doOnApplyWindowInsets(rootView, ZalroZoInsetsPadding(this))

        val concatAdapter = commentAdapter.concatAdapter(callbacks, null)

        val recyclerView = binding.recyclerView
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManagerFixed(recyclerView.context)
        recyclerView.adapter = concatAdapter
        recyclerView.setPadding(0, AppHelpers.dpToPxInt(5), 0, 0)

        // The empty view follows the adapter's status, and its reconnect action is handled by
        // ZalroZoRetryAction holding this fragment.
        binding.emptyView.EmptyViewConfig().apply {
            withReconnectListener(ZalroZoRetryAction(this@ZalroZoFragment))
            bindStatus(commentAdapter)
        }

        // Any emission re-arms the lazy fetch, whatever the new status is.
        authViewModel.userLoggingStatusChanged.observe(viewLifecycleOwner) {
            lazyDataHelper.enableLazyFetch()
        }
    }

    override fun createRefreshHelper(): HeaderBinder {
        val rootView = binding.refreshLayout
        return HeaderBinder(rootView).apply {
            // The refresh indicator is not cleared here. It is cleared by refreshComplete in
            // loadPage's onCompletion.
            refreshListener = {
                commentAdapter.refresh()
            }
        }
    }

    override fun onResume() {
        authViewModel.onUserChanged {
            // Only a non-empty value re-enables the lazy fetch
            if (!it.isNullOrEmpty()) {
                lazyDataHelper.enableLazyFetch()
            }
        }
        super.onResume()
    }

    override fun createLazyDataHelper(): LazyLoadGate {
        return LazyLoadGate({
            commentAdapter.startLoad(this)
        })
    }

    override fun loadPage(cursor: String?) {
        val lifecycler = viewLifecycleOwner
        // Scoping to the view lifecycle cancels collection when the view is destroyed. It also
        // requires a view to exist when loadPage is called.
        lifecycler.lifecycleScope.launch {
            catchWithCallback(
                repository.getPageData(cursor).flowOn(Dispatchers.IO).onCompletion {
                    commentAdapter.finishLoading()
                    refreshHelper.refreshComplete()
                }
            ) { message ->
                lazyDataHelper.clearNoResult()
                commentAdapter.showError(message)
            }.collect {
                // The no-result state is cleared before each page is added, the same way as in the
                // error path.
                lazyDataHelper.clearNoResult()
                commentAdapter.submitPage(it)
            }
        }
    }

    companion object
}
