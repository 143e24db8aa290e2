/*
 * Shows the signed-in user's read log as a three-column grid, with a toolbar, pull-to-refresh and
 * an empty or error view. The fragment owns pageAdapter, lazyDataHelper and refreshHelper, and the
 * small handler and collector classes read these back to update the screen. Loading starts when
 * the lazy gate passes the fragment to pageAdapter.startLoad, or when a pull-to-refresh calls
 * pageAdapter.refresh. Each loadPage call fetches the page for one cursor, maps it and feeds it to
 * pageAdapter.
 */
package app.lanravel.fumos.ui.storylist.readlog

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import app.action.BaseLazyFragment
import app.error.catchWithCallback
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.view.recycler.layoutmanager.GridLayoutManagerFixed
import app.decoration.GridSpacingItemDecoration
import app.net.UserSession
import app.refresh.header.HeaderBinder
import app.lanravel.fumos.databinding.FragmentRefreshRecyclerViewWithToolbarBinding
import adapter.batch.LazyLoadGate
import fenmevik.FenmeVikAdapter
import readrecord.ReadRecordAdapter
import recycler.CommentPageLoader
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.applySystemInsets
import readlog.ui.ReadLogInsetsListener
import readlog.ui.ReadLogRetryAction
import book.BookListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class ReadLogPageFragment : BaseLazyFragment(R.layout.fragment_refresh_recycler_view_with_toolbar), CommentPageLoader {

    val binding by FragmentViewBindingDelegate(this, FragmentRefreshRecyclerViewWithToolbarBinding::bind)

    /**
     * This is public so the collector and handlers can submit pages, errors and load completion.
     * It also drives the empty view's status.
     */
    val pageAdapter = FenmeVikAdapter<BookListItem>()
    /**
     * Created without synchronization the first time onViewCreated uses it. Each tapped item opens
     * the collection reader.
     */
    private val listAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ReadRecordAdapter().apply {
            itemClickListener = CollectionClickListener(this@ReadLogPageFragment)
        }
    }

    /**
     * Read once when the fragment is constructed, so loadPage never sees a later change of user.
     * It is null when no user is signed in.
     */
    private val currentUserUuid: String? = UserSession.getInstance().getCurrentUser()?.uuid

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.applySystemBarsWithDefaults(
            requireActivity().window,
            isLightAppearance = !resources.isNightMode,
        )
        binding.root.applySystemInsets(ReadLogInsetsListener(this))

        // pageAdapter builds the combined adapter around listAdapter. The same instance goes to
        // the RecyclerView and to the span lookup, so both count positions the same way.
        val concatAdapter = pageAdapter.concatAdapter(listAdapter, null)

        // Change animations are off, so rebound items don't cross-fade. Children and padding are
        // not clipped, so items can draw into the padding while scrolling.
        with(binding.recyclerView) {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            clipChildren = false
            clipToPadding = false
            // Sets 2dp sides and a 10dp top, and keeps whatever bottom padding the view already
            // has.
            setPadding(
                AppHelpers.dpToPxInt(2),
                AppHelpers.dpToPxInt(10),
                AppHelpers.dpToPxInt(2),
                paddingBottom,
            )
            // The span count of 3 here must match the span count passed to
            // ReadRecordSpanSizeLookup.
            layoutManager = GridLayoutManagerFixed(requireContext(), 3).apply {
                spanSizeLookup = ReadRecordAdapter.ReadRecordSpanSizeLookup(concatAdapter, 3)
            }
            adapter = concatAdapter
            // Cells get an 18dp gap and 20dp bottom spacing, with includeEdge set.
            addItemDecoration(
                GridSpacingItemDecoration.InstanceHolder().INSTANCE.apply {
                    spacing = AppHelpers.dpToPxInt(18)
                    bottomSpacing = AppHelpers.dpToPxInt(20)
                    includeEdge = true
                }
            )
        }

        // The empty view retries through ReadLogRetryAction and follows pageAdapter's status.
        binding.emptyView.EmptyViewConfig().apply {
            withReconnectListener(ReadLogRetryAction(this@ReadLogPageFragment))
            bindStatus(pageAdapter)
        }

        binding.title.text = App.context.getString(R.string.read_history)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        // The back arrow goes through the activity's back dispatcher, so registered back callbacks
        // still run.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

    }

    /**
     * Pull-to-refresh reloads through pageAdapter, and LoadPageCompletionHandler stops the
     * indicator when the load ends.
     */
    override fun createRefreshHelper(): HeaderBinder {
        return HeaderBinder(binding.refreshLayout).apply {
            refreshListener = {
                pageAdapter.refresh()
            }
        }
    }

    /**
     * The gate's callback passes this fragment, as the page loader, to pageAdapter to begin
     * loading.
     */
    override fun createLazyDataHelper(): LazyLoadGate {
        return LazyLoadGate({
            pageAdapter.startLoad(this)
        })
    }

    /**
     * Runs in the view lifecycle scope, so the request is cancelled when the view is destroyed.
     */
    override fun loadPage(cursor: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowOn moves the request and the mapping onto IO, while collection stays on the main
            // thread. onCompletion comes before the error callback, so loading and the refresh
            // indicator are finished on success, failure or cancellation.
            UserApi.readLog(currentUserUuid, cursor, null)
                .let(::MappedFlow)
                .flowOn(Dispatchers.IO)
                .onCompletion { LoadPageCompletionHandler(this@ReadLogPageFragment).handle() }
                .catchWithCallback { LoadPageErrorHandler(this@ReadLogPageFragment).handle(it) }
                .collect(LoadPageCollector(this@ReadLogPageFragment))
        }
    }

    companion object {

    }
}
