/*
 * Sets up the home screen: a background chosen by night mode, bottom padding from window insets,
 * and a tab host of five child fragments keyed by title-bar layout ids, starting on the shelf tab.
 * A one-shot URI bundle held in the companion object can then switch tabs by the URI's host.
 * Unless the stable update check returns true, the first view creation per activity view model
 * picks among a home guide, a push reminder, a dialog fragment and the RC update check. Login,
 * story-count and app-link events are then tied to the view lifecycle, and the run counter is
 * bumped last.
 */
package app.lanravel.fumos.ui.home

import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.bookself.BookshelfFragment
import app.lanravel.fumos.ui.discovery.DiscoveryTabFragment
import app.lanravel.fumos.ui.notify.NotifyFragment
import app.lanravel.fumos.ui.self.SelfFragment
import app.action.LayoutFragment
import callbacks2.CallbackDispatcher
import app.collectionreader.coroutine.ClickHandler
import app.context.ContextHelper
import app.dalroro.dialog.FumosAlertDialog
import app.lifecycle.flow.collectInFragment
import app.quarerex.QuareRexDialogFragment
import app.home.HomeViewModel
import app.home.StoryViewModel
import homeview.AppLinkCollector
import homeview.BackgroundShaderFactory
import app.home.fetch.BookshelfBadgeCollector
import app.home.fetch.FetchHomeGuideLambda
import app.home.fetch.InsetsBottomPaddingListener
import app.home.fetch.TabHostCallbacks
import app.home.fetch.TabSelectionUpdater
import li.etc.skycommons.os.DialogUtil
import li.etc.skycommons.os.isNightMode
import li.etc.skycommons.view.doOnApplyWindowInsets
import utils.OnceBundle
import app.net.KeyValueStore
import push.PushManager
import tabdelegate.SkyFragmentTabDelegate
import app.update.UpdateManager

class HomeFragment : LayoutFragment(R.layout.fragment_home) {

  companion object {
    /**
     * Lives in the companion object, so every HomeFragment instance shares it; handleOnceBundle
     * reads and clears its bundle, so a value set beforehand is consumed by the next onViewCreated
     * only.
     */
    var onceBundle = OnceBundle()
  }

  val binding by FragmentViewBindingDelegate(this, HomeBindingFunction)
  /**
   * Scoped to the activity, so onCreateRunCount and quareRexGuideShowTime outlive this fragment's
   * view.
   */
  private val homeViewModel by activityViewModels<HomeViewModel>()
  private val authViewModel by activityViewModels<AuthViewModel>()
  private val storyViewModel by activityViewModels<StoryViewModel>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.root.doOnApplyWindowInsets(InsetsBottomPaddingListener(this))
    if (resources.isNightMode) {
      binding.root.setBackgroundColor(
        ContextHelper.getColorCompat(binding.root.context, R.color.dark_home_background)
      )
    } else {
      // PaintDrawable passes its width and height to the shader factory whenever its bounds
      // change, so the shader fits the root view.
      binding.root.background = PaintDrawable().also {
        it.shape = RectShape()
        it.shaderFactory = BackgroundShaderFactory()
      }
    }
    // Icons and titles are index-aligned with each other and with the tab order below (shelf,
    // bookshelf, discovery, notify, user); TabSelectionUpdater receives both arrays.
    val tabs = arrayOf<AppCompatImageView?>(
      binding.titleBar.shelf,
      binding.titleBar.bookshelf,
      binding.titleBar.discovery,
      binding.titleBar.notify,
      binding.titleBar.user,
    )
    val titles = arrayOf<AppCompatTextView?>(
      binding.titleBar.shelfTitle,
      binding.titleBar.bookshelfTitle,
      binding.titleBar.discoveryTitle,
      binding.titleBar.notifyTitle,
      binding.titleBar.userTitle,
    )
    binding.tabHost.also { tabHost ->
      tabHost.setFragmentManager(childFragmentManager, binding.fragmentContainer.id)
      val shelf = binding.titleBar.shelfLayout
      // Each tab is keyed by its title-bar layout id, the same id that setCurrentTab takes here
      // and in handleOnceBundle.
      val shelfTab = SkyFragmentTabDelegate.TabInfo(shelf.id, HomeTabFragment::class.java, null)
      tabHost.addTab(shelfTab)
      val bookshelf = binding.titleBar.bookshelfLayout
      val bookshelfTab = SkyFragmentTabDelegate.TabInfo(bookshelf.id, BookshelfFragment::class.java, null)
      tabHost.addTab(bookshelfTab)
      val discovery = binding.titleBar.discoveryLayout
      val discoveryTab = SkyFragmentTabDelegate.TabInfo(discovery.id, DiscoveryTabFragment::class.java, null)
      tabHost.addTab(discoveryTab)
      val notify = binding.titleBar.notifyLayout
      val notifyTab = SkyFragmentTabDelegate.TabInfo(notify.id, NotifyFragment::class.java, null)
      tabHost.addTab(notifyTab)
      val user = binding.titleBar.userLayout
      val userTab = SkyFragmentTabDelegate.TabInfo(user.id, SelfFragment::class.java, null)
      tabHost.addTab(userTab)
      tabHost.clearTabStateListener()
      tabHost.setOnTabClickListener(TabHostCallbacks(this))
      tabHost.setOnTabChangeListener(TabSelectionUpdater(this, tabs, titles))
      val bindingTabId = binding.titleBar.shelfLayout.id
      tabHost.setCurrentTab(bindingTabId)
    }
    // Runs after all tabs are added, since it selects tabs by their layout ids.
    handleOnceBundle()
    if (!UpdateManager.checkStableUpdate(requireActivity())) {
      // On the first run at most one prompt is shown; the update check runs only when none was.
      var skipUpdate = false
      // onCreateRunCount is incremented at the end of this method, so this branch runs only on the
      // first view creation for the activity's view model.
      if (homeViewModel.onCreateRunCount < 1) {
        var checkTop: Boolean
        if (homeViewModel.isHomeGuideCompleted) {
          checkTop = false
        } else {
          // The guide work waits until the view lifecycle is resumed; checkTop set to true counts
          // it as this run's prompt and skips the push and dialog checks.
          viewLifecycleOwner.lifecycleScope.launchWhenResumed(FetchHomeGuideLambda(this))
          checkTop = true
        }
        if (!checkTop) {
          if (PushManager.getInstance(App.context).isAllowPush) {
            checkTop = false
          } else {
            val remindCountKey = "home_push_remind_count"
            val remindTimeKey = "home_push_remind_time_stamp"
            checkTop = true
            // With the defaults of -1 and 0, a first-time user passes both checks, since now minus
            // -1 is far above the threshold.
            val lastRemindTime = KeyValueStore.getLong2(remindTimeKey, -1L)
            val old = KeyValueStore.getInt2(remindCountKey, 0)
            if (old < 5) {
              val now = System.currentTimeMillis()
              val diff = now - lastRemindTime
              // 259200000 ms is 72 hours; with a last reminder at 1000 ms and now at 259201000 ms,
              // diff equals the limit and no dialog is shown, because the test is strict.
              val timeOk = diff > 259200000L
              if (timeOk) {
                val builder = FumosAlertDialog.Builder(requireActivity())
                val params = builder
                val builderContext = requireActivity()
                val title = builderContext?.getText(R.string.push_remind_dialog_push_off_title)
                params.setTitle(title)
                builder.setMessageRes(R.string.push_remind_dialog_push_off_content)
                builder.setNegativeButton(R.string.cancel, null)
                val positiveId = R.string.push_remind_dialog_push_open
                val listener = ClickHandler(this, 1)
                builder.setPositiveButton(positiveId, listener)
                builder.show()
                // Counting each shown reminder caps them at five, at least 72 hours apart.
                KeyValueStore.putInt2(remindCountKey, old + 1)
                KeyValueStore.putLong2(remindTimeKey, System.currentTimeMillis())
              } else {
                checkTop = false
              }
            } else {
              checkTop = false
            }
          }
        }
        if (checkTop) {
          skipUpdate = true
        } else {
          val fm = parentFragmentManager
          // A QuareRexDialogFragment already on screen counts as this run's prompt.
          checkTop = DialogUtil.isDialogShowing(QuareRexDialogFragment::class.java, fm)
          if (checkTop) {
            skipUpdate = true
          } else {
            val now = System.currentTimeMillis()
            val prev = homeViewModel.quareRexGuideShowTime
            val delta = now - prev
            // 432000000 ms is five days since the stored show time.
            checkTop = delta > 432000000L
            if (checkTop) {
              val dialog = QuareRexDialogFragment()
              DialogUtil.showDialog(dialog, QuareRexDialogFragment::class.java, parentFragmentManager, false)
              homeViewModel.quareRexGuideShowTime = now
              skipUpdate = true
            } else {
              skipUpdate = false
            }
          }
        }
      }
      if (!skipUpdate) {
        UpdateManager.checkRcUpdate(requireActivity())
      }
    }
    // The observer is tied to the view lifecycle, so it is removed when the view is destroyed and
    // added again on the next onViewCreated.
    authViewModel.userLoggingStatusChanged.observe(
      getViewLifecycleOwner(),
      CallbackDispatcher(this, 7)
    )
    storyViewModel.storyUpdateCountEvent.collectInFragment(
      fragment = this,
      minActiveState = Lifecycle.State.CREATED,
      collector = BookshelfBadgeCollector(this)
    )
    // App-link events are collected only while the fragment is at least STARTED; story update
    // counts are collected from CREATED.
    homeViewModel.appLinkEvent.collectInFragment(
      fragment = this,
      minActiveState = Lifecycle.State.STARTED,
      collector = AppLinkCollector(this)
    )
    // Incremented last so the first-run branch above sees 0 on the first call.
    homeViewModel.onCreateRunCount = homeViewModel.onCreateRunCount + 1
  }

  /**
   * Clears the shared bundle before reading it, so it is used at most once, even when it holds no
   * URI or an unknown host.
   */
  fun handleOnceBundle() {
    val once = onceBundle
    val bundle = once.bundle
    once.bundle = null
    if (bundle == null) {
      return
    }
    val uri = bundle.getParcelable<Uri>("BUNDLE_URI")
    if (uri == null) {
      return
    }
    val host = uri.host
    // The URI host picks the tab; any other host leaves the current tab unchanged.
    when (host) {
      "user-subscribed-collections" ->
        binding.tabHost.setCurrentTab(binding.titleBar.bookshelfLayout.id)

      "discovery" ->
        binding.tabHost.setCurrentTab(binding.titleBar.discoveryLayout.id)

      "user" ->
        binding.tabHost.setCurrentTab(binding.titleBar.userLayout.id)

      "index" ->
        binding.tabHost.setCurrentTab(binding.titleBar.shelfLayout.id)

      "notifications" -> {
        val pendingBundle = NotifyFragment.pendingArgs
        pendingBundle.bundle = bundle
        homeViewModel.emitAppLinkPath()
        binding.tabHost.setCurrentTab(binding.titleBar.notifyLayout.id)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, including returns to this screen when the view is not recreated.
    authViewModel.onUserChanged(null)
  }
}
