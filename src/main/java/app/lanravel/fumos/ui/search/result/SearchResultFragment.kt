/*
 * Shows collection search results in a paged list and opens a collection when one is tapped.
 * onViewCreated puts a FenmeVikAdapter, concatenated with a lazily built CollectionAdapter, into
 * the RecyclerView, binds the empty view to the paging adapter and collects the view model's
 * searchKeyword while STARTED. loadPage fetches one page of collections for the stored keyword,
 * maps each response to a PagedResult on the IO dispatcher and submits it to the paging adapter.
 * The keyword, collectionUuid and hasLoaded fields carry state between these steps, and loadPage
 * does nothing until keyword is non-empty.
 */
package app.lanravel.fumos.ui.search.result

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.search.SearchApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import app.action.LayoutFragment
import book.BookListItem
import collection.list.CollectionAdapter
import databinding.FragmentSearchResultBinding
import app.error.catchWithCallback
import app.lifecycle.flow.collectInFragment
import li.etc.skycommons.view.applyActionBarInsets
import app.mapper.ContentMapper
import adapter.batch.PagedResult
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import search.SearchViewModel
import searchresult.InsetsPaddingListener
import searchresult.QueryCollector
import searchresult.ReloadAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class SearchResultFragment : LayoutFragment(R.layout.fragment_search_result), CommentPageLoader {
    var keyword: String? = null
    var collectionUuid: String? = null
    var hasLoaded = false
    val binding by FragmentViewBindingDelegate(this, FragmentSearchResultBinding::bind)
    private val viewModel by activityViewModels<SearchViewModel>()
    val pagingAdapter = FenmeVikAdapter<BookListItem>()
    /**
     * Built on first access in onViewCreated; LazyThreadSafetyMode.NONE adds no locking, so access
     * has to stay on one thread.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) {
        CollectionAdapter().apply {
            itemClickListener = {
                startActivity(CollectionReaderRepository.createCollectionIntent(requireContext(), it))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.applyActionBarInsets(InsetsPaddingListener(this))

        binding.recyclerView.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            layoutManager = LinearLayoutManagerFixed(requireContext())
            adapter = pagingAdapter.concatAdapter(adapterLazy.value, null)
        }

        binding.emptyView.EmptyViewConfig().apply {
            withMessage(R.string.empty_placeholder)
            withReconnectListener(ReloadAction(this@SearchResultFragment))
            bindStatus(pagingAdapter)
        }
        viewModel.searchKeyword.collectInFragment(this, Lifecycle.State.STARTED, QueryCollector(this@SearchResultFragment))
    }

    override fun loadPage(query: String?) {
        // Copying the property into a local keeps the non-null smart cast valid inside the
        // coroutine, which a mutable property would not allow.
        val keyword = keyword
        if (keyword.isNullOrEmpty()) return

        // Tied to the view lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val responseFlow = SearchApi.collections(keyword, query, null)
                .map { response ->
                    val collections = response.collections.associateBy { it.uuid }
                    // Written for every response: only the first collection is a jump target, and
                    // null clears any target left by an earlier page.
                    collectionUuid = if (response.jumpToCollection) {
                        response.collections.firstOrNull()?.uuid
                    } else {
                        null
                    }
                    val users = response.users.associateBy { it.uuid }
                    val tags = response.tags.associateBy { it.uuid }
                    // The uuid maps let buildCollectionView resolve references, and entries it
                    // maps to null are dropped.
                    val list = response.page.list.mapNotNull {
                        ContentMapper.buildCollectionView(it, collections, users, tags)
                    }
                    PagedResult(
                        list,
                        response.page.cursor,
                        response.page.hasMore
                    )
                }
                .flowOn(Dispatchers.IO)
                .onCompletion {
                    // onCompletion runs after success, error or cancellation, so the adapter's
                    // loading state is cleared in each case.
                    hasLoaded = true
                    pagingAdapter.finishLoading()
                }

            responseFlow.catchWithCallback { message ->
                pagingAdapter.showError(message)
            }.collect {
                // On the first page, open the collection directly when the search asks to jump to it
                if (pagingAdapter.isRest()) {
                    // The map step wrote collectionUuid before collect received this page, so the
                    // value belongs to this response.
                    val uuid = collectionUuid
                    if (!uuid.isNullOrEmpty()) {
                        startActivity(CollectionReaderRepository.createCollectionIntent(requireActivity(), uuid))
                    }
                }
                // The page is submitted after the jump check, so the check sees the adapter state
                // from before this page.
                pagingAdapter.submitPage(it)
            }
        }
    }
}
