/*
 * Inset listener for the collection detail fragment that moves its content clear of the system
 * bars. The status-bar top inset pads the toolbar and pushes the toolbar's two image views and the
 * cover image down. The navigation-bar bottom inset pads the bottom bar and enlarges the scroll
 * view's bottom margin. It reads the fragment's bindings on every call, so it can only run once
 * those views exist.
 */
package app.ui.collection

import androidx.core.view.WindowInsetsCompat
import android.view.View
import android.view.ViewGroup
import utils.AppHelpers
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment

class WindowInsetsListener(
    private val fragment: CollectionDetail2Fragment
) : (View, WindowInsetsCompat) -> Unit {

    override operator fun invoke(view: View, windowInsets: WindowInsetsCompat) {
        val statusBarInsets = windowInsets.getSystemWindowInsets().top
        // Only navigation bars count here, so an open keyboard leaves the bottom padding and
        // margin unchanged.
        val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        val toolbarBinding = fragment.toolbarComponent.binding

        toolbarBinding.root.updatePadding(top = statusBarInsets)

        listOf(
            toolbarBinding.secondImageView,
            toolbarBinding.imageView
        ).forEach { imageView ->
            val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = statusBarInsets
            // The params are assigned back so the view requests a new layout; changing the margin
            // alone would not re-measure it.
            imageView.layoutParams = layoutParams
        }

        fragment.bottomBarComponent.binding.root.updatePadding(bottom = navigationBarInsets)


        val coverViewLp = fragment.binding.coverImage.layoutParams
        (coverViewLp as ViewGroup.MarginLayoutParams).apply {
            // For example, a status-bar inset of 24 gives 24 + AppHelpers.dpToPxInt(56).
            topMargin = statusBarInsets + AppHelpers.dpToPxInt(56)
        }
        fragment.binding.coverImage.layoutParams = coverViewLp

        val scrollViewLp = fragment.binding.contentScroll.layoutParams
        (scrollViewLp as ViewGroup.MarginLayoutParams).apply {
            // Keeps the fixed AppHelpers.dpToPxInt(65) gap above the navigation inset.
            bottomMargin = navigationBarInsets + AppHelpers.dpToPxInt(65)
        }
        fragment.binding.contentScroll.layoutParams = scrollViewLp
    }
}
