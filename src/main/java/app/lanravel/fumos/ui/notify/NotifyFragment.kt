/*
 * Shows notification tabs in a view pager whose pages come from a pager adapter, linked to the tab
 * layout through a mediator given the adapter's list. Once the view exists, it collects app-link
 * path events from the activity-scoped view model while started. On resume it reads a bundle from
 * the companion's pending args and picks the tab named by the URI's first path segment.
 */
package app.lanravel.fumos.ui.notify

import android.net.Uri
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.viewBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.ui.binding.TabViewPagerBinding as FragmentNotifyBinding
import app.action.LayoutFragment
import app.lifecycle.flow.collectInFragment
import app.home.HomeViewModel
import li.etc.skycommons.view.applyBottom
import li.etc.skycommons.view.setupAdapter
import app.lanravel.fumos.ui.notify.AppLinkCollector
import app.ui.notify.ApplyTopInset
import app.ui.notify.NotifyPagerAdapter
import tabs.KeyValueStore as TabMediator
import utils.OnceBundle

/**
 * 消息通知
 */
class NotifyFragment : LayoutFragment(R.layout.fragment_notify) {
    private val viewModel: HomeViewModel by activityViewModels()
    private val binding by viewBinding(FragmentNotifyBinding::bind)
    /**
     * Built on first use with the child fragment manager, so the pages are children of this
     * fragment; NONE skips synchronization.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) { NotifyPagerAdapter(childFragmentManager) }
    private val tabMediator = TabMediator<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.applyBottom(ApplyTopInset.instance)

        // Attached before the adapter is set on the pager, using the same list the adapter
        // reports.
        tabMediator.attach(
            binding.tabLayout,
            binding.viewPager,
            pagerAdapter.getList()
        )
        binding.viewPager.setupAdapter(pagerAdapter, 0)

        viewModel.appLinkPathEvent.collectInFragment(this, Lifecycle.State.STARTED, AppLinkCollector(this))

        // Waits until resumed, so the pager already has its adapter when a tab is chosen.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { selectTabFromUri() }
    }

    /** 根据通知类型选择 Tab */
    fun selectTabFromUri() {
        val bundle = pendingArgs.take() ?: return
        val uri = bundle.getParcelable<Uri>("BUNDLE_URI") ?: return
        val type = uri.pathSegments.firstOrNull() ?: return

        // For example, a URI whose path starts with like selects tab 1; any other first segment
        // leaves the current tab as it is.
        when (type) {
            "comment" -> selectTab(0)
            "like" -> selectTab(1)
        }
    }

    /** 选择 Tab Index */
    fun selectTab(index: Int) {
        // Ignores out-of-range indexes, such as 2 when the list holds two pages.
        if (index < 0 || index >= pagerAdapter.getList().size) return
        binding.viewPager.setCurrentItem(index, false)
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this fragment.
         */
        var pendingArgs = OnceBundle()
    }
}
