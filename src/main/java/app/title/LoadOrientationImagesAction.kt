/*
 * Fetches reading-orientation data from the user API and fills the three option images of the
 * first welcome step. Each image is loaded from a URL built from its uuid and the fragment's
 * optionSpacing. When the uuid is null or empty, the image falls back to a bundled cover drawable.
 * The fetch runs on the IO dispatcher, and errors are routed to a toast.
 */
package app.title

import app.lanravel.fumos.R
import androidx.lifecycle.setImageFromResource
import app.lanravel.fumos.network.api.user.UserApi
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesStep1Fragment
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.error.catchWithCallback
import utils.ToastUtils

class LoadOrientationImagesAction(
    private val fragment: WelcomeUserPreferencesStep1Fragment,
) {
    suspend fun run() {
        // Scoping to the fragment gives direct access to binding and optionSpacing.
        with(fragment) {
            catchWithCallback(
                UserApi.fetchReadingOrientationData().flowOn(Dispatchers.IO)
            ) { ToastUtils.showToast(it) }.collect {
                // The map is keyed by option name, and any key may be absent, in which case get
                // returns null.
                it.readingOrientationImageUuids.run {
                    val maleImageUuid = get("male")
                    val femaleImageUuid = get("female")
                    // This key follows a different pattern than "male" and "female", and its image
                    // goes to allImageView.
                    val noneImageUuid = get("none_option_image_uuid")
                    // isNullOrEmpty covers both a missing key and a blank value. For example, a
                    // map holding only "female" gives drawable covers for the male and all options
                    // and a URL image for the female one.
                    if (maleImageUuid.isNullOrEmpty()) {
                        binding.maleImageView.setImageFromResource(R.drawable.reading_orientation_male_cover)
                    } else {
                        binding.maleImageView.setImageURI(
                            ApiClient.ImageUrlBuilder.buildUrl(
                                maleImageUuid,
                                optionSpacing,
                            ),
                        )
                    }
                    if (femaleImageUuid.isNullOrEmpty()) {
                        binding.femaleImageView.setImageFromResource(R.drawable.reading_orientation_female_cover)
                    } else {
                        binding.femaleImageView.setImageURI(
                            ApiClient.ImageUrlBuilder.buildUrl(
                                femaleImageUuid,
                                optionSpacing,
                            ),
                        )
                    }
                    if (noneImageUuid.isNullOrEmpty()) {
                        binding.allImageView.setImageFromResource(R.drawable.reading_orientation_all_cover)
                    } else {
                        binding.allImageView.setImageURI(
                            ApiClient.ImageUrlBuilder.buildUrl(
                                noneImageUuid,
                                optionSpacing,
                            ),
                        )
                    }
                }
            }
        }
    }
}
