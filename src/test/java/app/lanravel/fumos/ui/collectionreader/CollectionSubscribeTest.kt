/*
 * Signs in with SignIn.byMobile, opens CollectionReaderActivity on a collection or a story, taps
 * the subscribe control and checks both the UI and the server. subscribed() reads the set of
 * collection ids that server.viewerState keeps for a given user, or for the null viewer. Each
 * visible change is thus matched with what reached the server for user u3.
 */
package app.lanravel.fumos.ui.collectionreader

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import app.net.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** A signed-in user subscribes to a collection from its detail page or from the reader, and unsubscribes. */
@RunWith(RobolectricTestRunner::class)
class CollectionSubscribeTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    private fun open(intent: Intent): CollectionReaderActivity =
        Robolectric.buildActivity(CollectionReaderActivity::class.java, intent).setup().get()

    /**
     * Waits until the detail fragment has a view, since requireView would throw before then.
     * Returns its left_button, which acts as the subscribe toggle.
     */
    private fun detailButton(activity: CollectionReaderActivity): TextView {
        AppRun.await { activity.supportFragmentManager.fragments.any { it is CollectionDetail2Fragment && it.view != null } }
        val detail = activity.supportFragmentManager.fragments.first { it is CollectionDetail2Fragment }
        return detail.requireView().findViewById(R.id.left_button)!!
    }

    /**
     * The keys of the subscribed object are collection ids.
     */
    private fun subscribed(user: String?) = server.viewerState(user).getJSONObject("subscribed").keys

    @Test
    fun aSignedInUserSubscribesAndUnsubscribesOnTheDetailPage() {
        SignIn.byMobile(server, "13800000003")
        val activity = open(CollectionReaderRepository.createCollectionIntent(app, "c1"))
        val subscribe = detailButton(activity)
        // The label must show the unsubscribed state before the first tap, or the tap would toggle
        // the other way.
        AppRun.await { subscribe.text.toString() == "收藏" }

        subscribe.performClick()
        AppRun.await { subscribe.text.toString() == "已收藏" }
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast())
        assertTrue(subscribed("u3").contains("c1"))

        // A second tap on the same button unsubscribes, and the server entry is removed.
        subscribe.performClick()
        AppRun.await { subscribe.text.toString() == "收藏" }
        assertFalse(subscribed("u3").contains("c1"))
    }

    @Test
    fun subscribingFromTheReadersTopBarHidesIt() {
        SignIn.byMobile(server, "13800000003")
        // Story s4 is in c2, which is what the reader's top bar subscribes.
        val activity = open(CollectionReaderRepository.createStoryIntent(app, "s4"))
        AppRun.await { activity.supportFragmentManager.fragments.any { it is StoryReaderFragment && it.view != null } }
        val reader = activity.supportFragmentManager.fragments.first { it is StoryReaderFragment }
        val subscribe = reader.requireView().findViewById<View>(R.id.subscribe_view)!!
        AppRun.await { subscribe.isShown }

        subscribe.performClick()
        // Once subscribed, the top-bar control hides.
        AppRun.await { !subscribe.isShown }
        assertTrue(subscribed("u3").contains("c2"))
        // Subscriptions are kept per viewer: the null viewer does not get c2.
        assertFalse(subscribed(null).contains("c2"))
    }
}
