/*
 * Opens the share sheet for a collection in an empty FragmentContainerActivity and checks what
 * each channel item produces. Picking a channel should make the sheet get the collection's share
 * data from the server and start AppShareActivity with it as JSON; shared() takes that intent and
 * parses it into a ShareEntity. Several cases then build AppShareActivity from that entity and
 * check its toast and that it finishes, since no WeChat, Weibo or QQ package is installed here.
 * Copy link and the system sheet are checked through the clipboard and the chooser intent instead.
 */
package app.share2

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.FragmentContainerActivity
import app.lanravel.fumos.ui.share.AppShareActivity
import app.net.KeyValueStore
import com.alibaba.fastjson.JSON
import entity.ShareEntity
import li.etc.skycommons.os.DialogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** The share sheet fetches the link and text from the server and hands them to the channel picked. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    private lateinit var server: StandInServer
    private lateinit var app: Application
    private lateinit var host: FragmentContainerActivity

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
        // Built with no fragment intent; it only hosts the dialog through its fragment manager.
        host = Robolectric.buildActivity(FragmentContainerActivity::class.java).setup().get()
    }

    /** The sheet as a collection's toolbar opens it. */
    private fun sheet(collection: String): ShareDialogFragment {
        // The map gives the share type and the collection, the same arguments a collection's
        // toolbar passes.
        val sheet = ShareDialogFragment.newInstance(linkedMapOf("type" to "collection_webpage", "collection_uuid" to collection), null)
        DialogUtil.showDialog(sheet, ShareDialogFragment::class.java, host.supportFragmentManager, false)
        // Runs the fragment transaction so the sheet's view exists before an item is clicked.
        ShadowLooper.idleMainLooper()
        return sheet
    }

    private fun pick(sheet: ShareDialogFragment, item: Int) {
        // a user's tap comes a while after the last one (the sheet's buttons drop double taps)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        sheet.requireView().findViewById<View>(item)!!.performClick()
    }

    private fun shared(): ShareEntity {
        // peek leaves the intent queued for the pop that follows; the await allows for the server
        // round trip.
        AppRun.await { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AppShareActivity::class.java.name, intent.component!!.className)
        // The share data travels as a JSON string in the "JSON" extra.
        return JSON.parseObject(intent.getStringExtra("JSON"), ShareEntity::class.java)
    }

    @Test
    fun weChatGetsTheCollectionsLinkAndTitle() {
        // Each item id's channel is checked through shareChannel: item3 must give weixin.
        pick(sheet("c1"), R.id.item3)
        val entity = shared()
        assertEquals("weixin", entity.shareChannel)
        assertEquals(server.record("collections", "c1").getString("name"), entity.title)
        // The scene parameter follows the channel, e.g. weixin here, weibo for item5 and universal
        // for the copy and system items.
        assertTrue(entity.url!!.endsWith("/share/collection/c1?scene=weixin"))

        // WeChat is not installed here: the share screen says so and closes
        val share = Robolectric.buildActivity(AppShareActivity::class.java,
            AppShareActivity.FACTORY.createIntent(host, entity)).setup().get()
        assertTrue(ShadowToast.showedToast(app.getString(R.string.share_fail_wrong_or_not_supported)))
        assertTrue(share.isFinishing)
    }

    @Test
    fun weiboGetsItsLinkAndQqSaysItIsMissing() {
        val sheet = sheet("c2")
        // The sheet stays open after a pick, so the same sheet serves the QQ pick that follows.
        pick(sheet, R.id.item5)
        val weibo = shared()
        assertEquals("weibo", weibo.shareChannel)
        assertTrue(weibo.url!!.endsWith("/share/collection/c2?scene=weibo"))

        pick(sheet, R.id.item1)
        val qq = shared()
        assertEquals("qq", qq.shareChannel)
        val share = Robolectric.buildActivity(AppShareActivity::class.java, AppShareActivity.FACTORY.createIntent(host, qq)).setup().get()
        assertTrue(ShadowToast.showedToast(app.getString(R.string.share_fail_not_installed_weixin)))
        assertTrue(share.isFinishing)
    }

    @Test
    fun weiboSaysItIsMissing() {
        pick(sheet("c1"), R.id.item5)
        val share = Robolectric.buildActivity(AppShareActivity::class.java, AppShareActivity.FACTORY.createIntent(host, shared())).setup().get()
        assertTrue(ShadowToast.showedToast(app.getString(R.string.share_fail_not_installed_weibo)))
        assertTrue(share.isFinishing)
    }

    @Test
    fun copyLinkAndTheSystemSheetCarryTheLink() {
        val sheet = sheet("c1")
        pick(sheet, R.id.item6)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The await allows the clip to be set some time after the click returns.
        AppRun.await { clipboard.primaryClip != null }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().endsWith("/share/collection/c1?scene=universal"))
        assertTrue(ShadowToast.showedToast(app.getString(R.string.text_copied)))

        pick(sheet, R.id.item7)
        AppRun.await { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and the link travels as that intent's
        // EXTRA_TEXT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/share/collection/c1?scene=universal"))
        // Lets the sheet's dismissal run before checking that it is gone from the fragment
        // manager.
        ShadowLooper.idleMainLooper()
        assertNull(host.supportFragmentManager.findFragmentByTag(ShareDialogFragment::class.java.name))
    }

    @Test
    fun aCollectionTheServerDoesNotKnowShowsItsMessageAndSharesNothing() {
        pick(sheet("no-such"), R.id.item3)
        // showedToast checks every toast shown so far, so the await passes once the server's
        // message has been toasted.
        AppRun.await { ShadowToast.showedToast("合集不存在") }
        // Null shows the failed lookup started no activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
