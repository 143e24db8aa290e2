/*
 * A function object that refreshes the given page fragment's adapter when invoked.
 */
package quarerex

import app.lanravel.fumos.ui.quarerex.page.QuareRexPageFragment

class QuareRexRefreshAction(private val fragment: QuareRexPageFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
