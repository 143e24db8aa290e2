/*
 * Represents one media entry and passes it through a Parcel in a fixed field order. createItem
 * derives the content URI from the MIME type and id, and the is* checks classify an entry by its
 * MIME type or by an id of -1.
 */
package li.etc.mediapicker.entity

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import app.picker.ui.MediaTypes

data class Item(
    val id: Long,
    val mimeType: String,
    val uri: Uri,
    val size: Long,
    val duration: Long,
    val width: Long,
    val height: Long
) : Parcelable {

    fun isCapture(): Boolean {
        return id == -1L
    }

    fun isImage(): Boolean {
        return MediaTypes.TYPE_IMAGE.contains(mimeType)
    }

    /**
     * Only the exact "image/gif" string counts. A GIF can also satisfy isImage if TYPE_IMAGE lists
     * it.
     */
    fun isGif(): Boolean {
        return mimeType == "image/gif"
    }

    fun isVideo(): Boolean {
        return MediaTypes.TYPE_VIDEO.contains(mimeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.apply {
            writeLong(id)
            writeString(mimeType)
            writeParcelable(uri, flags)
            writeLong(size)
            writeLong(duration)
            writeLong(width)
            writeLong(height)
        }
    }

    companion object {

        /**
         * Takes width, height and duration in that order, but passes them to the constructor as
         * duration, width, height.
         */
        fun createItem(
            id: Long,
            mimeType: String,
            size: Long,
            width: Long,
            height: Long,
            duration: Long
        ): Item {
            // Images are checked before video, so a type found in both sets gets the images URI.
            // Any other type falls back to the generic external files URI. For example, id 7 with
            // a type in TYPE_VIDEO gives the external video URI ending in /7.
            val contentUri = when {
                MediaTypes.TYPE_IMAGE.contains(mimeType) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MediaTypes.TYPE_VIDEO.contains(mimeType) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Files.getContentUri("external")
            }
            val uri = ContentUris.withAppendedId(contentUri, id)
            return Item(
                id,
                mimeType,
                uri,
                size,
                duration,
                width,
                height
            )
        }

        @JvmField
        val CREATOR = object :
            Parcelable.Creator<Item> {

            override fun createFromParcel(parcel: Parcel): Item {
                return parcel.run {
                    Item(
                        readLong(),
                        readString()!!,
                        readParcelable(Item::class.java.classLoader)!!,
                        readLong(),
                        readLong(),
                        readLong(),
                        readLong())
                }
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }
}
