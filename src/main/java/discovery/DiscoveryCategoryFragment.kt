/*
 * Shows one discovery category as a two-column grid of tag cards, followed by a leaderboard
 * footer, with paging state held by tagPages. The category arrives as JSON in the fragment
 * arguments and is parsed in onViewCreated. If it is missing or unparsable, the view setup stops
 * there. The first load is deferred by the lazy-load gate, which hands this fragment to tagPages
 * as the page loader. Pull-to-refresh and the empty view's reconnect both restart paging through
 * tagPages.refresh().
 */
package discovery

import androidx.core.view.WindowInsetsCompat
import app.action.BaseLazyFragment
import adapter.batch.LazyLoadGate
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.viewBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.leaderboard.LeaderBoardPageFragment
import app.lanravel.fumos.ui.tag.TagPageFragment
import app.lanravel.fumos.view.recycler.layoutmanager.GridLayoutManagerFixed
import model.Category as CategoryBean
import com.alibaba.fastjson.JSON
import databinding.FragmentDiscoveryCategoryBinding
import discovery2.DiscoveryTagComposite
import app.error.catchWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import li.etc.skycommons.view.doOnApplyWindowInsets
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import app.refresh.header.HeaderBinder
import app.tagcard.CollectionChipAdapter
import app.tagcard.TagAdapter

class DiscoveryCategoryFragment : BaseLazyFragment(R.layout.discovery_fragment_page),
   CommentPageLoader
{
   // Built from the fragment's view by DiscoveryBindingFunction.
   private val binding by
   viewBinding(DiscoveryBindingFunction)
   
   // Created in onCreate, so it exists before any view callback or page load uses it.
   private lateinit var repository: DiscoveryRepository
   // Set only when the arguments parse in onViewCreated; loadPage and the footer's "more" click
   // both read it.
   private lateinit var category: CategoryBean
   
   // Shared paging state for the refresh header, the empty view and loadPage.
   private val tagPages = FenmeVikAdapter<DiscoveryTagComposite>()
   
   // Created on first use without synchronization; clicking a tag opens its tag page using the
   // tag's uuid and name.
   private val categoryAdapter by lazy(LazyThreadSafetyMode.NONE) {
      val adapter = TagAdapter()
      adapter.itemClickListener = { composite: DiscoveryTagComposite ->
         TagPageFragment.startFragment(requireActivity(), composite.tagBean.uuid, composite.tagBean.name)
      }
      adapter
   }
   
   // "More" opens the leaderboard for this category, and a chip opens the collection reader for
   // that collection.
   private val footerAdapter by lazy(LazyThreadSafetyMode.NONE) {
      CollectionChipAdapter(object : CollectionChipAdapter.ChipClickListener
      {
         override fun onMoreClick()
         {
            LeaderBoardPageFragment.startFragment(
               requireContext(), category.uuid, category.name)
         }
         
         override fun onChipClick(collectionUuid: String)
         {
            val intent = CollectionReaderRepository.createCollectionIntent(requireActivity(), collectionUuid)
            startActivity(intent)
         }
      })
   }
   
   override fun onCreate(savedInstanceState: Bundle?)
   {
      super.onCreate(savedInstanceState)
      repository = DiscoveryRepository()
   }
   
   override fun onViewCreated(view: View, savedInstanceState: Bundle?)
   {
      super.onViewCreated(view, savedInstanceState)
      try
      {
         // A missing key is thrown so that one catch covers both absent and malformed JSON.
         val categoryJson = requireArguments().getString("bundle_json") ?: throw NullPointerException("category null")
         category = JSON.parseObject(categoryJson, CategoryBean::class.java)
      }
      catch (e: Exception)
      {
         // Returning skips all adapter, layout and empty-view setup below.
         return
      }
      
      // The bottom padding tracks the navigation bar inset so the last rows can scroll clear of
      // it.
      binding.root.doOnApplyWindowInsets { _, insets ->
         val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
         val rv = binding.recyclerView
         rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, bottom)
      }
      
      // The footer is appended after the tag section, so it renders below the tags.
      val adapter = tagPages.concatAdapter(categoryAdapter, null)
      adapter.addAdapter(footerAdapter)
      
      binding.recyclerView.let {
         (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
         val manager = GridLayoutManagerFixed(it.context, 2)
         // The sizer receives the combined adapter and the same span count as the manager, so both
         // agree on two columns.
         manager.setSpanSizeLookup(TagAdapter.TagSpanSizer(adapter, 2))
         it.layoutManager = manager
         it.adapter = adapter
      }
      
      val emptyConfig = binding.emptyView.EmptyViewConfig()
      // A retry from the empty view restarts paging.
      emptyConfig.withReconnectListener { tagPages.refresh() }
      emptyConfig.bindStatus(tagPages)
   }
   
   override fun createRefreshHelper(): HeaderBinder
   {
      return HeaderBinder(binding.root).apply {
         // Pull-to-refresh restarts paging from the first page.
         refreshListener = { tagPages.refresh() }
      }
   }
   
   override fun createLazyDataHelper(): LazyLoadGate
   {
      // The first load waits for the gate, then starts with this fragment as the loader.
      return LazyLoadGate({ tagPages.startLoad(this) })
   }
   
   override fun loadPage(cursor: String?)
   {
      // Tied to the view lifecycle, so collection is cancelled when the view is destroyed.
      viewLifecycleOwner.lifecycleScope.launch {
         repository.discoveryResultFlow(category.uuid)
            .flowOn(Dispatchers.IO)
            .onCompletion {
               // onCompletion runs on success, error or cancellation, so loading and the refresh
               // indicator always end.
               tagPages.finishLoading()
               refreshHelper.refreshComplete()
            }.catchWithCallback { message ->
               lazyDataHelper.clearNoResult()
               tagPages.showError(message)
            }.collect { result ->
               lazyDataHelper.clearNoResult()
               // The footer is filled before the tags, and join waits for each submit; the cursor
               // and hasMore from the page drive further paging.
               tagPages.submitPage({
                  val leaderBoards = result.leaderBoards
                  footerAdapter.submitList(
                     if (leaderBoards.isNullOrEmpty()) emptyList() else listOf(leaderBoards)
                  ).join()
                  categoryAdapter.submit(result.tagPage, tagPages.isRest()).join()
               }, result.tagPage.cursor, result.tagPage.hasMore)
            }
      }
   }
   
   private object DiscoveryBindingFunction : (View) -> FragmentDiscoveryCategoryBinding
   {
      override fun invoke(view: View): FragmentDiscoveryCategoryBinding = FragmentDiscoveryCategoryBinding.bind(view)
   }
   
   companion object
}
