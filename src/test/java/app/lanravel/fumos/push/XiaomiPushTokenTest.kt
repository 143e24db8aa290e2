/*
 * Checks that starting the app on a device whose manufacturer is Xiaomi ends with the server
 * holding MiPushClient's regId under pushTokens.xiaomi, and nothing else. Unlike the Oppo and Vivo
 * cases, no package is installed first; only the manufacturer is set before AppRun.start().
 * Storage permissions are granted and the splash screen is set up, and then the test polls the
 * server until the token arrives.
 */
package app.lanravel.fumos.push

import android.content.pm.PackageInfo
import app.lanravel.fumos.AppRun
import app.lanravel.fumos.ui.splash.SplashContainerActivity
import app.net.KeyValueStore
import app.storage.StoragePermissions
import com.xiaomi.mipush.sdk.MiPushClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** On a phone whose push service is Xiaomi's: the app's start sends this install's token to its path. */
@RunWith(RobolectricTestRunner::class)
class XiaomiPushTokenTest {

    private fun install(name: String, versionCode: Int) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = name; this.versionCode = versionCode })
    }

    @Test
    fun theStartSendsThisInstallsTokenToTheServer() {
        // Set before the start, so Build already reports Xiaomi when the start chooses a push
        // path.
        ShadowBuild.setManufacturer("Xiaomi")
        val server = AppRun.pointAtStandIn()
        KeyValueStore.putInt2("privacy_confirm_version", 101)
        val app = AppRun.start()
        shadowOf(app).grantPermissions(*StoragePermissions.NECESSARY_PERMISSIONS)
        Robolectric.buildActivity(SplashContainerActivity::class.java).setup()

        // The upload happens off the test's thread after the splash screen, so the test waits for
        // the key to appear.
        AppRun.await { server.viewerState(null).getJSONObject("pushTokens").containsKey("xiaomi") }
        assertEquals(MiPushClient.getRegId(app), server.viewerState(null).getJSONObject("pushTokens").getString("xiaomi"))
        // Exactly one entry shows that only the Xiaomi token was sent.
        assertEquals(1, server.viewerState(null).getJSONObject("pushTokens").size)
    }
}
