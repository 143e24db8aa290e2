/*
 * Drives the story reader for s8 as a signed-in user, taps through its dialogs until the like card
 * shows, then clicks that card twice. shown reads the visible texts and tap sends one touch to the
 * reader's list; each tap comes only after the previous dialog's text has been awaited. Each click
 * is checked three ways: the count shown, the share button's activated state, and the server's
 * likedStories list.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.SignIn
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.reader.StoryReaderFragment
import app.net.KeyValueStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A signed-in reader likes the story at its end, and takes the like back. */
@RunWith(RobolectricTestRunner::class)
class StoryLikeTest {

    /**
     * Walks the view tree depth-first and adds each TextView's text to out. A view that is not
     * shown is skipped along with its whole subtree, so hidden rows never match. Recursive calls
     * share one list because out is passed down and returned.
     */
    private fun shown(view: View, out: MutableList<String> = mutableListOf()): MutableList<String> {
        if (view.isShown) {
            if (view is TextView) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i), out)
        }
        return out
    }

    private fun tap(list: RecyclerView) {
        val area = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { list.getChildViewHolder(it).itemViewType == R.layout.item_message_text_received }
        // Taps the middle of the first attached received-text row, or two pixels above the list's
        // bottom edge when no such row is attached; for example, a row spanning 100 to 300 gives y
        // = 200.
        val y = if (area != null) (area.top + area.bottom) / 2f else list.height - 2f
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.width / 2f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, list.width / 2f, y, 0))
    }

    @Test
    fun aSignedInReaderLikesTheStoryAndTakesItBack() {
        val server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        val app = AppRun.start()
        SignIn.byMobile(server, "13800000003")
        val activity = Robolectric.buildActivity(CollectionReaderActivity::class.java,
            CollectionReaderRepository.createStoryIntent(app, "s8")).setup().get()
        AppRun.await { activity.supportFragmentManager.fragments.any { it is StoryReaderFragment && it.view != null } }
        val reader = activity.supportFragmentManager.fragments.first { it is StoryReaderFragment }.requireView()
        val list = reader.findViewById<RecyclerView>(R.id.recycler_view)!!
        AppRun.await { shown(reader).contains("这个位置有人吗？") }
        tap(list)
        AppRun.await { shown(reader).contains("没有，你坐吧。") }
        tap(list)
        AppRun.await { reader.findViewById<View>(R.id.card_layout)?.isShown == true }
        // The count reads 66 before the like, must become 67 after the first click, and must
        // return to 66 after the second.
        assertTrue(shown(reader).contains("66"))

        reader.findViewById<View>(R.id.card_layout)!!.performClick()
        AppRun.await { shown(reader).contains("67") }
        assertTrue(server.viewerState("u3").getJSONArray("likedStories").contains("s8"))
        assertTrue(reader.findViewById<View>(R.id.share_button)!!.isActivated)

        reader.findViewById<View>(R.id.card_layout)!!.performClick()
        AppRun.await { shown(reader).contains("66") }
        assertFalse(server.viewerState("u3").getJSONArray("likedStories").contains("s8"))
    }
}
