/*
 * Picks one of two values by a boolean. Strings are returned as given, while colour and drawable
 * resource ids are first resolved against the held context through ContextCompat.
 */
package app.device

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class ResourceHelper(@JvmField val context: Context) {
        /**
         * The predicate comes last here, but selectColor and selectDrawable take it between their
         * two ids, so their arguments are not in the same order.
         */
        fun selectText(string1: String, string2: String, predicate: Boolean): String {
            return if (predicate) {
                string1
            } else {
                string2
            }
        }

    /**
     * color1 and color2 are resource ids, resolved against context through ContextCompat.
     */
    fun selectColor(color1: Int, predicate: Boolean, color2: Int): Int {
        return if (predicate) {
            ContextCompat.getColor(context, color1)
        } else {
            ContextCompat.getColor(context, color2)
        }
    }

    /** selectColor under the name the main view model uses. */
    fun getStateValue(color1: Int, predicate: Boolean, color2: Int): Int = selectColor(color1, predicate, color2)

    /**
     * Only the chosen id is resolved, so an unusable id on the other side causes no lookup. The
     * result is nullable because ContextCompat.getDrawable may return null.
     */
    fun selectDrawable(drawable1: Int, predicate: Boolean, drawable2: Int): Drawable? {
        return if (predicate) {
            ContextCompat.getDrawable(context, drawable1)
        } else {
            ContextCompat.getDrawable(context, drawable2)
        }
    }
}
