package app.title

import android.view.View
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesFragment
import androidx.core.view.WindowInsetsCompat

class WindowInsetsPaddingListener(private val fragment: WelcomeUserPreferencesFragment) :
    (View, WindowInsetsCompat) -> Unit {
    override fun invoke(
        view: View,
        insets: WindowInsetsCompat,
    ) {
        with(WelcomeUserPreferencesFragment) {
            with(fragment) {
                // Top padding follows the system bars and bottom uses getInsets(WindowInsetsCompat.Type.navigationBars()). Left and right
                // padding keep their current values.
                binding.root.setPadding(
                    binding.root.paddingLeft,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                    binding.root.paddingRight,
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
                )
            }
        }
    }
}
