/*
 * Shows one item full screen in a fragment added over the activity content, with a toolbar whose
 * confirm action sends the item's uri to the shared activity view model and whose navigation
 * action goes back. onViewCreated reads the item from the arguments and takes picker state from
 * the hosting PickerActivity. It binds the toolbar to that state and gives the image view a full
 * request plus an optional resized one. Tapping the image toggles the toolbar through
 * setToolbarVisible, which also switches system bar styling, and onPause shows the toolbar again.
 */
package li.etc.mediapicker.preview

import com.facebook.imagepipeline.common.ResizeOptions
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import utils.AppHelpers
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import li.etc.mediapicker.PickerActivity
import app.lanravel.fumos.R
import li.etc.mediapicker.databinding.MpFragmentPickerSinglePreviewBinding
import li.etc.mediapicker.entity.Item
import li.etc.skycommons.os.WindowStyler
import li.etc.skycommons.view.KeyValueStore
import li.etc.widget.largedraweeview.LargeDraweeInfo
import app.picker.ui.MediaPickerViewModel
import app.picker.ui.PickerState
import preview.ConfirmButtonController
import preview.SinglePreviewInsetsListener

class SinglePreviewFragment : Fragment(R.layout.mp_fragment_picker_single_preview) {

	companion object {
		const val BUNDLE_ITEM = "BUNDLE_ITEM"

		/** Opens the preview of [item] over the picker; back closes it. */
		fun show(context: FragmentActivity, item: Item) {
			// Uses add rather than replace, so the picker's own views stay underneath this one.
			context.supportFragmentManager.beginTransaction()
				.add(android.R.id.content, SinglePreviewFragment().apply {
					arguments = Bundle().apply { putParcelable(BUNDLE_ITEM, item) }
				})
				.addToBackStack(null)
				.commit()
		}
	}

	val binding by FragmentViewBindingDelegate(this, MpFragmentPickerSinglePreviewBinding::bind)
	private val viewModel: MediaPickerViewModel by activityViewModels()
	private lateinit var repository: PickerState
	private lateinit var currentItem: Item
	/**
	 * Both callbacks run at click time and read currentItem, which is set only in onViewCreated.
	 */
	private val toolbarHelper = ConfirmButtonController(object : ConfirmButtonController.ConfirmCallback {

		override val confirmClickListener: () -> Unit = {
			viewModel.singleConfirm(currentItem.uri)
		}

		override val navigationClickListener: () -> Unit = {
			requireActivity().onBackPressed()
		}
	})

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		repository = (requireActivity() as PickerActivity).repository

		currentItem = requireNotNull(requireArguments().getParcelable<Item>(BUNDLE_ITEM))

		KeyValueStore.doOnApplyWindowInsets(binding.root, SinglePreviewInsetsListener(this))

		//toolbar
		toolbarHelper.attachBinding(binding.mpToolbarLayout)
		toolbarHelper.bindConfig(repository)

		//image
		val imageView = binding.mpImageView.root
		val largeDraweeInfo = LargeDraweeInfo.InfoHolder().info.apply {
			uri = currentItem.uri
		}
		// With thumbSize 200 the second request decodes the same uri resized to 200 by 200; a size
		// of zero or less gives no thumbnail request.
		val thumbImageRequest = if (repository.thumbSize > 0) {
			ImageRequestBuilder.newBuilderWithSource(largeDraweeInfo.uri).apply {
				setResizeOptions(ResizeOptions(repository.thumbSize, repository.thumbSize))
			}.build()
		}
		else {
			null
		}
		imageView.apply {
			isInternalLoadingEnable = false
			isPullDownGestureEnable = false
			setImageRequests(ImageRequest.fromUri(largeDraweeInfo.uri)!!, thumbImageRequest)
			setOnClickListener {
				setToolbarVisible(false)
			}
		}
	}

	fun setToolbarVisible(visible: Boolean) {

		if (!AppHelpers.hasView(this)) {
			return
		}

		val cur = binding.mpToolbarLayout.root.translationY
		// Called with false this acts as a toggle: with height 120, a toolbar at -120 or
		// mid-animation comes back to 0, and only one resting at 0 slides to -120.
		val realVisible = if (visible || cur != 0f) {
			true
		}
		else {
			false
		}

		binding.mpToolbarLayout.root.animate()
			.translationY(if (realVisible) { 0f }
			else { -binding.mpToolbarLayout.root.height.toFloat() })
			.setDuration(200)
			.start()

		//status bar
		if (realVisible) {
			// A shown toolbar goes with default system bars, a hidden one with an edge to edge
			// window.
			WindowStyler.applySystemBarsWithDefaults(requireActivity().window)
		}
		else {
			WindowStyler.setEdgeToEdge(requireActivity().window)
		}
	}

	override fun onPause() {
		super.onPause()
		// Shows the toolbar and restores system bars so the window is not left edge to edge once
		// this fragment pauses.
		setToolbarVisible(true)
	}
}
