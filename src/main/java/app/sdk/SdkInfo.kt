/*
 * Exposes the platform SDK level, which is read once by reflection when SdkVersion is first used.
 * Both constructors call the same no-argument SuppressedExceptionCompat constructor.
 */
package app.sdk

import app.compat.SuppressedExceptionCompat

open class SdkInfo : SuppressedExceptionCompat {

    constructor() : super()

    constructor(@Suppress("UNUSED_PARAMETER") i: Int) : super()

    object SdkVersion {
        // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive
        val sdkInt: Int? = run {
            val value = runCatching {
                val clazz = Class.forName("android.os.Build\$VERSION")
                val field = clazz.getField("SDK_INT")
                field.get(null) as? Int
            }.getOrNull()
            value?.takeIf { it > 0 }
        }
    }
}
