/*
 * Checks the privacy panel that SplashContainerActivity shows on a first start. Setup starts the
 * app with no stored consent and grants the necessary storage permissions, so only the panel
 * decides what happens next. Agreeing stores consent version 101 and starts HomeContainerActivity.
 * Disagreeing shows a second panel with text, stores nothing and starts no activity.
 */
package app.lanravel.fumos.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.net.KeyValueStore;
import app.storage.StoragePermissions;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The privacy panel on the first start. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    private Application app;
    private SplashContainerActivity splash;

    @Before
    public void firstStart() throws Exception {
        // Unlike the other tests, no consent version is stored before start, which is what makes
        // the panel appear.
        AppRun.pointAtStandIn();
        app = AppRun.start();
        shadowOf(app).grantPermissions(StoragePermissions.NECESSARY_PERMISSIONS);
        splash = Robolectric.buildActivity(SplashContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void agreeingStoresTheConsentAndOpensHome() throws Exception {
        splash.findViewById(R.id.second_button).performClick();

        // Peeking while waiting leaves the intent in the queue for the next line to take.
        AppRun.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, KeyValueStore.INSTANCE.getInt2("privacy_confirm_version", 0));
    }

    @Test
    public void disagreeingShowsTheSecondPanelAndStoresNothing() {
        splash.findViewById(R.id.first_button).performClick();
        ShadowLooper.idleMainLooper();

        TextView second = splash.findViewById(R.id.text_view);
        assertTrue(second.isShown());
        assertFalse(second.getText().toString().isEmpty());
        // Reading back the default of 0 shows that no value was stored.
        assertEquals(0, KeyValueStore.INSTANCE.getInt2("privacy_confirm_version", 0));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
