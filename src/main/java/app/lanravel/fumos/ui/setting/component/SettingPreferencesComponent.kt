/*
 * Shows a gender choice as two side-by-side avatar columns plus a birth-year field, and reports
 * taps through the Callback. bindView sizes the columns and wires the clicks, so it must run
 * before the setters, which all write through viewBinding. setGender and setBirthYear only redraw
 * state pushed in from outside. setBirthYear also remembers the year, so a tap on the year view
 * hands the last value to showBirthDialogClickListener. loadAvatars uses bundled drawables for any
 * missing or empty avatar URL.
 */
package app.lanravel.fumos.ui.setting.component

import utils.AppHelpers
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.lanravel.fumos.R
import app.lanravel.fumos.ui.base.BaseContract.ComponentBinding
import databinding.SettingPreferencesBinding
import api.ApiClient
import li.etc.skycommons.os.SkyCommons

internal class SettingPreferencesComponent(
    private val callback: Callback
) : ComponentBinding<SettingPreferencesBinding>() {

    /**
     * Pixel size passed to the image URL builder, so both avatars are requested at 40dp.
     */
    private val avatarSize = AppHelpers.dpToPxInt(40)

    /**
     * Last value given to setBirthYear, null until then; the year-view click passes it as the
     * dialog's starting year.
     */
    private var birthYear: Int? = null

    fun setBirthYear(year: Int?) {
        birthYear = year
        // Zero or negative years show the prompt text, yet birthYear still keeps them;
        // setBirthYear(0) stores 0 and shows the prompt.
        viewBinding.birthYearView.text = if (year != null && year > 0) {
            "${year}年"
        } else {
            "请选取年份"
        }
    }

    /**
     * Any value other than "male" or "female", null included, hides all four marks and never calls
     * the callback; with updateViewModel false, a recognised gender is only redrawn.
     */
    fun setGender(gender: String?, updateViewModel: Boolean) {
        if (gender == "male") {
            viewBinding.maleMaskView.isVisible = true
            viewBinding.femaleMaskView.isVisible = false
            viewBinding.maleCheckboxView.isVisible = true
            viewBinding.femaleCheckboxView.isVisible = false
            if (updateViewModel) {
                callback.updateGenderClickListener("male")
            }
        } else if (gender == "female") {
            viewBinding.maleMaskView.isVisible = false
            viewBinding.femaleMaskView.isVisible = true
            viewBinding.maleCheckboxView.isVisible = false
            viewBinding.femaleCheckboxView.isVisible = true
            if (updateViewModel) {
                callback.updateGenderClickListener("female")
            }
        } else {
            viewBinding.maleMaskView.isVisible = false
            viewBinding.femaleMaskView.isVisible = false
            viewBinding.maleCheckboxView.isVisible = false
            viewBinding.femaleCheckboxView.isVisible = false
        }
    }

    fun loadAvatars(avatars: Map<String, String?>) {
        val male = avatars["male"]
        val female = avatars["female"]
        // Covers both a missing "male" key and a null or empty value.
        if (male.isNullOrEmpty())
            viewBinding.maleAvatarView.setActualImageResource(R.drawable.icon_default_male_user_avatar)
        else
            viewBinding.maleAvatarView.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(male, avatarSize))
        if (female.isNullOrEmpty())
            viewBinding.femaleAvatarView.setActualImageResource(R.drawable.icon_default_female_user_avatar)
        else
            viewBinding.femaleAvatarView.setImageURI(ApiClient.ImageUrlBuilder.buildUrl(female, avatarSize))
    }

    override fun bindView(binding: SettingPreferencesBinding, lifecycleOwner: LifecycleOwner) {
        super.bindView(binding, lifecycleOwner)
        // Two side-by-side columns share the content width minus AppHelpers.dpToPxInt(110). For example, 901px leaves
        // 450px each, since integer division drops the odd pixel.
        val contentWidth = (SkyCommons.currentContentRect(binding.root.context).width()
                - AppHelpers.dpToPxInt(110))

        val maleParams = binding.maleLayout.layoutParams
        maleParams.width = contentWidth / 2
        binding.maleLayout.layoutParams = maleParams

        val femaleParams = binding.femaleLayout.layoutParams
        femaleParams.width = contentWidth / 2
        binding.femaleLayout.layoutParams = femaleParams

        // These taps only report the gender; the masks and checkboxes change when setGender is
        // called later.
        binding.maleLayout.setOnClickListener {
            callback.updateGenderClickListener("male")
        }
        binding.femaleLayout.setOnClickListener {
            callback.updateGenderClickListener("female")
        }
        binding.birthYearView.setOnClickListener {
            // May pass null when setBirthYear was never called or was given null.
            callback.showBirthDialogClickListener(birthYear)
        }
    }

    interface Callback {

        val showBirthDialogClickListener: (year: Int?) -> Unit

        val updateGenderClickListener: (gender: String) -> Unit
    }
}
