/*
 * Opens stories in CollectionReaderActivity through the story intent and covers taps, scroll mode,
 * auto-read, colour themes, pictures, the chapter list and a guest's like. Results are read back
 * from the screen, from KeyValueStore and from the server. start runs before every test and must
 * come first, because it fills the server and app fields the helpers use. openStory returns the
 * StoryReaderFragment once its view exists. views, shown, click and tap all look only at the shown
 * view tree.
 */
package app.lanravel.fumos.ui.collectionreader.reader

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.account.login.LandingActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** A story read dialog by dialog, by taps, scrolling or auto-read; its progress reaches the server. */
@RunWith(RobolectricTestRunner::class)
class StoryReaderTest {

    /**
     * Set afresh in start; no test here signs in, so progress and likes are read back with
     * viewerState(null).
     */
    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        // Stored before AppRun.start so the value is already present when the app starts.
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    private fun openStory(uuid: String): StoryReaderFragment {
        // The await makes sure a StoryReaderFragment with a view exists before first() looks for
        // it; first() would throw if there were none.
        val activity = Robolectric.buildActivity(CollectionReaderActivity::class.java,
            CollectionReaderRepository.createStoryIntent(app, uuid)).setup().get()
        AppRun.await { activity.supportFragmentManager.fragments.any { it is StoryReaderFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is StoryReaderFragment } as StoryReaderFragment
    }

    /**
     * Lists every shown view depth-first, each parent before its children. A hidden view's subtree
     * is left out, so shown and click only ever see what a reader could see.
     */
    private fun views(view: View, out: MutableList<View> = mutableListOf()): MutableList<View> {
        if (view.isShown) {
            out.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        }
        return out
    }

    private fun shown(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Reads the activity window's decor view rather than the fragment's view, so texts elsewhere
     * in that window are included too.
     */
    private fun shown(reader: StoryReaderFragment) = shown(reader.requireActivity().window.decorView)

    /**
     * Clicks the first shown TextView whose text matches exactly, clicking the TextView itself
     * rather than a clickable parent. It throws NoSuchElementException when nothing matches.
     */
    private fun click(view: View, text: String) = views(view).first { it is TextView && it.text.toString() == text }.performClick()

    /** A tap on the reader's tap area under the last dialog (where no dialog's own button is). */
    private fun tap(reader: StoryReaderFragment) {
        val list = reader.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val area = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { list.getChildViewHolder(it).itemViewType == R.layout.item_message_text_received }
        val x = list.width / 2f
        // The tap lands in the middle of the first attached received-text row; for example, top 40
        // and bottom 120 give y = 80. With no such row attached it lands two pixels above the
        // list's bottom.
        val y = if (area != null) (area.top + area.bottom) / 2f else list.height - 2f
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form one tap, and both events share the
        // same downTime.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun tapsShowTheDialogsOneByOneTheServerKeepsTheIndexAndTheEndLeadsToTheNextChapter() {
        val reader = openStory("s1")
        AppRun.await { shown(reader).contains("七月的风吹进教室。") }
        // Before any tap only the first dialog is shown; each tap reveals exactly one more.
        assertFalse(shown(reader).contains("你的抽屉里有一封信。"))

        tap(reader)
        AppRun.await { shown(reader).contains("你的抽屉里有一封信。") }
        assertFalse(shown(reader).contains("谁写的？"))
        tap(reader)
        AppRun.await { shown(reader).contains("谁写的？") }
        tap(reader)
        // After the third tap the server's readIndex for s1 must be 3, and readLog under c1 must
        // name s1.
        AppRun.await { server.viewerState(null).getJSONObject("readIndex").getIntValue("s1") == 3 }
        assertEquals("s1", server.viewerState(null).getJSONObject("readLog").getJSONObject("c1").getString("story_uuid"))

        tap(reader)
        // A tap after the last dialog shows the button to the next chapter. Clicking it opens that
        // chapter's first dialog and shows its title line.
        AppRun.await { shown(reader).contains("继续阅读第 2 话") }
        click(reader.requireView(), "继续阅读第 2 话")
        AppRun.await { shown(reader).contains("我想了一夜，还是回了信。") }
        assertTrue(shown(reader).contains("第 2 话 第二章 回信"))
    }

    @Test
    fun scrollModeChosenInTheBottomBarShowsTheRestWithoutTapsAndIsKept() {
        val reader = openStory("s4")
        AppRun.await { shown(reader).contains("雾很浓，钟楼只剩一个轮廓。") }
        reader.requireView().findViewById<View>(R.id.row_4)!!.performClick()
        reader.requireView().findViewById<View>(R.id.read_mode_secondary)!!.performClick()

        AppRun.await { shown(reader).containsAll(listOf("昨晚钟响了几下？", "十三下。")) }
        assertEquals("已切换到滚动阅读", ShadowToast.getTextOfLatestToast())
        // The default of 1 makes this check fail unless the choice of scroll mode actually stored
        // 2.
        assertEquals(2, KeyValueStore.getInt2("story_reader_read_mode", 1))
        assertFalse(reader.requireView().findViewById<View>(R.id.read_mode_secondary)!!.isShown)

        reader.requireView().findViewById<View>(R.id.row_4)!!.performClick()
        reader.requireView().findViewById<View>(R.id.read_mode_primary)!!.performClick()
        // The default of 2 means the await passes only once 1 has really been written.
        AppRun.await { KeyValueStore.getInt2("story_reader_read_mode", 2) == 1 }
    }

    @Test
    fun autoReadShowsTheDialogsByItselfAtTheChosenSpeedAndSaysWhenItIsDone() {
        val reader = openStory("s8")
        AppRun.await { shown(reader).contains("这个位置有人吗？") }
        reader.requireView().findViewById<View>(R.id.row_4)!!.performClick()
        reader.requireView().findViewById<View>(R.id.read_mode_action)!!.performClick()

        AppRun.await { reader.requireView().findViewById<View>(R.id.auto_read_layout)!!.isShown }
        assertTrue(shown(reader).contains("1.0 倍速"))
        reader.requireView().findViewById<View>(R.id.speed_15_view)!!.performClick()
        // The default of 1f means the check fails if clicking speed_15_view wrote nothing.
        assertEquals(1.5f, KeyValueStore.mmkv.getFloat("story_reader_auto_read_velocity", 1f))
        assertTrue(shown(reader).contains("1.5 倍速"))

        AppRun.await { shown(reader).contains("没有，你坐吧。") }
        // Once auto-read has shown s8's last dialog, clicking the auto-read icon raises the toast
        // checked next.
        reader.requireView().findViewById<View>(R.id.auto_read_icon_view)!!.performClick()
        assertEquals("自动阅读已到达目标位置", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aColourThemePickedInTheBottomBarIsKept() {
        val reader = openStory("s6")
        AppRun.await { shown(reader).any { it.trim() == "星图上有一颗没有名字的星。" } }
        reader.requireView().findViewById<View>(R.id.row_3)!!.performClick()
        assertTrue(reader.requireView().findViewById<View>(R.id.panel_button_2)!!.isShown)

        reader.requireView().findViewById<View>(R.id.panel_button_2)!!.performClick()
        // panel_button_2 and panel_button_3 store YELLOW and GREEN under collection_color_style,
        // and the root's background colour follows. Picking GREEN also stores app_night_mode as 1;
        // the default of -1 makes an unwritten key fail.
        assertEquals("YELLOW", KeyValueStore.getString("collection_color_style"))
        assertEquals(ContextCompat.getColor(app, R.color.reader_background_yellow), background(reader))
        reader.requireView().findViewById<View>(R.id.panel_button_3)!!.performClick()
        assertEquals("GREEN", KeyValueStore.getString("collection_color_style"))
        assertEquals(1, KeyValueStore.getInt2("app_night_mode", -1))

        // A second activity for the same story picks up the stored style, so its background is
        // green without any new pick.
        val reopened = openStory("s6")
        assertEquals(ContextCompat.getColor(app, R.color.reader_background_green), background(reopened))
    }

    /**
     * Throws ClassCastException if the root's background is anything other than a ColorDrawable.
     */
    private fun background(reader: StoryReaderFragment) = (reader.binding.root.background as ColorDrawable).color

    @Test
    fun aNarratorsPictureIsDrawnAndSoAreTheDialogsAfterIt() {
        val reader = openStory("s10")
        AppRun.await { shown(reader).contains("拍照的时候你往哪儿看？") }
        val list = reader.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // the fourth dialog is the narrator's picture, the fifth comes after it
        repeat(4) {
            // Each round records the item count, taps, then waits for the count to grow, so no tap
            // is sent before the row from the previous tap has been added.
            val rows = list.adapter!!.itemCount
            tap(reader)
            AppRun.await { list.adapter!!.itemCount > rows }
        }
        AppRun.await { shown(reader).contains("……那是在看你。") }
        // Keeps only children with a height that start at or below the list's top edge, i.e. rows
        // laid out in view. The dialog after the picture must be among them.
        val drawn = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.height > 0 && it.top >= 0 }
        assertTrue(drawn.any { shown(it).contains("……那是在看你。") })
    }

    @Test
    fun theChapterListOpensTheChapterPicked() {
        val reader = openStory("s7")
        AppRun.await { shown(reader).any { it.trim() == "原来家一直在身后。" } }
        reader.requireView().findViewById<View>(R.id.row_2)!!.performClick()
        // The chapters dialog lives in the reader's parent fragment manager, so the search happens
        // there. The await waits until its view exists.
        AppRun.await { reader.parentFragmentManager.fragments.any { it is CollectionChaptersDialogFragment && it.view != null } }
        val chapters = reader.parentFragmentManager.fragments.first { it is CollectionChaptersDialogFragment } as DialogFragment
        val list = chapters.requireView()
        AppRun.await { shown(list).containsAll(listOf("启航", "归途")) }

        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { shown(it).contains("启航") }.performClick()
        AppRun.await { shown(reader).any { it.trim() == "星图上有一颗没有名字的星。" } }
        assertTrue(shown(reader).contains("第 1 话 启航"))
    }

    @Test
    fun aGuestLikingTheStoryIsSentToLogin() {
        val reader = openStory("s9")
        AppRun.await { shown(reader).contains("高二分班的名单贴出来了。") }
        tap(reader)
        AppRun.await { shown(reader).contains("我们还在一个班。") }
        tap(reader)
        AppRun.await { reader.requireView().findViewById<View>(R.id.card_layout)?.isShown == true }
        reader.requireView().findViewById<View>(R.id.card_layout)!!.performClick()

        // A guest's click on the like card must start LandingActivity, and the server's guest
        // state must not gain s9.
        AppRun.await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LandingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(server.viewerState(null).getJSONArray("likedStories").contains("s9"))
    }
}
