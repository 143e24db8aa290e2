/*
 * Runs the app's start-up under Robolectric and checks what it leaves behind: the stored night
 * mode applied, the analytics tracker created with its server address, and Umeng initialised
 * without a toast to the user. The first and third tests initialise MMKV and write their stored
 * values before AppRun.start, which then reads them. The second test drives a TaskRunner on its
 * own thread. It shows that a throwing task neither stops the next task nor blocks the run.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import analytics.TrackerImpl;
import androidx.appcompat.app.AppCompatDelegate;
import app.lanravel.fumos.AppRun;
import app.net.KeyValueStore;
import app.storage.DomainConfig;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import concurrent.TaskRunner;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start-up tasks that androidx.startup runs through ApplicationInitializer. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {

    @Test
    public void startupAppliesTheStoredNightModeAndStartsTheTracker() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KeyValueStore.INSTANCE.putInt2("app_night_mode", AppCompatDelegate.MODE_NIGHT_YES);

        AppRun.start();

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(TrackerImpl.Companion.getInstance() instanceof TrackerImpl);
        assertEquals(DomainConfig.INSTANCE.getUNICORN_SERVER_URL(), TrackerImpl.Companion.getInstance().getServerUrl());
    }

    /** A start-up task that fails holds up neither the start nor the tasks beside it. */
    @Test
    public void aFailingStartupTaskDoesNotHoldTheStart() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        TaskRunner runner = new TaskRunner();
        runner.addTask(() -> {
            throw new IllegalStateException("no network");
        });
        runner.addTask(() -> {
            ran.set(true);
            // addTask takes a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });

        Thread start = new Thread(runner::runAll);
        start.setDaemon(true);
        start.start();
        // The join waits at most 10 seconds. The daemon flag stops a runAll that never returns
        // from holding the JVM open, and isAlive below turns such a hang into a failure.
        start.join(10000);

        assertFalse(start.isAlive());
        assertTrue(ran.get());
    }

    @Test
    public void umengStartsWithoutAToastToTheUser() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);

        AppRun.start();

        // the start's tasks ran UMConfigure.init: it finishes, or, missing its asms library, stops and shows a toast
        AppRun.await(() -> UMConfigure.getInitStatus() || ShadowToast.shownToastCount() > 0);
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(UMConfigure.getInitStatus());
    }
}
