/*
 * Drives the self-page toolbar. bindUser sets the title text and whether the sign-in button shows,
 * and onScrollChanged fades the toolbar in as the page scrolls. It stores the resulting colors in
 * iconColor and titleColor for other code to read. The colors are read from dimension resources
 * once, when the component is built.
 */
package app.lanravel.fumos.ui.self.component

import user.User
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract
import app.lanravel.fumos.databinding.ToolbarBinding
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import app.net.UserSession
import li.etc.skycommons.os.getDimensionPixelSize

class SelfToolbarComponent(
    val callback: Callback,
) : BaseContract.ComponentBinding<ToolbarBinding>() {
    interface Callback {
        val landingClickListener: () -> Unit
        val settingClickListener: () -> Unit
    }

    private var primaryColor = App.context.getDimensionPixelSize(R.dimen.self_toolbar_primary_offset)
    private var secondaryColor = App.context.getDimensionPixelSize(R.dimen.self_toolbar_secondary_offset)
    private val backgroundColor = App.context.getDimensionPixelSize(R.dimen.self_toolbar_background_offset)
    private val dividerColor = App.context.getDimensionPixelSize(R.dimen.self_toolbar_divider_height)

    var iconColor = 0

    var titleColor = 0

    fun bindUser(user: User?) {
        val b = binding!!

        b.titleView.apply {
            text = if (user == null) App.context.getString(R.string.self_default_no_login_empty) else user.name
            // For a signed-in user the click does nothing; only the signed-out title opens
            // sign-in.
            setOnClickListener { if (user == null) callback.landingClickListener() }
        }
        // Visibility follows UserSession's login state rather than the user argument.
        b.landingButton.isVisible = !UserSession.instance.isLoggedIn()
    }

    /**
     * Fades the toolbar in over its own height of scrolling: the background from clear to
     * backgroundColor, the title from primaryColor to secondaryColor.
     */
    fun onScrollChanged(scrollY: Int) {
        if (!isBound) return
        val b = binding
        val height = b.root.height
        // Scroll progress is clamped to 0..1. With height 200 and scrollY 50 the fraction is 0.25,
        // which gives alpha 63. A view not yet measured, with height 0, counts as fully scrolled.
        val fraction = if (height <= 0) 1f else (scrollY.toFloat() / height).coerceIn(0f, 1f)
        b.root.setBackgroundColor(ColorUtils.setAlphaComponent(backgroundColor, (255 * fraction).toInt()))
        titleColor = ColorUtils.blendARGB(primaryColor, secondaryColor, fraction)
        // Icons reuse the title color; the value is only stored here for callers to apply.
        iconColor = titleColor
        b.titleView.setTextColor(titleColor)
    }
}
