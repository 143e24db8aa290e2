/*
 * Checks the liked-collections page, opened from the "me" tab of HomeContainerActivity. Setup
 * signs in a new user and likes two stories through StoryApi, so the page lists two collections. A
 * long press on the first row opens a menu whose "取消喜欢" entry removes that collection both from
 * the list and from the user's likedCollections on the server. Removing both collections leaves
 * the empty view showing.
 */
package app.lanravel.fumos.ui.storylist.like

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.base.FragmentContainerActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.net.KeyValueStore
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** Liked collections, opened from the "me" tab; a long press offers to remove one. */
@RunWith(RobolectricTestRunner::class)
class StoryLikePageTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application
    private lateinit var user: user.User
    /**
     * The four collection titles; shownNames keeps only these from the screen texts and drops
     * every other label.
     */
    private val names = listOf("夏日来信", "雾中钟楼", "星海旅人", "同桌的你")

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
        // a new reader for each test: the server lives as long as the class
        user = SignIn.byMobile(server, "139" + (10000000 + java.util.Random().nextInt(89999999)))
        // Likes are sent as this user before any page opens, so the list loads with both
        // collections already in it.
        runBlocking {
            StoryApi.likeStory("s4", false).single()
            StoryApi.likeStory("s8", false).single()
        }
    }

    private fun openLikes(): FragmentContainerActivity {
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        // The tab might not exist right after setup, so the test waits for it to appear before
        // clicking.
        AppRun.await { home.findViewById<View>(R.id.user_layout) != null }
        home.findViewById<View>(R.id.user_layout)!!.performClick()
        // The strip must show "雾中钟楼" before it is clicked, so the page opens on loaded data.
        AppRun.await { home.findViewById<View>(R.id.like_layout)?.let { texts(it, ArrayList()) }.orEmpty().contains("雾中钟楼") }
        home.findViewById<View>(R.id.like_layout)!!.performClick()
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        AppRun.await { shownNames(page).size == 2 }
        return page
    }

    private fun removeFirstByLongPress(page: FragmentContainerActivity) {
        // The dialog present before the long press is remembered, so the wait can tell the new
        // menu from an older dialog that getLatestDialog would still return.
        val before = ShadowDialog.getLatestDialog()
        page.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performLongClick()
        AppRun.await { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        // The menu entry is found by its visible text, since no id is used for it here.
        AppRun.await { find(menu) { it is TextView && it.isShown && it.text.toString() == "取消喜欢" } != null }
        find(menu) { it is TextView && it.isShown && it.text.toString() == "取消喜欢" }!!.performClick()
    }

    @Test
    fun longPressRemovesThatCollectionFromTheListAndTheServer() {
        val page = openLikes()
        assertEquals(listOf("同桌的你", "雾中钟楼"), shownNames(page))

        removeFirstByLongPress(page)
        AppRun.await { shownNames(page) == listOf("雾中钟楼") }
        // After the first row "同桌的你" is removed, the server keeps only c2 as liked, and the menu
        // has closed.
        assertEquals(setOf("c2"), server.viewerState(user.uuid).getJSONObject("likedCollections").keys)
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun removingTheLastOneShowsTheEmptyPage() {
        val page = openLikes()
        removeFirstByLongPress(page)
        AppRun.await { shownNames(page).size == 1 }
        removeFirstByLongPress(page)
        // Both rows are removed one after the other, with a wait in between, because each long
        // press targets whatever row is first at that moment.
        AppRun.await { shownNames(page).isEmpty() }

        assertTrue(page.findViewById<View>(R.id.empty_view)!!.isShown)
        assertTrue(server.viewerState(user.uuid).getJSONObject("likedCollections").isEmpty())
    }

    private fun shownNames(page: FragmentContainerActivity) = texts(page.window.decorView, ArrayList()).filter { it in names }

    /**
     * Depth-first search in child order that returns the first view matching the predicate, or
     * null.
     */
    private fun find(view: View, p: (View) -> Boolean): View? {
        if (p(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), p)?.let { return it }
        return null
    }

    /**
     * Collects the texts of shown TextViews in layout order; a hidden group is skipped together
     * with all its children.
     */
    private fun texts(view: View, out: MutableList<String>): List<String> {
        if (view.isShown) {
            if (view is TextView) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }
}
