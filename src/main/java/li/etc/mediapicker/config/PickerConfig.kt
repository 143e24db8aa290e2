/*
 * Holds the media picker's settings and passes them through a Parcel. The Parcel has no field
 * names, so writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order. The MIME set is written as a count followed by that many strings.
 */
package li.etc.mediapicker.config

import android.os.Parcel
import android.os.Parcelable
import app.picker.ui.MediaTypes

data class PickerConfig(
    val mimeTypeSet: Set<String>,
    val enableCameraDirectory: String? = null,
    val enablePreview: Boolean,
    val spanCount: Int = 3,
    val multiSelectCount: Int = 1,
    val pageSize: Int = 60,
    val enableMultiSelect: Boolean,
    val confirmText: String? = null,
    val minWidth: Int = 0,
    val minHeight: Int = 0
) : Parcelable {

    /**
     * Defaults for spanCount, multiSelectCount and pageSize match the constructor's. mimeTypeSet
     * starts as MediaTypes.TYPE_IMAGE_LITE, whereas the constructor gives it no default.
     */
    class Builder {
        var mimeTypeSet: Set<String> = MediaTypes.TYPE_IMAGE_LITE
        var spanCount = 3
        var multiSelectCount = 1
        var pageSize = 60
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The count goes first so the reader knows how many strings follow.
            writeInt(mimeTypeSet.size)
            mimeTypeSet.forEach { writeString(it) }
            writeString(enableCameraDirectory)
            // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (enablePreview) 1 else 0)
            writeInt(spanCount)
            writeInt(multiSelectCount)
            writeInt(pageSize)
            writeInt(if (enableMultiSelect) 1 else 0)
            writeString(confirmText)
            writeInt(minWidth)
            writeInt(minHeight)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PickerConfig> {
            override fun createFromParcel(parcel: Parcel): PickerConfig {
                return parcel.run {
                    val size = readInt()
                    // LinkedHashSet keeps the written order. A null string read back is skipped,
                    // so the set can end up smaller than size.
                    val mimeTypeSet = LinkedHashSet<String>(size)
                    repeat(size) {
                        readString()?.let {
                            mimeTypeSet.add(it)
                        }
                    }
                    PickerConfig(
                        mimeTypeSet,
                        readString(),
                        readInt() != 0,
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt() != 0,
                        readString(),
                        readInt(),
                        readInt()
                    )
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<PickerConfig>(size)
        }
    }
}
