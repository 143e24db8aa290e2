/*
 * Chains two activity-result launches: first a media picker, then a crop screen for the first
 * picked URI, and hands the cropped URI to a callback. Each constructor registers both launchers
 * and adds a lifecycle observer. On ON_CREATE, that observer calls restoreState, which registers
 * this object as a saved-state provider and restores the crop config. The config is set by
 * launchPicker and survives recreation, so onPickerResult can still forward it to the crop screen.
 */
package app.crop.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.savedstate.SavedStateRegistry
import app.lanravel.fumos.App
import app.lanravel.fumos.ui.crop.CropConfig
import app.lanravel.fumos.ui.crop.CropImageActivity
import li.etc.mediapicker.PickerActivity
import li.etc.mediapicker.config.PickerConfig

class CropLauncher : SavedStateRegistry.SavedStateProvider {
    /**
     * Set by launchPicker and restored from saved state; while it is null, picker results are
     * dropped.
     */
    private var cropConfig: CropConfig? = null
    private var resultCallback: ((Uri) -> Unit)? = null

    private var pickerLauncher: ActivityResultLauncher<Intent>? = null
    private var cropLauncher: ActivityResultLauncher<Intent>? = null

    private var pickerResultCallback = ActivityResultCallback<ActivityResult> {
        onPickerResult(it)
    }

    private var cropResultCallback = ActivityResultCallback<ActivityResult> {
        onCropResult(it)
    }

    constructor(fragment: Fragment, resultCallback: ((Uri) -> Unit)?) {
        this.resultCallback = resultCallback
        // Registration happens in the constructor because the Activity Result API requires it
        // before the owner reaches STARTED.
        pickerLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            pickerResultCallback
        )
        cropLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            cropResultCallback
        )

        fragment.lifecycle.addObserver(FragmentStateObserver(this, fragment))
    }

    constructor(activity: ComponentActivity, resultCallback: ((Uri) -> Unit)?) {
        this.resultCallback = resultCallback
        pickerLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            pickerResultCallback
        )
        cropLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            cropResultCallback
        )

        activity.lifecycle.addObserver(ActivityStateObserver(this, activity))
    }

    fun onCropResult(result: ActivityResult) {
        val uri = result.data?.data
        // A cancelled crop, or a result without a data URI, never reaches the callback.
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            resultCallback?.invoke(uri)
        }
    }

    fun onPickerResult(result: ActivityResult) {
        val cropConfig = this@CropLauncher.cropConfig
        if (result.resultCode == Activity.RESULT_OK && cropConfig != null) {
            val uris = result.data?.getParcelableArrayListExtra<Uri>("INTENT_URIS")
            // Only the first URI in the picker's list is cropped; an empty or missing list does
            // nothing.
            uris?.firstOrNull()?.let { uri ->
                // 继续进行裁剪
                cropLauncher?.launch(
                    Intent(App.context, CropImageActivity::class.java)
                        .setData(uri)
                        .putExtra("INTENT_CROP_CONFIG", cropConfig)
                )
            }
        }
    }

    /**
     * 保存数据
     */
    override fun saveState(): Bundle {
        // When no config has been set yet, an empty bundle is saved.
        return Bundle().apply {
            cropConfig?.let {
                putParcelable(BUNDLE_CONFIG, it)
            }
        }
    }

    /**
     * 恢复数据
     */
    fun restoreState(registry: SavedStateRegistry) {
        registry.registerSavedStateProvider(PROVIDER, this)
        // This returns null on a first creation, which leaves cropConfig unchanged; once consumed,
        // the restored bundle is no longer held by the registry.
        registry.consumeRestoredStateForKey(PROVIDER)?.let {
            cropConfig = it.getParcelable<CropConfig>(BUNDLE_CONFIG)
        }
    }

    fun launchPicker(cropConfig: CropConfig, pickerConfig: PickerConfig) {
        // Stored before launching so that onPickerResult and saveState can see it.
        this.cropConfig = cropConfig
        pickerLauncher?.launch(
            Intent(App.context, PickerActivity::class.java)
                .putExtra("INTENT_PICKER_CONFIG", pickerConfig)
        )
    }

    companion object {
        const val PROVIDER = "provider_saved_config"
        const val BUNDLE_CONFIG = "bundle_config"
    }
}
