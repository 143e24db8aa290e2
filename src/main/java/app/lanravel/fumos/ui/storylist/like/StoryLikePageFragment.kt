/*
 * Shows the results of UserApi.likeCollections as a cursor-paged list with pull-to-refresh.
 * FenmeVikAdapter holds the paging state and wraps CollectionAdapter in a concatenated adapter,
 * whose click and long-click callbacks lead to the open and delete actions. The first load waits
 * for LazyLoadGate, which starts the pager with this fragment as its CommentPageLoader. loadPage
 * fetches one page, resolves its uuids into collection views and reports data, error and
 * completion back to the pager and the refresh header.
 */
package app.lanravel.fumos.ui.storylist.like

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentRefreshRecyclerViewWithToolbarBinding
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import app.action.BaseLazyFragment
import adapter.batch.LazyLoadGate
import adapter.batch.PagedResult
import book.BookListItem
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.applyInsets
import pelbenor.CollectionAdapter
import app.mapper.ContentMapper
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import app.refresh.header.HeaderBinder
import app.ui.storylike.RefreshStoryLikeAction
import app.ui.storylike.StoryLikeInsetsListener

class StoryLikePageFragment : BaseLazyFragment(R.layout.fragment_refresh_recycler_view_with_toolbar),
    CommentPageLoader {
    val binding by viewBinding(
        FragmentRefreshRecyclerViewWithToolbarBinding::bind,
    )
    /**
     * Shared paging state: loadPage feeds it pages, errors and completion, and the empty view
     * binds to its status.
     */
    val pager = FenmeVikAdapter<BookListItem>()
    /**
     * NONE mode skips locking, so the first access must come from a single thread; onViewCreated
     * reads it on the main thread.
     */
    val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CollectionAdapter().apply {
            itemClickListener = OpenCollectionAction(this@StoryLikePageFragment)
            longClickListener = LongClickHandler(this@StoryLikePageFragment)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.applySystemBarsWithDefaults(
            isLightAppearance = !resources.isNightMode,
        )
        binding.root.applyInsets(StoryLikeInsetsListener(this))
        binding.title.text = App.context.getString(R.string.my_like)
        binding.toolbar.setNavigationIcon(R.drawable.baseline_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        val recyclerView = binding.recyclerView
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.clipChildren = false
        // With clipToPadding off, items scroll into the padding area instead of being cut off at
        // its edge.
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = LinearLayoutManagerFixed(requireContext())
        recyclerView.adapter = pager.concatAdapter(listAdapter, null)
        // Retrying from the empty or error view runs RefreshStoryLikeAction, and bindStatus makes
        // the view follow the pager's state.
        binding.emptyView.EmptyViewConfig().apply {
            withReconnectListener(RefreshStoryLikeAction(this@StoryLikePageFragment))
            bindStatus(pager)
        }
    }

    override fun createRefreshHelper(): HeaderBinder {
        val helper = HeaderBinder(binding.refreshLayout)
        // The spinner is not stopped here; loadPage's onCompletion calls refreshComplete once the
        // request ends.
        helper.refreshListener = {
            pager.refresh()
        }
        return helper
    }

    override fun createLazyDataHelper(): LazyLoadGate =
        LazyLoadGate({
            pager.startLoad(this@StoryLikePageFragment)
        })

    /**
     * requestKey is passed straight through as the cursor, and count is left null.
     */
    override fun loadPage(requestKey: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            UserApi
                .likeCollections(cursor = requestKey, count = null)
                .map { response ->
                    val allCollections = response.collections.associateBy { it.uuid }
                    val allUsers = response.users.associateBy { it.uuid }
                    val allTags = response.tags.associateBy { it.uuid }
                    // page.list holds only uuids in order; entries that buildCollectionView
                    // returns null for are dropped.
                    val collections = response.page.list.mapNotNull {
                        ContentMapper.buildCollectionView(
                            uuid = it,
                            collectionsById = allCollections,
                            usersById = allUsers,
                            tagsById = allTags,
                        )
                    }
                    // Example: a page of 20 uuids where two cannot be built yields 18 items, yet
                    // the cursor and hasMore still come from the server page, so paging goes on.
                    PagedResult(
                        data = collections,
                        cursor = response.page.cursor,
                        hasMore = response.page.hasMore,
                    )
                }.flowOn(Dispatchers.IO)
                .onCompletion {
                    // Placed before the catch, this runs on success, failure and cancellation
                    // alike, so the loading state and the spinner are always reset.
                    pager.finishLoading()
                    refreshHelper.refreshComplete()
                }.catchWithCallback { message ->
                    lazyDataHelper.clearNoResult()
                    pager.showError(message)
                }.collect {
                    // On success the lazy gate's no-result mark is cleared before the page reaches
                    // the pager.
                    lazyDataHelper.clearNoResult()
                    pager.submitPage(it)
                }
        }
    }

    companion object
}
