package app.account.bind

import android.view.View
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity

class WindowInsetsListener(
        private val activity: AccountPhoneNumberActivity
    ): (View, o0.p0_2) -> Unit {

        override fun invoke(view: View, windowInsetsCompat: o0.p0_2) {
            val systemBarInsets = windowInsetsCompat.c()

            // Only the top padding follows the insets. The other sides keep their current padding.
            activity.binding.contentLayout.updatePadding(
                top = systemBarInsets.b
            )

        }

    }
