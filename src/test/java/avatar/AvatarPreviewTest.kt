/*
 * Drives the avatar flow from end to end under Robolectric. A fake media store serves one PNG and
 * one GIF; the test taps through the picker and the cropper, passes each activity result back to
 * the starting activity by hand, and then reads the server's user record. start points the app at
 * the server, starts it, signs in a new user, installs the media provider, serves bytes for the
 * PNG's content URI and grants storage reading. openPicker and pickAndCrop are shared by the
 * tests. pickAndCrop must be given the activity and request that started the picker.
 */
package avatar

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.ui.base.FragmentContainerActivity
import app.lanravel.fumos.ui.crop.CropImageActivity
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.net.KeyValueStore
import com.facebook.drawee.view.SimpleDraweeView
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import li.etc.mediapicker.PickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/**
 * From the "me" tab's avatar, the preview's button opens the picker; the picked image
 * is cropped, uploaded and set as the user's avatar.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarPreviewTest {

    /** The phone's media store as the picker's loader reads it: a PNG photo and a GIF in one album. */
    class MediaStoreWithTwoImages : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same two rows whatever the uri, selection or sort. Only the
         * projected columns are filled, in projection order; a column not in the map gets null,
         * and a null projection throws.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // The tests rely on this order: grid child 0 is tapped as the PNG and child 1 as
                // the GIF.
                for (row in listOf(mapOf("_id" to 1L, "mime_type" to "image/png"), mapOf("_id" to 2L, "mime_type" to "image/gif"))) {
                    // The 400 by 300 size matches the PNG bytes made in start.
                    val values = row + mapOf("_size" to 5000L, "width" to 400L, "height" to 300L, "duration" to 0L,
                        "bucket_id" to "camera", "bucket_display_name" to "Camera")
                    addRow(projection!!.map { values[it] }.toTypedArray())
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var server: StandInServer
    private lateinit var user: user.User

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        val app = AppRun.start()
        // a new reader for each test: the server lives as long as the class
        user = SignIn.byMobile(server, "139" + (10000000 + java.util.Random().nextInt(89999999)))
        // media is MediaStore's authority, so the app's MediaStore queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreWithTwoImages::class.java, "media")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Only the PNG's URI, id 1, has content. Each open gets a new stream over the same bytes,
        // so the image can be read more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")) { ByteArrayInputStream(png) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** The "me" tab, its avatar, then the preview's button: the picker, started for a result. */
    private fun openPicker(): Pair<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult> {
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        AppRun.await { home.findViewById<View>(R.id.user_layout) != null }
        home.findViewById<View>(R.id.user_layout)!!.performClick()
        AppRun.await { home.findViewById<View>(R.id.header_layout)?.isShown == true }
        // The avatar is the first SimpleDraweeView found depth-first in the header; tapping it
        // starts the preview in a fragment host.
        find(home.findViewById(R.id.header_layout)!!) { it is SimpleDraweeView }!!.performClick()
        val preview = Robolectric.buildActivity(FragmentContainerActivity::class.java,
            shadowOf(home.application).nextStartedActivity).setup().get()
        preview.findViewById<View>(R.id.text_view)!!.performClick()
        // The preview's button starts the picker for a result. The caller gets both the preview
        // and the request, so pickAndCrop can deliver the result to the right activity.
        return preview to shadowOf(preview).nextStartedActivityForResult
    }

    /** Picks the PNG in the picker the host started, crops it, and hands each result back as Android does. */
    private fun pickAndCrop(host: Activity, pick: org.robolectric.shadows.ShadowActivity.IntentForResult) {
        val picker = Robolectric.buildActivity(PickerActivity::class.java, pick.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rv_picker)!!
        AppRun.await { grid.childCount >= 2 }
        grid.getChildAt(0).performClick()
        assertTrue(picker.isFinishing)

        // Results are delivered by hand: receiveResult passes the picker's code and intent to the
        // host, which then starts the cropper for a result.
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        val cropStart = shadowOf(host).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropStart.intent).setup().get()
        // Focus is given by hand before waiting, and the wait below treats a throwing croppedImage
        // as not ready yet.
        crop.onWindowFocusChanged(true)
        // the cropper answers only once the loaded image is in it
        AppRun.await { runCatching { crop.binding.cropView.croppedImage }.getOrNull() != null }
        // second_button confirms the crop; the result must be RESULT_OK before it goes back to the
        // host.
        crop.findViewById<View>(R.id.second_button)!!.performClick()
        AppRun.await { crop.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(host).receiveResult(cropStart.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    @Test
    fun pickedAndCroppedImageBecomesTheAvatar() {
        val (preview, pick) = openPicker()
        pickAndCrop(preview, pick)

        // avatar_uuid turns into an upload- id once the cropped image is uploaded and set. The
        // second wait then needs the preview's image controller to mention that id.
        AppRun.await { server.record("users", user.uuid).getString("avatar_uuid").startsWith("upload-") }
        val avatar = server.record("users", user.uuid).getString("avatar_uuid")
        // A null controller gives an empty string, so the wait keeps polling until an image is
        // set.
        AppRun.await { (preview.findViewById<SimpleDraweeView>(R.id.image)!!.controller?.toString() ?: "").contains(avatar) }
    }

    /** The name-and-avatar editor (app/title), in the app's fragment host: both are needed, then both are saved. */
    @Test
    fun profileEditorSavesNameAndAvatarTogetherOnlyOnceBothAreGiven() {
        // The editor is opened directly, by naming its class in the host's intent, not through the
        // app's screens.
        val host = Robolectric.buildActivity(FragmentContainerActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
                .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", app.title.ProfileEditFragment::class.java.name)).setup().get()
        val save = host.findViewById<View>(R.id.action_button)!!
        // The name is padded with spaces. Save stays disabled while there is no avatar, and the
        // name saved below is trimmed.
        host.findViewById<TextView>(R.id.input_edit)!!.text = " 小满 "
        assertFalse(save.isEnabled)

        host.findViewById<View>(R.id.avatar_image)!!.performClick()
        pickAndCrop(host, shadowOf(host).nextStartedActivityForResult)
        AppRun.await { save.isEnabled }
        save.performClick()

        AppRun.await { host.isFinishing }
        val saved = server.record("users", user.uuid)
        assertEquals("小满", saved.getString("name"))
        assertTrue(saved.getString("avatar_uuid").startsWith("upload-"))
    }

    @Test
    fun aTypeThePickerDoesNotTakeIsRefusedWithItsDialog() {
        val (_, pick) = openPicker()
        val picker = Robolectric.buildActivity(PickerActivity::class.java, pick.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rv_picker)!!
        AppRun.await { grid.childCount >= 2 }
        // Child 1 is the GIF. The picker refuses it with a dialog naming its type and stays open,
        // and the server's avatar keeps the value from sign-in.
        grid.getChildAt(1).performClick()

        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(find(dialog) { it is TextView && it.isShown && it.text.toString() == "不支持预览该类型文件：image/gif" } != null)
        assertFalse(picker.isFinishing)
        assertEquals(user.avatarUuid, server.record("users", user.uuid).getString("avatar_uuid"))
    }

    /**
     * The search is depth-first and pre-order: the view itself is tested before its children, and
     * the first match wins; null comes back if nothing matches.
     */
    private fun find(view: View, p: (View) -> Boolean): View? {
        if (p(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), p)?.let { return it }
        return null
    }
}
