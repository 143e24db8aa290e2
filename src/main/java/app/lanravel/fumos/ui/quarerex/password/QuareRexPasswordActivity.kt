/*
 * Hosts the QuareRex password screens and owns the view model they share. It first subscribes its
 * two event flows to collectors bound to this activity. On first creation only, it then shows
 * either the closed-password fragment, when the session reports QuareRex on, or the enter-password
 * fragment.
 */
package app.lanravel.fumos.ui.quarerex.password

import android.os.Bundle
import androidx.activity.viewModels
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseActivity
import app.lifecycle.flow.collectWhenStartedOwner
import app.ui.quarerex.QuareRexPasswordCollector
import app.ui.quarerex.QuareRexViewModel
import app.ui.quarerex.PasswordConfirmCollector
import li.etc.skycommons.os.FragmentHelper
import li.etc.skycommons.os.WindowStyler
import app.net.UserSession

class QuareRexPasswordActivity : BaseActivity(R.layout.activity_green_mode_password) {
    /**
     * Scoped to the activity, so fragments using activityViewModels get this same instance and
     * their calls reach the collectors registered below.
     */
    val viewModel: QuareRexViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowStyler.applySystemBarsWithDefaults(window, 0, false)

        viewModel.showPasswordConfirmEvent.collectWhenStartedOwner(this,
            PasswordConfirmCollector<String>((this))
        )
        viewModel.updateQuareRexEvent.collectWhenStartedOwner(this,
            QuareRexPasswordCollector<String>((this))
        )

        // Read once per onCreate, so a later session change does not swap the fragment already
        // shown.
        val quareRex = UserSession.instance.isQuareRex()
        val h = FragmentHelper.create(supportFragmentManager)
        // Skipped when the container already holds a fragment, such as one restored after
        // recreation, so a second one is never stacked on top.
        if (h.isFragmentAbsent(R.id.fragment_container_view)) {
            h.show(
                FragmentHelper.withFragmentClass(
                    R.id.fragment_container_view,
                    classLoader,
                    if (quareRex) QuareRexPasswordClosedFragment::class.java else QuareRexPasswordEnterFragment::class.java
                )
            )
        }
    }
}
