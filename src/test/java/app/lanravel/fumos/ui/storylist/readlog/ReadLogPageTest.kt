/*
 * Checks the reading-history page, opened from the strip on the "me" tab. Tests send read logs
 * through StoryApi, open the page, and compare the shown collection titles in order. The page must
 * list the newest read first, and its first row must open CollectionReaderActivity. Logs sent
 * while signed in must not appear once the reader is a guest; only the logs sent as a guest are
 * listed.
 */
package app.lanravel.fumos.ui.storylist.readlog

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.base.FragmentContainerActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.net.KeyValueStore
import app.net.UserSession
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** Reading history, opened from the "me" tab's strip, lists what this reader read, newest first. */
@RunWith(RobolectricTestRunner::class)
class ReadLogPageTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    /** The "me" tab, then its read-history strip, as a reader taps them. */
    private fun openReadLog(firstShown: String): FragmentContainerActivity {
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        AppRun.await { home.findViewById<View>(R.id.user_layout) != null }
        home.findViewById<View>(R.id.user_layout)!!.performClick()
        // The strip has to show the expected newest title before it is clicked, so the history it
        // opens is already up to date.
        AppRun.await { home.findViewById<View>(R.id.read_log_layout)?.let { texts(it, ArrayList()) }.orEmpty().contains(firstShown) }
        home.findViewById<View>(R.id.read_log_layout)!!.performClick()
        val page = Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The "没有更多了" footer marks the list as fully loaded, so the texts read after this are
        // complete.
        AppRun.await { texts(page.window.decorView, ArrayList()).contains("没有更多了") }
        return page
    }

    @Test
    fun signedInReaderSeesHerCollectionsNewestFirstAndOpensOne() {
        SignIn.byMobile(server, "13800000003")
        // Logs are sent for s1, s4 and s6 in that order, and the page must list them in reverse:
        // "星海旅人", "雾中钟楼", "夏日来信".
        runBlocking {
            StoryApi.sendReadlogs("s1", 2).single()
            StoryApi.sendReadlogs("s4", 1).single()
            StoryApi.sendReadlogs("s6", 1).single()
        }
        val page = openReadLog("星海旅人")

        val shown = texts(page.window.decorView, ArrayList())
        // The first shown text is the page title "阅读历史".
        assertEquals("阅读历史", shown[0])
        assertEquals(listOf("星海旅人", "雾中钟楼", "夏日来信"), shown.filter { it in listOf("星海旅人", "雾中钟楼", "夏日来信", "同桌的你") })

        val first = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!.getChildAt(0)
        // Tapping the first row starts CollectionReaderActivity.
        first.performClick()
        val reader = shadowOf(app).nextStartedActivity
        assertEquals(CollectionReaderActivity::class.java.name, reader.component!!.className)
    }

    @Test
    fun guestSeesTheGuestsOwnHistoryNotAUsers() {
        // The log sent while signed in belongs to that user; after logout, only the two logs sent
        // as a guest are listed, newest first, and "雾中钟楼" is absent.
        SignIn.byMobile(server, "13800000001")
        runBlocking { StoryApi.sendReadlogs("s4", 1).single() }
        UserSession.instance.logout()
        runBlocking {
            StoryApi.sendReadlogs("s8", 0).single()
            StoryApi.sendReadlogs("s1", 0).single()
        }
        val page = openReadLog("夏日来信")

        val shown = texts(page.window.decorView, ArrayList())
        assertEquals(listOf("夏日来信", "同桌的你"), shown.filter { it in listOf("星海旅人", "雾中钟楼", "夏日来信", "同桌的你") })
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
