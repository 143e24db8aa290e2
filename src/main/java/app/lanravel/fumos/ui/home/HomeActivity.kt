/*
 * Hosts a five-tab bottom navigation and a separate container for QuareRex mode, choosing between
 * them from UserSession at creation and again on each new intent. Routes arrive through the
 * companion start(), which stores the bundle in the static pendingRoute; handlePendingRoute
 * consumes it once and picks a tab from the URI host. Once the tabs exist, initHomeContent shows
 * at most one new startup prompt, checked in this order: release update, home guide, push
 * reminder, QuareRex guide. The RC channel version check runs only when none of them showed. Back
 * requires two presses within 2000 ms to finish.
 */
package app.lanravel.fumos.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.bookself.BookshelfFragment
import app.lanravel.fumos.ui.discovery.DiscoveryTabFragment
import app.lanravel.fumos.ui.quarerex.page.QuareRexPageFragment
import app.lanravel.fumos.ui.notify.NotifyFragment
import app.lanravel.fumos.ui.self.SelfFragment
import databinding.ActivityHomeBinding
import dialog.AppAlertDialog
import app.lifecycle.flow.collectInOwner
import app.quarerex.QuareRexDialogFragment as GreenModeGuideDialogFragment
import homeview.BackgroundShaderFactory as HomeBackgroundShaderFactory
import li.etc.skycommons.os.FragmentNavigator
import li.etc.skycommons.os.initStatusBarStyle
import li.etc.skycommons.os.isNighterns
import li.etc.skycommons.os.isShowDialogFragment
import li.etc.skycommons.os.showDialogFragment
import li.etc.skycommons.view.paddingNavBar
import li.etc.skycommons.view.viewBindingRes
import notification.AppNotificationUtil
import app.net.KeyValueStore
import app.net.UserSession
import tab.FragmentTabs
import unnamed.fragmentNavigator
import util.PendingRouteParam
import utils.ToastUtils
import version.CheckVersionPool
import app.home.HomeViewModel
import app.home.StoryViewModel

class HomeActivity : BaseActivity(R.layout.activity_home) {

    private val binding by viewBindingRes(ActivityHomeBinding::bind)
    /**
     * The ViewModels outlive configuration changes, so onCreateRunCount counts onCreate runs
     * across recreations of this activity.
     */
    private val homeViewModel by viewModels<HomeViewModel>()
    private val authViewModel by viewModels<AuthViewModel>()
    private val storyViewModel by viewModels<StoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the owner ties the callback to the activity lifecycle, so it stops
        // receiving back presses when the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The third argument is the negation of isNighterns(), so it flips with the night check.
        initStatusBarStyle(window, ContextCompat.getColor(this, R.color.v5_background_secondary), !resources.isNighterns())
        // The bottom inset goes onto the bottom bar's padding, which keeps the tabs clear of the
        // navigation bar.
        binding.root.paddingNavBar { insets ->
            binding.bottomBar.root.updatePadding(bottom = insets.bottom)
        }
        // In QuareRex mode the tabs are not built here; switchQuareRex builds them later, when the
        // mode is left and the tab host is still empty.
        if (UserSession.getInstance().isQuareRex()) {
            switchQuareRex(true)
        } else {
            initHomeContent()
        }

        authViewModel.userLoggingStatusChanged.observe(this) { }

        storyViewModel.storyUpdateCountEvent.collectInOwner(this, Lifecycle.State.CREATED) { }

        // This is incremented only after initHomeContent has run, so the first creation sees 0 and
        // gets the startup prompts, while recreations skip them.
        homeViewModel.onCreateRunCount++
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("bundle_exit_all", false) == true) {
            finish()
            return
        }

        // The mode is re-read because it may have changed since creation. While in QuareRex mode,
        // the pending route is left in pendingRoute and not consumed.
        val isQuareRex = UserSession.getInstance().isQuareRex()
        switchQuareRex(isQuareRex)
        if (isQuareRex) return
        handlePendingRoute()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from settings or dialogs opened by the
        // prompts below.
        authViewModel.refreshUser(null)
    }

    private fun initHomeContent() {
        when {
            // In night mode the root gets a solid color; otherwise it gets a rectangle drawable
            // painted by the shader factory.
            resources.isNighterns() -> {
                binding.root.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.ghui_white))
            }

            else -> {
                val shaderFactory = HomeBackgroundShaderFactory()
                val background = PaintDrawable().apply {
                    shape = RectShape()
                    setShaderFactory(shaderFactory)
                }
                binding.root.background = background
            }
        }

        // The order matches the tab cells below, so an array index equals the position passed to
        // the selected listener.
        val tabIcons = arrayOf(
            binding.bottomBar.homeIcon,
            binding.bottomBar.bookshelfIcon,
            binding.bottomBar.discoveryIcon,
            binding.bottomBar.notifyIcon,
            binding.bottomBar.selfIcon
        )

        val tabTexts = arrayOf(
            binding.bottomBar.homeText,
            binding.bottomBar.bookshelfText,
            binding.bottomBar.discoveryText,
            binding.bottomBar.notifyText,
            binding.bottomBar.selfText
        )

        binding.tabHost.apply {
            setupViewPager(supportFragmentManager, binding.tabContainer.id)

            val tabCells: ArrayList<FragmentTabs.TabCell> = arrayListOf()
            tabCells.add(FragmentTabs.TabCell(binding.bottomBar.homeTab.id, HomeTabFragment::class.java, null))
            tabCells.add(FragmentTabs.TabCell(binding.bottomBar.bookshelfTab.id, BookshelfFragment::class.java, null))
            tabCells.add(FragmentTabs.TabCell(binding.bottomBar.discoveryTab.id, DiscoveryTabFragment::class.java, null))
            tabCells.add(FragmentTabs.TabCell(binding.bottomBar.notifyTab.id, NotifyFragment::class.java, null))
            tabCells.add(FragmentTabs.TabCell(binding.bottomBar.selfTab.id, SelfFragment::class.java, null))
            tabCells.forEach { add(it) }
            commit()

            setOnTabReselectedListener { }
            // For example, position 2 selects the discovery icon and text and deselects the other
            // four.
            setOnTabSelectedListener { position ->
                tabIcons.forEachIndexed { index, icon -> icon.isSelected = index == position }
                tabTexts.forEachIndexed { index, text -> text.isSelected = index == position }
            }
        }

        // The current tab is set by the tab view's id, not by a position.
        binding.tabHost.currentTab = binding.bottomBar.homeTab.id

        // Routing happens after the tabs are committed, so a route can replace the home tab that
        // was just selected.
        handlePendingRoute()

        // A shown update page takes precedence over the guides below
        if (CheckVersionPool.checkReleaseVersion(this)) return

        var checkNeedShowNewUserGuide = false
        // Only the first creation is considered. Of the branches below, the home guide excludes
        // the push and QuareRex prompts.
        if (homeViewModel.onCreateRunCount < 1) {
            if (!homeViewModel.isHomeGuideCompleted) {
                checkNeedShowNewUserGuide = true
                // This defers the guide until the activity is resumed, so it is not shown while
                // the activity is still being created.
                lifecycleScope.launchWhenResumed {
                    HomeGuideUtil.showHomeGuide(this@HomeActivity)
                }
            } else {
                // 消息推送引导优先展示
                if (!AppNotificationUtil.getInstance(App.context).isAllowPush) {
                    // The default of -1 stands for "never shown", which makes the elapsed time
                    // exceed any threshold.
                    val lastShowTime = KeyValueStore.getLong2("home_push_remind_time_stamp", -1L)
                    val showCount = KeyValueStore.getInt2("home_push_remind_count", 0)
                    // The reminder shows at most 5 times in total, and only when more than
                    // 259,200,000 ms (3 days) have passed since it last showed. For example, with
                    // showCount 4 and the last showing 4 days ago, it shows and the count becomes
                    // 5, which ends all further reminders.
                    if (showCount < 5 && (System.currentTimeMillis() - lastShowTime) > (3 * 24 * 60 * 60 * 1000L)) {
                        AppAlertDialog.Builder(this)
                            .setTitle(R.string.green_mode_state_close)
                            .setMessage(R.string.green_mode_password_forgot_title)
                            .setNegativeButton(R.string.bind_phone_verification_error_message, null)
                            .setPositiveButton(R.string.green_mode_privacy) { _, _ ->
                                AppNotificationUtil.openNotificationSettings(this)
                            }
                            .show()
                        // The count and time are stored when the dialog is shown, whichever button
                        // the user later presses.
                        KeyValueStore.putInt2("home_push_remind_count", showCount + 1)
                        KeyValueStore.putLong2("home_push_remind_time_stamp", System.currentTimeMillis())
                        checkNeedShowNewUserGuide = true
                    }
                }

                // 青少年模式引导展示
                if (!checkNeedShowNewUserGuide) {
                    // A guide that is already on screen counts as shown, so no duplicate is added
                    // and the RC check is still skipped.
                    if (isShowDialogFragment(GreenModeGuideDialogFragment::class.java, supportFragmentManager)) {
                        checkNeedShowNewUserGuide = true
                    } else {
                        val currentTime = System.currentTimeMillis()
                        // Shown at most once every 5 days (432,000,000 ms), measured from
                        // quareRexGuideShowTime.
                        if ((currentTime - homeViewModel.quareRexGuideShowTime) > (5 * 24 * 60 * 60 * 1000L)) {
                            showDialogFragment(
                                GreenModeGuideDialogFragment(),
                                GreenModeGuideDialogFragment::class.java,
                                supportFragmentManager,
                                false
                            )
                            homeViewModel.quareRexGuideShowTime = currentTime
                            checkNeedShowNewUserGuide = true
                        }
                    }
                }
            }
        }
        // Any prompt shown above suppresses the RC channel check for this creation.
        if (checkNeedShowNewUserGuide) return

        CheckVersionPool.checkRcChannelVersion(this)
    }

    /**
     * 处理 HomeActivity#Companion#start(Bundle)
     */
    @Suppress("DEPRECATION")
    private fun handlePendingRoute() {
        // 跳转到 HomeActivity 时，不希望跳转路由被重复消费掉，因此传递到 HomeActivity 之后置空
        val params = pendingRoute.bundleParams
        // The route is cleared before the null check, so each route is handled at most once, even
        // if this is called again from onNewIntent.
        pendingRoute.bundleParams = null
        if (params == null) return

        // A bundle without a BUNDLE_URI, or a URI with an unlisted host, leaves the current tab
        // unchanged.
        val pendingUri = params.getParcelable<Uri>("BUNDLE_URI") ?: return
        when (pendingUri.host) {
            "user-subscribed-collections" -> binding.tabHost.currentTab = binding.bottomBar.bookshelfTab.id
            "discovery" -> binding.tabHost.currentTab = binding.bottomBar.discoveryTab.id
            "user" -> binding.tabHost.currentTab = binding.bottomBar.selfTab.id
            "index" -> binding.tabHost.currentTab = binding.bottomBar.homeTab.id
            "notifications" -> {
                // The bundle is handed to NotifyFragment and the inbox badges are refreshed before
                // the tab switch.
                NotifyFragment.setPendingRoute(params)
                homeViewModel.updateInboxBadges()
                binding.tabHost.currentTab = binding.bottomBar.notifyTab.id
            }

            else -> {}
        }
    }

    /**
     * Only two transitions act: entering the mode with an empty container, and leaving it with a
     * filled one. Every other combination does nothing.
     */
    private fun switchQuareRex(isQuareRex: Boolean) {
        val navigator = supportFragmentManager.fragmentNavigator()
        when {
            // 切换为青少年模式，add 青少年模式
            isQuareRex && navigator.isEmpty(binding.quareRexContainer.id) -> {
                navigator.commit(
                    FragmentNavigator.add(
                        binding.quareRexContainer.id,
                        classLoader,
                        QuareRexPageFragment::class.java
                    )
                )
            }
            // 切换为非青少年模式，移除青少年模式
            !isQuareRex && !navigator.isEmpty(binding.quareRexContainer.id) -> {
                // The tab host is empty when the activity was created in QuareRex mode, so the
                // home content is built before the overlay is removed.
                if (binding.tabHost.isTabEmpty()) {
                    initHomeContent()
                }
                navigator.remove(binding.quareRexContainer.id)
            }
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // This starts at 0, so the first press is always far more than 2000 ms later and only
        // shows the toast.
        private var lastBackPressTime = 0L

        override fun handleOnBackPressed() {
            // For example, a press 1500 ms after the toast finishes the activity, while a press at
            // 2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToastResId(R.string.app_press_to_exit)
                lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
        }
    }

    companion object {
        /**
         * 待处理路由
         */
        var pendingRoute = PendingRouteParam()

        /**
         * The bundle is stored before the launch. It is read by whichever runs first:
         * initHomeContent in a new instance, or onNewIntent in an existing one.
         */
        fun start(context: Context, bundle: Bundle?) {
            pendingRoute.bundleParams = bundle
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("BaseActivity.INTENT_ANIMATION_TYPE", 6)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
