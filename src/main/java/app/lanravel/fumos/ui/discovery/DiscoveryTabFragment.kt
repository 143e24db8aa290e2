/*
 * Shows discovery categories as tabs over a ViewPager and keeps the selected tab in sync with the
 * server. On view creation, an adapter that already exists is reused without a request. Otherwise
 * the categories are fetched on the IO dispatcher, written to the discovery-tabs file, and turned
 * into a list plus a selected index taken from the category UUID; updateTabs then refreshes the
 * existing pages in place or builds a new adapter. The fields tabAdapter and readingOrientation
 * outlive the view. An orientation event rebuilds the adapter on the same page, and a view-model
 * event re-fetches only to move to the selected tab.
 */
package app.lanravel.fumos.ui.discovery

import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.core.view.GravityCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.click.ClickHandler
import app.lanravel.fumos.databinding.FragmentDiscoveryTabBinding
import app.lanravel.fumos.network.api.discovery.DiscoveryApi
import base.BaseFragment
import com.alibaba.fastjson.JSON
import discovery.DiscoveryPagerAdapter
import app.error.catchErrors
import events.ApplicationHolder
import files.Decompressor
import app.lifecycle.flow.collectInOwner
import app.lifecycle.flow.collectWhenStartedOwner
import app.home.HomeViewModel
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import li.etc.skycommons.view.addInsetPadder
import li.etc.skycommons.view.setupWithAdapter
import model.Category
import app.net.UserSession
import app.storage.StoragePaths
import tabs.KeyValueStore

class DiscoveryTabFragment : BaseFragment(R.layout.fragment_discovery_tab) {

    private val bindingDelegate = FragmentViewBindingDelegate(this, FragmentDiscoveryTabBinding::bind)
    private val binding by bindingDelegate
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Re-attached on every setupPager call, so the tab layout always follows the list of the
     * adapter being installed.
     */
    private val tabMediator = KeyValueStore<Category>()

    /**
     * Outlives the fragment's view, which lets onViewCreated reinstall it after view recreation
     * instead of fetching again.
     */
    private var tabAdapter: DiscoveryPagerAdapter? = null
    /**
     * Holds the session value from when the fragment was constructed; the orientation event
     * compares against it so pages are rebuilt only on a real change.
     */
    var readingOrientation: String? = UserSession.getInstance().readingOrientation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.addInsetPadder { insetView, insets ->
            insetView.setPadding(insetView.paddingLeft, insets.top, insetView.paddingRight, insetView.paddingBottom)
        }
        binding.sublabelImageView.setOnClickListener(ClickHandler(this, 11))

        // Nothing happens when no adapter exists yet: only the remembered orientation is updated,
        // and a later fetch builds pages that read the new value.
        ApplicationHolder.readingOrientationEvent.collectInOwner(viewLifecycleOwner, Lifecycle.State.CREATED) {
            val newOrientation = UserSession.getInstance().readingOrientation
            if (readingOrientation != newOrientation) {
                readingOrientation = newOrientation
                val currentAdapter = tabAdapter
                if (currentAdapter != null) {
                    // Rebuild the pages so they pick up the new reading orientation
                    val currentItem = binding.viewPager.currentItem
                    // Reuses the same category list so only the pages are recreated, and the page
                    // that was showing is restored through setupPager.
                    val newAdapter = DiscoveryPagerAdapter(childFragmentManager, currentAdapter.list)
                    tabAdapter = newAdapter
                    setupPager(newAdapter, currentItem)
                }
            }
        }

        viewModel.readingOrientationChangedEvent.collectWhenStartedOwner(viewLifecycleOwner) {
            processSelectedTabIndex()
        }

        // The early return below skips the request entirely when pages are already available.
        val currentAdapter = tabAdapter
        if (currentAdapter != null) {
            setupPager(currentAdapter, null)
            return
        }

        // 仅在 Adapter 为空时发起请求
        viewLifecycleOwner.lifecycleScope.launch {
            DiscoveryApi.fetchCategories()
                .onEach { tabBar ->
                    Decompressor.write(JSON.toJSONString(tabBar), StoragePaths.FilesDirectories.ApiDirectories.getDiscoveryTabs())
                }
                .map { tabBar ->
                    val viewPagerList = tabBar.categories
                    // Returns -1 when the UUID is missing or absent from the list, and max clamps
                    // that to 0, so the first tab is selected.
                    val selectedTabIndex = sinUUIDIndex(tabBar.categories, tabBar.selectedCategoryUuid)

                    DiscoveryTabData(
                        categories = viewPagerList,
                        selectedTabIndex = max(0, selectedTabIndex)
                    )
                }
                .flowOn(Dispatchers.IO)
                .catchErrors()
                .collect { data ->
                    val viewPagerList = data.categories
                    val selectedTabIndex = data.selectedTabIndex

                    var tabIndex: Int
                    val currentTabIndex = binding.viewPager.currentItem
                    val vpAdapter = binding.viewPager.adapter

                    // Keeps the visible page when pages already exist, it still fits the new list,
                    // and the server either picks the same page or an index past the end. Example:
                    // size 5, current 2, selected 2 keeps 2; current 2, selected 0 moves to 0;
                    // size 3, current 4 uses selected.
                    tabIndex = if (vpAdapter != null && currentTabIndex < viewPagerList.size && (selectedTabIndex == currentTabIndex || selectedTabIndex >= viewPagerList.size)) {
                        currentTabIndex
                    } else {
                        selectedTabIndex
                    }
                    updateTabs(viewPagerList, tabIndex)
                }
        }
    }

    fun processSelectedTabIndex() {
        viewLifecycleOwner.lifecycleScope.launch {
            DiscoveryApi.fetchCategories()
                .map { tabBar ->
                    sinUUIDIndex(tabBar.categories, tabBar.selectedCategoryUuid)
                }
                .flowOn(Dispatchers.IO)
                .catchErrors()
                .collect {
                    val length = tabAdapter?.list?.size ?: 0
                    val selectedTabIndex = it
                    // A -1 result or an index beyond the current adapter's list is ignored.
                    // Posting to the tab layout defers the page change to a later pass of the main
                    // thread.
                    if (AppHelpers.hasView(this@DiscoveryTabFragment) && binding.viewPager.adapter != null && selectedTabIndex in 0 until length) {
                        binding.tabLayout.post { binding.viewPager.currentItem = selectedTabIndex }
                    }
                }
        }
    }

    private fun setupPager(pagerAdapter: DiscoveryPagerAdapter, selectedIndex: Int?) {
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager

        val vpList = pagerAdapter.list
        tabMediator.attach(tabLayout, viewPager, vpList)
        binding.viewPager.setupWithAdapter(pagerAdapter, selectedIndex)
    }

    /**
     * Gives -1 for a null or empty UUID as well as for no match, so callers must range-check the
     * result.
     */
    private fun sinUUIDIndex(categories: List<Category>, selectedTabUuid: String?): Int {
        if (selectedTabUuid != null && selectedTabUuid.isNotEmpty()) {
            return categories.indexOfFirst { it.uuid == selectedTabUuid }
        }
        return -1
    }

    private fun updateTabs(list: List<Category>, tabIndex: Int) {
        // True when the ordered sequence of UUIDs differs from the current adapter's. Example:
        // [a,b] against [a,b] is false; [a,b] against [b,a] is true.
        val isFragmentDelivered = (tabAdapter?.list ?: emptyList()).joinToString("") { it.uuid } != list.joinToString("") { it.uuid }
        val adapter = binding.viewPager.adapter

        // With an unchanged category sequence only the tab data and page change, so the existing
        // page fragments are kept.
        if (adapter != null && !isFragmentDelivered) {
            binding.tabLayout.setupData(list)
            binding.viewPager.currentItem = tabIndex
        } else {
            tabAdapter = DiscoveryPagerAdapter(childFragmentManager, list)
            setupPager(tabAdapter!!, tabIndex)
            binding.tabLayout.onPageScrolled2(tabIndex, 0f)
        }
    }

    /**
     * Carries the list and the clamped index from the IO-side map to the main-thread collect.
     */
    data class DiscoveryTabData(
        val categories: List<Category>,
        var selectedTabIndex: Int
    )
}
