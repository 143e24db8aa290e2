/*
 * Shows the signed-in user's subscribed collections as a three-column grid under a header, with
 * paging, pull-to-refresh and an empty or error view. The pager calls back into loadPage with a
 * cursor. loadPage fetches a page from UserApi on the IO dispatcher, resolves its uuids against
 * the collections, users and tags in the same response, and submits the result. Shared refresh
 * events, pull-to-refresh and login-status changes all restart loading. The first fetch goes
 * through the lazy data helper, which onResume enables once a non-empty user id is reported.
 */
package app.lanravel.fumos.ui.bookself

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.lanravel.fumos.R
import app.ui.binding.ListBinding as FragmentBookshelfBinding
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.bookself.component.BookShelfHeadComponent
import app.lanravel.fumos.view.recycler.layoutmanager.GridLayoutManagerFixed
import app.net.UserSession
import app.action.BaseLazyFragment
import app.callbacks.ResultCallback
import bookshelf.helpers.BookshelfInflateListener
import bookshelf.helpers.BookshelfRefreshAction
import bookshelf.helpers.WindowInsetsPaddingListener
import app.error.catchWithCallback
import app.home.HomeViewModel
import app.home.StoryViewModel
import app.home.loadStoryCount
import app.lifecycle.flow.collectInFragment
import adapter.batch.LazyLoadGate as LazyDataHelper
import adapter.batch.PagedResult
import app.mapper.ContentMapper
import book.BookListItem
import fenmevik.FenmeVikAdapter as ListPager
import recycler.CommentPageLoader
import app.refresh.header.HeaderBinder
import app.shelf.ShelfAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import li.etc.skycommons.view.applyWindowInsetsPadding

class BookshelfFragment : BaseLazyFragment(R.layout.fragment_bookshelf), CommentPageLoader {
    val binding by FragmentViewBindingDelegate(this, FragmentBookshelfBinding::bind)
    private val sharedViewModel by activityViewModels<HomeViewModel>()
    private val bookViewModel by activityViewModels<StoryViewModel>()
    private val authViewModel: AuthViewModel by viewModels()
    /**
     * NONE skips locking; the first read happens in setupHeader during onViewCreated, on the main
     * thread.
     */
    private val headComponent by lazy(LazyThreadSafetyMode.NONE) {
        BookShelfHeadComponent(callback = BookshelfHeadCallback(this))
    }

    /**
     * Holds the paging state; startLoad receives this fragment, so page requests come back through
     * loadPage.
     */
    val bookAdapter = ListPager<BookListItem>()

    private val itemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ShelfAdapter().apply {
            itemClickListener = CollectionItemClickAction(this@BookshelfFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        setupList()
        sharedViewModel.refreshEvent.collectInFragment(this, Lifecycle.State.CREATED) {
            bookAdapter.refresh()
        }
        // The same LiveData has two observers: one hands each change to ResultCallback with 4, and
        // the next one triggers an auto-refresh.
        authViewModel.userLoggingStatusChanged.observe(viewLifecycleOwner, ResultCallback(this, 4))
        authViewModel.userLoggingStatusChanged.observe(viewLifecycleOwner) {
            refreshHelper.autoRefresh()
        }
    }

    private fun setupHeader() {
        binding.headerLayout.apply {
            headComponent.bind(this, viewLifecycleOwner)
            image.setOnClickListener {
                headComponent.callback.searchClickListener()
            }
        }
        binding.root.applyWindowInsetsPadding(WindowInsetsPaddingListener)
    }

    private fun setupList() {
        val adapter = itemAdapter
        val concat = bookAdapter.concatAdapter(adapter, null)
        binding.recyclerView.apply {
            // The span count 3 is passed to both the layout manager and ShelfSpanSizer, so the two
            // values must stay equal.
            layoutManager = GridLayoutManagerFixed(context, 3).also {
                it.spanSizeLookup = ShelfAdapter.ShelfSpanSizer(concat, 3)
            }
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            this.adapter = concat
        }
        binding.emptyView.configureStub(binding.emptyView.emptyViewStub, R.layout.layout_empty_data, BookshelfInflateListener(this@BookshelfFragment))
        binding.emptyView.EmptyViewConfig().apply {
            withReconnectListener(BookshelfRefreshAction(this@BookshelfFragment))
            // Ties the empty and error view's state to the pager's load status.
            bindStatus(bookAdapter)
        }
    }

    override fun createRefreshHelper() =
        HeaderBinder(binding.refreshLayout).also { helper ->
            helper.refreshListener = {
                bookAdapter.refresh()
            }
        }

     /**
     * 加载分页数据 - 分页器回调
     *
     * @param cursor 游标，用于分页
     */
    override fun loadPage(cursor: String?) {
        // When logged out, no request is made, but loading is still finished and the refresh
        // indicator is stopped so neither stays active.
        if (!UserSession.getInstance().isLoggedIn()) {
            bookAdapter.finishLoading()
            refreshHelper.refreshComplete()
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loadBookshelfPage(cursor)
                .onCompletion {
                    bookAdapter.finishLoading()
                    refreshHelper.refreshComplete()
                }.catchWithCallback {
                    lazyDataHelper.clearNoResult()
                    bookAdapter.showError(it)
                }.collect {
                    // The story count is reloaded only when isRest() is true, and this check
                    // happens before the page is submitted.
                    if (bookAdapter.isRest()) {
                        bookViewModel.loadStoryCount()
                    }
                    lazyDataHelper.clearNoResult()
                    bookAdapter.submitPage(it)
                }
        }
    }

    /**
     * associateBy keeps the last entry for a duplicate uuid. Any uuid for which
     * buildCollectionView returns null is dropped, so a list of 3 uuids with one unresolved yields
     * 2 items, while cursor and hasMore still come from the raw page.
     */
    private suspend fun loadBookshelfPage(cursor: String?) = UserApi.subscribedCollectionPage(cursor, null).map { raw ->
        val collectionsById = raw.collections.associateBy { it.uuid }
        val usersById = raw.users.associateBy { it.uuid }
        val tagsById = raw.tags.associateBy { it.uuid }
        val items = raw.page.list.mapNotNull { uuid ->
            ContentMapper.buildCollectionView(
                uuid = uuid,
                collectionsById = collectionsById,
                usersById = usersById,
                tagsById = tagsById
            )
        }
        PagedResult(
            data = items,
            cursor = raw.page.cursor,
            hasMore = raw.page.hasMore
        )
    }.flowOn(Dispatchers.IO)

    override fun onResume() {
        // The listener is registered before super.onResume runs.
        authViewModel.onUserChanged { userId ->
            if (!userId.isNullOrEmpty()) {
                lazyDataHelper.enableLazyFetch()
            }
        }
        super.onResume()
    }

    /**
     * When the helper fires, it starts the pager with this fragment as the page loader.
     */
    override fun createLazyDataHelper() = LazyDataHelper({ bookAdapter.startLoad(this) })
}
