/*
 * Queues three third-party startup jobs on a TaskRunner: push registration through addTask, and
 * tracker reconnection and Umeng analytics setup through addSyncTask.
 */
package app.startup

import analytics.TrackerImpl
import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import concurrent.TaskRunner
import push.PushManager
import push.registerPush
import utils.AppUtil

object InitTaskRegistry {

    fun register(context: Context, taskRunner: TaskRunner) {
        taskRunner.addTask {
            PushManager.getInstance(context).registerPush()
        }

        taskRunner.addSyncTask {
            TrackerImpl.getInstance().reconnect()
        }

        taskRunner.addSyncTask {
            UMConfigure.init(
                context,
                "YOUR_UMENG_APP_KEY",
                AppUtil.getAppFlavor(),
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            // In MANUAL page mode, Umeng records pages only through explicit onPageStart and
            // onPageEnd calls; encryption of its reports is switched on after init.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
            UMConfigure.setEncryptEnabled(true)
        }
    }
}
