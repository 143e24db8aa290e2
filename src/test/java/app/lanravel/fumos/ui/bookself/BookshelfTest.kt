/*
 * Drives the Home screen's bookshelf tab under Robolectric against the StandInServer that
 * AppRun.pointAtStandIn returns. Signed-in cases first seed subscriptions and read logs through
 * UserApi and StoryApi. They then build HomeContainerActivity, tap the bookshelf tab and read the
 * visible texts of the BookshelfFragment found in the nested fragment tree. The guest and sign-out
 * cases look for the login prompt string resource and the login button instead. In every case the
 * server is pointed at and the app started before any activity is built.
 */
package app.lanravel.fumos.ui.bookself

import android.view.View
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.net.KeyValueStore
import app.net.UserSession
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.server.StandInServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bookshelf tab lists the user's subscribed collections with the updated count; a guest is asked to log in. */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest {

    /**
     * Builds Home through setup(), so the activity is created, started and resumed, then taps the
     * tab. It returns the activity rather than the fragment, because the fragment may not exist
     * yet and is looked up later with bookshelf().
     */
    private fun openBookshelf(): HomeContainerActivity {
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        home.findViewById<View>(R.id.bookshelf_layout)!!.performClick()
        return home
    }

    /**
     * Order matters here: point at the server, store the key, start the app, and only then sign
     * in. The server is returned so callers can read its records.
     */
    private fun startSignedIn(mobile: String): StandInServer {
        val server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        AppRun.start()
        SignIn.byMobile(server, mobile)
        return server
    }

    @Test
    fun subscribedCollectionsShowNewestFirstWithTheUpdatedCount() {
        val server = startSignedIn("13900000301")
        // subscribed earlier, as the collection page's subscribe button does, one after another
        runBlocking {
            // Subscribes c1, c2 and c3 in that order. The 5 ms sleep puts each subscription at a
            // later moment than the one before, so newest-first order can be checked as c3, c2,
            // c1.
            for (uuid in listOf("c1", "c2", "c3")) {
                UserApi.subscribeCollection(uuid).single()
                Thread.sleep(5)
            }
        }
        // Names are read from the server's collections records in the expected display order, c3,
        // c2, c1. c4, which is never subscribed, comes last, and the list index fixes each name's
        // role in the checks below.
        val names = listOf("c3", "c2", "c1", "c4").map { server.record("collections", it).getString("name") }

        val home = openBookshelf()

        // Waits for names[2], c1's name, which comes last in newest-first order. bookshelf() can
        // return null, or a fragment without a view, until the tab has loaded.
        AppRun.await { bookshelf(home)?.view?.let { AppRun.texts(it, mutableListOf()).contains(names[2]) } == true }
        val shown = AppRun.texts(bookshelf(home)!!.requireView(), mutableListOf())
        // Positions in the flattened text list stand for on-screen order, top to bottom.
        assertTrue(shown.indexOf(names[0]) < shown.indexOf(names[1]))
        assertTrue(shown.indexOf(names[1]) < shown.indexOf(names[2]))
        // c4 was never subscribed, so its name must not appear on the shelf.
        assertFalse(shown.contains(names[3]))
        val badge = home.findViewById<TextView>(R.id.bookshelf_badge)!!
        AppRun.await { badge.isShown }
        // The badge shows the count 3, one for each subscribed collection.
        assertEquals("3", badge.text.toString())
    }

    @Test
    fun anUnreadCardShowsNoProgress() {
        startSignedIn("13900000302")
        runBlocking {
            UserApi.subscribeCollection("c1").single()
            UserApi.subscribeCollection("c2").single()
            // the first of c1's three stories read, c2 not opened
            StoryApi.sendReadlogs("s1", 0).single()
        }

        val home = openBookshelf()

        // Waits until the shelf shows a title of the c2 card before reading progress texts.
        AppRun.await { bookshelf(home)?.view?.let { AppRun.texts(it, mutableListOf()).contains("雾中钟楼") } == true }
        val progress = AppRun.texts(bookshelf(home)!!.requireView(), mutableListOf()).filter { it.startsWith("已读") }
        // Only c1's card carries a progress text. One of its three stories read gives 1/3, shown
        // as 33%. The unopened c2 card shows none at all.
        assertEquals(listOf("已读 33%"), progress)
    }

    @Test
    fun aGuestIsAskedToLogIn() {
        // No sign-in, and logout() after start, so the tab finds no session.
        AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        val app = AppRun.start()
        UserSession.getInstance().logout()

        val home = openBookshelf()

        val prompt = app.getString(R.string.bookshelf_landing_not_login)
        // Compares against the string resource, not a literal, so the check follows the app's own
        // prompt text.
        AppRun.await { shown(home).contains(prompt) }
        // A guest gets no badge.
        assertFalse(home.findViewById<View>(R.id.bookshelf_badge)!!.isShown)
        home.findViewById<View>(R.id.button_base_login)!!.performClick()
        // shadowOf(home).nextStartedActivity returns the intent the button fired without launching
        // it; its component must name LandingActivity.
        assertEquals(LandingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun signingInAndOutAgainAsksForLoginAgain() {
        val server = startSignedIn("13900000303")
        // Keeps the controller, unlike openBookshelf, so the same activity can be paused and
        // resumed across session changes.
        val controller = Robolectric.buildActivity(HomeContainerActivity::class.java).setup()
        val home = controller.get()
        home.findViewById<View>(R.id.bookshelf_layout)!!.performClick()
        val prompt = home.getString(R.string.bookshelf_landing_not_login)

        // away from the app, the user signs out, in and out again; the shelf catches up on return
        for (signIn in listOf(false, true, false)) {
            controller.pause()
            if (signIn) SignIn.byMobile(server, "13900000303") else UserSession.getInstance().logout()
            controller.resume()
            // The prompt must be visible exactly when signed out, and gone when signed in.
            AppRun.await { shown(home).contains(prompt) != signIn }
        }
        // The loop ends signed out, so the login button must be showing.
        assertTrue(home.findViewById<View>(R.id.button_base_login)!!.isShown)
    }

    /** The bookshelf tab's fragment, wherever Home keeps it (Home's feed shows the same titles). */
    private fun bookshelf(activity: androidx.fragment.app.FragmentActivity): BookshelfFragment? =
        find(activity.supportFragmentManager.fragments)

    /**
     * Depth-first over each fragment and then its children, returning the first BookshelfFragment,
     * or null when none is attached yet.
     */
    private fun find(fragments: List<androidx.fragment.app.Fragment>): BookshelfFragment? = fragments.firstNotNullOfOrNull {
        it as? BookshelfFragment ?: find(it.childFragmentManager.fragments)
    }

    /**
     * Visible texts of the whole window, so the prompt is found wherever it sits.
     */
    private fun shown(activity: android.app.Activity) = AppRun.texts(activity.window.decorView, mutableListOf())

}
