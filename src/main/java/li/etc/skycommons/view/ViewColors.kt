package li.etc.skycommons.view

/** Colour helpers of the maker's skycommons library for views. */
object ViewColors {
    @JvmStatic
    fun parseColor(colorString: String): Int = ColorParser.parse(colorString)
}
