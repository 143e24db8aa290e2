/*
 * fastjson bean of app-wide server constants: feature names, version codes, APK URLs and the image
 * host. Missing numbers read as 0, and a missing feature list stays empty.
 */
package model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Collections;
import java.util.List;

/**
 * The app constants (GET /v1/constants), cached whole in the api_constant file.
 */
public final class UserInfo {
    @JSONField(name = "features")
    public List<String> features = Collections.emptyList();
    @JSONField(name = "unicorn_extra")
    public String unicornExtra;
    // "click" or "slide"
    @JSONField(name = "ab_test_read_mode")
    public String abTestReadMode;
    // package name followed by the certificate number
    @JSONField(name = "oaid_cert")
    public String oaidCert;
    @JSONField(name = "latest_version_code")
    public int latestVersionCode;
    @JSONField(name = "least_version_code")
    public int leastVersionCode;
    @JSONField(name = "rc_version_code")
    public int rcVersionCode;
    @JSONField(name = "in_rc_channel")
    public boolean inRcChannel;
    @JSONField(name = "stable_apk_url")
    public String stableApkUrl;
    @JSONField(name = "rc_apk_url")
    public String rcApkUrl;
    // host[:port] of the image server
    @JSONField(name = "image_host")
    public String imageHost;

    /**
     * TextUtils.isEmpty turns both null and "" into null, so callers only have to test for null.
     */
    public String createStableApkUrl() {
        return TextUtils.isEmpty(stableApkUrl) ? null : stableApkUrl;
    }

    /**
     * Same rule as createStableApkUrl, applied to rcApkUrl.
     */
    public String createRcApkUrl() {
        return TextUtils.isEmpty(rcApkUrl) ? null : rcApkUrl;
    }
}
