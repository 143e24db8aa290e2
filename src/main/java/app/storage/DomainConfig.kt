/*
 * Holds the API host, the web host and a set of legal and contact page URLs. When the object is
 * first touched, init calls refreshDomains and then builds each URL once through ApiClient.url.
 * refreshDomains reads host overrides from KeyValueStore only while FeatureConstants reports the
 * nerds_info feature, and that feature list comes from the cached constants file. Later
 * refreshDomains calls update the two host fields but never reassign the URL values.
 */
package app.storage

import app.net.KeyValueStore
import api.ApiClient
import kotlin.jvm.JvmField
import utils.AppUtil

/**
 * 域名配置管理器
 * 支持根据功能开关从本地配置读取域名
 */
object DomainConfig {
    // API 域名
    @JvmField
    internal var apiDomain: String = "api.app-backend.example"
    /**
     * Key under which KeyValueStore keeps an override for the API host; it is read only while the
     * feature flag is on.
     */
    private const val KEY_API_DOMAIN = "change_domain"

    private const val KEY_WEB_DOMAIN = "web_domain"
    /**
     * Chosen by app flavor at field initialization, then overwritten right away by the
     * refreshDomains call in init.
     */
    var WEB_DOMAIN: String = if (AppUtil.getAppFlavor() == "huawei") {
        "www.partner-web.example"
    } else {
        "www.reader-web.example"
    }
    var UNICORN_SERVER_URL: String = "https://tracker.app-backend.example/app/a"


    val URL_LEGAL_TERMS_SERVICE: String    // 用户服务协议
    val URL_LEGAL_PRIVACY: String       // 隐私政策
    val URL_LEGAL_COPY_RIGHT: String     // 版权政策
    val URL_LEGAL_TERMS_MEMBERSHIP_SUBSCRIPTION: String  // 会员订阅协议
    val URL_ABOUT_CONTACT: String  // 关于我们
    val URL_LEGAL_PRIVACY_FOR_MINORS: String   // 未成年人隐私政策
    val URL_WEB_HOST_ACCOUNT_CANCELLATION : String // 账号注销

    /**
     * The URL vals are assigned only here, after refreshDomains, so they are fixed for the life of
     * the process.
     */
    init {
        refreshDomains()
        URL_LEGAL_TERMS_SERVICE = ApiClient.url("/legal/terms-of-service")
        URL_LEGAL_PRIVACY = ApiClient.url("/legal/privacy-policy")
        URL_LEGAL_COPY_RIGHT = ApiClient.url("/legal/copyright")
        URL_LEGAL_TERMS_MEMBERSHIP_SUBSCRIPTION = ApiClient.url("/legal/terms-of-membership-subscription")
        URL_ABOUT_CONTACT = ApiClient.url("/about/contact")
        URL_LEGAL_PRIVACY_FOR_MINORS = ApiClient.url("/legal/privacy-for-minors")
        URL_WEB_HOST_ACCOUNT_CANCELLATION = ApiClient.url("/web_host/account-cancellation")
    }

    /**
     * Each branch calls getConstant, which may load the constants file on first use. With the flag
     * off, the API host returns to its built-in default and the web host is picked by flavor. With
     * the flag on, the stored value wins, and the fallback is the non-flavor host.
     */
    fun refreshDomains() {
        val hasDomainFeature = FeatureConstants.hasNerdsInfoFeature()
        apiDomain = if (hasDomainFeature) {
            KeyValueStore.getDefaultString2(KEY_API_DOMAIN, "api.app-backend.example")
        } else {
            "api.app-backend.example"
        }
        WEB_DOMAIN = if (FeatureConstants.hasNerdsInfoFeature()) {
            KeyValueStore.getDefaultString2(KEY_WEB_DOMAIN, "www.reader-web.example")
        } else {
            if (AppUtil.getAppFlavor() == "huawei") "www.partner-web.example" else "www.reader-web.example"
        }
    }
}
