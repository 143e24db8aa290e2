package download

import java.io.File

/**
 * 文件下载回调
 *
 * @property Progress 下载进度
 * @property Success 下载成功
 */
sealed class DownloadResult {

    /**
     * Progress is a whole percent; a successful download always emits 100 before Success.
     */
    data class Progress(val progress: Int): DownloadResult()
    data class Success(val file: File): DownloadResult()

}
