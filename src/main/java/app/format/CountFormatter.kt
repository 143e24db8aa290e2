/*
 * Turns positive counts into short display strings: values below 10000 stay as plain digits, and
 * larger ones are divided by 10000 (万) or 100000000 (亿), rounded half-up to two decimals, with
 * trailing zeros dropped.
 */
package app.format

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object CountFormatter {

    fun formatInt(count: Int): String {
        return when {
            // Zero and negative counts give an empty string here, while formatLong gives "0".
            count <= 0 -> ""
            count < 10000 -> count.toString()
            else -> {
                val (scale, unit) = if (count < 100000000) {
                    10000.0 to "万"
                } else {
                    100000000.0 to "亿"
                }
                // For example, 123456 / 10000.0 = 12.3456 rounds to 12.35, giving "12.35万"; 20000
                // gives 2.0, which the #.## pattern prints as "2万".
                BigDecimal(count / scale).setScale(2, RoundingMode.HALF_UP).toDouble().let {
                    "${DecimalFormat("#.##").format(it)}$unit"
                }
            }
        }
    }


    fun formatLong(count: Long): String {
        return when {
            count <= 0 -> "0"
            count < 10000 -> count.toString()
            else -> {
                val (scale, unit) = if (count < 100000000) {
                    10000.0 to "万"
                } else {
                    100000000.0 to "亿"
                }
                BigDecimal(count / scale).setScale(2, RoundingMode.HALF_UP).toDouble().let {
                    "${DecimalFormat("#.##").format(it)}$unit"
                }
            }
        }
    }

}
