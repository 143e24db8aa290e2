/*
 * Lock screen fragment of the story reader. Once its view exists, it applies window insets through
 * LockInsetsApplier. It observes the activity-wide reader view model's colour theme changes only
 * while the view lives, and it anchors the image's crop focus at the horizontal centre of its top
 * edge, at point (0.5, 0).
 */
package app.lanravel.fumos.ui.collectionreader.reader.block

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import li.etc.skycommons.os.FragmentViewBindingDelegate
import androidx.fragment.app.activityViewModels
import app.lanravel.fumos.R
import app.action.LayoutFragment
import callbacks2.CallbackDispatcher
import databinding.FragmentStoryLockBinding
import reader.lock.LockInsetsApplier
import li.etc.skycommons.view.doOnApplyWindowInsets
import app.collectionreader.coroutine.CollectionReaderViewModel

class StoryLockFragment : LayoutFragment(R.layout.fragment_story_lock) {
    val binding by FragmentViewBindingDelegate(this, FragmentStoryLockBinding::bind)
    private val viewModel: CollectionReaderViewModel by activityViewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.doOnApplyWindowInsets(LockInsetsApplier(this))
        viewModel.colorThemeChanged.observe(viewLifecycleOwner, CallbackDispatcher(this, 6))
        binding.image.hierarchy.setActualImageFocusPoint(PointF(0.5f, 0.0f))
    }
}
