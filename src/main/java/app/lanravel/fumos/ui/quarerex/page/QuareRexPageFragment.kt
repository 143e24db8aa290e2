/*
 * Shows a paged feed of collections in a two-column staggered grid, built from the main adapter
 * concatenated with a collection list adapter. Pages come from loadPage, which collects a
 * cursor-based TagApi flow, maps each result with FeedMapper on the IO dispatcher and submits it
 * to the adapter. Whether the page ends in data or an error, loading and the pull-to-refresh
 * header are finished, and errors go to the adapter. Pull-to-refresh calls adapter.refresh, and
 * the lazy data helper's callback calls adapter.startLoad with this fragment as the loader.
 */
package app.lanravel.fumos.ui.quarerex.page

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.action.BaseLazyFragment
import app.click.ClickHandler
import app.click.ViewClickDispatcher
import app.error.catchWithCallback
import app.feed.FeedEntry
import app.feed.FeedMapper
import app.refresh.header.HeaderBinder
import app.lanravel.fumos.R
import app.lanravel.fumos.databinding.FragmentQuareRexPageBinding
import app.lanravel.fumos.network.api.tag.TagApi
import app.lanravel.fumos.tools.track.TrackData
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.view.recycler.layoutmanager.StaggeredGridLayoutManagerFixed
import app.recyclerview.sticky.StaggeredGridScrollListener
import app.update.UpdateManager
import adapter.batch.LazyLoadGate
import collections.CollectionListAdapter
import li.etc.skycommons.os.viewBinding
import li.etc.skycommons.view.applyWindowInsets
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import quarerex.QuareRexInsetsPadding
import quarerex.QuareRexRefreshAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class QuareRexPageFragment :
    BaseLazyFragment(R.layout.fragment_green_mode_page),
    CommentPageLoader {
  val binding by viewBinding(FragmentQuareRexPageBinding::bind)
  val adapter = FenmeVikAdapter<FeedEntry>()
  /**
   * Tapping a collection starts the reader activity with an intent built for the clicked post;
   * requireActivity throws if the fragment is detached.
   */
  private val itemAdapter =
    CollectionListAdapter().apply {
      itemClickListener = { post ->
        startActivity(
          CollectionReaderRepository.createCollectionIntent(
            requireActivity(),
            post,
          ),
        )
      }
    }
  private val dataMapper = FeedMapper()

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    binding.root.applyWindowInsets(QuareRexInsetsPadding(this))
    binding.layoutContent.setOnClickListener(ViewClickDispatcher(this, 14))
    binding.iconAction.setOnClickListener(ClickHandler(this, 13))
    val layoutManager = StaggeredGridLayoutManagerFixed(2, RecyclerView.VERTICAL)
    binding.recyclerView.layoutManager = layoutManager
    (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    binding.recyclerView.adapter = adapter.concatAdapter(itemAdapter, null)
    binding.recyclerView.addOnScrollListener(StaggeredGridScrollListener())
    // The empty view follows the adapter's status, and its reconnect button runs
    // QuareRexRefreshAction for this fragment.
    val emptyViewConfig = binding.emptyView.EmptyViewConfig()
    emptyViewConfig.withReconnectListener(QuareRexRefreshAction(this))
    emptyViewConfig.bindStatus(adapter)

    // The release-candidate update check runs only when the stable update check returns false.
    if (UpdateManager.checkStableUpdate(requireActivity())) return
    UpdateManager.checkRcUpdate(requireActivity())
  }

  override fun createRefreshHelper(): HeaderBinder {
    val refreshHelper = HeaderBinder(binding.refreshLayout)
    refreshHelper.refreshListener = {
      adapter.refresh()
    }
    return refreshHelper
  }

  override fun createLazyDataHelper(): LazyLoadGate =
    LazyLoadGate({
      adapter.startLoad(this)
    })

  override fun loadPage(cursor: String?) {
    // The view lifecycle scope cancels this load when the view is destroyed, so no binding is
    // touched afterwards.
    viewLifecycleOwner.lifecycleScope.launch {
      TagApi.quareRexCollections(cursor, null)
        .map {
          dataMapper.map(it)
        }.flowOn(Dispatchers.IO)
        .onCompletion {
          adapter.finishLoading()
          refreshHelper.refreshComplete()
        }.catchWithCallback {
          // 数据捕获错误与异常
          lazyDataHelper.clearNoResult()
          adapter.showError(it)
        }.collect {
          lazyDataHelper.clearNoResult()

          // 数据统计
          if (adapter.isRest()) {
            itemAdapter.setTrackData(TrackData("青少年模式"), null, true)
          }

          // 显示在列表之中
          adapter.submitPage(it)
        }
    }
  }
}
