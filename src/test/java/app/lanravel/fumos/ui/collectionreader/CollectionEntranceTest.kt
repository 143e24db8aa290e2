/*
 * Checks where CollectionReaderActivity lands when built from CollectionReaderRepository's
 * collection and story intents. A collection with no reading history opens on
 * CollectionDetail2Fragment. A story intent, or a collection with a read log, goes straight into
 * the reader, and a failed load shows the server's message or a retry button. Each case waits for
 * visible texts gathered by shown(). The unreachable case rewrites change_domain and calls
 * DomainConfig.refreshDomains before and after, so one activity first fails and then loads on
 * retry.
 */
package app.lanravel.fumos.ui.collectionreader

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.R
import app.lanravel.fumos.network.api.story.StoryApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import app.lanravel.fumos.ui.collectionreader.chapters.CollectionChaptersDialogFragment
import app.lanravel.fumos.ui.collectionreader.detail.CollectionDetail2Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lanravel.fumos.ui.collectionreader.entrance.CollectionEntranceLoadingFragment
import app.net.KeyValueStore
import app.storage.DomainConfig
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** A collection opens on its detail page, or straight at the story being read; a failed load offers retry. */
@RunWith(RobolectricTestRunner::class)
class CollectionEntranceTest {

    /**
     * Set in start() before every test; the retry case reads its port to restore the address.
     */
    private lateinit var server: StandInServer
    private lateinit var app: Application

    @Before
    fun start() {
        server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        app = AppRun.start()
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun open(intent: Intent): CollectionReaderActivity =
        Robolectric.buildActivity(CollectionReaderActivity::class.java, intent).setup().get()

    /**
     * Depth-first over visible views, adding the text of each TextView. isShown is false when any
     * ancestor is hidden, and the whole subtree is skipped then, so texts of hidden fragments
     * never count.
     */
    private fun shown(view: View, out: MutableList<String> = mutableListOf()): MutableList<String> {
        if (view.isShown) {
            if (view is TextView) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i), out)
        }
        return out
    }

    private fun shown(activity: CollectionReaderActivity) = shown(activity.window.decorView)

    @Test
    fun aCollectionNotYetReadOpensOnItsDetailAndReadingStartsAtItsFirstChapter() {
        val activity = open(CollectionReaderRepository.createCollectionIntent(app, "c1"))
        // Waits for the detail page's description, then checks the title and status line together.
        AppRun.await { shown(activity).contains("一封迟到的信，一段没说出口的心事。") }
        assertTrue(shown(activity).containsAll(listOf("夏日来信", "连载中 · 更新至第 3 话")))

        // The detail fragment sits directly in the activity's manager. label_text starts reading,
        // which must land on chapter 1 because nothing of c1 has been read.
        val detail = activity.supportFragmentManager.fragments.first { it is CollectionDetail2Fragment }
        detail.requireView().findViewById<View>(R.id.label_text)!!.performClick()

        AppRun.await { shown(activity).contains("七月的风吹进教室。") }
        assertTrue(shown(activity).contains("第 1 话 第一章 信"))
    }

    @Test
    fun theDetailPagesChapterListOpensTheChapterPicked() {
        val activity = open(CollectionReaderRepository.createCollectionIntent(app, "c1"))
        AppRun.await { shown(activity).contains("连载中 · 更新至第 3 话") }
        val detail = activity.supportFragmentManager.fragments.first { it is CollectionDetail2Fragment }
        // Opens the chapter list; the dialog fragment's view exists only after it is created,
        // hence the await before findViewById.
        detail.requireView().findViewById<View>(R.id.collection_chapters_layout)!!.performClick()

        AppRun.await { activity.supportFragmentManager.fragments.any { it is CollectionChaptersDialogFragment && it.view != null } }
        val rows = activity.supportFragmentManager.fragments.first { it is CollectionChaptersDialogFragment }
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // All three rows must be laid out first. The row is then picked by its visible text, not
        // its position.
        AppRun.await { rows.childCount == 3 }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { shown(it).contains("第二章 回信") }.performClick()

        AppRun.await { shown(activity).contains("我想了一夜，还是回了信。") }
        assertTrue(shown(activity).contains("第 2 话 第二章 回信"))
    }

    @Test
    fun theStoryBeingReadOrALinkedStoryOpensInTheReaderAtOnce() {
        // an earlier run read the second chapter of 同桌的你
        runBlocking { StoryApi.sendReadlogs("s9", 0).single() }
        // With a read log for s9, c4 skips the detail page and opens in the reader at that
        // chapter.
        val collection = open(CollectionReaderRepository.createCollectionIntent(app, "c4"))
        AppRun.await { shown(collection).contains("高二分班的名单贴出来了。") }
        assertTrue(shown(collection).contains("第 2 话 分班"))

        // A story intent opens that story in the reader directly, with no read log needed.
        val story = open(CollectionReaderRepository.createStoryIntent(app, "s4"))
        AppRun.await { shown(story).contains("雾很浓，钟楼只剩一个轮廓。") }
        assertTrue(shown(story).containsAll(listOf("雾中钟楼", "第 1 话 第一夜")))
    }

    @Test
    fun aCollectionTheServerDoesNotKnowShowsItsMessageWithRetry() {
        // The server has no record for c404. Its message shows with retry, and no detail fragment
        // is ever added.
        val activity = open(CollectionReaderRepository.createCollectionIntent(app, "c404"))
        AppRun.await { shown(activity).contains("合集不存在") }
        assertTrue(activity.findViewById<View>(R.id.retry_button)!!.isShown)
        assertTrue(activity.supportFragmentManager.fragments.none { it is CollectionDetail2Fragment })
    }

    @Test
    fun retryAfterTheServerWasUnreachableOpensTheCollection() {
        KeyValueStore.putString2("change_domain", "127.0.0.1:9")
        DomainConfig.refreshDomains()
        val activity = open(CollectionReaderRepository.createCollectionIntent(app, "c3"))
        AppRun.await { activity.findViewById<View>(R.id.retry_button)?.isShown == true }
        // After the failure the loading view is GONE, not just covered by the retry button.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_view)!!.visibility)

        // Restores the server's own port and refreshes again before tapping retry, so the same
        // activity loads c3 on its second try.
        KeyValueStore.putString2("change_domain", "127.0.0.1:" + server.port())
        DomainConfig.refreshDomains()
        activity.findViewById<View>(R.id.retry_button)!!.performClick()
        AppRun.await { shown(activity).contains("一艘小船，一张星图，一个回不去的家。") }
        // The loading fragment may still be added, but it must not be visible once the collection
        // shows.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CollectionEntranceLoadingFragment && it.isVisible })
    }
}
