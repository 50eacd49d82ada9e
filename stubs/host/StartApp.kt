/*
 * The host's part of the README's start command: Robolectric stands in for an Android device. It
 * starts the stand-in server, launches the activity that the manifest names as the launcher, lets
 * the app run to the screen it reaches, and prints the texts that screen shows.
 */
package stubs.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StubServer.start(Integer.getInteger("stub.server.port", 8089))
        System.setProperty("stub.server.port", server.port().toString())
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        var intent: Intent? = launcher.setClassName(context, context.packageManager.queryIntentActivities(launcher, 0)
            .first { it.activityInfo.enabled }.activityInfo.name)
        var screen: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = runCatching { Class.forName(intent.component!!.className) as Class<Activity> }.getOrNull()
            if (type == null) {
                println("Opens ${intent.component!!.className}, which is not built yet")
                break
            }
            screen = Robolectric.buildActivity(type, intent).setup().get()
            intent = runUntilSettled(screen)
        }
        println("Screen: ${screen!!.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
        server.stop()
    }

    /** Runs the main looper for a while; returns the next screen's intent if the app opened one. */
    private fun runUntilSettled(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
