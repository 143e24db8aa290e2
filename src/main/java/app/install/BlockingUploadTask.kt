/*
 * Runnable that blocks its thread on UpdateManager.ensureApkDownloaded; a null or empty name
 * returns at once.
 */
package app.install

import app.update.UpdateManager
import kotlinx.coroutines.runBlocking

class BlockingUploadTask( val name: String?, val filePath: String): Runnable {
    override fun run() {
        if (name.isNullOrEmpty()) {
            return
        }
        runBlocking {
           UpdateManager.ensureApkDownloaded(name,filePath)
        }
    }
}
