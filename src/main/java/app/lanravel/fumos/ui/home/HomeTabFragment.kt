/*
 * Shows the home screen's category tabs in a pager with a tab strip, loading categories from
 * IndexApi, saving each response as JSON to the home tabs file, and choosing which tab is
 * selected. When the view is created, an adapter kept from an earlier view is attached again; if
 * there is none, the tabs are fetched once the view is resumed. An orientation event from
 * ApplicationHolder that differs from the stored value triggers a full refetch through
 * FetchTabsBlock. The view model's orientation-changed event runs ProcessSelectedTabIndexBlock,
 * which only moves the tab strip. Both blocks keep a reference to the fragment and reach its
 * binding and tabAdapter.
 */
package app.lanravel.fumos.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.ui.binding.PagerBinding as FragmentHomeTabBinding
import app.lanravel.fumos.network.api.index.IndexApi
import app.action.LayoutFragment
import com.alibaba.fastjson.JSON
import app.error.catchErrors
import events.ApplicationHolder
import files.Decompressor
import app.lifecycle.flow.collectInOwner
import app.lifecycle.flow.collectWhenStartedOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import li.etc.skycommons.view.applyWindowInsets
import li.etc.skycommons.view.setupAdapter
import model.CacheResponse
import model.Category
import collection.card.HomePagerAdapter
import app.net.UserSession
import app.storage.StoragePaths
import tabs.KeyValueStore
import app.home.HomeViewModel

class HomeTabFragment : LayoutFragment(R.layout.fragment_home_tab) {

    private val bindingDelegate = FragmentViewBindingDelegate(this, FragmentHomeTabBinding::bind)

    private val binding by bindingDelegate

    /**
     * Attached again on every attachAdapter call to link the tab strip, the pager and the
     * adapter's category list.
     */
    private val tabMediator = KeyValueStore<Category>()
    /**
     * Kept as a fragment field, so it outlives the view and lets onViewCreated attach it again
     * without a refetch; it is null until the first fetch produces tabs.
     */
    private var tabAdapter: HomePagerAdapter? = null
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Starts from the session value, so only an emitted orientation that differs from it causes a
     * refetch.
     */
    private var readingOrientation: String? = UserSession.getInstance().readingOrientation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /*根据窗口insets设置顶部padding*/
        binding.root.applyWindowInsets { rootView, insets ->
            rootView.updatePadding(top = insets.systemWindowInsets.top)
        }
        binding.button.setOnClickListener {
            startActivity(Intent(requireContext(), CompositeSettingsActivity::class.java))
        }

        /*监听阅读方向更改*/
        ApplicationHolder.readingOrientationEvent.collectInOwner(
            lifecycleOwner = viewLifecycleOwner,
            minActiveState = Lifecycle.State.CREATED,
            collector = { orientation ->
                if (readingOrientation != orientation) {
                    // The new value is stored before fetching, so later emissions of the same
                    // orientation are ignored.
                    readingOrientation = orientation
                    FetchTabsBlock(this@HomeTabFragment)()
                }
            }
        )

        /*监听阅读方向已更改事件*/
        viewModel.readingOrientationChangedEvent.collectWhenStartedOwner(
            owner = viewLifecycleOwner,
            collector = { ProcessSelectedTabIndexBlock(this@HomeTabFragment)() }
        )

        // A null index is passed here, so setupAdapter gets no explicit tab to select when an
        // existing adapter is attached again.
        tabAdapter?.apply {
            attachAdapter(this, null)
        } ?: viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            FetchTabsBlock(this@HomeTabFragment)()
        }
    }

    companion object {
        /**
         * The uuids of the old and new lists are joined into strings and compared, so order
         * matters. For example, [a,b] against [a,b] gives "ab" == "ab", and only the tab data and
         * current item are updated. [a,b] against [b,a] rebuilds the adapter.
         */
        private fun updateTabs(fragment: HomeTabFragment, listTabs: List<Category>, selectedTabIndex: Int) {
            val currentList = fragment.tabAdapter?.list ?: emptyList()
            val currentUuids = buildString { currentList.forEach { append(it.uuid) } }
            val newUuids = buildString { listTabs.forEach { append(it.uuid) } }
            val isChanged = currentUuids != newUuids
            if (fragment.binding.viewPager.adapter == null || isChanged) {
                fragment.tabAdapter = HomePagerAdapter(fragment.childFragmentManager, listTabs)
                fragment.attachAdapter(fragment.tabAdapter!!, selectedTabIndex)
                // Puts the tab strip indicator on the selected tab with no scroll offset.
                fragment.binding.tabLayout.onPageScrolled(selectedTabIndex, 0f)
            } else {
                fragment.binding.tabLayout.setupData(listTabs)
                fragment.binding.viewPager.currentItem = selectedTabIndex
            }
        }

        /**
         * A missing or empty uuid gives -1, and so does a uuid not found in the list.
         * coerceAtLeast(0) then turns that into 0, so the first tab is chosen. For example, uuid
         * "x" with no match gives -1 and then 0.
         */
        private fun buildTabData(fragment: HomeTabFragment, response: CacheResponse): HomeTabData {
            val selectedCategoryUuid = response.selectedCategoryUuid
            val categories = response.categories
            val selectedTabIndex = if (selectedCategoryUuid.isNullOrEmpty()) {
                -1
            } else {
                categories.indexOfFirst { it.uuid == selectedCategoryUuid }
            }
            return HomeTabData(
                categories = categories,
                selectedTabIndex = selectedTabIndex.coerceAtLeast(0)
            )
        }
    }

    /**
     * The mediator is attached before the pager gets its adapter and selected index.
     */
    private fun attachAdapter(adapter: HomePagerAdapter, selectedTabIndex: Int?) {
        tabMediator.attach(binding.tabLayout, binding.viewPager, adapter.list)
        binding.viewPager.setupAdapter(adapter, selectedTabIndex)
    }

    private class FetchTabsBlock(private val fragment: HomeTabFragment) {
        suspend operator fun invoke() {
            // flowOn(Dispatchers.IO) applies to the steps above it, so the request, the file write
            // and buildTabData all run on IO. The collector runs in the caller's context, and
            // catchErrors handles upstream failures before collection.
            IndexApi.indexCategories()
                .onEach { response ->
                    Decompressor.write(
                        content = JSON.toJSONString(response),
                        file = StoragePaths.FilesDirectories.ApiDirectories.getHomeTabs()
                    )
                }
                .map { buildTabData(fragment, it) }
                .flowOn(Dispatchers.IO)
                .catchErrors()
                .collect(TabsCollector(fragment))
        }

        private class TabsCollector(private val fragment: HomeTabFragment) :
            FlowCollector<HomeTabData> {
            override suspend fun emit(value: HomeTabData) {
                // 获取标签数量
                val tabCount = value.categories.size
                // 获取ViewPager当前选中的标签索引
                val currentPosition = fragment.binding.viewPager.currentItem
                // 获取API返回的选中的标签索引
                val apiSelectedIndex = value.selectedTabIndex
                // With 5 tabs, current 2 and API 3, the API index wins. With API 2 and current 2,
                // the current tab is kept. With current 6, the position is out of range and the
                // API index is used. A missing pager adapter also forces the API index.
                val selectedTabIndex = if (
                    fragment.binding.viewPager.adapter == null
                    || currentPosition >= tabCount
                    || (apiSelectedIndex != currentPosition && apiSelectedIndex < tabCount)
                ) {
                    apiSelectedIndex
                } else {
                    currentPosition
                }
                updateTabs(fragment, value.categories, selectedTabIndex)
            }
        }
    }

    private data class HomeTabData(val categories: List<Category>, var selectedTabIndex: Int)

    private class ProcessSelectedTabIndexBlock(private val fragment: HomeTabFragment) {
        suspend operator fun invoke() {
            IndexApi.indexCategories()
                .onEach { response ->
                    Decompressor.write(
                        content = JSON.toJSONString(response),
                        file = StoragePaths.FilesDirectories.ApiDirectories.getHomeTabs()
                    )
                }
                .map {
                    // This index is not coerced to 0, so -1 for a missing or unknown uuid reaches
                    // IndexCollector, which ignores it.
                    val selectedCategoryUuid = it.selectedCategoryUuid
                    if (selectedCategoryUuid.isNullOrEmpty()) {
                        -1
                    } else {
                        it.categories.indexOfFirst {
                            it.uuid == selectedCategoryUuid
                        }
                    }
                }
                .flowOn(Dispatchers.IO)
                .catchErrors()
                .collect(IndexCollector(fragment))
        }

        private class IndexCollector(private val fragment: HomeTabFragment) :
            FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                val adapter = fragment.tabAdapter
                val tabCount = adapter?.list?.size ?: 0
                // Nothing happens if the view is gone, the pager has no adapter, or the index
                // falls outside the current adapter's list. Otherwise only the tab strip indicator
                // moves, and the pager's current item is left unchanged.
                if (!AppHelpers.hasView(fragment) || fragment.binding.viewPager.adapter == null || value < 0 || value >= tabCount) return
                fragment.binding.tabLayout.onPageScrolled(value, 0f)
            }
        }
    }
}
