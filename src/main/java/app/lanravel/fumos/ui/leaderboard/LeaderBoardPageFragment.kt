/*
 * Shows one category's hot list as a paged list with an empty-state view. onViewCreated reads the
 * uuid and title that startFragment stores in the arguments, styles the window and toolbar, and
 * puts the paging adapter and item adapter on the RecyclerView. Once the view is resumed, it hands
 * this fragment to startLoad as its CommentPageLoader. loadPage fetches a page, joins entries to
 * their collection, user and tag records, and reports items, completion and errors to the paging
 * adapter.
 */
package app.lanravel.fumos.ui.leaderboard

import adapter.batch.PagedResult
import android.graphics.Color
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.action.LayoutFragment
import app.click.ViewClickDispatcher
import app.error.catchWithCallback
import app.mapper.ContentMapper
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.ui.binding.FrameAppBarBinding as FragmentLeaderBoardPageBinding
import app.lanravel.fumos.network.api.leaderboard.LeaderBoardApi
import app.lanravel.fumos.view.recycler.layoutmanager.LinearLayoutManagerFixed
import book.BookListItem
import collection.CollectionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import leaderboard.AppBarOffsetListener
import leaderboard.ReloadAction
import leaderboard.WindowInsetsListener
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.os.viewBinding
import li.etc.skycommons.view.applyInsets
import fenmevik.FenmeVikAdapter
import recycler.CommentPageLoader
import utils.FragmentLauncher
import utils.setGradientBackground

class LeaderBoardPageFragment : LayoutFragment(R.layout.fragment_leader_board_page), CommentPageLoader {

    /** 分类 UUID。 */
    private lateinit var categoryUuid: String

    /** 分类标题。 */
    private lateinit var categoryTitle: String

    /** ViewBinding。 */
    val binding by viewBinding(ViewBindingFactory)

    /** 分页适配器。 */
    val adapter = FenmeVikAdapter<BookListItem>()

    /** 列表适配器。 */
    private val itemAdapter: CollectionAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access, which happens in onViewCreated; LazyThreadSafetyMode.NONE does no
        // locking, so it must only be touched from one thread.
        CollectionAdapter().apply { itemClickListener = ReaderOpenAction(this@LeaderBoardPageFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string, so both lateinit fields are set before
        // loadPage reads them; the keys must match those startFragment writes.
        categoryUuid = requireArguments().getString("bundle_uuid").orEmpty()
        categoryTitle = requireArguments().getString("bundle_title").orEmpty()
        requireActivity().window.applySystemBarsWithDefaults(
            color = Color.TRANSPARENT,
            isLightAppearance = !resources.isNightMode
        )
        binding.root.applyInsets(WindowInsetsListener(this))
        binding.root.setGradientBackground()
        binding.toolbar.setNavigationOnClickListener(ViewClickDispatcher(this, 16))
        binding.toolbar.setNavigationIcon(R.drawable.ic_nav_back)
        // The same text goes to both subtitle and title, e.g. a title of Fantasy shows Fantasy热门榜.
        binding.subtitleText.text = categoryTitle + "热门榜"

        // 监听AppBar偏移
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))

        binding.titleText.text = categoryTitle + "热门榜"

        // 配置RecyclerView
        with(binding.recyclerView) {
            (itemAnimator as? SimpleItemAnimator)?.apply { supportsChangeAnimations = false }
            layoutManager = LinearLayoutManagerFixed(context)
            // Combines the paging adapter with itemAdapter into one adapter; itemAdapter is first
            // created here.
            adapter = this@LeaderBoardPageFragment.adapter.concatAdapter(itemAdapter, null)
        }

        // 配置空状态视图
        binding.emptyView.EmptyViewConfig().apply {
            withMessage(R.string.empty_message_empty)
            withReconnectListener(ReloadAction(this@LeaderBoardPageFragment))
            // The empty view is bound to the paging adapter, and its reconnect listener reloads
            // through ReloadAction.
            bindStatus(adapter)
        }

        // 启动数据加载
        with(viewLifecycleOwner.lifecycleScope) {
            // Tied to the view lifecycle, so loading starts only once the view is resumed and is
            // cancelled with the view.
            launchWhenResumed { adapter.startLoad(this@LeaderBoardPageFragment) }
        }
    }

    override fun loadPage(cursor: String?) {
        with(viewLifecycleOwner.lifecycleScope) {
            // viewLifecycleOwner throws when no view exists, so loadPage may only run while the
            // view is alive.
            launch {
                val resultFlow = LeaderBoardApi.getHotCollections(categoryUuid, cursor, null)
                    .map { response ->
                        val collections = response.collections.associateBy { it.uuid }
                        val users = response.users.associateBy { it.uuid }
                        val tags = response.tags.associateBy { it.uuid }
                        val items = response.page.list.mapNotNull {
                            ContentMapper.buildCollectionView(it, collections, users, tags)
                        }
                        PagedResult(items, response.page.cursor, response.page.hasMore)
                    }
                // flowOn moves the API call and mapping to the IO dispatcher while collection
                // stays in lifecycleScope. onCompletion sits upstream of the catch, so
                // finishLoading runs after both success and failure.
                resultFlow
                    .flowOn(Dispatchers.IO)
                    .onCompletion { adapter.finishLoading() }
                    .catchWithCallback(
                        onError = { message -> adapter.showError(message) }
                    )
                    .collect { result -> adapter.submitPage(result) }
            }
        }
    }

    companion object {
        /** Opens the hot list of a discovery category in its own screen. */
        fun startFragment(context: Context, categoryUuid: String, categoryTitle: String) {
            // Opens this fragment in its own screen with slide arguments; the bundle keys are the
            // ones onViewCreated reads.
            FragmentLauncher.startFragment(
                context,
                LeaderBoardPageFragment::class.java.name,
                BaseActivity.newSlideArgs(),
                Bundle().apply {
                    putString("bundle_uuid", categoryUuid)
                    putString("bundle_title", categoryTitle)
                }
            )
        }
    }

    /**
     * Binds the already inflated layout root for the viewBinding delegate.
     */
    private object ViewBindingFactory : (View) -> FragmentLeaderBoardPageBinding {
        override fun invoke(p1: View): FragmentLeaderBoardPageBinding {
            return FragmentLeaderBoardPageBinding.bind(p1)
        }

    }
}
