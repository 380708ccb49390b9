/*
 * Adapts Color.parseColor to ColorCodeParser, which throws IllegalArgumentException for an unknown
 * color code.
 */
package analytics

import android.graphics.Color

class ColorParser : ColorCodeParser {
    override fun parseColor(code: String): Int {
        return Color.parseColor(code)
    }
}
