/*
 * Starts the app against the StandInServer and builds PlaygroundActivity through setup(). It
 * checks that the activity has not finished itself, that bar_button_1 is shown and that
 * scroll_view exists. Nothing is awaited: all three checks hold right after setup().
 */
package app.lanravel.fumos.ui.self;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.net.KeyValueStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The developer playground, a shell with its button bar, opens and stays open. */
@RunWith(RobolectricTestRunner.class)
public class PlaygroundTest {

    @Test
    public void playgroundOpensOnItsButtonBar() throws Exception {
        AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        AppRun.start();

        PlaygroundActivity playground = Robolectric.buildActivity(PlaygroundActivity.class).setup().get();

        // An activity that finished itself during setup would report isFinishing() here.
        assertFalse(playground.isFinishing());
        assertTrue(playground.findViewById(R.id.bar_button_1).isShown());
        assertNotNull(playground.findViewById(R.id.scroll_view));
    }
}
