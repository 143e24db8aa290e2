/*
 * Carries crop settings, namely an aspect ratio, width bounds and an optional output path, between
 * Android components as a Parcelable. writeToParcel writes four ints and then a string, and
 * ParcelCreator reads them back in exactly that order, so the two must change together.
 */
package app.lanravel.fumos.ui.crop

import android.os.Parcel
import android.os.Parcelable

data class CropConfig(
    var aspectRatioX: Int = 0,
    var aspectRatioY: Int = 0,
    var maxWidth: Int = 0,
    var minWidth: Int = 0,
    var outputPath: String? = null,
) : Parcelable {

    class DefaultHolder {
        /**
         * Holds a config with every field at its default: zero ints and a null path.
         */
        val defaultConfig = CropConfig()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CropConfig?> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CropConfig?> {
        override fun createFromParcel(parcel: Parcel): CropConfig {
            return CropConfig(
                aspectRatioX = parcel.readInt(),
                aspectRatioY = parcel.readInt(),
                maxWidth = parcel.readInt(),
                minWidth = parcel.readInt(),
                outputPath = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CropConfig?> {
            return arrayOfNulls<CropConfig>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.aspectRatioX)
        out.writeInt(this.aspectRatioY)
        out.writeInt(this.maxWidth)
        out.writeInt(this.minWidth)
        out.writeString(this.outputPath)
    }
}
