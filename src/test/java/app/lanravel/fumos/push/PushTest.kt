/*
 * Drives push messages through the app's real entry points under Robolectric and checks which
 * activity each one starts. Before each test the device reports manufacturer Xiaomi, and the app
 * is started against the server. deliver() then broadcasts a MiPush receive intent, while other
 * tests set up the HMS service or the OPPO and Vivo landing activities directly. Each check reads
 * the next started activity from the shadow application, which takes it off the list, so
 * consecutive reads see consecutive starts.
 */
package app.lanravel.fumos.push

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.ui.base.DeepLinkActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.net.KeyValueStore
import app.push.PushMessageHandler
import app.ui.quarerex.QuareRexStatusFlow
import com.huawei.hms.push.HmsMessageService
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import li.etc.push.huawei.SkyHmsMessageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer

/** A delivered push message reaches the handler through the vendors' receiver and landing screens. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        // The manufacturer is set before AppRun.start(), so it is already in Build whenever the
        // start reads it.
        ShadowBuild.setManufacturer("Xiaomi")
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    /**
     * Sends the MiPush receive-message broadcast only to this app's package, carrying a
     * MiPushMessage built from the content plus the clicked flag. Idling the main looper then lets
     * the receiver, and whatever it posts, run before the caller checks the started activities.
     */
    private fun deliver(content: String, clicked: Boolean) {
        app.sendBroadcast(Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.packageName)
            .putExtra(PushMessageReceiver.EXTRA_MESSAGE, MiPushMessage(content))
            .putExtra(PushMessageReceiver.EXTRA_CLICKED, clicked))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aClickedMessageOpensItsLink() {
        // A clicked message whose action is a collection link starts DeepLinkActivity with that
        // link as its data. Setting that activity up then routes on to the collection reader.
        deliver("""{"action":"exampleapp://collections/c1"}""", true)
        val link = shadowOf(app).nextStartedActivity
        assertEquals(DeepLinkActivity::class.java.name, link.component!!.className)
        assertEquals(Uri.parse("exampleapp://collections/c1"), link.data)
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        assertEquals(CollectionReaderActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMessageThatOnlyArrivedOpensNothing() {
        // The content is the same but the message is not clicked, so nothing is started and
        // nextStartedActivity is null.
        deliver("""{"action":"exampleapp://collections/c1"}""", false)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aHuaweiMessageReachesTheHandlerAsMiPushsDoes() {
        val message = """{"action":"exampleapp://collections/c1"}"""
        // HMS starts the app's service with the message; the main looper runs one task at a time from here
        Robolectric.buildService(SkyHmsMessageService::class.java).create().get().onStartCommand(
            Intent(HmsMessageService.ACTION_MESSAGING_EVENT).putExtra(HmsMessageService.EXTRA_DATA, message), 0, 1)
        // Runs the main looper one task at a time and stops as soon as the handler holds a message
        // with what 1 and this string. Idling the whole looper could also dispatch that message,
        // and after that hasMessages would no longer find it.
        val main = shadowOf(Looper.getMainLooper())
        while (!main.isIdle && !PushMessageHandler.instance.hasMessages(1, message)) main.runOneTask()
        // handed on with what = 1, as MiPush's pass-through message is
        assertTrue(PushMessageHandler.instance.hasMessages(1, message))
    }

    @Test
    fun aClickWithoutALinkOpensHome() {
        // This content has no action key, so the click falls back to starting home.
        deliver("""{"title":"新章节"}""", true)
        assertEquals(HomeContainerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // OPPO's landing screen forwards a click that carries no message at all
        Robolectric.buildActivity(OppoActionActivity::class.java, Intent(app, OppoActionActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(HomeContainerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun inGreenModeAClickOpensHomeNotTheLink() {
        // Signs in first, then runs QuareRexStatusFlow with "1234". The finally block runs the
        // flow again with an empty string, so the status is reset even when the assertion fails.
        SignIn.byMobile(server, "13800000003")
        runBlocking { flow(QuareRexStatusFlow("1234")).single() }
        try {
            deliver("""{"action":"exampleapp://collections/c1"}""", true)
            assertEquals(HomeContainerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            runBlocking { flow(QuareRexStatusFlow("")).single() }
        }
    }

    @Test
    fun oppoAndVivoLandingScreensOpenTheLink() {
        val message = """{"action":"exampleapp://collections/c2"}"""
        // Each landing activity reads the JSON from its message extra and starts an intent whose
        // data is the action's link. Idling after setup lets that start happen before it is read.
        Robolectric.buildActivity(OppoActionActivity::class.java,
            Intent(app, OppoActionActivity::class.java).putExtra("message", message)).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(Uri.parse("exampleapp://collections/c2"), shadowOf(app).nextStartedActivity.data)
        // The same message goes through the Vivo screen, and the first start was already consumed,
        // so this read sees only Vivo's.
        Robolectric.buildActivity(VivoPushActivity::class.java,
            Intent(app, VivoPushActivity::class.java).putExtra("message", message)).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(Uri.parse("exampleapp://collections/c2"), shadowOf(app).nextStartedActivity.data)
    }
}
