/*
 * Shows the paged list of like notifications and drives its loading. The view setup wraps the
 * comment adapter in listState's concat adapter, links the empty view's reconnect action and
 * status to listState, and observes login status changes. The lazy gate starts loading through
 * listState with this fragment as the page loader. loadPage then collects repository pages on the
 * IO dispatcher and passes each page or error back to listState. The repository must exist from
 * onCreate before any page request.
 */
package app.lanravel.fumos.ui.notify.like

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.R
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import app.action.BaseLazyFragment
import app.startup.DispatchingCallback
import comment.CommentAdapter
import app.lanravel.fumos.databinding.FragmentRefreshRecyclerViewBinding
import app.error.catchWithCallback
import adapter.batch.LazyLoadGate
import li.etc.skycommons.view.doOnApplyWindowInsets
import ixredor.LikesInsetsPaddingListener
import ixredor.LikesRefreshAction
import app.feedstate.FeedItemState as LikeListItem
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import app.refresh.header.HeaderBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * 点赞通知列表
 */
class IxreDorFragment : BaseLazyFragment(R.layout.fragment_refresh_recycler_view),
    CommentPageLoader {
    val binding by FragmentViewBindingDelegate(this, FragmentRefreshRecyclerViewBinding::bind)
    val listState = FenmeVikAdapter<LikeListItem.LikeState>()
    private val authViewModel by viewModels<AuthViewModel>()

    private lateinit var repository: NotifyLikeRepository
    /**
     * The lazy value lives as long as the fragment, so a recreated view reuses the same adapter
     * instance instead of building a new one.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        CommentAdapter(IxreDorNavigator(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.doOnApplyWindowInsets(LikesInsetsPaddingListener(this))
        // 配置RecyclerView
        val adapter = listState.concatAdapter(adapterLazy.value, null)
        binding.recyclerView.apply {
            (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            this.layoutManager = LinearLayoutManagerFixed(context)
            this.adapter = adapter
            this.setPadding(0, AppHelpers.dpToPxInt(5), 0, 0)
        }
        // 配置EmptyView
        binding.emptyView.EmptyViewConfig().apply {
            withReconnectListener(LikesRefreshAction(this@IxreDorFragment))
            bindStatus(listState)
        }
        // 监听登录状态变化
        authViewModel.userLoggingStatusChanged
            .observe(viewLifecycleOwner, DispatchingCallback(this@IxreDorFragment, 6))
    }

    override fun createRefreshHelper() = HeaderBinder(binding.refreshLayout)
        .apply {
            refreshListener = { listState.refresh() }
        }

    override fun createLazyDataHelper() = LazyLoadGate({ listState.startLoad(this) })

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set here because onCreate runs before onViewCreated and any loadPage call. Reading the
        // lateinit field earlier would throw.
        this.repository = NotifyLikeRepository()
    }

    override fun onResume() {
        // Only a non-null, non-empty token enables lazy fetching. A null or empty token leaves the
        // gate as it is.
        authViewModel.onUserChanged { token -> if (!token.isNullOrEmpty()) lazyDataHelper.enableLazyFetch() }
        super.onResume()
    }

    override fun loadPage(cursor: String?) {
        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repository.getPageData(cursor)
                .flowOn(Dispatchers.IO)
                .onCompletion {
                    // onCompletion runs after success, failure or cancellation. The loading state
                    // and refresh header are reset on every path.
                    listState.finishLoading()
                    refreshHelper.refreshComplete()
                }.catchWithCallback { message ->
                    lazyDataHelper.clearNoResult()
                    listState.showError(message)
                }.collect { page ->
                    lazyDataHelper.clearNoResult()
                    listState.submitPage(page)
                }
        }
    }

    companion object
}
