/*
 * Edits the signed-in user's display name through the dialog opened from the header on the "me"
 * tab. start() signs in a fresh user, opens the tab, and clicks the header TextView showing the
 * name followed by two spaces. It then waits until the latest dialog shows an EditText, so every
 * test begins with the editor open. The helpers re-read ShadowDialog.getLatestDialog() on each
 * call, so after a reopen they follow the newest dialog. status_message is used as the save button
 * and title_text as the length counter.
 */
package app.lanravel.fumos.ui.profile.editor

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.ui.home.HomeContainerActivity
import app.net.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/** The "me" tab's name opens the editor; a new name is saved and shown. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditorNameDialogTest {

    private lateinit var server: StandInServer
    private lateinit var home: HomeContainerActivity
    /**
     * The user that start() signed in; its name and uuid are compared with the header and with the
     * server's users record.
     */
    private lateinit var user: user.User

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        AppRun.start()
        // a new reader for each test: the server lives as long as the class
        user = SignIn.byMobile(server, "139" + (10000000 + java.util.Random().nextInt(89999999)))
        home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        AppRun.await { home.findViewById<View>(R.id.user_layout) != null }
        home.findViewById<View>(R.id.user_layout)!!.performClick()
        // Waiting on the exact name-plus-two-spaces text means the profile has loaded before the
        // header entry is clicked.
        AppRun.await { header().contains(user.name + "  ") }
        find(home.findViewById(R.id.header_layout)!!) { it is TextView && it.text.toString() == user.name + "  " }!!.performClick()
        // A dialog can exist before its content is inflated, so the wait needs both isShowing and
        // an EditText inside its window.
        AppRun.await { ShadowDialog.getLatestDialog()?.let { it.isShowing && find(it.window!!.decorView) { v -> v is EditText } != null } == true }
    }

    /**
     * Returns an empty list while header_layout is absent, so awaits can poll before the tab is
     * built.
     */
    private fun header() = home.findViewById<View>(R.id.header_layout)?.let { texts(it, ArrayList()) }.orEmpty()
    private fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView
    private fun edit() = find(dialogView()) { it is EditText } as EditText
    private fun saveButton() = dialogView().findViewById<TextView>(R.id.status_message)!!

    @Test
    fun aNewNameIsSavedAndShownOnTheHeader() {
        assertEquals(user.name, edit().text.toString())
        edit().setText(" 青青 ")
        // " 青青 " is four characters, yet the counter reads 2/12, so it counts the trimmed text
        // against a maximum of 12.
        assertEquals("2/12", dialogView().findViewById<TextView>(R.id.title_text)!!.text.toString())
        saveButton().performClick()

        AppRun.await { !ShadowDialog.getLatestDialog().isShowing }
        // The server holds the trimmed name, without the spaces typed around it.
        assertEquals("青青", server.record("users", user.uuid).getString("name"))
        AppRun.await { header().contains("青青  ") }
    }

    @Test
    fun aSavedNameIsWhatTheEditorShowsWhenReopened() {
        edit().setText("青青")
        saveButton().performClick()
        AppRun.await { header().contains("青青  ") }

        find(home.findViewById(R.id.header_layout)!!) { it is TextView && it.text.toString() == "青青  " }!!.performClick()
        AppRun.await { ShadowDialog.getLatestDialog()?.let { it.isShowing && find(it.window!!.decorView) { v -> v is EditText } != null } == true }
        assertEquals("青青", edit().text.toString())
        // The editor reopens with the saved name, which is unchanged text, so no save is offered.
        assertFalse(saveButton().isShown)
    }

    @Test
    fun anUnchangedOrBlankNameOffersNoSave() {
        // Hidden at first, because the field still holds the current name.
        assertFalse(saveButton().isShown)
        edit().setText("   ")
        assertFalse(saveButton().isShown)
        edit().setText(user.name + "1")
        assertTrue(saveButton().isShown)
        edit().setText(user.name)
        assertFalse(saveButton().isShown)
        // Save was never clicked, so the server record still has the original name.
        assertEquals(user.name, server.record("users", user.uuid).getString("name"))
    }

    @Test
    fun aNameIsCutAtTwelveCharacters() {
        // Fourteen characters are typed; the field keeps the first twelve, and the counter reads
        // 12/12.
        edit().setText("一二三四五六七八九十一二三四")
        assertEquals("一二三四五六七八九十一二", edit().text.toString())
        assertEquals("12/12", dialogView().findViewById<TextView>(R.id.title_text)!!.text.toString())
    }

    /**
     * Depth-first, root first, returning the first view the predicate accepts or null; unlike
     * texts() it ignores visibility.
     */
    private fun find(view: View, p: (View) -> Boolean): View? {
        if (p(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), p)?.let { return it }
        return null
    }

    /**
     * A hidden view skips its subtree; empty TextViews are still added, and the same list is
     * filled and returned.
     */
    private fun texts(view: View, out: MutableList<String>): List<String> {
        if (view.isShown) {
            if (view is TextView) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }
}
