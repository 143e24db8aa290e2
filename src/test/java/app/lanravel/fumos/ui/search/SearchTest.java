/*
 * Exercises SearchActivity as started from the Discovery tab against the StandInServer. It covers
 * keyword results, an exact title that opens CollectionReaderActivity, the no-result text, and the
 * search history. openFromDiscovery() waits for the home feed, switches to Discovery, taps the
 * search entry, and builds the Intent Robolectric recorded, so the activity gets the same extras.
 * The history test shows that keywords survive past one SearchActivity: a second, plainly started
 * one lists them. The helpers walk only shown views.
 */
package app.lanravel.fumos.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.net.KeyValueStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Search from Discovery: results from the server, the history kept, an exact title opened. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Set by start(); used to read and clear the activity starts recorded on the shadow
     * application.
     */
    private Application app;

    @Before
    public void start() throws Exception {
        AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        // a later start: the welcome guide was done on the first
        KeyValueStore.INSTANCE.putBoolean2("home_guide_welcome_completed", true);
        app = AppRun.start();
    }

    private SearchActivity openFromDiscovery() throws Exception {
        HomeContainerActivity home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        // The home feed must have loaded before the tabs are switched.
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("夏日来信"));
        home.findViewById(R.id.discovery_layout).performClick();
        AppRun.await(() -> home.findViewById(R.id.sublabel_image_view) != null);
        // Discards earlier starts, so the next getNextStartedActivity() returns the Intent from
        // the search entry's click.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.sublabel_image_view).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void search(SearchActivity screen, String keyword) {
        ((TextView) screen.findViewById(R.id.search_edit_text)).setText(keyword);
        screen.findViewById(R.id.search_button).performClick();
    }

    @Test
    public void aKeywordListsTheMatchingCollections() throws Exception {
        SearchActivity screen = openFromDiscovery();
        // With an empty field the search button starts disabled.
        assertFalse(screen.findViewById(R.id.search_button).isEnabled());

        search(screen, "校园");
        AppRun.await(() -> texts(screen.getWindow().getDecorView()).contains("同桌的你"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.indexOf("夏日来信") < shown.indexOf("同桌的你"));
        assertFalse(shown.contains("雾中钟楼"));
        // Nothing new was started, so a keyword that is not an exact title stays on the results
        // list.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anExactTitleOpensThatCollection() throws Exception {
        SearchActivity screen = openFromDiscovery();
        search(screen, "雾中钟楼");
        // peekNextStartedActivity() does not consume the Intent, so the poll leaves it for
        // getNextStartedActivity() to read.
        AppRun.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectionReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("c2", reader.getStringExtra("bundle_collection_uuid"));
    }

    @Test
    public void noMatchSaysSoAndBackClearsTheKeywordBeforeLeaving() throws Exception {
        SearchActivity screen = openFromDiscovery();
        search(screen, "没有这本书");
        AppRun.await(() -> texts(screen.getWindow().getDecorView()).contains("没有找到相关作品"));

        // The first back press clears the keyword and keeps the screen open; the looper is idled
        // so that posted work has run before the field is checked.
        screen.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((TextView) screen.findViewById(R.id.search_edit_text)).getText().toString());
        assertFalse(screen.isFinishing());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theHistoryKeepsKeywordsNewestFirstAndCanBeEmptied() throws Exception {
        SearchActivity first = openFromDiscovery();
        search(first, "校园");
        AppRun.await(() -> texts(first.getWindow().getDecorView()).contains("同桌的你"));
        search(first, "悬疑");
        AppRun.await(() -> texts(first.getWindow().getDecorView()).contains("雾中钟楼"));
        // The history is then read by a new SearchActivity built from a plain Intent, so what it
        // lists was kept beyond the first activity.
        first.finish();

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        View history = again.findViewById(R.id.search_recommend_history_layout);
        AppRun.await(() -> texts(history).contains("校园"));
        List<String> kept = texts(history);
        // 悬疑 was searched second, so newest first puts it before 校园.
        assertTrue(kept.indexOf("悬疑") < kept.indexOf("校园"));

        // Clicking a history entry runs that search again and puts the keyword back in the field.
        click(history, "校园");
        AppRun.await(() -> texts(again.getWindow().getDecorView()).contains("同桌的你"));
        assertEquals("校园", ((TextView) again.findViewById(R.id.search_edit_text)).getText().toString());

        // Back clears the results, and the wait holds until the history layout is shown again
        // before its close icon is used.
        again.getOnBackPressedDispatcher().onBackPressed();
        AppRun.await(() -> history.isShown());
        history.findViewById(R.id.close_icon).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定清空搜索历史吗？"));
        // The history empties only after the confirm dialog's positive button, so the wait checks
        // that the entries are gone.
        confirm.findViewById(R.id.app_dialog_button_positive).performClick();
        AppRun.await(() -> !texts(history).contains("悬疑"));
        assertFalse(texts(history).contains("校园"));
    }

    /**
     * Keeps empty strings as well; hidden subtrees are skipped by collect().
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, v -> {
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        });
        return out;
    }

    /**
     * Takes the first shown TextView with exactly this text, in depth-first order, and climbs to
     * its first clickable ancestor. hits.get(0) throws if nothing matches.
     */
    static void click(View root, String text) {
        List<View> hits = new ArrayList<>();
        collect(root, v -> {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) hits.add(v);
        });
        View v = hits.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Visits a view before its children; a view that is not shown ends the walk for its whole
     * subtree.
     */
    private static void collect(View view, java.util.function.Consumer<View> each) {
        if (!view.isShown()) return;
        each.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), each);
        }
    }
}
