/*
 * Builds the picker's album list from a single content-resolver query. The requested type ids
 * choose the selection. The query uses the Bundle form on Android R and later and plain arguments
 * before that. Every row is then walked once, and rows are grouped by bucket_id into albums with
 * running counts. An "All" entry, taking its id from the cursor's first row and its count from the
 * total row count, is placed before the buckets. Any exception yields a single empty "All" album
 * instead, and the cursor is closed on every path.
 */
package mediaquery

import android.content.ContentResolver
import android.database.Cursor
import android.os.CancellationSignal
import li.etc.mediapicker.entity.Album
import app.picker.ui.MediaTypes

/**
 * Queries the media store for the albums holding media of the given types.
 * The first entry is an "All" album counting every matching row, followed
 * by one album per bucket. On failure only an empty "All" album is returned.
 */
suspend fun queryAlbums(
    albumIds: Set<String>,
    resolver: ContentResolver
): List<Album> {
    val cancellationSignal = CancellationSignal()
    val albums = mutableListOf<Album>()
    var cursor: Cursor? = null
    try {
        // Insertion order is kept, so buckets appear in the order their first row arrives under
        // the descending date sort.
        val bucketMap: MutableMap<String, Album> = LinkedHashMap()
        val selection: String
        val selectionArgs: Array<String>
        when {
            // containsAll is true when every requested id is an image type; an empty albumIds set
            // is contained in any set, so it takes this image-only branch.
            MediaTypes.TYPE_IMAGE.containsAll(albumIds) -> {
                selection = "media_type=? AND _size>0"
                selectionArgs = PreviewViewHolder.SELECTION_ARGS_IMAGE
            }
            MediaTypes.TYPE_VIDEO.containsAll(albumIds) -> {
                selection = "media_type=? AND _size>0"
                selectionArgs = PreviewViewHolder.SELECTION_ARGS_VIDEO
            }
            else -> {
                // Mixed sets, or ids found in neither type set, fall through to the query for both
                // types.
                selection = "(media_type=? OR media_type=?) AND _size>0"
                selectionArgs = PreviewViewHolder.SELECTION_ARGS_IMAGE_AND_VIDEO
            }
        }
        // The two paths sort on different columns (datetaken from R onward, date_added before), so
        // album and bucket order can differ by API level.
        cursor = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val queryArgs = android.os.Bundle().apply {
                putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "datetaken DESC")
            }
            resolver.query(
                PreviewViewHolder.QUERY_URI,
                AlbumRepository.PROJECTION,
                queryArgs,
                cancellationSignal
            )
        } else {
            resolver.query(
                PreviewViewHolder.QUERY_URI,
                AlbumRepository.PROJECTION,
                selection,
                selectionArgs,
                "date_added DESC",
                cancellationSignal
            )
        }
        // Throwing here sends a null cursor to the outer catch, which returns the empty "All"
        // fallback.
        if (cursor == null) {
            throw IllegalStateException("Required value was null.")
        }
        while (cursor.moveToNext()) {
            // A row that fails to read is logged and skipped, but it still counts toward the "All"
            // total, because that total is cursor.count.
            try {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
                val bucketId =
                    cursor.getString(cursor.getColumnIndexOrThrow("bucket_id"))
                val displayName = cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        "bucket_display_name"
                    )
                )
                var album = bucketMap[bucketId]
                // The first row seen for a bucket fixes that album's id and display name; later
                // rows of the bucket only raise its count.
                if (album == null) {
                    album = Album(id, bucketId, displayName, 0L)
                    bucketMap[bucketId] = album
                }
                album.count += 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Synthetic "All" bucket: id comes from the first row, count is the
        // total number of rows in the result set.
        var allId: Long = -1
        // Rewinds after the loop; on an empty cursor this fails, so allId stays -1 and the "All"
        // album gets count 0.
        if (cursor.moveToFirst()) {
            try {
                allId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        albums.add(Album(allId, "-1", "All", cursor.count.toLong()))

        if (!bucketMap.isEmpty()) {
            albums.addAll(bucketMap.values)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The exception is swallowed rather than rethrown, so callers always get a list, at
        // minimum the empty "All" album.
        if (!cancellationSignal.isCanceled) {
            cancellationSignal.cancel()
        }
        return listOf(Album(-1L, "-1", "All", 0L))
    } finally {
        cursor?.close()
    }
    return albums
}
