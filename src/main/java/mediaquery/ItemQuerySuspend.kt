/*
 * Loads one page of picker items with one content-resolver query. The album and type set choose a
 * selection, filtered by the album's bucket for a real album and unfiltered otherwise. The page
 * key becomes a row offset. Limit and offset are passed as a Bundle argument on R and later and
 * appended to the sort order on older versions. Rows become Item objects, with an optional capture
 * tile leading page 1. The result carries the next page number and a hasMore flag. Errors cancel
 * the signal and are rethrown, and the cursor is closed on every path.
 */
package mediaquery

import android.content.ContentResolver
import android.database.Cursor
import android.os.CancellationSignal
import android.provider.MediaStore
import adapter.batch.PagedResult
import li.etc.mediapicker.entity.Album
import li.etc.mediapicker.entity.Item
import app.picker.ui.MediaTypes

/**
 * Loads one page of media items of the given types, either from one album or,
 * when [album] is null or the "All" album, from every bucket.
 *
 * `pageKey` is the page number as a string; the returned result carries the
 * key of the following page.
 */
suspend fun queryItems(
    album: Album?,
    mediaTypes: Set<String>,
    isSingle: Boolean,
    pageKey: String?,
    pageSize: Int,
    resolver: ContentResolver
): PagedResult<List<Item>> {
    val cancellationSignal = CancellationSignal()
    val items = mutableListOf<Item>()
    var cursor: Cursor? = null
    try {
        val selection: String
        val selectionArgs: Array<String>
        // The capture tile is offered only in single-selection mode, and the next branch clears it
        // whenever a specific album is chosen.
        var addCaptureItem = isSingle
        when {
            album != null && !album.isAll() -> {
                addCaptureItem = false
                when {
                    // An empty mediaTypes set is contained in any set, so it takes the image-only
                    // branch.
                    MediaTypes.TYPE_IMAGE.containsAll(mediaTypes) -> {
                        selection = "media_type=? AND  bucket_id=? AND _size>0"
                        selectionArgs = arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                            album.bucketId
                        )
                    }
                    MediaTypes.TYPE_VIDEO.containsAll(mediaTypes) -> {
                        selection = "media_type=? AND  bucket_id=? AND _size>0"
                        // The album's bucketId is bound as a selection argument after the media
                        // type, matching the placeholder order in the selection.
                        selectionArgs = arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
                            album.bucketId
                        )
                    }
                    else -> {
                        selection = "(media_type=? OR media_type=?) AND  bucket_id=? AND _size>0"
                        selectionArgs = arrayOf(
                            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),
                            album.bucketId
                        )
                    }
                }
            }
            else -> {
                when {
                    MediaTypes.TYPE_IMAGE.containsAll(mediaTypes) -> {
                        selection = "media_type=? AND _size>0"
                        selectionArgs = PreviewViewHolder.SELECTION_ARGS_IMAGE
                    }
                    MediaTypes.TYPE_VIDEO.containsAll(mediaTypes) -> {
                        selection = "media_type=? AND _size>0"
                        selectionArgs = PreviewViewHolder.SELECTION_ARGS_VIDEO
                    }
                    else -> {
                        selection = "(media_type=? OR media_type=?) AND _size>0"
                        selectionArgs = PreviewViewHolder.SELECTION_ARGS_IMAGE_AND_VIDEO
                    }
                }
            }
        }

        // Parse page key as Int. null or empty = first page (offset 0).
        val page = pageKey?.toIntOrNull() ?: 1
        // For example, with page 3 and pageSize 20 the offset is 40, so this call returns rows 41
        // to 60 of the sorted result.
        val offset = (page - 1) * pageSize

        cursor = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val queryArgs = android.os.Bundle().apply {
                putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "datetaken DESC")
                // With pageSize 20 and offset 40 this puts "20 offset 40" into the limit argument.
                putString("android:query-arg-sql-limit", "$pageSize offset $offset")
            }
            resolver.query(
                PreviewViewHolder.QUERY_URI,
                MediaQuery.PROJECTION,
                queryArgs,
                cancellationSignal
            )
        } else {
            // Older versions put the limit into the sort order, e.g. "date_added DESC LIMIT
            // 40,20", meaning skip 40 and take 20; Locale.ENGLISH keeps the formatted digits
            // ASCII.
            val sortOrder = String.format(
                java.util.Locale.ENGLISH,
                "${MediaStore.MediaColumns.DATE_ADDED} DESC LIMIT %d,%d",
                offset,
                pageSize
            )
            resolver.query(
                PreviewViewHolder.QUERY_URI,
                MediaQuery.PROJECTION,
                selection,
                selectionArgs,
                sortOrder,
                cancellationSignal
            )
        }

        // The first page of the unfiltered list starts with a camera capture tile.
        if (page == 1 && addCaptureItem) {
            // The capture tile uses id -1 with "Capture" in the mime-type slot, and it takes one
            // place in items ahead of the queried rows.
            items.add(Item.createItem(-1L, "Capture", -1L, -1L, -1L, -1L))
        }
        // A null cursor is not treated as an error here; the page then holds only the capture
        // tile, if any.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    // _id and mime_type use getColumnIndexOrThrow, so a missing column makes the
                    // row throw and be skipped by the per-row catch.
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("_id")).toLong()
                    val mimeType =
                        cursor.getString(cursor.getColumnIndexOrThrow("mime_type"))
                    // Optional columns fall back to 0 when absent from the projection instead of
                    // failing the row.
                    val size: Long = cursor.getColumnIndex("_size").let {
                        if (it >= 0) cursor.getLong(it) else 0L
                    }
                    val width: Long = cursor.getColumnIndex("width").let {
                        if (it >= 0) cursor.getLong(it) else 0L
                    }
                    val height: Long = cursor.getColumnIndex("height").let {
                        if (it >= 0) cursor.getLong(it) else 0L
                    }
                    val duration: Long = cursor.getColumnIndex("duration").let {
                        if (it >= 0) cursor.getLong(it) else 0L
                    }
                    val item = Item.createItem(id, mimeType, size, width, height, duration)
                    items.add(item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // A full page means more rows may follow; a partial page is the last one.
        val hasMore = items.size >= pageSize
        // hasMore counts the capture tile: on page 1 with pageSize 20, 19 rows plus the tile give
        // 20 items and hasMore true. The next key is always page + 1, even on the last page.
        return PagedResult(items.toList(), (page + 1).toString(), hasMore)
    } catch (e: Exception) {
        // Unlike queryAlbums, failures propagate to the caller after the signal is cancelled.
        if (!cancellationSignal.isCanceled) cancellationSignal.cancel()
        throw e
    } finally {
        cursor?.close()
    }
}
