/*
 * Runs a collection reader screen that shows an entrance-loading, a detail and a reader fragment
 * container and switches between them as view-model state changes. onCreate builds a
 * CollectionReaderRepository from the launching intent, restores the saved entrance type,
 * collection uuid, composite and story uuid after recreation, gives the repository to the reader
 * view model and applies the night-aware color theme. It then connects the view-model and auth
 * streams to collector objects that receive this activity, and starts loading the collection. The
 * animate methods carry out the visible scene changes. The back-press callback either returns to
 * the current story, asks before quitting, or finishes.
 */
package app.lanravel.fumos.ui.collectionreader

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.lanravel.fumos.R
import app.lanravel.fumos.tools.auth.AuthViewModel
import app.lanravel.fumos.ui.base.BaseActivity
import app.lanravel.fumos.ui.collectionreader.tools.CollectionReaderResource
import book.BookListItem
import app.account.bind.DispatchingCallback
import com.alibaba.fastjson.JSON
import app.ui.binding.FragmentContainersBinding
import app.dalroro.dialog.FumosAlertDialog
import app.lifecycle.flow.collectInOwner
import app.lifecycle.flow.collectWhenStartedOwner
import interpolator.ViewInterpolator
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import li.etc.skycommons.os.applySystemBarsWithDefaults
import li.etc.skycommons.os.isNightMode
import app.startup.DispatchingCallback as ActivityObserver
import reader.BackPressEnableCollector
import app.collectionreader.coroutine.ClickHandler
import app.collectionreader.coroutine.CollectionLoader
import app.collectionreader.coroutine.CollectionReaderViewModel
import reader.LandingEventCollector
import reader.LoadingDialogCollector
import app.collectionreader.coroutine.ObserverDispatcher
import app.collectionreader.coroutine.ReaderStateCollector
import app.collectionreader.coroutine.RetryClickListener
import callbacks.ActivityRunnable
import app.scene.EntranceState
import app.callbacks.RunnableTask

class CollectionReaderActivity : BaseActivity(R.layout.fumos_activity_fragment_containers) {

  /**
   * Binds the first child of the content frame, which exists only after setContentView has run
   * with the layout id given to BaseActivity. Reading it earlier fails requireNotNull with an
   * IllegalArgumentException. NONE mode does no locking.
   */
  val bindingLazy: Lazy<FragmentContainersBinding> = lazy(LazyThreadSafetyMode.NONE) {
    FragmentContainersBinding.bind(
      requireNotNull(findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)) {
        "viewBindingRes \u9700\u8981\u7528 Activity(@LayoutRes int contentLayoutId) \u6784\u9020\u65b9\u6cd5\u521d\u59cb\u5316"
      }
    )
  }
  val binding: FragmentContainersBinding get() = bindingLazy.value

  /**
   * The viewModels() delegate scopes the model to this activity, so it outlives configuration
   * changes.
   */
  val readerViewModelLazy: Lazy<CollectionReaderViewModel> = viewModels()
  val readerViewModel: CollectionReaderViewModel get() = readerViewModelLazy.value

  val authViewModelLazy: Lazy<AuthViewModel> = viewModels()
  val authViewModel: AuthViewModel get() = authViewModelLazy.value

  /**
   * Set at the very start of onCreate. Any access before that point throws
   * UninitializedPropertyAccessException.
   */
  lateinit var repository: CollectionReaderRepository
  /**
   * Enabled from construction. It is registered in onCreate against this lifecycle.
   */
  val backPressCallback = BackPressCallback()

  /**
   * Runs only for configuration changes the activity handles itself. It repeats the theme
   * resolution from onCreate, so a night-mode switch retints the reader without recreating it.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    readerViewModel.updateColorTheme(
      resources.isNightMode.let { inNight ->
        CollectionReaderResource.isInNight = inNight
        // isInNight must be set first. The resolved theme is stored in the shared
        // CollectionReaderResource before the view model receives it.
        CollectionReaderResource.resolveThemeValue(
          CollectionReaderResource.colorStyle,
          inNight
        ).also { colorTheme ->
          CollectionReaderResource.colorTheme = colorTheme
        }
      }
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.repository = CollectionReaderRepository(intent).apply {
      // The same key string registers the provider and reads the restored bundle, so both must
      // match. consumeRestoredStateForKey returns the bundle only once and returns null on a fresh
      // start.
      savedStateRegistry.registerSavedStateProvider("CollectionReaderRepository.provider_saved_config", this@apply)
      // Restore the reader state saved before the activity was recreated
      val savedConfig = savedStateRegistry.consumeRestoredStateForKey("CollectionReaderRepository.provider_saved_config")
      if (null != savedConfig) {
        // A restored bundle must carry an entrance type, otherwise requireNotNull throws.
        requireNotNull(savedConfig.getString("CollectionReaderRepository.BUNDLE_ENTRANCE_TYPE")).also { nonNullEntranceType ->
          entranceType = nonNullEntranceType
        }
        collectionUuid = savedConfig.getString("bundle_collection_uuid")
        // The composite is stored as JSON. If parsing fails, runCatching swallows the error and
        // keeps whatever composite the intent supplied.
        savedConfig.getString("bundle_collection_composite")?.runCatching {
          JSON.parseObject(this, BookListItem::class.java)
        }?.getOrNull()?.let { collectionComposite = it }
        readStoryUuid = savedConfig.getString("bundle_story_uuid")
      }
    }
    // The repository is handed over before any collector or the loader starts, so they all see it.
    readerViewModel.setupRepository(repository)
    readerViewModel.updateColorTheme(
      resources.isNightMode.let { inNight ->
        CollectionReaderResource.isInNight = inNight
        CollectionReaderResource.resolveThemeValue(
          CollectionReaderResource.colorStyle,
          inNight
        ).also { colorTheme ->
          CollectionReaderResource.colorTheme = colorTheme
        }
      }
    )
    // Tied to this lifecycle, the callback receives back presses only while started and is removed
    // on destroy.
    onBackPressedDispatcher.addCallback(this, backPressCallback)
    // The screen stays on while this window is visible.
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // Light system bars are used only when the resolved theme lacks the night flag.
    window.applySystemBarsWithDefaults(
      isLightAppearance = !CollectionReaderResource.hasNightFlag(CollectionReaderResource.colorTheme)
    )

    // These collectors run from CREATED, so they keep receiving while the activity is stopped. The
    // landing event below uses its own started-owner variant.
    readerViewModel.sceneEvent.collectInOwner(this, Lifecycle.State.CREATED, ReaderStateCollector(this))
    readerViewModel.backPressedCallbackEnable.collectInOwner(
      this,
      Lifecycle.State.CREATED,
      BackPressEnableCollector(this)
    )
    readerViewModel.colorThemeChanged.observe(this, DispatchingCallback(this, 1))
    readerViewModel.loadingDialogVisible.collectInOwner(
      this,
      Lifecycle.State.CREATED,
      LoadingDialogCollector(this)
    )
    readerViewModel.landingEvent.collectWhenStartedOwner(this, LandingEventCollector(this))
    authViewModel.userLoggingStatusChanged.observe(this, ObserverDispatcher(this, 0))
    authViewModel.userVipStatusChanged.observe(this, ActivityObserver(this, 2))
    // The load starts once the activity reaches CREATED and is cancelled on destroy.
    lifecycleScope.launchWhenCreated { readerViewModel.CollectionLoader() }
  }

  /**
   * Login and VIP status are refreshed on every resume, which feeds the two auth observers
   * registered in onCreate.
   */
  override fun onResume() {
    super.onResume()
    authViewModel.onUserChanged(null)
    authViewModel.syncVipStatus()
  }

  /** Reloads the collection's chapters and tells the screens that show them. */
  suspend fun collectChaptersUpdate() {
    // With no collection uuid, nothing is fetched. Each value the fetch emits triggers one
    // chaptersUpdateEvent. flowOn moves only the fetch to IO. An error is printed and ends
    // collection without notifying anyone.
    val uuid = repository.collectionUuid ?: return
    repository.fetchChapters(uuid)
      .flowOn(kotlinx.coroutines.Dispatchers.IO)
      .catch { it.printStackTrace() }
      .collect { readerViewModel.chaptersUpdateEvent.emit(Unit) }
  }

  fun animateEntranceLoading(show: Boolean) {
    // Alpha is reset to 1 with no animation, because an earlier hide leaves it at 0.
    if (show) {
      binding.entranceLoadingFragmentContainer.alpha = 1f
      binding.entranceLoadingFragmentContainer.visibility = View.VISIBLE
    } else {
      // Fades out over 200 ms, then runs RunnableTask(this, 1) as the end action.
      binding.entranceLoadingFragmentContainer.animate().alpha(0f)
        .setInterpolator(ViewInterpolator())
        .withEndAction(RunnableTask(this, 1))
        .setDuration(200)
        .start()
    }
  }

  fun animateDetailFragment(show: Boolean) {
    if (show) {
      binding.detailFragmentContainer.visibility = View.VISIBLE
      // The container starts shifted right by its own width and slides to 0. If it has not been
      // laid out yet, its width is 0 and no slide is seen.
      binding.detailFragmentContainer.translationX = binding.detailFragmentContainer.width.toFloat()
      binding.detailFragmentContainer.animate().translationX(0f)
        .setInterpolator(ViewInterpolator())
        .setDuration(200)
        .start()
    } else {
      // Resets the offset first, so the slide-out always starts from the resting position.
      binding.detailFragmentContainer.translationX = 0f
      binding.detailFragmentContainer.animate().translationX(binding.detailFragmentContainer.width.toFloat())
        .setInterpolator(ViewInterpolator())
        .withEndAction(ActivityRunnable(this, 2))
        .setDuration(200)
        .start()
    }
  }

  fun animateReaderFragment(show: Boolean) {
    if (show) {
      // The container is made visible before fading in. Alpha is not reset, so the fade starts
      // from the current value.
      binding.readerFragmentContainer.visibility = View.VISIBLE
      binding.readerFragmentContainer.animate().alpha(1f)
        .setInterpolator(ViewInterpolator())
        .setDuration(200)
        .start()
    } else {
      // GONE is set only in the end action, so the fade stays visible. An end action does not run
      // if the animation is cancelled, for example by a show started meanwhile.
      binding.readerFragmentContainer.animate().alpha(0f)
        .setInterpolator(ViewInterpolator())
        .withEndAction { binding.readerFragmentContainer.visibility = View.GONE }
        .setDuration(200)
        .start()
    }
  }

  inner class BackPressCallback : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
      // In DisplayIdle, back reopens the story held by the repository. If there is none, the press
      // does nothing and the activity stays open.
      if (readerViewModel.lastScene is EntranceState.DisplayIdle) {
        repository.readStory?.also { story ->
          readerViewModel.updateReadingStory(story)
        }
      } else {
        // The check runs in lifecycleScope so it may suspend and is cancelled on destroy.
        lifecycleScope.launch {
          if (repository.shouldRefreshSubscription()) {
            FumosAlertDialog.Builder(this@CollectionReaderActivity).apply {
              setMessageRes(R.string.fumos_quit_reading_confirm)
              setNegativeButton(R.string.fumos_discard, ClickHandler(this@CollectionReaderActivity, 0))
              // The negative button leaves without subscribing and the positive button subscribes
              // and leaves, so the labels and listeners must stay paired this way.
              setPositiveButton(R.string.fumos_cancel, RetryClickListener(this@CollectionReaderActivity))
            }.show()
          } else {
            // No subscription refresh is needed, so the activity closes without asking.
            finish()
          }
        }
      }
    }
  }
}
