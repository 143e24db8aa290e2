/*
 * Opens the welcome guide on its own and checks its two exits. Next stays disabled until an
 * orientation is picked; start reading closes the guide even after a pick, and afterwards neither
 * the server's guest settings nor the local store may hold an orientation.
 */
package app.lanravel.fumos.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.net.KeyValueStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.server.StandInServer;

/** "next" waits for an orientation; "start reading" leaves the guide and saves nothing. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSkipTest {

    @Test
    public void nextWaitsForAnOrientationAndStartReadingSavesNothing() throws Exception {
        StandInServer server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(AppRun.start(), WelcomeActivity.class)).setup().get();

        // No orientation is picked yet, so next must start disabled.
        assertFalse(welcome.findViewById(R.id.next_button).isEnabled());
        welcome.findViewById(R.id.male_layout).performClick();
        assertTrue(welcome.findViewById(R.id.next_button).isEnabled());
        assertTrue(welcome.findViewById(R.id.male_checkbox_view).isShown());

        welcome.findViewById(R.id.start_button).performClick();
        ShadowLooper.idleMainLooper();
        // The null checks look for something that must not happen, which no await can end early;
        // idling the looper and pausing give posted and background work a chance to run before
        // they are made.
        Thread.sleep(300);
        assertTrue(welcome.isFinishing());
        assertNull(server.viewerState(null).getJSONObject("settings").get("reading_orientation"));
        assertNull(KeyValueStore.INSTANCE.getString("reading_orientation"));
    }
}
