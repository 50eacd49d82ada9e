/*
 * Builds process records through the T_2.a_2 builder for the processes that share this app's uid,
 * and picks out the one for the current process. The lookup asks ActivityManager first and builds
 * a record by hand only when the current pid is not in that list.
 */
package crashlytics.internal

import M5.T_2
import M5.f0_2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

internal object ProcessDetector {
    @JvmStatic
    fun getProcessesWithSameUid(context: Context): List<f0_2.e_2.d_2.a_2.c_2> {
        val currentUid = context.applicationInfo.uid
        val currentPackageName = context.applicationInfo.processName
        // A missing ActivityManager or a null process list yields an empty result rather than an
        // error.
        return (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { processInfo -> processInfo.uid == currentUid }
            .map { processInfo ->
                val builder = T_2.a_2()
                val processName = processInfo.processName ?: throw NullPointerException("Null processName")
                // Each bit of e records that one more field has been set.
                builder.a = processName
                builder.b = processInfo.pid
                builder.e = (builder.e.toInt() or 1).toByte()
                builder.c = processInfo.importance
                builder.e = (builder.e.toInt() or 2).toByte()
                // d is true only for the process whose name matches the application's default
                // process name.
                builder.d = processName == currentPackageName
                builder.e = (builder.e.toInt() or 4).toByte()
                builder.a()
            }
    }

    fun getCurrentProcessDetails(context: Context): f0_2.e_2.d_2.a_2.c_2 {
        val pid = Process.myPid()
        // The fallback record defaults importance to 0 and d to false, and its name is empty below
        // Android P.
        return getProcessesWithSameUid(context).find { it.b() == pid } ?: run {
            val processName =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android T + allows us to get the current process through this API.
                    Process.myProcessName()
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Android P + allows us to get the current process through this API.
                    Application.getProcessName() ?: ""
                } else {
                    ""
                }
            val builder = T_2.a_2()
            builder.a = processName
            builder.b = pid
            builder.e = (builder.e.toInt() or 1).toByte()
            builder.c = 0
            builder.d = false
            // Both remaining bits are set at once, so e ends with bits 1, 2 and 4 set, the same
            // three that the mapped records get.
            builder.e = (builder.e.toInt() or 2 or 4).toByte()
            builder.a()
        }
    }
}
