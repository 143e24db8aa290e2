/*
 * Shows the tags of one discovery category in a two-column grid. onViewCreated reads the category
 * from the "bundle_json" argument and wires the grid and empty view to the shared pages
 * controller. loadPage fetches that category's tags, keeps those that have an image, and hands
 * them to pages. Refresh and retry both go back through pages. loadPage reads category, so it
 * depends on onViewCreated having parsed it first.
 */
package app.lanravel.fumos.ui.discovery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.discovery.DiscoveryApi
import app.lanravel.fumos.view.emptyview.EmptyView
import app.lanravel.fumos.view.recycler.layoutmanager.GridLayoutManagerFixed
import base.BaseListFragment
import bean.CategoryBean
import callbacks.EmptyViewConfigurator
import callbacks.WindowInsetsCallback
import com.alibaba.fastjson.JSON
import databinding.FragmentDiscoveryCategoryBinding
import discoveryadapter.DiscoveryTagAdapter
import app.error.catchErrorMessage
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import li.etc.skycommons.view.ViewInsetsUtils
import model.TagImages
import pagedlist.PagedListController
import pager.PageLoader
import adapter.batch.PagedResult
import paging.RetryHandler
import refresh.RefreshHandler
import unnamed.ViewModelHelper

class DiscoveryCategoryFragment : BaseListFragment(R.layout.fragment_discovery_category), PageLoader {
  val binding by ViewModelHelper.viewBinding(this, FragmentDiscoveryCategoryBinding::bind)

  val pages = PagedListController<TagImages>()

  /**
   * Built on first use without locking; the click listener is attached once here.
   */
  val itemAdapter by lazy(LazyThreadSafetyMode.NONE) {
    DiscoveryTagAdapter().apply { setItemClickListener(DiscoveryTagClickListener(this@DiscoveryCategoryFragment)) }
  }

  lateinit var category: CategoryBean

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    try {
      // A missing argument becomes an exception, so both absence and bad JSON end in the same
      // early return.
      val categoryJson = requireArguments().getString("bundle_json") ?: throw NullPointerException("category null")
      category = JSON.parseObject(categoryJson, CategoryBean::class.java)
    } catch (e: Exception) {
      // Returning here skips all view setup, so the grid gets no adapter and category stays unset.
      return
    }

    val rootView = binding.root
    ViewInsetsUtils.applyWindowInsets(rootView, WindowInsetsCallback(this))

    // The RecyclerView gets the adapter returned by pages, which wraps itemAdapter, not
    // itemAdapter itself.
    val livePagingItems = pages.buildConcatAdapter(itemAdapter)

    val recyclerView = binding.recyclerView
    val animator = recyclerView.itemAnimator
    // With change animations off, an updated item redraws in place instead of cross-fading.
    if (animator is SimpleItemAnimator) {
      animator.supportsChangeAnimations = false
    }
    recyclerView.run {
      layoutManager = GridLayoutManagerFixed(
        this.context,
        2,
      )
      adapter = livePagingItems
    }

    val emptyView: EmptyView = binding.emptyView
    emptyView.Builder().run {
      configure(EmptyViewConfigurator(this@DiscoveryCategoryFragment))
      attach(pages)
    }
  }

  override fun createRefreshHandler(): RefreshHandler {
    return RefreshHandler(
      binding.root
    ).apply {
      setRefreshListener { pages.refresh() }
    }
  }

  override fun createRetryHandler(): RetryHandler {
    return RetryHandler({ pages.load(this) })
  }

  override fun loadPage(page: String) {
    ViewModelHelper.lifecycleScope(viewLifecycleOwner).launch {
      DiscoveryApi.getCategoryTags(category.uuid)
        .map { input ->
          // Keep only the tags that have images
          val postContents = input.tags.mapNotNull {
            // A tag is kept only if tagImageUuid has its uuid as a key; three tags with two
            // matching keys give two items.
            val uuid = input.tagImageUuid[it.uuid]
            if (uuid != null) TagImages(it, uuid) else null
          }
          // The page argument is never sent to the API, so every call fetches and submits the same
          // full list.
          PagedResult(postContents, "", false)
        }
        .flowOn(Dispatchers.IO)
        .onCompletion {
          // This runs on success and on failure alike, so the loading state is cleared either way.
          pages.finishLoading()
          retryHandler.hideLoading()
        }.catchErrorMessage(
          { page ->
            // Handle any errors emitted by the flow here
            refreshHandler.stopRefreshing()
            pages.showError(page)
          }
        ).collect { sectionInfo ->
          // Handle the collected data here
          refreshHandler.stopRefreshing()
          pages.submitPage(sectionInfo)
        }
    }
  }

  companion object

}
