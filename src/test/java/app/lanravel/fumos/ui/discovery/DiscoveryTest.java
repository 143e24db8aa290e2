/*
 * Opens HomeContainerActivity, switches to the Discovery tab, and checks the tags, the category
 * tabs and the hot list against server data. It also covers the leader board page the hot list
 * leads to and the error shown for an unknown category. openDiscovery runs before each test and
 * clears recorded activity starts, so getNextStartedActivity in each test sees only what that
 * test's clicks started. texts, find, click and shownGrid all walk the shown view tree through
 * collect, and are static and package-visible.
 */
package app.lanravel.fumos.ui.discovery;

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
import app.lanravel.fumos.ui.base.FragmentContainerActivity;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.lanravel.fumos.ui.leaderboard.LeaderBoardPageFragment;
import app.lanravel.fumos.ui.tag.TagPageFragment;
import app.net.KeyValueStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Discovery tab shows a category's tags and hot list from the server; they lead on. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    private Application app;
    private HomeContainerActivity home;

    @Before
    public void openDiscovery() throws Exception {
        AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        // a later start: the welcome guide was done on the first
        KeyValueStore.INSTANCE.putBoolean2("home_guide_welcome_completed", true);
        app = AppRun.start();
        home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        // Clicking the tab waits for the home content to load, and the tab's header and first tag
        // are then awaited one after the other.
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("夏日来信"));
        home.findViewById(R.id.discovery_layout).performClick();
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("分类"));
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("恋爱"));
        // Drops activities started while the home screen loaded, so each test's
        // getNextStartedActivity returns only its own.
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void tagsOfTheFirstCategoryShowAndATagOpensItsPage() throws Exception {
        List<String> shown = texts(home.getWindow().getDecorView());
        // Texts are collected depth-first, so comparing their indexes compares the on-screen order
        // of the first category's tags.
        assertTrue(shown.indexOf("恋爱") < shown.indexOf("悬疑"));
        assertTrue(shown.indexOf("悬疑") < shown.indexOf("校园"));

        click(home.getWindow().getDecorView(), "悬疑");
        Intent tag = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), tag.getComponent().getClassName());
        // The tag page opens through FragmentContainerActivity, which is given the fragment's
        // class name and a bundle holding the tag uuid, t2.
        assertEquals(TagPageFragment.class.getName(), tag.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"));
        assertEquals("t2", tag.getBundleExtra("INTENT_EXTRAS_FRAGMENT_BUNDLE").getString("bundle_uuid"));
    }

    @Test
    public void anotherCategoryTabShowsItsOwnTags() throws Exception {
        click(home.getWindow().getDecorView(), "分类");
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("奇幻")
                && texts(home.getWindow().getDecorView()).contains("青少年"));
    }

    @Test
    public void theHotListRanksTheCategorysCollectionsByReadsAndOpensOne() throws Exception {
        RecyclerView grid = shownGrid(home.getWindow().getDecorView());
        // RecyclerView binds only rows near the visible range, so the hot list's texts are absent
        // until it has been scrolled to its last item.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("雾中钟楼"));
        List<String> chips = texts(home.getWindow().getDecorView());
        // Each rank is the text just before its title in depth-first order, so this checks which
        // collection holds rank 1 and which holds rank 2.
        assertEquals("1", chips.get(chips.indexOf("雾中钟楼") - 1));
        assertEquals("2", chips.get(chips.indexOf("夏日来信") - 1));

        click(home.getWindow().getDecorView(), "夏日来信");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CollectionReaderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1", opened.getStringExtra("bundle_collection_uuid"));

        View card = find(home.getWindow().getDecorView(), "雾中钟楼");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(LeaderBoardPageFragment.class.getName(), more.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"));
        // The started intent is only recorded, so the board activity is built from it here.
        FragmentContainerActivity board = Robolectric.buildActivity(FragmentContainerActivity.class, more).setup().get();
        AppRun.await(() -> texts(board.getWindow().getDecorView()).contains("夏日来信"));
        RecyclerView list = board.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.await(() -> texts(board.getWindow().getDecorView()).contains("同桌的你"));
        List<String> ranked = texts(board.getWindow().getDecorView());
        assertTrue(ranked.contains("热门热门榜"));
        assertTrue(ranked.indexOf("夏日来信") < ranked.indexOf("同桌的你"));
        // On the board the rank sits two texts before the title, not one as in the Discovery grid.
        // A collection from another category must not appear at all.
        assertEquals("3", ranked.get(ranked.indexOf("同桌的你") - 2));
        assertTrue(!ranked.contains("星海旅人"));
    }

    @Test
    public void aHotListOfAnUnknownCategoryShowsTheServersMessage() throws Exception {
        // Calls startFragment directly with a category id the server does not know. The page must
        // then show the server's error text.
        LeaderBoardPageFragment.Companion.startFragment(home, "no-such-category", "热门");
        Intent intent = shadowOf(app).getNextStartedActivity();
        FragmentContainerActivity board = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
        AppRun.await(() -> texts(board.getWindow().getDecorView()).contains("分类不存在"));
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, v -> {
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        });
        return out;
    }

    static TextView find(View root, String text) {
        List<TextView> hits = new ArrayList<>();
        collect(root, v -> {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) hits.add((TextView) v);
        });
        // Failing with every shown text listed makes a missing or misspelt text easy to spot in
        // the report.
        if (hits.isEmpty()) throw new AssertionError(text + " not in " + texts(root));
        return hits.get(0);
    }

    /** Clicks the shown view that carries the text, as a finger does: the nearest clickable one. */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static RecyclerView shownGrid(View root) {
        List<RecyclerView> grids = new ArrayList<>();
        collect(root, v -> {
            // Picks the first shown RecyclerView, in depth-first order, whose adapter has items.
            // get(0) throws IndexOutOfBoundsException if there is none.
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) grids.add((RecyclerView) v);
        });
        return grids.get(0);
    }

    private static void collect(View view, java.util.function.Consumer<View> each) {
        // A view that is not shown ends the walk for its whole subtree; each parent is passed to
        // the consumer before its children.
        if (!view.isShown()) return;
        each.accept(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), each);
        }
    }
}
