package app.device

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat as ColorCompat

class ResourceHelper(@JvmField val context: Context) {
        fun selectText(string1: String, string2: String, predicate: Boolean): String {
            return if (predicate) {
                string1
            } else {
                string2
            }
        }

    /**
     * color1 and color2 are resource ids, resolved against context through ColorCompat.
     */
    fun selectColor(color1: Int, predicate: Boolean, color2: Int): Int {
        return if (predicate) {
            ColorCompat.getColor(context, color1)
        } else {
            ColorCompat.getColor(context, color2)
        }
    }

    /** selectColor under the name the main view model uses. */
    fun getStateValue(color1: Int, predicate: Boolean, color2: Int): Int = selectColor(color1, predicate, color2)

    fun selectDrawable(drawable1: Int, predicate: Boolean, drawable2: Int): Drawable? {
        return if (predicate) {
            ColorCompat.getDrawable(context, drawable1)
        } else {
            ColorCompat.getDrawable(context, drawable2)
        }
    }
}
