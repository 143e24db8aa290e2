/*
 * Opens LargePhotoActivity with a LargeDraweeInfo passed under the extra key the activity reads.
 * The tests check three things: saving into MediaStore, the storage-permission prompt, and that
 * the screen finishes when given no picture. open() fills the info's uri from
 * ApiClient.ImageUrlBuilder and a crop rect, then builds the activity through setup(). The save
 * test grants STORAGE_PERMISSIONS on the shadow application first; the prompt test leaves them
 * ungranted.
 */
package app.lanravel.fumos.ui.others

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.provider.MediaStore
import android.view.View
import api.ApiClient
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.storage.StoragePermissions
import androidx.core.net.toUri
import dialog.StoragePermissionDialogFragment
import li.etc.widget.largedraweeview.LargeDraweeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** A dialog's picture opens large, and its save button puts it in the gallery. */
@RunWith(RobolectricTestRunner::class)
class LargePhotoTest {

    /**
     * Set by start() from AppRun.start(); it supplies intents, strings, the content resolver and
     * the permission grants.
     */
    private lateinit var app: Application

    @Before
    fun start() {
        AppRun.pointAtStandIn()
        app = AppRun.start()
    }

    /** As the photo comment dialog opens it: the picture's address on the image host and its size. */
    private fun open(uuid: String): LargePhotoActivity {
        val info = LargeDraweeInfo.InfoHolder().info
        // The built URL is non-null asserted, so a null result fails the test here rather than
        // inside the activity.
        info.uri = ApiClient.ImageUrlBuilder.buildUrl(uuid, 600, "jpeg")!!.toUri()
        info.cropRect = Rect(0, 0, 600, 800)
        val intent = Intent(app, LargePhotoActivity::class.java).putExtra("LARGE_DRAWEE_INFO", info)
        return Robolectric.buildActivity(LargePhotoActivity::class.java, intent).setup().get()
    }

    @Test
    fun saveDownloadsThePictureIntoTheGallery() {
        // Granting before the click sends the tap down the save path instead of the prompt that
        // withoutStoragePermissionItAsksForIt expects.
        shadowOf(app).grantPermissions(*StoragePermissions.STORAGE_PERMISSIONS)
        val photo = open("d_img_1")
        photo.findViewById<View>(R.id.overlay_view)!!.performClick()
        // The save finishes asynchronously; waiting for the toast built from msg_save_path_fmt and
        // the app name means the resolver is queried only after the write.
        AppRun.await { ShadowToast.showedToast(app.getString(R.string.msg_save_path_fmt, app.getString(R.string.app_name))) }
        val saved = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
        // Exactly one row is expected, because nothing else in this test writes to the images
        // collection.
        assertEquals(1, saved.count)
        // the save button goes once the picture is saved
        assertEquals(View.GONE, photo.findViewById<View>(R.id.overlay_view)!!.visibility)
    }

    @Test
    fun withoutStoragePermissionItAsksForIt() {
        val photo = open("d_img_2")
        photo.findViewById<View>(R.id.overlay_view)!!.performClick()
        // Runs the queued main-thread work so the dialog's fragment transaction has committed
        // before it is looked up by its class-name tag.
        ShadowLooper.idleMainLooper()
        assertNotNull(photo.supportFragmentManager.findFragmentByTag(StoragePermissionDialogFragment::class.java.name))
    }

    @Test
    fun withoutAPictureItCloses() {
        // An Intent with no LARGE_DRAWEE_INFO extra; the activity is already finishing once
        // setup() returns.
        val photo = Robolectric.buildActivity(LargePhotoActivity::class.java, Intent(app, LargePhotoActivity::class.java)).setup().get()
        assertTrue(photo.isFinishing)
    }
}
