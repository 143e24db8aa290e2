/*
 * Shows the signed-in user's read log as a three-column grid that is paged by cursor. One
 * PagingState holds the list and is shared by the adapter binding, the empty view, pull-to-refresh
 * and load-more. loadPage fetches one page and maps it to items on the IO dispatcher. It then
 * hands either the page or an error message back to that state.
 */
package app.lanravel.fumos.ui.readlog

import utils.AppHelpers
import adapters.ReadLogAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentRefreshRecyclerViewWithToolbarBinding
import li.etc.skycommons.os.viewBinding
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.view.recycler.layoutmanager.GridLayoutManagerFixed
import base.BaseFragment
import decorations.Spacing
import app.error.catchWithMessage
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import li.etc.skycommons.os.isLandscape
import li.etc.skycommons.os.setupSystemBars
import li.etc.skycommons.view.applyWindowInsets
import listeners.InsetsListener
import listeners.RetryListener
import mapper.ReadLogMapper
import model.ReadLogItem
import navigation.NavigationListener
import pagination.LoadMoreHandler
import adapter.batch.PagedResult
import paging.PagingFragment
import paging.load
import paging.reset
import paging.showError
import paging.showPage
import pagingstate.PagingState
import refresh.SmoothRefreshHandler
import session.SessionManager

class ReadLogPageFragment : BaseFragment(R.layout.refresh_recycler), PagingFragment {

    val binding: FragmentRefreshRecyclerViewWithToolbarBinding by viewBinding(FragmentRefreshRecyclerViewWithToolbarBinding::bind)
    private val itemsState = PagingState<ReadLogItem>()
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ReadLogAdapter().apply {
            setItemClickListener(ReadLogItemClickListener(this@ReadLogPageFragment))
        }
    }

    /**
     * This is read once, when the fragment is constructed. If no user is signed in, every request
     * passes a null uuid to readLog.
     */
    private val userUuid: String? = SessionManager.instance.currentUser?.uuid

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSystemBars(
            requireActivity().window,
            showNavigation = !resources.isLandscape
        )
        applyWindowInsets(binding.root, InsetsListener(this))

        binding.recyclerView.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Together with clipToPadding, this lets items draw into the padding area while
            // scrolling.
            clipChildren = false
            clipToPadding = false
            // Only the top and sides are set here, so the bottom padding keeps whatever value it
            // already had.
            setPadding(
                AppHelpers.dpToPxInt(2),
                AppHelpers.dpToPxInt(10),
                AppHelpers.dpToPxInt(2),
                paddingBottom
            )
            layoutManager = GridLayoutManagerFixed(requireContext(), 3)
            // The grid is given whatever bindAdapter returns, not the raw ReadLogAdapter, so the
            // list is tied to itemsState.
            adapter = itemsState.bindAdapter(this@ReadLogPageFragment.adapter, null)
            val itemDecoration = Spacing.Builder().decoration
            itemDecoration.horizontalSpacing = AppHelpers.dpToPxInt(18)
            itemDecoration.verticalSpacing = AppHelpers.dpToPxInt(20)
            // includeEdge adds spacing along the outer edges as well as between cells.
            itemDecoration.includeEdge = true
            addItemDecoration(itemDecoration)
        }

        binding.emptyView.EmptyBuilder().apply {
            onRetry(RetryListener(this@ReadLogPageFragment))
            bind(itemsState)
        }

        binding.titleView.text = App.application.context.getString(R.string.read_logs)
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener(NavigationListener(this@ReadLogPageFragment, 22))
        }
    }

    override fun createRefreshHandler() = SmoothRefreshHandler(binding.refreshLayout).apply {
        setRefreshListener {
            // A pull-to-refresh clears the paging state instead of appending to it.
            itemsState.reset()
        }
    }

    override fun createLoadMoreHandler() = LoadMoreHandler({
        itemsState.load(this@ReadLogPageFragment)
    })

    override fun loadPage(cursor: String?) {
        // Because this runs in the view lifecycle scope, a request still running when the view is
        // destroyed is cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch {
            UserApi.readLog(userUuid, cursor, null)
                .map { rsp ->
                    // The page only lists uuids; resolve them against the included collections, users and tags.
                    val collections = rsp.collections.associateBy { it.uuid }
                    val users = rsp.users.associateBy { it.uuid }
                    val tags = rsp.tags.associateBy { it.uuid }
                    // mapNotNull drops any entry the mapper returns null for, so a page can hold
                    // fewer items than the response. The cursor and hasMore still come from the
                    // response page unchanged.
                    PagedResult(
                        data = rsp.page.list.mapNotNull { dto ->
                            ReadLogMapper.convert(dto, collections, users, tags)
                        },
                        cursor = rsp.page.cursor,
                        hasMore = rsp.page.hasMore,
                    )
                }
                .flowOn(Dispatchers.IO)
                .onCompletion {
                    // This runs after success, failure or cancellation alike, so the paging state
                    // and status view are always released.
                    itemsState.finish()
                    statusView.complete()
                }
                .catchWithMessage { message ->
                    loadingView.complete()
                    // A failed request becomes a message on the paging state instead of an
                    // exception thrown into the coroutine.
                    itemsState.showError(message)
                }
                .collect { result ->
                    loadingView.complete()
                    itemsState.showPage(result)
                }
        }
    }

    companion object
}
