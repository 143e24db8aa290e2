/*
 * Builds an image-only media picker configuration: the mime set is overridden on a builder, span
 * count, multi-select count and page size keep the builder defaults, and the remaining arguments
 * are fixed.
 */
package app.blur

import li.etc.mediapicker.config.PickerConfig
import app.picker.ui.MediaTypes

object PickerConfigProvider {

    fun buildConfig(): PickerConfig {
        val builder = PickerConfig.Builder().apply {
            mimeTypeSet = MediaTypes.TYPE_IMAGE_LITE
        }

        return PickerConfig(
                builder.mimeTypeSet,
                null,
                false,
                builder.spanCount,
                builder.multiSelectCount,
                builder.pageSize,
                false,
                null,
                0,
                0)
    }
}
