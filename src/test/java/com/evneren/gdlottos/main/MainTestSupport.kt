package com.evneren.gdlottos.main

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import org.robolectric.Robolectric

/** What the main-screen tests share: the main screen as the app opens it. */
object MainTestSupport {
    fun openMain(openType: String? = null): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        openType?.let { intent.putExtra("OPEN_TYPE", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }
}
