/*
 * Applies system window insets to the own-profile screen. The top system-bar inset is added to the
 * header's top margin and to the background view's height. When the toolbar component is bound,
 * the same inset is copied into the top padding of both toolbar layouts. The toolbar's title and
 * icon colours are then reset to their start values.
 */
package selberio

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.self.SelfFragment
import li.etc.skycommons.os.getDimensionPixelSize

class WindowInsetsListener(private val fragment: SelfFragment) : (View, WindowInsetsCompat) -> Unit {

    override fun invoke(view: View, windowInsetsCompat: WindowInsetsCompat) {
        val systemBarTop = windowInsetsCompat.systemWindowInsets.top

        fragment.binding.headerLayout.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Inset plus the dimen value: a 24 px bar with a 56 px dimen gives an 80 px margin.
            val headerMarginTop = systemBarTop + fragment.requireContext().getDimensionPixelSize(R.dimen.self_toolbar_solid_margin_top)
            topMargin = headerMarginTop
        }

        fragment.binding.backgroundView.updateLayoutParams<ViewGroup.LayoutParams> {
            val backgroundViewHeight = systemBarTop + fragment.requireContext().getDimensionPixelSize(R.dimen.self_toolbar_solid_height)
            height = backgroundViewHeight
        }

        val component = fragment.toolbarComponent
        // Without this check, viewBinding could be null and the !! below would throw.
        if (component.isBound()) {
            val binding = component.viewBinding!!
            // Only the top padding changes; the left, right and bottom padding are passed back
            // unchanged.
            binding.toolbarFloatingLayout.setPadding(
                binding.toolbarFloatingLayout.paddingLeft,
                systemBarTop,
                binding.toolbarFloatingLayout.paddingRight,
                binding.toolbarFloatingLayout.paddingBottom
            )
            binding.toolbarSolidLayout.setPadding(
                binding.toolbarSolidLayout.paddingLeft,
                systemBarTop,
                binding.toolbarSolidLayout.paddingRight,
                binding.toolbarSolidLayout.paddingBottom
            )
            component.titleColor = component.toolbarTitleStartColor
            component.iconColor = component.toolbarIconStartColor
        }
    }
}
