/*
 * Describes one media bucket (cover file id, bucket id, name and a mutable item count) and writes
 * these four values to a Parcel, reading them back in the same order.
 */
package li.etc.mediapicker.entity

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore

data class Album(
        val fileId: Long,
        val bucketId: String,
        val displayName: String,
        var count: Long) : Parcelable {

    /**
     * A fileId of -1 gives Uri.EMPTY; otherwise, for example, fileId 42 yields the external images
     * URI with /42 appended.
     */
    val coverUri: Uri
        get() = if (fileId == -1L)
            Uri.EMPTY
        else ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileId)

    /**
     * This is a string comparison, so only the exact text "-1" matches.
     */
    fun isAll(): Boolean = "-1" == bucketId

    fun isEmpty(): Boolean = count == 0L

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(fileId)
            writeString(bucketId)
            writeString(displayName)
            writeLong(count)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Album> {

            override fun createFromParcel(parcel: Parcel): Album {
                return parcel.run {
                    Album(
                            readLong(),
                            readString()!!,
                            readString()!!,
                            readLong())
                }
            }

            override fun newArray(size: Int): Array<Album?> {
                return arrayOfNulls(size)
            }
        }
    }
}
