/*
 * Extension helpers for views and lifecycle owners: choosing ViewModel creation extras, loading a
 * resource image without disk caching, colouring a placeholder or background from a hex string
 * given without '#', and exposing a lifecycle coroutine scope. Both colour helpers go through HSV:
 * one applies a shared adjustment, the other nudges saturation and brightness and then blends in a
 * fixed colour.
 */
package androidx.lifecycle

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import graphics.ColorHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.drawee.view.GenericDraweeView
import li.etc.skycommons.view.ViewColors
import com.facebook.common.util.UriUtil

fun creationExtras(owner: ViewModelStoreOwner): CreationExtras {
    // Owners without a default factory get the empty extras.
    return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
}
fun SimpleDraweeView.setImageFromResource(resourceId: Int) {
    val requestBuilder = ImageRequestBuilder.newBuilderWithSource(UriUtil.getUriForResourceId(resourceId))
    // 不缓存到磁盘
    requestBuilder.disableDiskCache()
    setImageRequest(requestBuilder.build())
}

fun GenericDraweeView.setHierarchyBackgroundColor(colorValue: String?) {
    var drawable: Drawable? = null
    if (colorValue.isNullOrEmpty().not()) {
        val colorValueStr = "#$colorValue"
        var color: Int = 0
        try {
            color = Color.parseColor(colorValueStr)
            val hsv = FloatArray(3)
            Color.colorToHSV(color, hsv)
            val adjustedHsv = FloatArray(3)
            ColorHelper.adjustHsv(hsv, ViewColors.hsvAdjustment, adjustedHsv)
            color = Color.HSVToColor(adjustedHsv)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If parseColor throws, color stays 0 (transparent); if only the HSV adjustment throws,
        // the parsed, unadjusted colour is used.
        drawable = ColorDrawable(color)
    }
    // Null or empty input leaves drawable null, and that null is set as the placeholder.
    hierarchy.setPlaceholderImage(drawable)
}

fun View.setContrastBackground(colorValue: String?) {
    // Null falls back to 000000; for example "ff0000" becomes "#ff0000".
    val colorHex = "#" + (colorValue ?: "000000")
    val color = ViewColors.parseColor(colorHex)

    val hsv = floatArrayOf(0f, 0f, 0f)
    Color.colorToHSV(color, hsv)
    var s = hsv[1].toDouble()
    var b = hsv[2].toDouble()

    // Saturation moves by 0.06 and brightness by 0.1, always away from the edge they are near, so
    // results stay within 0..1; for example s=0.1, b=0.9 becomes s=0.16, b=0.8. Any other case,
    // such as s=0.5, b=0.5, is left unchanged.
    when {
        // 低饱和高亮度 → 提高饱和度，降低一点亮度
        s < 0.2 && b > 0.8 -> {
            s += 0.06
            b -= 0.1
        }
        // 低饱和低亮度 → 同时提高饱和度和亮度
        s < 0.2 && b < 0.2 -> {
            s += 0.06
            b += 0.1
        }
        // 高饱和且亮度高 → 降低饱和度和亮度
        s > 0.8 && b > 0.8 -> {
            s -= 0.06
            b -= 0.1
        }
        // 高饱和亮度低 → 降低饱和度，同时稍微亮一点
        s > 0.8 && b < 0.2 -> {
            s -= 0.06
            b += 0.1
        }
        // 中饱和度亮度低 → 提高亮度
        s in 0.2..0.8 && b < 0.2 -> {
            b += 0.1
        }
    }

    hsv[1] = s.toFloat()
    hsv[2] = b.toFloat()

    val newColor = Color.HSVToColor(hsv)
    // The adjusted colour is blended with a fixed colour constant before it is applied.
    val finalColor = ColorHelper.blendColors(447460263, newColor)

    setBackgroundColor(finalColor)
}

val LifecycleOwner.viewLifecycleScope: LifecycleCoroutineScope
    get() {
        // The scope is tied to this owner's lifecycle and is cancelled when that lifecycle is
        // destroyed.
        return lifecycle.coroutineScope
    }
