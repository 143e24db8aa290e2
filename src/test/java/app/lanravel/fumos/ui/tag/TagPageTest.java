/*
 * Drives the app under Robolectric from Home's Discovery tab into a tag page and checks what that
 * page lists against the server that AppRun.pointAtStandIn returns. The @Before method writes
 * local settings, starts the app, opens Discovery and clears the started-activity queue, so a
 * test's first getNextStartedActivity gives the page that test opened. Screen text is read through
 * texts and find, which walk only shown views depth-first, so the order and position checks follow
 * the view hierarchy.
 */
package app.lanravel.fumos.ui.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.net.KeyValueStore;
import app.lanravel.fumos.ui.base.FragmentContainerActivity;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tag's page, opened from a Discovery tag, lists the server's collections with that tag. */
@RunWith(RobolectricTestRunner.class)
public class TagPageTest {

    private Application app;
    private HomeContainerActivity home;

    @Before
    public void openDiscovery() throws Exception {
        // The server must be pointed at and the stored values written before AppRun.start, so they
        // are in place when the app starts.
        AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        // a later start: the welcome guide was done on the first
        KeyValueStore.INSTANCE.putBoolean2("home_guide_welcome_completed", true);
        app = AppRun.start();
        home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        // Home's first content must load before Discovery is tapped; the next two awaits do the
        // same for Discovery's categories and tags.
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("夏日来信"));
        home.findViewById(R.id.discovery_layout).performClick();
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("分类"));
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("校园"));
        // Anything Home started while loading is dropped here, so started() gets only the activity
        // a test opens.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Pops the next started intent and creates the FragmentContainerActivity it names through its
     * full lifecycle; called right after a click, it relies on the queue cleared in openDiscovery.
     */
    private FragmentContainerActivity started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    @Test
    public void theTagsCollectionsShowAndOneOpensItsReader() throws Exception {
        View tag = find(home.getWindow().getDecorView(), "校园");
        while (!tag.isClickable()) tag = (View) tag.getParent();
        tag.performClick();
        FragmentContainerActivity page = started();
        AppRun.await(() -> texts(page.getWindow().getDecorView()).contains("同桌的你"));
        List<String> shown = texts(page.getWindow().getDecorView());
        // Index 0 is the first shown TextView in depth-first order, which must be the tag's title.
        assertEquals("校园", shown.get(0));
        assertTrue(shown.indexOf("夏日来信") < shown.indexOf("同桌的你"));
        assertTrue(!shown.contains("雾中钟楼"));
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Scrolling to the last adapter position binds the end row; the count is at least one here
        // because a collection has already shown.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.await(() -> texts(page.getWindow().getDecorView()).contains("没有更多了"));

        View row = find(page.getWindow().getDecorView(), "同桌的你");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectionReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The row titled "同桌的你" must carry collection c4 from the server into the reader's intent.
        assertEquals("c4", reader.getStringExtra("bundle_collection_uuid"));
    }

    @Test
    public void anUnknownTagShowsTheServersMessage() throws Exception {
        // Opens the page directly, bypassing Discovery, with a tag the server does not know.
        TagPageFragment.Companion.startFragment(home, "no-such-tag", "无");
        FragmentContainerActivity page = started();
        AppRun.await(() -> texts(page.getWindow().getDecorView()).contains("标签不存在"));
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, v -> {
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        });
        return out;
    }

    static View find(View root, String text) {
        List<View> hits = new ArrayList<>();
        collect(root, v -> {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) hits.add(v);
        });
        // Throws IndexOutOfBoundsException when no shown TextView has exactly this text; when
        // several do, the first in depth-first order wins.
        return hits.get(0);
    }

    private static void collect(View view, java.util.function.Consumer<View> each) {
        // A view that is not shown is skipped together with its whole subtree, so hidden tabs and
        // pages add no text.
        if (!view.isShown()) return;
        each.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), each);
        }
    }
}
