/*
 * Exercises the question CollectionReaderActivity asks on back press from a story whose collection
 * is not subscribed. leave() presses back and returns the new dialog, or null when the activity
 * simply finished. press() taps a dialog button by its label. Outcomes are checked in three
 * places: the dialog, the server's subscribed set and the local CollectionDataBase record's
 * hadSubscribed flag. The weekly limit is reached by rewriting the timestamp in
 * alert_subscribe_collection directly.
 */
package app.lanravel.fumos.ui.collectionreader

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.database.CollectionDataBase
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import app.net.KeyValueStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** Leaving a story of a collection not subscribed asks to subscribe first, at most once a week. */
@RunWith(RobolectricTestRunner::class)
class LeaveSubscribePromptTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    /**
     * Returns only once StoryReaderFragment has a view, so back is pressed with the reader
     * showing.
     */
    private fun openReader(intent: Intent): CollectionReaderActivity {
        val activity = Robolectric.buildActivity(CollectionReaderActivity::class.java, intent).setup().get()
        AppRun.await { activity.supportFragmentManager.fragments.any { it is StoryReaderFragment && it.view != null } }
        return activity
    }

    /**
     * Collects every TextView, visible or not, because dialog buttons are matched by label alone.
     */
    private fun texts(view: View, out: MutableList<TextView> = mutableListOf()): MutableList<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * Notes the latest dialog before pressing back, so an older dialog still held by ShadowDialog
     * is not mistaken for a new one. The wait ends when the activity finishes or a different
     * dialog is showing.
     */
    private fun leave(activity: CollectionReaderActivity): Dialog? {
        val before = ShadowDialog.getLatestDialog()
        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.await { activity.isFinishing || ShadowDialog.getLatestDialog().let { it != before && it.isShowing } }
        // null means back left without asking.
        return if (activity.isFinishing) null else ShadowDialog.getLatestDialog()
    }

    private fun press(dialog: Dialog, label: String) =
        texts(dialog.window!!.decorView).first { it.text.toString() == label }.performClick()

    /**
     * Database reads run inside runBlocking on Dispatchers.IO, not on the test thread.
     */
    private fun record(collection: String) =
        runBlocking(Dispatchers.IO) { CollectionDataBase.getInstance().collectionDao().get(collection) }

    private fun subscribed(user: String?) = server.viewerState(user).getJSONObject("subscribed").keys

    @Test
    fun leavingWithoutSubscribingIsAskedAgainOnlyAfterAWeek() {
        SignIn.byMobile(server, "13800000003")
        var activity = openReader(CollectionReaderRepository.createStoryIntent(app, "s4"))
        val dialog = leave(activity)!!
        assertTrue(texts(dialog.window!!.decorView).any { it.text.toString() == "还没有收藏这部作品，收藏后再离开吗？" })
        press(dialog, "直接退出")
        AppRun.await { activity.isFinishing }
        // Leaving directly keeps hadSubscribed false locally and adds nothing on the server.
        assertFalse(record("c2")!!.hadSubscribed)
        assertFalse(subscribed("u3").contains("c2"))

        activity = openReader(CollectionReaderRepository.createStoryIntent(app, "s4"))
        // Within the week, back leaves without asking, and the latest dialog is still the first
        // one.
        assertEquals(null, leave(activity))
        assertSame(dialog, ShadowDialog.getLatestDialog())

        // 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms, one day past a week.
        val eightDaysAgo = System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000
        runBlocking(Dispatchers.IO) {
            // Backdates c2's entry by eight days in SQL, so the next leave must ask again.
            CollectionDataBase.getInstance().openHelper.writableDatabase.execSQL(
                "UPDATE alert_subscribe_collection SET timestamp = ? WHERE uuid = ?", arrayOf<Any>(eightDaysAgo, "c2"))
        }
        activity = openReader(CollectionReaderRepository.createStoryIntent(app, "s4"))
        assertTrue(leave(activity)!!.isShowing)
    }

    @Test
    fun subscribingFromTheQuestionSubscribesAndLeaves() {
        SignIn.byMobile(server, "13800000003")
        // s8 is in c4; the subscribe button both subscribes and leaves.
        val activity = openReader(CollectionReaderRepository.createStoryIntent(app, "s8"))
        press(leave(activity)!!, "收藏并退出")
        AppRun.await { activity.isFinishing }
        assertTrue(subscribed("u3").contains("c4"))
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        // The local record marks the subscription as well as the server.
        assertTrue(record("c4")!!.hadSubscribed)
    }

    @Test
    fun noQuestionForASubscribedCollectionOrOnADetailPage() {
        SignIn.byMobile(server, "13800000003")
        // c1 is subscribed through UserApi first, so leaving its story s1 asks nothing.
        runBlocking { UserApi.subscribeCollection("c1").single() }
        val subscribedStory = openReader(CollectionReaderRepository.createStoryIntent(app, "s1"))
        assertEquals(null, leave(subscribedStory))

        val detail = Robolectric.buildActivity(CollectionReaderActivity::class.java,
            CollectionReaderRepository.createCollectionIntent(app, "c3")).setup().get()
        AppRun.await { detail.supportFragmentManager.fragments.any { it is CollectionDetail2Fragment && it.view != null } }
        // The detail page never asks, and no dialog was shown at any point in this case.
        assertEquals(null, leave(detail))
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
