package permission

import android.app.Activity
import androidx.core.app.ActivityCompat

/**
 * Whether the system would show a rationale before asking for [permission] again.
 */
object PermissionRationale {
    fun shouldShow(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
