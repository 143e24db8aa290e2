/*
 * Follows a first start from Home into the welcome guide, picks an orientation and the wheel's
 * default birth year, and checks where those choices end up. The guide is reached only through the
 * intent Home starts, so the test depends on Home asking for it when home_guide_welcome_completed
 * is not set. After next is tapped the choices are checked on the server's guest state, in the
 * local KeyValueStore and in Home's tab texts, which must differ before and after the tap.
 */
package app.lanravel.fumos.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.ui.home.HomeContainerActivity;
import app.net.KeyValueStore;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import java.util.ArrayList;
import java.util.List;
import standin.server.StandInServer;

/** On the first Home the server asks for the guide; the choices are saved on the server and kept. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePreferencesTest {

    @Test
    public void theGuideSavesTheOrientationAndBirthYearOnTheServerAndKeepsThem() throws Exception {
        StandInServer server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        Application app = AppRun.start();
        HomeContainerActivity home = Robolectric.buildActivity(HomeContainerActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still takes it.
        AppRun.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), guide.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, guide).setup().get();
        welcome.findViewById(R.id.female_layout).performClick();
        welcome.findViewById(R.id.birth_year_view).performClick();
        // The picker arrives through a fragment transaction; idling the looper commits it so
        // getFragments can return it.
        ShadowLooper.idleMainLooper();
        // Index 0 holds only while the picker is the activity's sole fragment.
        Fragment picker = welcome.getSupportFragmentManager().getFragments().get(0);
        picker.requireView().findViewById(R.id.confirm).performClick();
        TextView year = welcome.findViewById(R.id.birth_year_view);
        AppRun.await(() -> year.getText().toString().matches("\\d{4}年"));
        // The first four characters are the year, e.g. "2000年" gives 2000.
        int picked = Integer.parseInt(year.getText().toString().substring(0, 4));
        assertEquals(2000, picked); // the wheel opens on the default year, at its centre
        // This texts also walks hidden views, so a missing "女生精选" means that tab is absent from
        // the hierarchy, not merely hidden.
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("推荐"));
        assertFalse(texts(home.getWindow().getDecorView()).contains("女生精选"));
        welcome.findViewById(R.id.next_button).performClick();

        assertTrue(welcome.isFinishing());
        // The default 0 can never equal a four-digit year, so the await ends only once the year
        // has been stored.
        AppRun.await(() -> KeyValueStore.INSTANCE.getInt2("birth_year", 0) == picked);
        // Null asks for the guest's state, which the guide writes to when nobody is signed in.
        JSONObject guest = server.viewerState(null);
        assertEquals("female", guest.getJSONObject("settings").getString("reading_orientation"));
        assertEquals(picked, guest.getIntValue("birthYear"));
        assertEquals("female", KeyValueStore.INSTANCE.getString("reading_orientation"));
        // Home's tabs follow the orientation: the server's category for it is now listed
        AppRun.await(() -> texts(home.getWindow().getDecorView()).contains("女生精选"));
    }

    /**
     * Unlike the walkers in the other tests, this one visits every child whatever its visibility,
     * depth-first.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
