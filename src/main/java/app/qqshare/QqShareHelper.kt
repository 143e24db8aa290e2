/*
 * Wraps the Tencent QQ SDK to share web pages and images to QQ or Qzone from a single activity.
 * initTencent has to run first, because each share method does nothing while tencent is null.
 * Every share and the result relay report to the same IUiListener.
 */
package app.qqshare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.connect.share.QQShare
import com.tencent.connect.share.QzonePublish
import com.tencent.connect.share.QzoneShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

class QqShareHelper(private val activity: Activity, private val appName: String, private val callback: IUiListener) {

    /**
     * Stays null until initTencent runs; after that it is never cleared.
     */
    private var tencent: Tencent? = null

    /**
     * Set to true only when initTencent finds QQ installed. Being a public var, it can also be set
     * from outside.
     */
    var isQQAppInstalled = false

    fun initTencent(): Boolean {
        // Returns early only when both an instance exists and QQ was found. If QQ was missing,
        // each call creates a new instance and checks again.
        if (tencent != null && isQQAppInstalled) {
            return true
        }
        // The authority is the package name plus ".fileprovider"; for a package "app.demo" it is
        // "app.demo.fileprovider".
        val authority = activity.application.packageName + ".fileprovider"
        val instance = Tencent.createInstance("YOUR_QQ_APP_ID", activity.applicationContext, authority)
        tencent = instance
        Tencent.setIsPermissionGranted(true)
        // When QQ is missing this returns false, but tencent has already been assigned, so later
        // share calls still reach the SDK.
        return if (instance.isQQInstalled(activity.applicationContext)) {
            isQQAppInstalled = true
            true
        } else {
            false
        }
    }

    /**
     * Default share type: a web link with title, summary, target URL, image URL and the app name.
     */
    fun shareWebToQQ(title: String?, summary: String?, targetUrl: String?, imageUrl: String?) {
        val params = Bundle().apply {
            putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
            putString(QQShare.SHARE_TO_QQ_TITLE, title)
            putString(QQShare.SHARE_TO_QQ_SUMMARY, summary)
            putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
            putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl)
            putString(QQShare.SHARE_TO_QQ_APP_NAME, appName)
        }
        tencent?.shareToQQ(activity, params, callback)
    }

    fun shareWebToQzone(title: String?, summary: String?, targetUrl: String?, imageUrl: String?) {
        val params = Bundle().apply {
            // Image-text type. The image URL goes in as a one-element list, even when it is null.
            putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT)
            putString(QzoneShare.SHARE_TO_QQ_TITLE, title)
            putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary)
            putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl)
            putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, arrayListOf(imageUrl))
        }
        tencent?.shareToQzone(activity, params, callback)
    }

    /**
     * Shares a local image file only; no title or link is sent.
     */
    fun shareImageToQQ(imageLocalPath: String?) {
        val params = Bundle().apply {
            putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE)
            putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageLocalPath)
            putString(QQShare.SHARE_TO_QQ_APP_NAME, appName)
        }
        tencent?.shareToQQ(activity, params, callback)
    }

    fun shareImageToQzone(imageLocalPath: String?) {
        val params = Bundle().apply {
            // Uses the publish mood type through publishToQzone instead of shareToQzone, with the
            // local path as a one-element list.
            putInt(QzonePublish.PUBLISH_TO_QZONE_KEY_TYPE, QzonePublish.PUBLISH_TO_QZONE_TYPE_PUBLISHMOOD)
            putStringArrayList(QzonePublish.PUBLISH_TO_QZONE_IMAGE_URL, arrayListOf(imageLocalPath))
        }
        tencent?.publishToQzone(activity, params, callback)
    }

    /** Hands a QQ or Qzone share result to the callback. */
    fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        // A static SDK call, so it runs even if initTencent never created an instance.
        Tencent.onActivityResultData(requestCode, resultCode, data, callback)
    }
}
