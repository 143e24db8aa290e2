/*
 * Runs app startup as an androidx.startup Initializer with a TaskRunner. MMKV setup and device
 * security are invoked directly and night mode is run straight away; HTTP client, image loader and
 * config tasks, sync tasks and a shutdown task are then added, and runAll is called last.
 */
package app.lanravel.fumos.initializer

import android.content.Context
import concurrent.TaskRunner
import app.splash.legal.PrivacyConfig
import app.startup.ActivityLifecycleInitTask
import app.startup.ConfigInitTask
import app.startup.ContextInitTask
import app.startup.DefaultInitTask
import app.startup.DeviceSecurityInitTask
import app.startup.HttpClientInitTask
import app.startup.ImageLoaderInitTask
import app.startup.InitTaskRegistry
import app.startup.MmkvInitTask
import app.startup.NightModeInitTask
import app.startup.UmengPreInitTask
import app.startup.UnicornInitTask
import androidx.startup.Initializer

class ApplicationInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // 初始化顺序由内部的 TaskRunner 管理，不依赖其他组件。
        return emptyList()
    }

    override fun create(context: Context) {
        val taskRunner = TaskRunner()

        // MMKV is invoked directly, before the runner is used at all.
        MmkvInitTask(context).invoke()
        taskRunner.runTask(NightModeInitTask)

        DeviceSecurityInitTask(this, context).invoke()

        taskRunner.addTask(HttpClientInitTask)

        // 图片加载器初始化
        taskRunner.addTask(ImageLoaderInitTask(context, this))

        // 应用配置初始化
        taskRunner.addTask(ConfigInitTask(context))

        taskRunner.addSyncTask(UmengPreInitTask(context))

        taskRunner.addSyncTask(UnicornInitTask(context))

        taskRunner.addSyncTask(ActivityLifecycleInitTask(context))

        taskRunner.addSyncTask(DefaultInitTask)

        taskRunner.addShutdown(ContextInitTask(context))

        // 仅在已同意隐私协议时注册其余初始化任务
        if (PrivacyConfig.isConfirmed()) {
            InitTaskRegistry.register(context, taskRunner)
        }

        taskRunner.runAll()
    }
}
