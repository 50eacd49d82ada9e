/*
 * Property delegate on a Context that creates one d0.c_2 on the first read and returns that same
 * instance to every later read through this delegate.
 */
package app.datastore2

import android.content.Context
import androidx.lifecycle.N_2
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: b0.a_2<d0.e_2>?,
    private val produceMigrations: (Context) -> List<a0.c_2<d0.e_2>>,
    private val scope: CoroutineScope
) {
    private val lock = Any()
    @Volatile
    private var store: d0.c_2? = null

    operator fun getValue(thisRef: Context, property: KProperty<*>): d0.c_2 {
        val existing = store
        if (existing != null) return existing
        // Double-checked locking: the volatile fast path skips the lock once the store is set, and
        // the recheck under the lock stops two threads that both saw null from building two
        // instances.
        synchronized(lock) {
            if (store == null) {
                // Only the application context, never thisRef itself, reaches the migrations and
                // the factory.
                val applicationContext = thisRef.applicationContext
                store = d0.d_2.a(
                    corruptionHandler,
                    produceMigrations(applicationContext),
                    scope,
                    N_2(1, applicationContext, this)
                )
            }
            return store!!
        }
    }
}
