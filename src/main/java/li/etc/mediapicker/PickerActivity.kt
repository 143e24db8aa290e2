/*
 * Runs a media picker screen that builds a thumbnail grid from a PickerState read from the
 * launching intent and returns the chosen URIs as the activity result. onCreate must assign the
 * repository before anything else, because the listeners, permission callbacks and loadPage all
 * read it. Album loading waits for storage permission. Each page from loadPage goes to both
 * pageStore, which drives the grid, and the view model. Taps on items lead to a dialog, a toast, a
 * preview fragment or an immediate confirm, depending on the item and the config flags.
 */
package li.etc.mediapicker

import app.lanravel.fumos.R

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import utils.AppHelpers
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.context.ContextHelper
import app.lifecycle.flow.collectInOwner
import app.lifecycle.flow.collectWhenStartedOwner
import app.picker.ui.ActivityCancelListener
import app.picker.ui.AlbumSelectLambda
import app.picker.ui.BackStackListener
import app.picker.ui.ConfirmTextCollector
import app.picker.ui.EnableButtonLambda
import app.picker.ui.InsetsLambda
import app.picker.ui.LoadNextPageCollector
import app.picker.ui.MediaCheckCollector
import app.picker.ui.MediaPickerViewModel
import app.picker.ui.MultiConfirmCollector
import app.picker.ui.PickerState
import app.picker.ui.RotateArrowLambda
import app.picker.ui.SingleConfirmCollector
import app.ui.mediapicker.MediaAdapter
import base.BaseActivity2
import contracts.RequestPermissionContract
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import li.etc.mediapicker.entity.Item
import li.etc.mediapicker.preview.MultiPreviewFragment
import li.etc.mediapicker.preview.SinglePreviewFragment
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.os.getScreenMetrics
import li.etc.skycommons.view.ViewInsetsHelper
import media.MediaPickerAdapter
import media.PhotoCapture
import mediapicker.album.FullSpanLookup
import mediapicker.album.GridSpacingDecoration
import recycler.CommentPageLoader
import viewbinding.AlbumPickerBinding

class PickerActivity : BaseActivity2(), CommentPageLoader {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread. The first access, at setContentView, inflates the layout.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        AlbumPickerBinding.inflate(layoutInflater)
    }

    /**
     * Assigned once in onCreate. When PickerState(intent) throws, onCreate finishes and returns
     * before wiring up any listener that would read this property.
     */
    lateinit var repository: PickerState
    val viewModel: MediaPickerViewModel by viewModels()
    /**
     * Holds the paging and loading state and is wrapped with mediaAdapter by concatAdapter in
     * onCreate.
     */
    val pageStore = MediaPickerAdapter()
    
    internal val mediaAdapter: MediaAdapter = MediaAdapter().apply {
        mediaListener = MediaListener()
    }

    /**
     * A captured photo's URI goes straight to singleConfirm, the same path as tapping an item when
     * preview is off.
     */
    val cameraCapture = PhotoCapture(activity = this) { uri ->
        viewModel.singleConfirm(uri)
    }

    /**
     * Constructed disabled, so the dispatcher passes back presses on until it is enabled. While
     * enabled, it only closes an open album panel and does not finish the activity.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (binding.albumList.isShowPanel()) {
                binding.albumList.hidePanel()
            }
        }
    }

    /**
     * registerForActivityResult has to run during construction, before the activity starts, which
     * is why it is a field initializer. A denial closes the picker, because there is nothing to
     * show without storage access.
     */
    val storagePermissionLauncher = registerForActivityResult(RequestPermissionContract()) { granted ->
        if (granted) {
            binding.albumList.loadAlbums(repository.config)
        } else {
            finish()
        }
    }

    val cameraPermissionLauncher = registerForActivityResult(RequestPermissionContract()) { granted ->
        if (granted) {
            // Capture only starts when a camera directory is configured and not empty. Denying the
            // camera permission finishes the whole picker, not just the capture.
            repository.config.enableCameraDirectory?.let {
                if (it.isNotEmpty()) {
                    cameraCapture.capturePhoto(this, it)
                }
            }
        } else {
            finish()
        }
    }

    inner class MediaListener : MediaAdapter.MediaListener {
        override fun onCaptureClicked() {
            // Mirrors the grant branch of cameraPermissionLauncher. When the permission is
            // missing, a rationale dialog is shown first, and only its positive button starts the
            // request, so dismissing the dialog does nothing.
            if (ContextHelper.checkSelfPermission(this@PickerActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                repository.config.enableCameraDirectory?.let {
                    if (it.isNotEmpty()) {
                        cameraCapture.capturePhoto(this@PickerActivity, it)
                    }
                }
            } else {
                val builder = AlertDialog.Builder(this@PickerActivity)
                builder.setMessage(getText(R.string.prompt_open_camera_permission_denied))
                builder.setPositiveButton(R.string.prompt_open_permission) { _, _ ->
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                builder.show()
            }
        }

        override fun onItemSelectionChanged(selected: Boolean, item: Item, position: Int) {
            viewModel.mediaCheck(selected, item, position)
        }

        /**
         * The checks run in order: an excluded MIME type shows a dialog, then an undersized item
         * shows a toast with the configured minimum width and height. Only an item that passes
         * both reaches preview or confirm.
         */
        override fun onItemClicked(item: Item, position: Int) {
            if (repository.isExcludedType(item)) {
                val message = getString(R.string.prompt_preview_excluded, item.mimeType)
                val dialog = AlertDialog.Builder(this@PickerActivity)
                dialog.setMessage(message)
                dialog.setPositiveButton(R.string.positive, null)
                dialog.show()
                return
            }
            if (repository.isTooSmall(item)) {
                val message = getString(R.string.prompt_preview_too_small, repository.config.minWidth, repository.config.minHeight)
                Toast.makeText(this@PickerActivity, message, Toast.LENGTH_SHORT).show()
                return
            }
            if (repository.config.enableMultiSelect) {
                // Multi-select previews by adapter position. Single-select either previews the
                // item or confirms its URI at once when preview is off.
                MultiPreviewFragment.show(context = this@PickerActivity, position = position)
            } else {
                if (repository.config.enablePreview) {
                    SinglePreviewFragment.show(context = this@PickerActivity, item = item)
                } else {
                    viewModel.singleConfirm(item.uri)
                }
            }
        }
    }

    private var loadJob: Job? = null
    /**
     * A null cursor means a first-page load, so it cancels the earlier job and a stale reload
     * cannot submit over it. A non-null cursor leaves any running job alone and only replaces the
     * reference.
     */
    override fun loadPage(cursor: String?) {
        if (cursor == null) {
            loadJob?.cancel()
        }
        loadJob = lifecycleScope.launch {
            try {
                val pageComposite = repository.queryItems(this@PickerActivity, cursor)
                pageStore.submitPage(pageComposite)
                viewModel.appendItems(pageComposite)
                // 更新空视图可见性
                binding.statusText.isVisible = pageStore.isItemEmpty()
            } catch (e: CancellationException) {
                // Rethrown so that cancellation ends the coroutine instead of being reported as a
                // load error.
                throw e
            } catch (e: Exception) {
                // Any other failure turns into an error state in the page store rather than
                // crashing.
                pageStore.showError("加载失败")
            } finally {
                // Runs on success and on failure, so the page store leaves its loading state. A
                // cancelled load leaves that to the load that replaced it.
                if (isActive) {
                    pageStore.finishLoading()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        repository = try {
            PickerState(intent = intent)
        } catch (e: Exception) {
            finish()
            return
        }
        setContentView(binding.root)

        WindowStyler.applySystemBarsWithDefaults(window, 0, false)
        ViewInsetsHelper.applyInsets(binding.root, InsetsLambda(this))
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this))

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.confirmButton.run {
            // A null or empty confirmText falls back to the done string.
            text = if (repository.config.confirmText.isNullOrEmpty()) context.getString(R.string.done) else repository.config.confirmText
            // In single-select the button is hidden. In multi-select it starts visible but
            // disabled.
            isEnabled = !repository.config.enableMultiSelect
            isVisible = repository.config.enableMultiSelect
            setOnClickListener {
                // Multi-select returns the selected URIs as an ArrayList under "PARCEL_URI_LIST".
                // Otherwise the result is RESULT_CANCELED.
                if (repository.config.enableMultiSelect) {
                    val uriList = repository.multiSelectedStore.data.map { it.uri }
                    setResult(Activity.RESULT_OK, Intent().apply { putParcelableArrayListExtra("PARCEL_URI_LIST", ArrayList(uriList)) })
                } else {
                    setResult(RESULT_CANCELED)
                }
                finish()
            }
        }
        binding.cardLayout.setOnClickListener {
            binding.albumList.toggleAlbumPanel()
        }

        val itemSpacing = AppHelpers.dpToPxInt(6)
        // Takes the screen width minus the gaps between columns. For example, a 1080px screen with
        // 4 spans and 6dp equal to 18px gives 1080 - 3*18 = 1026, and integer division by 4 sets
        // thumbSize to 256.
        val spacing = getScreenMetrics(this).screenWidth - (repository.config.spanCount - 1) * itemSpacing
        repository.thumbSize = spacing / repository.config.spanCount

        mediaAdapter.imageSize = repository.thumbSize
        if (repository.config.enableMultiSelect) {
            // The selection store is shared with the adapter only in multi-select, so
            // single-select cells are built with no store.
            mediaAdapter.multiSelectedStore = repository.multiSelectedStore
        }

        val adapter = pageStore.concatAdapter(mediaAdapter, null)
        binding.recyclerView.run {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            addItemDecoration(GridSpacingDecoration(repository.config.spanCount, itemSpacing, true))
            this.adapter = adapter
            val gridLayoutManager = GridLayoutManager(this@PickerActivity, repository.config.spanCount)
            // Returns the span size for each position of the combined adapter, not of mediaAdapter
            // alone.
            gridLayoutManager.spanSizeLookup = FullSpanLookup(adapter, repository.config.spanCount)
            layoutManager = gridLayoutManager
        }

        binding.container.isVisible = repository.config.enableMultiSelect
        binding.cancelButton.setOnClickListener {
            finish()
        }
        binding.albumList.albumClickListener = AlbumSelectLambda(this)
        binding.albumList.albumVisibilityChangedStartListener = RotateArrowLambda(this)
        binding.albumList.albumVisibilityChangedEndListener = EnableButtonLambda(this)
        // Confirm events are collected from CREATED onward. Paging and selection events are
        // collected only while the activity is started.
        viewModel.singleConfirmEvent.collectInOwner(this, Lifecycle.State.CREATED, SingleConfirmCollector(this))
        viewModel.multiConfirmEvent.collectInOwner(this, Lifecycle.State.CREATED, MultiConfirmCollector(this))
        viewModel.loadNextPageEvent.collectWhenStartedOwner(this, LoadNextPageCollector(this))
        viewModel.mediaCheckEvent.collectWhenStartedOwner(this, MediaCheckCollector(this))
        viewModel.mediaCheckConfirmEvent.collectWhenStartedOwner(this, ConfirmTextCollector(this))
        // Bound to this lifecycle, so the callback is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // With storage permission already granted, albums load at once. Otherwise the dialog's
        // positive button starts the request, and storagePermissionLauncher then either loads the
        // albums or finishes.
        if (ContextHelper.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            binding.albumList.loadAlbums(repository.config)
        } else {
            AlertDialog.Builder(this).apply {
                setMessage(getText(R.string.prompt_open_storage_permission_denied))
                setPositiveButton(R.string.prompt_open_permission) { _, _ ->
                    storagePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                // Cancelling the rationale dialog goes to ActivityCancelListener instead of
                // leaving the screen empty.
                setOnCancelListener(ActivityCancelListener(this@PickerActivity))
            }.show()
        }
    }

    companion object
}
