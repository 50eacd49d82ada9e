package app.compat

import android.os.Build
import app.util.exception.SuppressionHelper

open class SuppressedExceptionCompat : SuppressionHelper() {

    // SDK level read through reflection; null when it cannot be read or is not positive
    object VersionHolder {
        @JvmField
        val sdkVersion: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion: Int? = VersionHolder.sdkVersion
        // Throwable.addSuppressed exists from KITKAT on; an unreadable SDK level also takes the
        // platform call.
        if (sdkVersion == null || sdkVersion >= Build.VERSION_CODES.KITKAT) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
