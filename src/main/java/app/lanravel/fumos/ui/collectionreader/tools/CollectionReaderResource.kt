/*
 * Holds the reader's colour choice and turns it into a theme value and colour resources.
 * colorStyle is restored from the key-value store and isInNight from the configuration, and
 * colorTheme combines the two. colorTheme is declared after both fields because it is computed
 * from them.
 */
package app.lanravel.fumos.ui.collectionreader.tools

import app.lanravel.fumos.App
import app.lanravel.fumos.R
import app.net.KeyValueStore
import li.etc.skycommons.os.isNightMode

/**
 * 颜色解析
 */
object CollectionReaderResource {

    enum class Style(val value: Int) {
        /**
         * Each style is its own bit (WHITE 2, YELLOW 4, GREEN 8), which leaves the 0x100 bit free
         * for the night flag.
         */
        WHITE(0b010),
        YELLOW(0b100),
        GREEN(0b1000),
    }

    /**
     * The stored name must match a Style constant exactly, because Style.valueOf throws
     * IllegalArgumentException otherwise.
     */
    var colorStyle: Style = Style.valueOf(
        KeyValueStore.getDefaultString2(
            "collection_color_style", Style.WHITE.name
        )
    )

    var isInNight = App.getContext().resources.isNightMode

    var colorTheme = resolveThemeValue(colorStyle, isInNight)

    /**
     * Stores the chosen style and recomputes the theme value from it.
     */
    fun updateColorStyle(style: Style) {
        colorStyle = style
        KeyValueStore.putString2("collection_color_style", style.name)
        // Uses the current isInNight, so the theme value changes only through this call.
        colorTheme = resolveThemeValue(style, isInNight)
    }

    /**
     * 颜色值 = 风格值 | 夜间标识（0x100）。
     */
    fun resolveThemeValue(style: Style, isNight: Boolean): Int =
        if (isNight) style.value or 0b100000000 else style.value

    object BackgroundColorResolver {
        /**
         * 解析当前阅读器背景资源。
         */
        val backgroundResId: Int
            get() = when {
                // Night mode takes priority over the style; the else branch is reached only by a
                // style not listed here.
                isInNight -> R.color.reader_background_night
                colorStyle == Style.WHITE -> R.color.reader_background_white
                colorStyle == Style.YELLOW -> R.color.reader_background_yellow
                colorStyle == Style.GREEN -> R.color.reader_background_green
                else -> R.color.reader_background_night
            }
    }


    object TextColorResolver {
        /**
         * 解析当前阅读器文字颜色资源。
         */
        val textColorResId: Int
            get() = when {
                isInNight -> R.color.reader_text_night
                colorStyle == Style.WHITE -> R.color.reader_text_white
                colorStyle == Style.YELLOW -> R.color.reader_text_yellow
                colorStyle == Style.GREEN -> R.color.reader_text_green
                else -> R.color.reader_text_night
            }
    }

    /**
     * 第 9 位（0x100）用于标记夜间。
     */
    fun hasNightFlag(value: Int): Boolean = value and 0b100000000 == 0b100000000
}
