/*
 * Collects password strings and, for each one, moves the password activity to a confirm fragment
 * built with that password. The fragment slides in and goes on the back stack.
 */
package app.ui.quarerex

import app.lanravel.fumos.R
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordActivity
import app.lanravel.fumos.ui.quarerex.password.QuareRexPasswordConfirmFragment
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.FragmentHelper
import utils.AnimationConstants

class PasswordConfirmCollector<T>(private val activity: QuareRexPasswordActivity) : FlowCollector<String> {
    /**
     * Each password pushes a confirm screen into the activity's fragment container, replacing what it shows.
     */
    override suspend fun emit(password: String) {
        val helper = FragmentHelper.create(this.activity.supportFragmentManager)
        val transaction = FragmentHelper.withFragment(
            R.id.fragment_container_view,
            QuareRexPasswordConfirmFragment.newInstance(password = password)
        )
        // Animation and back-stack flag are set on the transaction before replace hands it to the
        // helper.
        transaction.withAnimations(AnimationConstants.SLIDE_RIGHT_LEFT)
        transaction.addToBackStack = true
        helper.replace(transaction)
    }
}
