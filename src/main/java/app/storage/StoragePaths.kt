/*
 * Resolves the app's file locations in three groups: the internal files dir (cached API data and a
 * cert dir), a cache dir that prefers external storage (update APKs, images, share files), and
 * gallery saving through MediaStore. The directory getters create their folder on each call when
 * it is missing, and the cache subfolders also get a no-media marker through Decompressor when
 * first created. File getters only build paths and never create files. For gallery saves the
 * expected order is createImageValues, then isMediaEntrySaved to skip duplicates, then
 * insertImage.
 */
package app.storage

import android.content.ContentUris
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import li.etc.common.codec.Encoding
import app.lanravel.fumos.App
import app.lanravel.fumos.R
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import files.Decompressor

/**
 * App 存储路径
 */
sealed class StoragePaths private constructor() {
    // 文件目录
    object FilesDirectories : StoragePaths() {
        /**
         * If filesDir is null, falls back to the conventional path under the package name; that
         * folder is not created here.
         */
        private fun resolveFilesDir(): File {
            val context = App.context
            val dir = context.filesDir
                ?: File("/data/data/${context.packageName}/files/")
            return dir
        }

        object ApiDirectories {
            /**
             * The result of mkdirs is ignored, so a File is returned even when creation failed.
             */
            fun getApiDir(): File {
                return File(resolveFilesDir(), "api").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            }

            /**
             * FeatureConstants.loadConstant reads this file through Decompressor, so the feature
             * flags DomainConfig checks come from here.
             */
            fun getApiConstant(): File {
                return File(getApiDir(), "api_constant")
            }

            fun getDiscoveryTabs(): File {
                return File(getApiDir(), "discovery_tab")
            }

            fun getHomeTabs(): File {
                return File(getApiDir(), "home_tab_list")
            }

            fun getSearchHistory(): File {
                return File(getApiDir(), "search_history")
            }
        }

        object CertDirectories {
            /**
             * Same create-if-missing pattern as getApiDir, but without a no-media marker.
             */
            fun getCertDir(): File {
                return File(resolveFilesDir(), "cert").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            }
        }
    }

    // 缓存目录
    object CacheDirectories : StoragePaths() {
        // 缓存优先在外部进行
        fun resolveCacheDir(): File {
            val context = App.context
            // The fallback chain runs external cache, then internal cacheDir, then a hardcoded
            // path under the package name.
            val hasExternalStorage = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            var result = if (!hasExternalStorage) {
                null
            } else {
                val externalCacheDir = context.externalCacheDir
                // A null externalCacheDir passes this test but yields null, so it still falls
                // through to cacheDir. An existing dir, or one that mkdirs creates, is used as is.
                if (externalCacheDir == null || externalCacheDir.exists() || externalCacheDir.mkdirs()) {
                    externalCacheDir
                } else {
                    null
                }
            }
            if (result == null) {
                result = context.cacheDir
            }
            if (result == null) {
                result = File("/data/data/${context.packageName}/cache/")
            }
            return result
        }

        object UpdateDirectories {
            fun getUpdateDir(): File {
                return File(resolveCacheDir(), "update_app").apply {
                    if (!exists()) {
                        mkdirs()
                        // The marker is written only when the folder is newly created, so a folder
                        // that already existed without one stays without it.
                        Decompressor.createNoMediaFile(this)
                    }
                }
            }

            /**
             * Named by version only: version 57 gives 57.apk, so the same version always maps to
             * the same file.
             */
            fun getApkFile(remoteVersion: Int): File {
                return File(getUpdateDir(), "$remoteVersion.apk")
            }
        }

        object ImageDirectories {

            fun getImageDir(): File {
                return File(resolveCacheDir(), "image").apply {
                    if (!exists()) {
                        mkdirs()
                        Decompressor.createNoMediaFile(this)
                    }
                }
            }

            /**
             * The timestamp has second resolution, so two calls within the same second return the
             * same path. The upload variant below has no extension.
             */
            fun getNewCrop(): File =
                File(getImageDir(), "crop_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())}.jpg")

            fun getNewUpload(): File =
                File(getImageDir(), "upload_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())}")

            /**
             * Only builds the path; unlike getImageDir, this folder is not created here.
             */
            fun getFrescoDir(): File {
                return File(getImageDir(), "fresco")
            }
        }

        object ShareDirectories {
            fun getShareDir(): File {
                return File(resolveCacheDir(), "share").apply {
                    if (!exists()) {
                        mkdirs()
                        Decompressor.createNoMediaFile(this)
                    }
                }
            }

            fun getInvitePosterFile(userUuid: String): File {
                // Hashing the uuid bytes gives one stable name per user, so a later poster for the
                // same user lands on the same file.
                return File(getShareDir(), "invite_poster_${Encoding.toHex(Encoding.md5(userUuid.toByteArray()))}.jpg")
            }

            /**
             * One fixed name, so each new thumbnail replaces the previous one.
             */
            fun getThumbnailJpg(): File {
                return File(getShareDir(), "thumbnail.jpg")
            }
        }
    }

    // 图片保存 Helper
    object MediaStoreGateway : StoragePaths() {
        // 创建像册文件要存入的Value
        fun createImageValues(url: String): ContentValues {
            // The name depends only on the url, so saving the same url again produces the same
            // DISPLAY_NAME. isMediaEntrySaved matches on that name and the MIME type.
            val fileName = "image_${Encoding.toHex(Encoding.md5(url.toByteArray()))}.jpg"
            val mimeType = "image/jpeg"

            // The MIME type written here also selects the Images collection in isMediaEntrySaved.
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // Android 10 and later take a path relative to the volume. Older versions need an
                // absolute DATA path, so the folder is created first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, getSaveDirPath())
                } else {
                    val directory = File(getSaveDirPath()).apply {
                        if (!exists()) {
                            mkdirs()
                        }
                    }
                    put(MediaStore.MediaColumns.DATA, File(directory, fileName).absolutePath)
                }
            }
            return values
        }

        // 根据 fileValue 插入文件
        @Throws(Exception::class)
        fun insertImage(values: ContentValues, inputStream: InputStream): Uri {
            val resolver = App.context.contentResolver

            val collection: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 用 external_primary
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

            // Any failure below surfaces as an exception with a localized message, never as a null
            // Uri.
            if (collection == null) {
                throw IllegalArgumentException(App.context.getString(R.string.io_unreachable))
            }

            val itemUri = resolver.insert(collection, values)
            if (itemUri == null) {
                throw IllegalArgumentException(App.context.getString(R.string.io_image_create_error))
            }

            // The use block closes the output even when copying throws. The inputStream is not
            // closed here; the caller keeps ownership.
            val output = resolver.openOutputStream(itemUri, "w")
            if (output == null) {
                throw Exception(App.context.getString(R.string.save_scanner_failed))
            }

            output.use { out ->
                inputStream.copyTo(out)
            }

            // Android 9- 让相册索引立即更新
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // DATA is set only by the pre-10 branch of createImageValues, so the scan is
                // limited to old versions, where the gallery index would not pick the file up by
                // itself.
                values.getAsString(MediaStore.MediaColumns.DATA)?.let { path ->
                    MediaScannerConnection.scanFile(App.context, arrayOf(path), null, null)
                }
            }

            // 返回插入的 Uri
            return itemUri
        }

        // 检查 ContentValues 对应的文件是否存在，记录失效时删除
        fun isMediaEntrySaved(values: ContentValues): Boolean {
            // Missing name or MIME type counts as not saved.
            val fileName = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return false
            val mimeType = values.getAsString(MediaStore.MediaColumns.MIME_TYPE) ?: return false

            // 按 mimeType 选择集合 Uri
            val collection =
                when {
                    // Matched by substring, so image/jpeg from createImageValues selects the
                    // Images collection.
                    mimeType.contains("image") ->
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                    mimeType.contains("audio") ->
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

                    mimeType.contains("video") ->
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                    else ->
                        MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
                }

            val resolver = App.context.contentResolver
            val uri =
                try {
                    // Only the first row matching name and MIME is used. A query error is logged
                    // and treated like no match.
                    resolver.query(
                        collection,
                        arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE),
                        "${MediaStore.MediaColumns.DISPLAY_NAME}=? AND ${MediaStore.MediaColumns.MIME_TYPE}=?",
                        arrayOf(fileName, mimeType),
                        null
                    )?.use { cursor ->
                        if (cursor.moveToNext()) {
                            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                            ContentUris.withAppendedId(collection, id)
                        } else {
                            null
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return false // 没找到记录，直接返回 false

            try {
                // 尝试打开文件以确认其存在
                val afd: AssetFileDescriptor? =
                    try {
                        // A row can outlive its file, so opening the file for reading is what
                        // confirms the save.
                        resolver.openAssetFileDescriptor(uri, "r")
                    } catch (_: Exception) { null }

                return if (afd != null) {
                    try { afd.close() } catch (_: Exception) {}
                    true
                } else {
                    // The stale row is removed and false is returned, so the caller saves again
                    // under the same name.
                    resolver.delete(uri, null, null)
                    false
                }
            } catch (e: Exception) {
                // Errors from delete end here and also yield false.
                e.printStackTrace()
            }
            return false
        }

        // 相册文件保存路径为 DCIM/应用名
        private fun getSaveDirPath(): String {
            // On 10 and later this is a relative DCIM/<app name> path; below that it is absolute
            // under the external storage root.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Environment.DIRECTORY_DCIM + File.separator + App.context.getString(R.string.app_name)
            } else {
                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + App.context.getString(R.string.app_name)
            }
        }
    }
}
