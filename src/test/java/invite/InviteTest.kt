/*
 * Opens the invite screens the way the app does and checks them against the server's user records.
 * Each fragment is reached through a FragmentContainerActivity: host calls the app's launcher with
 * a bare host as the Context, builds a second host from the intent that was started, and returns
 * that host's fragment. The assertions read the signed-in user as record u3 with code AQING3;
 * BAILU2 belongs to u2. tap lets the main looper run for a second before each poster click.
 */
package invite

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.provider.MediaStore
import android.view.View
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.ui.base.FragmentContainerActivity
import app.lanravel.fumos.ui.share.AppShareActivity
import app.net.KeyValueStore
import app.share2.InvitePosterFragment
import app.storage.StoragePermissions
import com.alibaba.fastjson.JSON
import entity.ShareEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.util.concurrent.TimeUnit

/** The invite page shows the user's code from the server, its poster and a friend's code entry. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
        SignIn.byMobile(server, "13800000003")
    }

    /** Opens the fragment host from a screen the way the app's launcher does, and returns the fragment shown. */
    private inline fun <reified F> host(launch: (Context) -> Unit): F {
        launch(Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        // F is reified, so this cast is checked: a different fragment throws ClassCastException
        // here rather than later.
        return host.supportFragmentManager.findFragmentById(R.id.fragment_content) as F
    }

    private fun tap(view: View) {
        // Runs the main-looper work due within the next second, moving Robolectric's clock
        // forward, before clicking.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        view.performClick()
    }

    @Test
    fun theInvitePageShowsTheCodeCountAndRewardAndCopiesTheCode() {
        val page = host<InviteFriendFragment> { InviteFriendFragment.startFragment(it) }
        AppRun.await { page.binding.title.text.toString() == "AQING3" }
        assertEquals("0/5", page.binding.note.text.toString())
        assertEquals("3天VIP", page.binding.subtitle.text.toString())

        page.binding.button.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("AQING3", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(ShadowToast.showedToast(app.getString(R.string.str_promote_pop_view_success)))

        page.binding.shareView.performClick()
        val poster = shadowOf(app).nextStartedActivity
        assertEquals(InvitePosterFragment::class.java.name,
            poster.getStringExtra(FragmentContainerActivity.INTENT_EXTRAS_FRAGMENT_CLASS_NAME))
    }

    @Test
    fun thePosterIsRenderedThenSavedToTheGalleryOrSharedAsAnImage() {
        shadowOf(app).grantPermissions(*StoragePermissions.STORAGE_PERMISSIONS)
        val poster = host<InvitePosterFragment> { context ->
            utils.FragmentLauncher.startFragment(context, InvitePosterFragment::class.java.name, null, null)
        }
        // posterFile stays null until the poster has been rendered and written; after that, the
        // loading view is gone.
        AppRun.await { poster.posterFile != null }
        assertTrue(poster.posterFile!!.length() > 0)
        assertEquals(View.GONE, poster.binding.loadingView.visibility)

        // cellLayout4 saves to the gallery. A toast naming the app appears, and afterwards the
        // media store holds exactly one image.
        tap(poster.binding.cellLayout4)
        AppRun.await { ShadowToast.showedToast(app.getString(R.string.saved_photo_to_system, app.getString(R.string.app_name))) }
        assertEquals(1, app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.count)

        // cellLayout2 shares on the qq channel. The share screen gets the entity as JSON in the
        // JSON extra; read back here with fastjson, it points at the same poster file.
        tap(poster.binding.cellLayout2)
        AppRun.await { shadowOf(app).peekNextStartedActivity() != null }
        val share = shadowOf(app).nextStartedActivity
        assertEquals(AppShareActivity::class.java.name, share.component!!.className)
        val entity = JSON.parseObject(share.getStringExtra("JSON"), ShareEntity::class.java)
        assertEquals("qq", entity.shareChannel)
        assertEquals(poster.posterFile!!.absolutePath, entity.imageLocalPath)
    }

    @Test
    fun aFriendsCodeIsAcceptedOnceAndAWrongOrEmptyCodeIsNot() {
        val input = host<InviteInputFragment> { InviteInputFragment.launch(it) }
        // nothing typed yet: the server is asked and its answer shown
        input.binding.submitView.performClick()
        AppRun.await { ShadowToast.showedToast("邀请码无效") }
        assertEquals(View.VISIBLE, input.binding.submitView.visibility)

        input.binding.inviteCodeView.setText("NOSUCH")
        assertTrue(input.binding.submitView.isEnabled)
        // The toasts are reset because showedToast matches any toast since the last reset; without
        // it, the earlier invalid-code toast would end the wait at once.
        ShadowToast.reset()
        input.binding.submitView.performClick()
        AppRun.await { ShadowToast.showedToast("邀请码无效") }
        assertEquals(View.VISIBLE, input.binding.submitView.visibility)
        assertFalse(server.record("users", "u3").containsKey("invited_by"))

        // BAILU2 is u2's code. Accepting it raises u2's invitee_count to 1 and records u2 as u3's
        // inviter.
        input.binding.inviteCodeView.setText("BAILU2")
        input.binding.submitView.performClick()
        AppRun.await { ShadowToast.showedToast(app.getString(R.string.invite_send_success)) }
        assertEquals(1, server.record("users", "u2").getIntValue("invitee_count"))
        assertEquals("u2", server.record("users", "u3").getString("invited_by"))

        // An emptied field disables submit, unlike the untouched field at the start, whose click
        // still reached the server.
        input.binding.inviteCodeView.setText("")
        assertFalse(input.binding.submitView.isEnabled)
    }
}
