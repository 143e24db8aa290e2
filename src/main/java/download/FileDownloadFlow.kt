/*
 * Downloads the request's body into destination through a ".temp" sibling file. It emits Progress
 * percentages to the collecting flow, then Success. The body streams in 8192-byte chunks to the
 * temp file, and any error there deletes the temp file and rethrows. Afterwards the temp file is
 * copied to destination and deleted whether or not the copy succeeds.
 */
package download

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.SocketTimeoutException
import java.util.Objects

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly

import unnamed.executeAwait

/**
 * 文件下载
 */
@Suppress("BlockingMethodInNonBlockingContext")
suspend fun FlowCollector<DownloadResult>.FileDownloadFlow(
        destination: File,
        request: Request
) {
    // 下载文件临时名
    val tempPath = "${destination.absolutePath}.temp"
    val tempFile = File(tempPath)

    // 判断文件存在准备删除
    if (destination.exists())
        destination.delete()

    // The old destination and any leftover temp file are both removed first, so stale data never
    // mixes with the new download.
    if (tempFile.exists())
        tempFile.delete()

    // 获取 okhttp
    val client = DownloadClient.getInstance().client
    val response = client.executeAwait(request)
    // requireNotNull throws IllegalArgumentException with this message when the body is null.
    val responseBody: ResponseBody = requireNotNull(response.body) { "response body null" }

    var inputStream: InputStream? = null
    var received: Long = 0
    var count: Int
    // perCount holds the last emitted percentage, so each whole percent is emitted at most once.
    var perCount = 0
    var output: BufferedOutputStream? = null

    try {
        inputStream = responseBody.byteStream()
        output = BufferedOutputStream(FileOutputStream(tempFile))

        val data = ByteArray(8192)
        val totalSize = responseBody.contentLength()

        // 记录百分比
        val percent = 0

        emit(DownloadResult.Progress(percent))

        while (inputStream.read(data).also { count = it } != -1) {
            output.write(data, 0, count)
            // 记录已读取的大小
            received += count

            // 获取百分比
            val getPercent = (received * 100 / totalSize).toInt()

            // 相对于上一次文件读写进度小于1
            if (getPercent - perCount < 1)
                // Nothing is emitted until the percentage has grown by at least one since the last
                // emit.
                continue

            perCount = getPercent

            // 协程进度抛出
            yield()
            // Yielding before emit lets other coroutines run and lets cancellation take effect
            // between chunks.
            emit(DownloadResult.Progress(getPercent))
        }

        // 刷新流
        output.flush()
    } catch (e: Exception) {
        // 请求超时
        if (e is SocketTimeoutException)
            SkyHttpClient.clearConnections(client)

        // 删除临时文件
        if (tempFile.exists())
            tempFile.delete()

        // 抛出异常之前先切换协程
        yield()
        // 抛出异常
        throw e
    } finally {
        // This runs on both success and failure, so streams and the response are closed before the
        // copy step.
        inputStream?.closeQuietly()
        output?.closeQuietly()
        response.closeQuietly()
    }

    try {
        // 保存文件
        DownloadClient.copyFile(tempFile, destination)
    } catch (e: Exception) {
        // 抛出异常之前先切换协程
        yield()
        throw e
    } finally {
        // The temp file is removed whether the copy succeeded or threw.
        tempFile.delete()
    }

    // Sends a closing 100 only when the last emitted percentage fell short of it, so 100 is never
    // emitted twice.
    if (perCount != 100)
        emit(DownloadResult.Progress(100))

    emit(DownloadResult.Success(destination))
}
