/*
 * Registers a com.tencent.mm package with Robolectric's package manager and plays WeChat's part in
 * the two exchanges the app has with it. install must run before the app looks for WeChat. A test
 * takes the request the app started with takeRequest or takePayRequest, then hands back an answer
 * with answerAuth or answerPay, which build the WeChat SDK response, send it with MMessageActV2
 * and create the receiving entry activity from the intent that send started. Every method pops
 * Robolectric's started-activity queue, so the order of calls decides which intent each one sees.
 */
package app.lanravel.fumos.wxapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.robolectric.Robolectric;

/**
 * Test side: the WeChat app as a phone holds it. Installed, it is the package com.tencent.mm
 * signed with WeChat's certificate (the one the WeChat SDK checks); it answers an authorisation
 * the way it does, by starting the app's WXEntryActivity with the response and its token and
 * checksum, and a payment through the pay entry the SDK looks for, answering WXPayEntryActivity.
 * It pays nothing: whether an order is paid is the billing side's (the stand-in's) answer.
 */
public final class WeChatApp {

    /**
     * Hex-encoded certificate bytes, the form the android.content.pm.Signature string constructor
     * takes.
     */
    private static final String CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private WeChatApp() {
    }

    public static void install(Application app) {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(CERTIFICATE)};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        // The pay entry class is named in metadata under this key, where the SDK reads it.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        // Until this runs the package manager knows no com.tencent.mm package.
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** The request the app sent to WeChat (the next activity it started), or null. */
    public static Intent takeRequest(Application app) {
        // Only one intent is popped; when it is not addressed to com.tencent.mm it is dropped and
        // null is returned.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null && "com.tencent.mm".equals(next.getComponent().getPackageName()) ? next : null;
    }

    /** The user authorises (errCode 0, with a code) or cancels (-2); WeChat answers the app. */
    public static void answerAuth(Application app, int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the bundle that MMessageActV2 carries to the
        // app.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The intent send started toward WXEntryActivity; the token extra is added to it before
        // the activity is created from it.
        Intent answer = shadowOf(app).getNextStartedActivity();
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup takes the activity through create, start and resume, where it reads the answer.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /** The PayReq the app sent to WeChat, or null when it sent none. */
    public static PayReq takePayRequest(Application app) {
        Intent intent;
        // Pops intents until one is addressed to com.tencent.mm; every other intent passed on the
        // way is dropped, and an emptied queue gives null.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // The null check passes over intents without an explicit component.
            if (intent.getComponent() != null && "com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                PayReq req = new PayReq();
                req.fromBundle(intent.getExtras());
                return req;
            }
        }
        return null;
    }

    /** WeChat's answer to [req] with [errCode], delivered to the app's WXPayEntryActivity. */
    public static void answerPay(Application app, PayReq req, int errCode) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // prepayId and extData are copied from the request so the answer refers to the same order
        // the app asked to pay.
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Here the token goes into the bundle itself, so it reaches the intent through send.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // Sent through a context created for com.tencent.mm, the package install registered,
        // instead of through the app's own context.
        MMessageActV2.send(app.createPackageContext("com.tencent.mm", 0), args);
        // The next started intent must be the one send just started for WXPayEntryActivity.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}
