/*
 * Fetches the reading-orientation cover images and shows them in the settings dialog's three image
 * views. loadImages runs UserApi.fetchReadingOrientationData upstream on Dispatchers.IO and hands
 * errors to MessageLogger. It passes each emitted OrientationImages to ImageUpdateCollector, which
 * sets each view from either a packaged drawable or a URL built from a uuid.
 */
package seldanix

import app.lanravel.fumos.R
import androidx.lifecycle.setImageFromResource

import api.ApiClient

import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.setting.dialog.SettingPreferencesDialogFragment

import app.error.catchWithCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

import setting.OrientationImages

import utils.ToastUtils

class PreferenceImageLoader(
    val fragment: SettingPreferencesDialogFragment
) {

    /**
     * This is given to catchWithCallback as the error callback. Each message it receives is shown
     * as a toast.
     */
    object MessageLogger : (String) -> Unit {
        override fun invoke(message: String) {
            ToastUtils.showToast(message)
        }
    }

    /**
     * For each emission, it reads three uuids from readingOrientationImageUuids under the keys
     * male, female and none_option_image_uuid. It then updates the male, female and all image
     * views in that order.
     */
    class ImageUpdateCollector(
        val fragment: SettingPreferencesDialogFragment
    ) : FlowCollector<OrientationImages> {
        override suspend fun emit(value: OrientationImages) {
            with(value.readingOrientationImageUuids) {
                val maleImageUuid = get("male")
                val femaleImageUuid = get("female")
                val neutralImageUuid = get("none_option_image_uuid")

                // A null or empty uuid falls back to the packaged cover. Otherwise the image is
                // loaded from the URL that ApiClient.ImageUrlBuilder builds from the uuid and
                // fragment.defaultTextSize. The same rule is repeated for the other two views.
                maleImageUuid.let { uuid ->
                    if (uuid.isNullOrEmpty()) {
                        fragment.binding.maleImageView.setImageFromResource(R.drawable.reading_orientation_male_cover)
                    } else {
                        fragment.binding.maleImageView.setImageURI(
                            ApiClient.ImageUrlBuilder.buildUrl(
                                uuid,
                                fragment.defaultTextSize
                            )
                        )
                    }
                }

                femaleImageUuid.let { uuid ->
                    if (uuid.isNullOrEmpty()) {
                        fragment.binding.femaleImageView.setImageFromResource(R.drawable.reading_orientation_female_cover)
                    } else {
                        fragment.binding.femaleImageView.setImageURI(
                            ApiClient.ImageUrlBuilder.buildUrl(
                                uuid,
                                fragment.defaultTextSize
                            )
                        )
                    }
                }

                neutralImageUuid.let { uuid ->
                    if (uuid.isNullOrEmpty()) {
                        fragment.binding.allImageView.setImageFromResource(R.drawable.reading_orientation_all_cover)
                    } else {
                        fragment.binding.allImageView.setImageURI(
                            ApiClient.ImageUrlBuilder.buildUrl(
                                uuid,
                                fragment.defaultTextSize
                            )
                        )
                    }
                }
            }
        }
    }

    suspend fun loadImages() {

        // flowOn moves only the fetch to the IO dispatcher. The collector, which touches views,
        // runs in the caller's coroutine context, so loadImages must be called from a coroutine
        // that may update the UI. The call suspends until the flow completes.
        UserApi.fetchReadingOrientationData()
            .flowOn(Dispatchers.IO)
            .catchWithCallback(MessageLogger)
            .collect(ImageUpdateCollector(fragment))
    }
}
