/*
 * Holds a serializable array of ARGB colors and blends two neighbouring entries, channel by
 * channel, for a fractional position.
 */
package onboarding

import android.graphics.Color
import java.io.Serializable

class ColorGradient(vararg val colors: Int) : Serializable {

    // Blends the two colors around position d, with d scaled by the number of colors.
    fun colorAt(d: Double): Int{
        // Example with 3 colors: d = 0.5 gives exactIndex 1.5, indexes 1 and 2, and factor 0.5.
        // upperIndex must stay below colors.size, so with 3 colors d must not exceed 2/3.
        val exactIndex = colors.size * d
        val lowerIndex = Math.floor(exactIndex).toInt()
        val upperIndex = Math.ceil(exactIndex).toInt()
        val color1 = colors[lowerIndex]
        val color2 = colors[upperIndex]
        val factor = (exactIndex - lowerIndex).toFloat()
        return argbInterpolate(color1, color2, factor)
    }

}

private fun argbInterpolate(color1: Int, color2: Int, factor: Float): Int {
    // Each channel is a weighted average. toInt truncates, so factor 0.5 between alpha 255 and
    // alpha 0 gives 127.
    val a = Color.alpha(color1) * (1 - factor) + Color.alpha(color2) * factor
    val r = Color.red(color1) * (1 - factor) + Color.red(color2) * factor
    val g = Color.green(color1) * (1 - factor) + Color.green(color2) * factor
    val b = Color.blue(color1) * (1 - factor) + Color.blue(color2) * factor
    return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
}
