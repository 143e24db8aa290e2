/*
 * Turns window insets into padding on six of the reader's views: the toolbar and dialog list take
 * the top inset, and the dialog list and bottom panels take the bottom inset. Each call rewrites
 * only the inset-driven edges from the current insets and reads the other edges back from the
 * view, so repeated inset dispatches do not pile up padding. Each component's binding is cast to a
 * fixed binding type, so those bindings must exist when this runs.
 */
package reader.coroutines

import app.lanravel.fumos.R
import android.view.View

import utils.AppHelpers
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

import app.lanravel.fumos.App
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment

import app.ui.binding.BarrierFrameBinding
import app.ui.binding.ButtonGridBinding
import app.ui.binding.CardFrameBinding
import app.ui.binding.PanelBinding
import app.lanravel.fumos.databinding.IncludeStoryReaderAutoReadBinding as ProfileHeaderBinding
import app.ui.binding.RecyclerBinding

import li.etc.skycommons.os.getDimensionPixelSize2

/**
 * 为阅读器 Fragment 的所有顶层容器视图应用系统 WindowInsets（状态栏、导航栏）。
 * 每个容器保留其余方向原有的 padding，只替换相应方向的内边距。
 */
class InsetsPaddingApplier(
    private val fragment: StoryReaderFragment,
) : (View, WindowInsetsCompat) -> Unit {
    override fun invoke(
        view: View,
        windowInsets: WindowInsetsCompat,
    ) {
        val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Left, right and bottom come from the system bars, while the top is taken from
        // systemWindowInsets.
        val insets =
            Insets.of(
                systemBarInsets.left,
                windowInsets.systemWindowInsets.top,
                systemBarInsets.right,
                systemBarInsets.bottom,
            )
        (fragment.toolbarComponent.binding as BarrierFrameBinding)
            .root
            .apply {
                setPadding(
                    paddingLeft,
                    insets.top,
                    paddingRight,
                    paddingBottom,
                )
            }
        (fragment.dialogContainerComponent.binding as RecyclerBinding)
            .recyclerView
            .apply {
                // The bottom leaves room for the bottom bar plus the navigation inset; for
                // example, a 56px bar with a 48px inset gives 104px.
                setPadding(
                    paddingLeft,
                    insets.top,
                    paddingRight,
                    getDimensionPixelSize2(App.context, R.dimen.reader_bottom_bar_height) + insets.bottom,
                )
            }
        (fragment.bottomBarComponent.binding as ButtonGridBinding)
            .row1
            .apply {
                // Only row1 of the button grid gets the bottom inset, and its own top padding is
                // kept.
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    insets.bottom,
                )
            }
        (fragment.colorThemeComponent.binding as PanelBinding).root.apply {
            // The color theme, read mode and auto-read panels follow the same bottom-only pattern.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                insets.bottom,
            )
        }
        (fragment.readModeComponent.binding as CardFrameBinding).root.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                insets.bottom,
            )
        }
        (fragment.autoReadComponent.binding as ProfileHeaderBinding).root.apply {
            // Unlike the other panels, the top is reset to AppHelpers.dpToPxInt(8) on every call instead of being
            // kept.
            setPadding(
                paddingLeft,
                AppHelpers.dpToPxInt(8),
                paddingRight,
                insets.bottom,
            )
        }
    }
}
