/*
 * Checks that the home screen, started against the StandInServer, shows the names of collections
 * c1 and c2, with c1 first. The expected names come from the server's own records, so the test
 * follows whatever data the server holds. It waits for the first name to appear, then reads the
 * window's texts once and compares their positions.
 */
package app.lanravel.fumos.ui.home;

import static org.junit.Assert.assertTrue;

import app.lanravel.fumos.AppRun;
import app.net.KeyValueStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.StandInServer;

/** Home opens on its feed, loaded from the server, cards for the first category's collections. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeShowsTheFirstCategorysCollectionsFromTheServer() throws Exception {
        StandInServer server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        AppRun.start();

        HomeContainerActivity home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();

        String first = server.record("collections", "c1").getString("name");
        String second = server.record("collections", "c2").getString("name");
        // The feed arrives after setup() returns, so the test polls until the first name is
        // present before reading the list it asserts on.
        AppRun.await(() -> AppRun.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains(first));
        List<String> shown = AppRun.texts(home.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains(second));
        // Both names are known to be present here, from the wait and the check before it, so
        // neither index is -1 and the comparison is about order alone.
        assertTrue(shown.indexOf(first) < shown.indexOf(second));
    }

}
