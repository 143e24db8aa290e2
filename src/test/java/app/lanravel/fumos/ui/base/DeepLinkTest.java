/*
 * Feeds VIEW intents to DeepLinkActivity and checks which activity its routing starts. A
 * collection link goes to the reader and a search link to SearchActivity. An unknown path and the
 * notifications link both go to home. For the notifications link the URI also reaches
 * HomeFragment's once-bundle under BUNDLE_URI, which is read straight after the start.
 */
package app.lanravel.fumos.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.lanravel.fumos.ui.home.HomeFragment;
import app.lanravel.fumos.ui.search.SearchActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An exampleapp:// link opened from outside goes where the router sends it. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Application app;

    @Before
    public void start() throws Exception {
        AppRun.pointAtStandIn();
        app = AppRun.start();
    }

    /**
     * Sets up DeepLinkActivity for the link and returns the intent it started, or null if nothing
     * started. getNextStartedActivity removes that intent from the list, so each call sees only
     * its own start.
     */
    private Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void knownLinksOpenTheirScreensAndOthersOpenHome() {
        assertEquals(CollectionReaderActivity.class.getName(),
                open("exampleapp://collections/c1").getComponent().getClassName());
        Intent search = open("exampleapp://search?q=%E5%A4%8F%E6%97%A5");
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(HomeContainerActivity.class.getName(),
                open("exampleapp://no-such-place").getComponent().getClassName());
        // Notifications has no screen of its own here: home is started, and the link is left for
        // HomeFragment to pick up.
        Intent notifications = open("exampleapp://notifications");
        assertEquals(HomeContainerActivity.class.getName(), notifications.getComponent().getClassName());
        assertEquals(Uri.parse("exampleapp://notifications"),
                HomeFragment.Companion.getOnceBundle().getBundle().getParcelable("BUNDLE_URI"));
    }
}
