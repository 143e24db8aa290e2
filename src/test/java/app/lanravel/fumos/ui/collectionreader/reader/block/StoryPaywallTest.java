/*
 * Checks the paywall of story s3 and the lock screen of s5 in CollectionReaderActivity, with
 * WeChat payments answered through WeChatApp. openStory must come first in each test: it sets
 * server and app, and either signs in by mobile (storing userUuid) or logs out. buyFirstProduct
 * clicks the paywall's primary button and builds WXPayPaymentActivity from the intent the reader
 * started for a result. Tests then take the pay request WeChatApp holds, optionally mark its order
 * paid on the server, answer the request, and hand the payment's result back to the reader.
 */
package app.lanravel.fumos.ui.collectionreader.reader.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import app.lanravel.fumos.AppRun;
import app.lanravel.fumos.R;
import app.lanravel.fumos.SignIn;
import app.lanravel.fumos.wxapi.WeChatApp;
import app.lanravel.fumos.ui.account.login.LandingActivity;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderActivity;
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository;
import app.lanravel.fumos.ui.payment.WXPayPaymentActivity;
import app.net.KeyValueStore;
import app.net.UserSession;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/**
 * A VIP story is locked behind the paywall with the VIP products; paying with WeChat for a
 * product unlocks it once the billing side has the order paid, and not before.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryPaywallTest {

    private StandInServer server;
    private Application app;

    /**
     * Set only when openStory signs a user in; the guest test never reads it.
     */
    private String userUuid;

    /** Opens the story as the app's story link does; mobile signs a user in first, null stays a guest. */
    private CollectionReaderActivity openStory(String storyUuid, String mobile) throws Exception {
        // The server and the privacy version are set before AppRun.start so both are in place when
        // the app starts.
        server = AppRun.pointAtStandIn();
        KeyValueStore.INSTANCE.putInt2("privacy_confirm_version", 101);
        app = AppRun.start();
        if (mobile != null) {
            userUuid = SignIn.byMobile(server, mobile).uuid;
        } else {
            UserSession.getInstance().logout();
        }
        Intent intent = CollectionReaderRepository.CollectionReaderNavigator.createStoryIntent(app, storyUuid, 1, null);
        return Robolectric.buildActivity(CollectionReaderActivity.class, intent).setup().get();
    }

    private WXPayPaymentActivity buyFirstProduct(CollectionReaderActivity reader) throws Exception {
        // The reader must start the payment with startActivityForResult. Otherwise
        // getNextStartedActivityForResult returns null and reading .intent throws.
        AppRun.await(() -> shown(reader).contains("月度会员"));
        reader.findViewById(R.id.primary_button).performClick();
        Intent pay = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals("vip_month", pay.getStringExtra("bundle_product_uid"));
        // Robolectric only records the started intent, so the payment activity is built here from
        // that same intent.
        return Robolectric.buildActivity(WXPayPaymentActivity.class, pay).setup().get();
    }

    @Test
    public void aPaidOrderMakesTheUserVipAndUnlocksTheStory() throws Exception {
        CollectionReaderActivity reader = openStory("s3", "13800000003");
        WeChatApp.install(app);
        WXPayPaymentActivity pay = buyFirstProduct(reader);
        // While the payment is pending, the paywall still lists the other product and the story's
        // text stays hidden.
        assertTrue(shown(reader).contains("年度会员"));
        assertFalse(shown(reader).contains("他们约好在毕业那天见面。"));

        PayReq[] req = new PayReq[1];
        // The one-element array lets the lambda keep the request it took; a null from
        // takePayRequest keeps the await going.
        AppRun.await(() -> (req[0] = WeChatApp.takePayRequest(app)) != null);
        // The order is marked paid before WeChat answers ERR_OK. Without this step, as in the
        // unpaid test, the payment ends with RESULT_CANCELED.
        server.markOrderPaid(req[0].extData);
        WeChatApp.answerPay(app, req[0], BaseResp.ErrCode.ERR_OK);
        AppRun.await(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        // Robolectric does not deliver activity results by itself, so the payment's result code
        // and intent are passed to the reader by hand. The reader must then show the story and
        // drop the paywall.
        shadowOf(reader).receiveResult(pay.getIntent(),
                shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        AppRun.await(() -> shown(reader).contains("他们约好在毕业那天见面。"));
        assertFalse(shown(reader).contains("月度会员"));
        // vip_expire_time must be in the future; in the unpaid case it stays 0.
        assertTrue(server.record("users", userUuid).getLongValue("vip_expire_time") > System.currentTimeMillis());
    }

    @Test
    public void anUnpaidOrderKeepsTheStoryLocked() throws Exception {
        CollectionReaderActivity reader = openStory("s3", "13900000101");
        WeChatApp.install(app);
        WXPayPaymentActivity pay = buyFirstProduct(reader);
        PayReq[] req = new PayReq[1];
        AppRun.await(() -> (req[0] = WeChatApp.takePayRequest(app)) != null);

        WeChatApp.answerPay(app, req[0], BaseResp.ErrCode.ERR_OK);
        AppRun.await(pay::isFinishing);

        // An ERR_OK from WeChat alone is not enough: with no paid order, the payment cancels,
        // shows a toast and leaves the paywall in place.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertTrue(ShadowToast.showedToast("订单未支付"));
        assertTrue(shown(reader).contains("月度会员"));
        assertEquals(0, server.record("users", userUuid).getLongValue("vip_expire_time"));
    }

    @Test
    public void withoutWeChatNoPaymentStarts() throws Exception {
        CollectionReaderActivity reader = openStory("s3", "13900000102");
        // WeChatApp is never installed here, so the payment finishes during setup, shows the
        // msg_open_wxpay toast and leaves no pay request.
        WXPayPaymentActivity pay = buyFirstProduct(reader);

        assertTrue(pay.isFinishing());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.msg_open_wxpay)));
        assertNull(WeChatApp.takePayRequest(app));
        assertTrue(shown(reader).contains("月度会员"));
    }

    @Test
    public void aGuestWhoBuysIsSentToLogin() throws Exception {
        CollectionReaderActivity reader = openStory("s3", null);
        AppRun.await(() -> shown(reader).contains("月度会员"));

        reader.findViewById(R.id.primary_button).performClick();
        Intent[] next = new Intent[1];
        // For a guest, the reader starts LandingActivity as a plain start, not for a result.
        AppRun.await(() -> (next[0] = shadowOf(reader).getNextStartedActivity()) != null);
        assertEquals(LandingActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aClosedStoryShowsTheLockScreenAndNoDialogs() throws Exception {
        CollectionReaderActivity reader = openStory("s5", "13900000103");

        AppRun.await(() -> lockShown(reader));
        assertFalse(shown(reader).contains("第二夜，雾更浓了。"));
        assertFalse(shown(reader).contains("月度会员"));
    }

    /**
     * Looks only one level down, into each top-level fragment's child fragments, for a visible
     * StoryLockFragment.
     */
    private static boolean lockShown(CollectionReaderActivity reader) {
        for (androidx.fragment.app.Fragment f : reader.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof StoryLockFragment && child.isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> shown(Activity activity) {
        return AppRun.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

}
