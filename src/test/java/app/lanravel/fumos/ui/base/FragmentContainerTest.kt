/*
 * Checks that TagPageFragment.startFragment launches FragmentContainerActivity, and that the host
 * built from that intent shows a TagPageFragment listing its tag's collections. The caller is
 * itself a FragmentContainerActivity set up without extras. The expected names are read from the
 * server's collection records, so the test follows whatever data the server holds. The text on
 * screen is gathered with texts() once the list has loaded.
 */
package app.lanravel.fumos.ui.base

import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.tag.TagPageFragment
import app.net.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup

/** The fragment host opens the fragment named by its class, with the caller's arguments. */
@RunWith(RobolectricTestRunner::class)
class FragmentContainerTest {

    /**
     * Collects the text of every TextView under the view, depth first and in child order. For a
     * layout holding TextView "a" and a nested layout with TextView "b", it returns [a, b]. The
     * same out list is filled in place through the recursion.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    @Test
    fun aTagsPageOpensInTheHostWithItsCollections() {
        val server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        val app = AppRun.start()
        val caller = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
        TagPageFragment.startFragment(caller, "t3", "校园")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, intent.component!!.className)

        // Building the host from the started intent is what passes the fragment's class and
        // arguments to it.
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        val fragment = host.supportFragmentManager.findFragmentById(R.id.fragment_content)
        assertTrue(fragment is TagPageFragment)
        val first = server.record("collections", "c1").getString("name")
        val second = server.record("collections", "c4").getString("name")
        // The collections load asynchronously, so the test waits until c4's name appears before
        // reading all the texts. The title passed to startFragment and c1's name must be shown,
        // and c2's name must not.
        AppRun.await { texts(fragment!!.requireView()).contains(second) }
        val shown = texts(fragment!!.requireView())
        assertTrue(shown.contains("校园"))
        assertTrue(shown.contains(first))
        assertTrue(!shown.contains(server.record("collections", "c2").getString("name")))
    }
}
