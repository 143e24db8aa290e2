package app.qqshare

import android.app.Activity
import android.support.v4.media.b_2
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

class QqShareHelper(private val activity: Activity, private val appName: String, private val callback: IUiListener) {

    private var tencent: Tencent? = null

    var isQQAppInstalled = false

    /**
     * Returns early only when an instance exists and the app was already found installed;
     * otherwise a new instance is created on each call.
     */
    fun initTencent(): Boolean {
        if (tencent != null && isQQAppInstalled) {
            return true
        }
        // The authority is built from the package name and ".fileprovider".
        val authority = b_2.g(activity.application.packageName, ".fileprovider")
        val instance = Tencent.createInstance("YOUR_QQ_APP_ID", activity.applicationContext, authority)
        tencent = instance
        Tencent.setIsPermissionGranted(true)
        // When this is false, the new instance is kept, but the next call still creates another
        // one.
        return if (instance.isQQInstalled(activity.applicationContext)) {
            isQQAppInstalled = true
            true
        } else {
            false
        }
    }
}
