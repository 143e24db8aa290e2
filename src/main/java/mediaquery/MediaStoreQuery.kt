/*
 * Constant query parts for the picker's media store reads: the files table URI, the media-type
 * selection arguments, and the column lists for album and media queries; listing the albums is
 * left to queryAlbums.
 */
package mediaquery

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import li.etc.mediapicker.entity.Album

/**
 * Where the picker's media store queries read from: every file of external storage, filtered by
 * media type.
 */
object PreviewViewHolder {
    val QUERY_URI: Uri = MediaStore.Files.getContentUri("external")

    /**
     * Media types are given as strings because ContentResolver selection arguments are strings;
     * the combined array fills two placeholders.
     */
    val SELECTION_ARGS_IMAGE = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())

    val SELECTION_ARGS_VIDEO = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())

    val SELECTION_ARGS_IMAGE_AND_VIDEO = arrayOf(
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
    )
}

/** The albums (media store buckets) holding media of the picker's types. */
object AlbumRepository {
    /** The columns read for each row when albums are counted. */
    val PROJECTION = arrayOf("_id", "bucket_id", "bucket_display_name")

    /**
     * Suspends for as long as queryAlbums does and adds nothing of its own.
     */
    suspend fun albumList(resolver: ContentResolver, mimeTypes: Set<String>): List<Album> =
        queryAlbums(mimeTypes, resolver)
}

/** The columns read for each media item of a page. */
object MediaQuery {
    val PROJECTION = arrayOf("_id", "mime_type", "_size", "width", "height", "duration")
}
