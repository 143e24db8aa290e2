/*
 * Covers the "me" tab of HomeContainerActivity for a signed-in user and for a guest, against the
 * StandInServer. Tests seed read logs and likes through StoryApi inside runBlocking before the tab
 * opens, then poll with AppRun.await until a strip shows its titles. Each click that should open a
 * page is checked by the Intent Robolectric recorded. openedFragment() pops that Intent and reads
 * the fragment class name extra; guest clicks are checked for LandingActivity instead.
 * openSelfTab() returns the ActivityController, so one test can pause and resume the activity
 * around a logout.
 */
package app.lanravel.fumos.ui.self

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.lanravel.fumos.ui.self.vip.TalleToFragment
import app.lanravel.fumos.ui.setting.SettingFragment
import app.lanravel.fumos.ui.storylist.like.StoryLikePageFragment
import app.lanravel.fumos.ui.storylist.readlog.ReadLogPageFragment
import app.net.KeyValueStore
import app.net.UserSession
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer

/** The "me" tab shows the user (or the guest), the server's VIP card and the read and liked strips. */
@RunWith(RobolectricTestRunner::class)
class SelfPageTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        // Each test starts against a server handle that SignIn uses.
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    /**
     * Returns the controller rather than the activity, so signingOutWhileAwayShowsTheGuestOnReturn
     * can drive pause and resume.
     */
    private fun openSelfTab(): ActivityController<HomeContainerActivity> {
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup()
        AppRun.await { home.get().findViewById<View>(R.id.user_layout) != null }
        home.get().findViewById<View>(R.id.user_layout)!!.performClick()
        return home
    }

    /**
     * Empty when the view id is absent, so awaits can poll before the tab has inflated it.
     */
    private fun shown(id: Int, home: HomeContainerActivity): List<String> =
        home.findViewById<View>(id)?.let { texts(it, ArrayList()) } ?: emptyList()

    @Test
    fun signedInUserSeesHerHeaderVipCardAndStripsThatOpenTheirLists() {
        SignIn.byMobile(server, "13800000003")
        runBlocking {
            // single() collects the one response inside runBlocking, so each call has reached the
            // server before the tab opens.
            StoryApi.sendReadlogs("s1", 2).single()
            StoryApi.sendReadlogs("s6", 1).single()
            StoryApi.likeStory("s4", false).single()
            StoryApi.likeStory("s8", false).single()
        }
        val home = openSelfTab().get()
        AppRun.await { shown(R.id.like_layout, home).contains("雾中钟楼") }

        // The header shows the name with two trailing spaces, the same form the name editor test
        // clicks on.
        assertTrue(shown(R.id.header_layout, home).containsAll(listOf("阿青  ", "邀请人 AQING3")))
        // Empty strings are dropped because texts() keeps empty TextViews.
        assertEquals(listOf("开通会员，畅读全部章节", "立即开通"), shown(R.id.vip_layout, home).filter { it.isNotEmpty() })
        // newest first, every item in the strip
        assertEquals(listOf("阅读记录", "星海旅人", "夏日来信"), shown(R.id.read_log_layout, home).filter { it.isNotEmpty() })
        assertEquals(listOf("我的喜欢", "同桌的你", "雾中钟楼"), shown(R.id.like_layout, home).filter { it.isNotEmpty() })

        // openedFragment() pops the Intent this click started. The page's fragment class name
        // travels in an extra, so each click is checked against one popped Intent in turn.
        home.findViewById<View>(R.id.read_log_layout)!!.performClick()
        assertEquals(ReadLogPageFragment::class.java.name, openedFragment())
        home.findViewById<View>(R.id.like_layout)!!.performClick()
        assertEquals(StoryLikePageFragment::class.java.name, openedFragment())
        // a signed-in user goes straight to the card's link, the VIP page
        home.findViewById<View>(R.id.vip_layout)!!.performClick()
        assertEquals(TalleToFragment::class.java.name, openedFragment())
        home.findViewById<View>(R.id.setting_button)!!.performClick()
        assertEquals(SettingFragment::class.java.name, openedFragment())
    }

    @Test
    fun guestSeesTheLoginHeaderAndTheVipCardAsksForLoginFirst() {
        // A guest's read log is sent too, so the read strip has an entry to wait for.
        runBlocking { StoryApi.sendReadlogs("s8", 0).single() }
        val home = openSelfTab().get()
        AppRun.await { shown(R.id.read_log_layout, home).contains("同桌的你") }

        assertTrue(shown(R.id.header_layout, home).contains("登录/注册"))
        // The liked strip is hidden for a guest.
        assertFalse(home.findViewById<View>(R.id.like_layout)!!.isShown)

        // the guest's avatar leads to login
        val header = home.findViewById<ViewGroup>(R.id.header_layout)!!
        (0 until header.childCount).map { header.getChildAt(it) }.first { it is SimpleDraweeView }.performClick()
        assertEquals(LandingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // so does the toolbar's 登录/注册
        (home.findViewById<View>(R.id.landing_button)!!.parent as View).findViewById<View>(R.id.title_view)!!.performClick()
        assertEquals(LandingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        home.findViewById<View>(R.id.vip_layout)!!.performClick()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, login.component!!.className)
        // The card's link is passed to the login screen as bundle_url.
        assertEquals("exampleapp://user-vip", login.getStringExtra("bundle_url"))
    }

    @Test
    fun aGuestWhoOpensTheMeTabStaysOnIt() {
        val home = openSelfTab().get()
        // the VIP card is bound once every request of the page has answered, the liked list's too
        AppRun.await { shown(R.id.vip_layout, home).contains("立即开通") }
        // Runs any main-thread work still queued, so a start triggered by the last responses would
        // already be recorded when the check below looks for one.
        ShadowLooper.idleMainLooper()

        // peekNextStartedActivity() leaves the queue as it is; null means no activity was started.
        assertNull(shadowOf(app).peekNextStartedActivity())
        assertTrue(shown(R.id.header_layout, home).contains("登录/注册"))
    }

    @Test
    fun signingOutWhileAwayShowsTheGuestOnReturn() {
        SignIn.byMobile(server, "13800000003")
        runBlocking { StoryApi.likeStory("s4", false).single() }
        val controller = openSelfTab()
        val home = controller.get()
        AppRun.await { shown(R.id.like_layout, home).contains("雾中钟楼") }

        // The logout happens between pause and resume, so the guest header must appear once the
        // activity comes back.
        controller.pause()
        UserSession.instance.logout()
        controller.resume()
        AppRun.await { shown(R.id.header_layout, home).contains("登录/注册") }
        assertFalse(home.findViewById<View>(R.id.like_layout)!!.isShown)
    }

    private fun openedFragment(): String? =
        shadowOf(app).nextStartedActivity.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME")

    /**
     * Hidden views skip their subtree; empty TextViews are kept, which is why the tests filter
     * them out.
     */
    private fun texts(view: View, out: MutableList<String>): List<String> {
        if (view.isShown) {
            if (view is TextView) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }
}
