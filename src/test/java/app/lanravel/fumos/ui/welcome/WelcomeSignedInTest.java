/*
 * Signs in a user by mobile number, runs the welcome guide directly, and checks that the
 * orientation and birth year reach that user's records on the server and the local KeyValueStore,
 * not the guest's settings. The awaits on the account come first, so the guest check runs only
 * after the guide's saves have landed.
 */
package app.lanravel.fumos.ui.welcome;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.SignIn;
import app.net.KeyValueStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.server.StandInServer;

/** A signed-in user's choices go to that account, not to the guest's settings. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeSignedInTest {

    @Test
    public void aSignedInUsersChoicesAreSavedToTheAccount() throws Exception {
        StandInServer server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        Application app = AppRun.start();
        // Signing in before the guide opens means the guide saves under this user's session.
        user.User me = SignIn.byMobile(server, "13800000003");
        // Built from a plain intent instead of one Home starts, so the guide opens with no Home
        // behind it.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(app, WelcomeActivity.class)).setup().get();

        welcome.findViewById(R.id.male_layout).performClick();
        welcome.findViewById(R.id.birth_year_view).performClick();
        ShadowLooper.idleMainLooper();
        // Idling the looper first commits the picker fragment; index 0 is the picker as long as it
        // is the only fragment.
        welcome.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.confirm).performClick();
        TextView year = welcome.findViewById(R.id.birth_year_view);
        AppRun.await(() -> year.getText().toString().matches("\\d{4}年"));
        int picked = Integer.parseInt(year.getText().toString().substring(0, 4));
        welcome.findViewById(R.id.next_button).performClick();

        AppRun.await(() -> "male".equals(server.viewerState(me.uuid).getJSONObject("settings").getString("reading_orientation")));
        // The users record keeps the year as birth_year, while the orientation is read from
        // viewerState's settings; both must match the choices.
        AppRun.await(() -> server.record("users", me.uuid).getIntValue("birth_year") == picked);
        // Checked after the awaits, so a stray write to the guest would already have happened.
        assertNull(server.viewerState(null).getJSONObject("settings").get("reading_orientation"));
        AppRun.await(() -> KeyValueStore.INSTANCE.getInt2("birth_year", 0) == picked
                && "male".equals(KeyValueStore.INSTANCE.getString("reading_orientation")));
    }
}
