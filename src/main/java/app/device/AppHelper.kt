package app.device

import android.content.Context
import android.util.TypedValue
import kotlin.math.min

class AppHelper(@JvmField val context: Context) {

    /**
     * Truncates instead of rounding: 1 dp at density 1.5 gives 1.5, which becomes 1 px.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Play services are taken as present; the caller checks availability itself as well.
     */
    fun checkPlayServices(): Boolean = true

    /** 1 when [version] is newer than this build, see compareVersion. */
    fun hasUpdate(version: String): Int = compareVersion(version)

    companion object {
        /**
         * Compares the fixed version "2.7.0" with [version2] part by part: 1 when [version2] is higher
         * at the first differing part, -1 when lower. With equal parts but different part counts,
         * 1 when [version2] has more parts, else -1.
         */
        @JvmStatic
        fun compareVersion(version2: String): Int {
            val version1 = "2.7.0"
            var comparisonResult = 0

            // Trailing empty parts are dropped, so "2.8." splits to [2, 8].
            val version1Array = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val version2Array = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val version1Count = version1Array.size
            val version2Count = version2Array.size
            val minCount = min(version1Count, version2Count)

            for (i in 0 until minCount) {
                // Every part must be numeric, or NumberFormatException is thrown, as with "2.x".
                val version1Integer = version1Array[i].toInt()
                val version2Integer = version2Array[i].toInt()
                // Parts compare as numbers: "2.10.0" gives 1 because 10 > 7.
                if (version1Integer < version2Integer) {
                    comparisonResult = 1
                    break
                } else if (version1Integer > version2Integer) {
                    comparisonResult = -1
                    break
                }
            }

            // "2.7" against "2.7.0" has equal shared parts, and "2.7.0" has more parts, giving -1.
            if (comparisonResult == 0 && version1Count != version2Count) {
                comparisonResult = if (version2Count > version1Count) 1 else -1
            }

            return comparisonResult
        }
    }
}
