/*
 * Checks that the links in the splash screen's privacy message lead, through
 * SimpleWebViewActivity, to legal pages the local server really serves. Each ClickableSpan in the
 * message is clicked in turn, the intent it starts is turned into the web activity, and the URL
 * its WebView loaded is read back from the Robolectric shadow. Those URLs are then fetched
 * directly over HTTP to show the server answers them.
 */
package app.lanravel.fumos.ui.web

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.splash.SplashContainerActivity
import app.storage.DomainConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL

/** The privacy panel's links open the stand-in's legal pages in the app's web screen. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun aLegalLinkOpensItsPageFromTheServer() {
        AppRun.pointAtStandIn()
        val app = AppRun.start()
        val splash = Robolectric.buildActivity(SplashContainerActivity::class.java).setup().get()
        // Runs posted main-thread work so the message text and its spans exist before they are
        // read.
        ShadowLooper.idleMainLooper()
        val message = splash.findViewById<TextView>(R.id.messageText)!!
        val links = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)

        // Span order decides list order, so the privacy link must come before the terms link in
        // the text.
        val pages = links.map { link ->
            link.onClick(message)
            // Each click must start exactly one activity; popping it here also leaves the queue
            // empty for the final null check.
            val intent = shadowOf(app).nextStartedActivity
            val web = Robolectric.buildActivity(SimpleWebViewActivity::class.java, intent).setup().get()
            shadowOf(web.webView).lastLoadedUrl
        }
        assertEquals(listOf(DomainConfig.URL_LEGAL_PRIVACY, DomainConfig.URL_LEGAL_TERMS_SERVICE), pages)
        for (page in pages) {
            assertTrue(page.startsWith("http://127.0.0.1:"))
            // Proxy.NO_PROXY keeps any system proxy setting from intercepting a loopback address.
            val connection = URL(page).openConnection(Proxy.NO_PROXY) as HttpURLConnection
            assertEquals(200, connection.responseCode)
            assertTrue(connection.inputStream.readBytes().toString(Charsets.UTF_8).contains("<html"))
        }

        // an empty address opens nothing
        SimpleWebViewActivity.start(splash, "")
        // Null because the loop above emptied the queue and the empty address started nothing new.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
