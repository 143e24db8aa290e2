/*
 * Pads the phone number screen's content below the system bars when window insets are dispatched,
 * a plain function that can be passed wherever a view-and-insets lambda is expected.
 */
package app.account.bind

import android.view.View
import androidx.core.view.updatePadding
import app.lanravel.fumos.ui.account.bind.AccountPhoneNumberActivity

class WindowInsetsListener(
        private val activity: AccountPhoneNumberActivity
    ): (View, androidx.core.view.WindowInsetsCompat) -> Unit {

        override fun invoke(view: View, windowInsetsCompat: androidx.core.view.WindowInsetsCompat) {
            val systemBarInsets = windowInsetsCompat.systemWindowInsets

            // Only the top padding changes, and updatePadding keeps the other sides. The bottom
            // inset, for example, is not applied.
            activity.binding.contentLayout.updatePadding(
                top = systemBarInsets.top
            )

        }

    }
