/*
 * Runs as a guest: start() points at the server and starts the app without signing in. Both cases
 * tap a subscribe action, and landingStarted() checks that the next activity the application
 * started is LandingActivity. Each then checks that nothing was subscribed. On the detail page the
 * label and the server are unchanged. When leaving a story, the reader stays open and no local
 * record is written.
 */
package app.lanravel.fumos.ui.collectionreader

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.database.CollectionDataBase
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import app.net.KeyValueStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** A guest who asks to subscribe, on the detail page or when leaving a story, is sent to login. */
@RunWith(RobolectricTestRunner::class)
class SubscribeNeedsLoginTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    /**
     * Collects every TextView, visible or not, so dialog buttons can be matched by label.
     */
    private fun texts(view: View, out: MutableList<TextView> = mutableListOf()): MutableList<TextView> {
        if (view is TextView) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * peekNextStartedActivity checks for a recorded start without removing it, so the wait can
     * poll. nextStartedActivity then takes it from the queue for the class check.
     */
    private fun landingStarted(): Boolean {
        AppRun.await { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity.component!!.className == LandingActivity::class.java.name
    }

    @Test
    fun subscribeOnTheDetailPage() {
        val activity = Robolectric.buildActivity(CollectionReaderActivity::class.java,
            CollectionReaderRepository.createCollectionIntent(app, "c1")).setup().get()
        AppRun.await { activity.supportFragmentManager.fragments.any { it is CollectionDetail2Fragment && it.view != null } }
        val subscribe = activity.supportFragmentManager.fragments.first { it is CollectionDetail2Fragment }
            .requireView().findViewById<TextView>(R.id.left_button)!!
        AppRun.await { subscribe.text.toString() == "收藏" }

        subscribe.performClick()
        assertEquals(true, landingStarted())
        // The label stays in the unsubscribed state when a guest taps it.
        assertEquals("收藏", subscribe.text.toString())
        assertFalse(server.viewerState(null).getJSONObject("subscribed").containsKey("c1"))
    }

    @Test
    fun subscribeWhenLeavingAStory() {
        val activity = Robolectric.buildActivity(CollectionReaderActivity::class.java,
            CollectionReaderRepository.createStoryIntent(app, "s8")).setup().get()
        AppRun.await { activity.supportFragmentManager.fragments.any { it is StoryReaderFragment && it.view != null } }
        activity.onBackPressedDispatcher.onBackPressed()
        // s8's collection c4 is not subscribed, so back brings up the question dialog.
        AppRun.await { ShadowDialog.getLatestDialog()?.isShowing == true }

        texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == "收藏并退出" }.performClick()
        assertEquals(true, landingStarted())
        // The reader stays open while login is shown, and no local record for c4 exists.
        assertFalse(activity.isFinishing)
        assertEquals(null, runBlocking(Dispatchers.IO) { CollectionDataBase.getInstance().collectionDao().get("c4") })
    }
}
