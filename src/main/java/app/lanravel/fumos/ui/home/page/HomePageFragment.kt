/*
 * Shows one home-page category as a paged two-column feed. The category is parsed from the
 * "bundle_json" argument when the view is created. Pages come from IndexApi, are mapped by
 * FeedMapper and are handed to the FenmeVikAdapter, which also drives the empty view. Loading
 * starts through the lazy-load gate or pull-to-refresh, and refresh events arrive from the
 * activity-scoped HomeViewModel.
 */
package app.lanravel.fumos.ui.home.page

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentHomePageBinding
import app.lanravel.fumos.network.api.index.IndexApi
import app.lanravel.fumos.tools.track.TrackData
import app.lanravel.fumos.view.recycler.layoutmanager.StaggeredGridLayoutManagerFixed
import app.action.BaseLazyFragment
import model.Category
import collection.card.CollectionCardAdapter
import com.alibaba.fastjson.JSON
import app.error.catchWithCallback
import app.feed.FeedEntry
import app.feed.FeedMapper
import app.lifecycle.flow.collectInFragment
import app.home.HomeViewModel
import homepage.HomeInsetsListener
import homepage.HomePageRefreshAction
import homepage.RefreshEventCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import adapter.batch.LazyLoadGate
import li.etc.skycommons.view.KeyValueStore
import recycler.CommentPageLoader
import fenmevik.FenmeVikAdapter
import app.refresh.header.HeaderBinder

class HomePageFragment : BaseLazyFragment(R.layout.fragment_home_page), CommentPageLoader {

    private val bindingDelegate = FragmentViewBindingDelegate(this, FragmentHomePageBinding::bind)
    val binding by bindingDelegate
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Assigned only when argument parsing succeeds; loadPage reads its uuid.
     */
    private lateinit var category: Category

    val paging = FenmeVikAdapter<FeedEntry>()
    /**
     * The card click handler opens the reader through this fragment.
     */
    private val indexCardAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CollectionCardAdapter().apply {
            itemClickListener = CollectionReaderLauncher(this@HomePageFragment)
        }
    }
    private val feedMapper by lazy(LazyThreadSafetyMode.NONE) {
        FeedMapper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Only a missing argument reaches the elvis throw, because the lambda ends in an
            // assignment and so yields Unit. Any parse failure returns early, which leaves the
            // list, empty view and refresh collection unset.
            requireArguments().getString("bundle_json")?.let { json ->
                category = JSON.parseObject(json, Category::class.java)
            } ?: throw NullPointerException("category null")
        } catch (e: Exception) {
            return
        }

        binding.recyclerView.let {
            KeyValueStore.applyInsets(binding.root, HomeInsetsListener(this))
            // Two columns that stack vertically.
            it.layoutManager = StaggeredGridLayoutManagerFixed(2, StaggeredGridLayoutManager.VERTICAL)

            (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            it.adapter = paging.concatAdapter(indexCardAdapter, null)
            // Card tracking data is the category name nested under a fixed parent label.
            indexCardAdapter.setTrackData(TrackData(TrackData("首页"), category.name), null)
        }

        binding.emptyView.EmptyViewConfig().apply {
            withReconnectListener(HomePageRefreshAction(this@HomePageFragment))
            bindStatus(paging)
        }

        // Collection runs from CREATED onward, so refresh events are still handled while the
        // fragment is stopped.
        homeViewModel.refreshEvent.collectInFragment(
            this,
            minActiveState = Lifecycle.State.CREATED,
            collector = RefreshEventCollector(this)
        )

    }

    override fun createRefreshHelper(): HeaderBinder {
        return HeaderBinder(binding.refreshLayout).apply {
            // Pull-to-refresh restarts paging.
            refreshListener = {
                paging.refresh()
            }
        }
    }

    override fun createLazyDataHelper(): LazyLoadGate {
        // The gate receives a block that starts paging with this fragment, a CommentPageLoader, as
        // the page source.
        return LazyLoadGate({
            paging.startLoad(this)
        })
    }

    override fun loadPage(page: String?) {
        // Scoped to the view lifecycle, so destroying the view cancels an in-flight request.
        viewLifecycleOwner.lifecycleScope.launch {
            IndexApi
                .indexCategoryPage(category.uuid, page)
                .map { feedMapper.map(it) }
                .flowOn(Dispatchers.IO)
                .onCompletion {
                    // onCompletion runs on success, error and cancellation, so the loading state
                    // and refresh header are always ended.
                    paging.finishLoading()
                    refreshHelper.refreshComplete()
                }.catchWithCallback(
                    onError = {
                        lazyDataHelper.clearNoResult()
                        paging.showError(it)
                    }
                ).collect { pagedResult ->
                    lazyDataHelper.clearNoResult()
                    // Successful pages also clear the gate's no-result state before they are
                    // submitted.
                    paging.submitPage(pagedResult)
                }
        }
    }

    companion object
}
