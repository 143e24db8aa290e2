/*
 * Runs the VIP page end to end against the server from AppRun.pointAtStandIn. The first test opens
 * a locked story in CollectionReaderActivity and follows its button to the
 * FragmentContainerActivity that hosts TalleToFragment. It starts a WeChat payment for vip_month,
 * marks the order paid on the server and hands the payment result back to the page. The page must
 * then show the expiry date the server stored. The second test reaches the same page through a
 * deep link as a guest, and its button must lead to LandingActivity.
 */
package app.lanravel.fumos.ui.self.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.SignIn;
import app.lanravel.fumos.wxapi.WeChatApp;
import app.lanravel.fumos.ui.account.login.LandingActivity;
import app.lanravel.fumos.ui.base.DeepLinkActivity;
import app.lanravel.fumos.ui.base.FragmentContainerActivity;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository;
import app.lanravel.fumos.ui.payment.WXPayPaymentActivity;
import app.net.KeyValueStore;
import app.net.UserSession;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.server.StandInServer;

/** The VIP page, opened from a locked story's unlock button: its products, the purchase, the expiry. */
@RunWith(RobolectricTestRunner.class)
public class VipPageTest {

    @Test
    public void buyingOnTheVipPageShowsTheNewExpiry() throws Exception {
        StandInServer server = AppRun.pointAtStandIn();
        // Storing 101 under privacy_confirm_version is what agreeing on the first-start privacy
        // panel writes (see PrivacyConsentTest), so the app starts with consent already given.
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        Application app = AppRun.start();
        String userUuid = SignIn.byMobile(server, "13900000201").uuid;
        WeChatApp.install(app);
        Intent story = CollectionReaderRepository.CollectionReaderNavigator.createStoryIntent(app, "s3", 1, null);
        CollectionReaderActivity reader = Robolectric.buildActivity(CollectionReaderActivity.class, story).setup().get();
        // The reader has to show the monthly product label before the button is clicked.
        AppRun.await(() -> shown(reader).contains("月度会员"));

        // The click starts the VIP page through the application, so the intent is taken from the
        // application's started-activity queue and then built by hand.
        reader.findViewById(R.id.like_button).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(TalleToFragment.class.getName(), page.getStringExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME"));
        FragmentContainerActivity vip = Robolectric.buildActivity(FragmentContainerActivity.class, page).setup().get();
        AppRun.await(() -> shown(vip).contains("年度会员"));
        // The trial-VIP info string is present before the purchase; its absence at the end shows
        // the page reloaded the new status.
        assertTrue(shown(vip).contains(app.getString(R.string.profile_page_trial_vip_info)));

        vip.findViewById(R.id.button).performClick();
        // The pay screen is started for a result, so its intent is taken from the VIP activity's
        // result queue rather than the application's.
        Intent payIntent = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals("vip_month", payIntent.getStringExtra("bundle_product_uid"));
        WXPayPaymentActivity pay = Robolectric.buildActivity(WXPayPaymentActivity.class, payIntent).setup().get();
        // A one-element array lets the polling lambda keep the request it found, since a Java
        // lambda can only capture effectively final locals.
        PayReq[] req = new PayReq[1];
        AppRun.await(() -> (req[0] = WeChatApp.takePayRequest(app)) != null);
        // The order named in the request's extData is marked paid on the server first, and only
        // then is the success answer delivered to the app.
        server.markOrderPaid(req[0].extData);
        WeChatApp.answerPay(app, req[0], BaseResp.ErrCode.ERR_OK);
        AppRun.await(pay::isFinishing);
        // The pay screen's result code and intent are handed to the VIP page by hand, because
        // Robolectric does not pass results between separately built activities.
        shadowOf(vip).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());

        // The expected text is the user's vip_expire_time from the server, formatted as yyyy-MM-dd
        // in the default locale, so the page must render the same calendar day.
        String expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(server.record("users", userUuid).getLongValue("vip_expire_time")));
        AppRun.await(() -> shown(vip).contains(expiry));
        assertFalse(shown(vip).contains(app.getString(R.string.profile_page_trial_vip_info)));
    }

    @Test
    public void aGuestOnTheVipPageIsAskedToLogIn() throws Exception {
        AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        Application app = AppRun.start();
        // Logging out after start leaves the app as a guest, so the page shows the not-logged-in
        // nickname.
        UserSession.getInstance().logout();
        // The deep-link activity is only set up; the container it starts is the next started
        // activity on the application.
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://user-vip"))).setup();
        FragmentContainerActivity vip = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        AppRun.await(() -> shown(vip).contains("月度会员"));
        assertTrue(shown(vip).contains(app.getString(R.string.profile_page_userinfo_not_login_nick)));

        // For a guest the same button starts LandingActivity instead of a payment.
        vip.findViewById(R.id.button).performClick();
        assertEquals(LandingActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each call gathers texts from the whole decor view into a new list, so it reflects the screen
     * as it is now.
     */
    private static List<String> shown(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

}
