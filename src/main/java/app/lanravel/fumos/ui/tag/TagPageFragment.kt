/*
 * Shows the collections of one tag in a pull-to-refresh list under a toolbar. startFragment writes
 * the tag id and name into the arguments, and onViewCreated reads them back. The name titles the
 * toolbar and is handed to the item adapter. The lazy gate starts the paging adapter with this
 * fragment as its page loader. loadPage fetches a page, maps it on the IO dispatcher and hands it
 * to the adapter, and the loading state ends however the fetch turns out. The refresh header
 * restarts the adapter.
 */
package app.lanravel.fumos.ui.tag

import android.content.Context
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.action.BaseLazyFragment
import app.error.catchWithCallback
import app.feed.FeedEntry
import app.feed.FeedMapper
import app.refresh.header.HeaderBinder
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.databinding.FragmentRefreshRecyclerViewWithToolbarBinding
import app.lanravel.fumos.network.api.tag.TagApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import adapter.batch.PagedResult
import adapter.batch.LazyLoadGate
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import tag.TagInsetsListener
import tag.TagRefreshAction
import tag2.TagFeedAdapter
import utils.FragmentLauncher
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.applyInsetsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * 标签详情 Fragment
 */
class TagPageFragment : BaseLazyFragment(R.layout.fragment_refresh_recycler_view_with_toolbar), CommentPageLoader {

    /**
     * Set in onViewCreated, so reading it earlier throws. A missing argument becomes an empty
     * string.
     */
    private lateinit var tagUuid: String
    private lateinit var tagName: String

    val binding: FragmentRefreshRecyclerViewWithToolbarBinding by viewBinding(FragmentRefreshRecyclerViewWithToolbarBinding::bind)

    val adapter = FenmeVikAdapter<FeedEntry>()

    private val repository by lazy(LazyThreadSafetyMode.NONE) { FeedMapper() }

    /**
     * Reads tagName when first used, so it must not be touched before onViewCreated sets it. Its
     * first use is in the concatAdapter call, which comes after the arguments are read.
     */
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TagFeedAdapter(tagName).apply {
            itemClickListener = { book ->
                // 跳转到书籍阅读页面
                startActivity(CollectionReaderRepository.createCollectionIntent(requireActivity(), book))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取参数
        tagUuid = requireArguments().getString("bundle_uuid") ?: ""
        // The keys must match those written in startFragment.
        tagName = requireArguments().getString("bundle_name") ?: ""

        val window = requireActivity().window
        window.applySystemBarsWithDefaults(isLightAppearance = !resources.isNightMode)

        binding.root.applyInsetsListener(TagInsetsListener(this))

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.title.text = tagName
        binding.recyclerView.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Together with clipToPadding, this lets items draw into the padding area.
            clipChildren = false
            clipToPadding = false
            layoutManager = LinearLayoutManagerFixed(context)
            this.adapter = this@TagPageFragment.adapter.concatAdapter(listAdapter, null)
        }
        // The empty view retries through TagRefreshAction and follows the adapter's load status.
        binding.emptyView.EmptyViewConfig().apply {
            withReconnectListener(TagRefreshAction(this@TagPageFragment))
            bindStatus(adapter)
        }
    }

    override fun createRefreshHelper(): HeaderBinder {
        return HeaderBinder(binding.refreshLayout).apply {
            refreshListener = { adapter.refresh() }
        }
    }

    override fun createLazyDataHelper(): LazyLoadGate {
        // The gate runs this lambda when it decides to load. The fragment goes in as the
        // CommentPageLoader whose loadPage fetches pages.
        return LazyLoadGate({ adapter.startLoad(this@TagPageFragment) })
    }

    /***加载指定页 */
    override fun loadPage(page: String?) {
        // Runs in the view's lifecycle scope, so a fetch still running is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            TagApi.collections(tagUuid, page, null)
                .map { repository.map(it) }
                .flowOn(Dispatchers.IO)
                .onCompletion {
                    // 结束刷新
                    adapter.finishLoading()
                    // onCompletion sits before catchWithCallback, so it runs on success, failure
                    // and cancellation alike. Because of that, the adapter's loading state and the
                    // refresh spinner always end.
                    refreshHelper.refreshComplete()
                }
                .catchWithCallback { this@TagPageFragment.showError(it) }
                .collect { showResult(it) }
        }
    }

    /**
     * Clears the gate's no-result state before the adapter shows the error.
     */
    private fun showError(error: String) {
        lazyDataHelper.clearNoResult()
        adapter.showError(error)
    }

    /**
     * The page result goes to the adapter, which adds it to the list.
     */
    private fun showResult(data: PagedResult<List<FeedEntry>>) {
        lazyDataHelper.clearNoResult()
        adapter.submitPage(data)
    }

    companion object {
        /** Opens the collections of a tag in its own screen. */
        fun startFragment(context: Context, tagUuid: String, tagName: String) {
            // Opens the fragment with slide arguments and the tag's id and name.
            FragmentLauncher.startFragment(
                context,
                TagPageFragment::class.java.name,
                BaseActivity.newSlideArgs(),
                Bundle().apply {
                    putString("bundle_uuid", tagUuid)
                    putString("bundle_name", tagName)
                }
            )
        }
    }
}
